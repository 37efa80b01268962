package com.lg.common.download.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库的操作
 */
public class DataBase {
	/**
	 * 单例
	 */
	private static DataBase mInstance;

	/**
	 * 数据库操作对象
	 */
	private SQLiteDatabase mSQLiteDatabase = null;
	/**
	 * 数据库对象
	 */
	private DatabaseOpenHelper mDatabaseOpenHelper;

	private TableDownload mTableDownload;

	/**
	 * Instances come only from getInstance, so the process shares one connection.
	 */
	private DataBase() {
	}

	/**
	 * 提供获取实例的方法
	 * 
	 * @param context
	 */
	public static synchronized DataBase getInstance(Context context) {

		if (mInstance == null) {
			mInstance = new DataBase();
			// The application context keeps the cached singleton from holding an Activity.
			mInstance.openDatabase(context.getApplicationContext());
		}

		return mInstance;
	}

	/**
	 * 打开数据库的操作
	 */
	private void openDatabase(Context context) {
		// A failure is only printed; the instance stays cached with a null database and is not
		// reopened.
		try {
			mDatabaseOpenHelper = new DatabaseOpenHelper(context);
			mSQLiteDatabase = mDatabaseOpenHelper.getWritableDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 关闭数据库
	 */
	public void closeDatabase() {
		if (mSQLiteDatabase.isOpen()) {
			mSQLiteDatabase.close();
			mSQLiteDatabase = null;
		}
		// 将DatabaseOpenHelper置空
		mDatabaseOpenHelper = null;
		// The next getInstance opens the database again, with a table bound to the new handle.
		mTableDownload = null;
		mInstance = null;
	}

	/**
	 * 获得数据库操作
	 * 
	 * @return
	 */
	public SQLiteDatabase getSQLiteDatabase() {
		return mSQLiteDatabase;
	}

	/**
	 * 获得下载数据库操作
	 * 
	 * @return
	 */
	public TableDownload getTableDownload() {
		// Created once and bound to the handle held at the first call.
		if (mTableDownload == null) {
			mTableDownload = new TableDownload(mSQLiteDatabase);
		}
		return mTableDownload;
	}
}
