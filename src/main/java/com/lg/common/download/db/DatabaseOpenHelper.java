/*
 * Creates and versions the SQLite file lg.db, which holds one download table whose columns match
 * the names in TableDownload.DownloadTable. SQLiteOpenHelper calls onCreate the first time the
 * file is opened and onUpgrade when DATABASE_VERSION is above the stored version. onCreate first
 * asks isExistsTable whether the table is already there, and onUpgrade drops the table and then
 * calls onCreate, so an upgrade discards every stored download row.
 */
package com.lg.common.download.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseOpenHelper extends SQLiteOpenHelper {
    
	public static final String DATABASE_NAME = "lg.db";
    private static final int DATABASE_VERSION = 1;
    
    public static final String SELECT = " SELECT ";
    public static final String FROM = " FROM ";
    public static final String WHERE = " WHERE ";
    public static final String AND = " AND ";
    public static final String OR = " OR ";
    
    private static final String COLUMN_COUNT = "count";
    // 判断表存在的SQL
    private static final String IS_EXISTS_TABLE_SQL = SELECT + " COUNT(*) AS " + COLUMN_COUNT + FROM
                                                      + " sqlite_master " + WHERE + " (  type = 'table' " + AND + " name = ? ) ";
    
    public DatabaseOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    
    @Override
    public void onCreate(SQLiteDatabase db) {
    		//下载
    		if (!isExistsTable(db, TableDownload.TABLE_NAME)) {
    			// Column names here must stay equal to the DownloadTable constants, since
    			// TableDownload reads them by name with getColumnIndexOrThrow.
    			db.execSQL("CREATE TABLE " + TableDownload.TABLE_NAME + " (_id INTEGER PRIMARY KEY,title TEXT,download_url TEXT,icon_url TEXT,packagename TEXT,file_name TEXT,current_length INTEGER,length INTEGER,last_modify INTEGER,status INTEGER,mime_type TEXT);");
    		}        
    }
    
    /*
     * (non-Javadoc)
     * @see android.database.sqlite.SQLiteOpenHelper#onUpgrade(android.database.sqlite.SQLiteDatabase, int, int)
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //先删除再创建
		db.execSQL("DROP TABLE IF EXISTS " + TableDownload.TABLE_NAME);
		// The drop just above makes the existence check in onCreate false, so the table is always
		// recreated here.
		onCreate(db);
    		
    }
    
    /**
     * 判断表是否已经存在
     * 
     * @param db
     * @param tableName
     *            表名
     * @return 表存在时返回true
     */
    public final boolean isExistsTable(SQLiteDatabase db, String tableName) {
        boolean result = false;
        
        String[] whereArgs = { tableName };
        
        // The table name is bound as a query argument rather than joined into the SQL text.
        Cursor cursor = db.rawQuery(IS_EXISTS_TABLE_SQL, whereArgs);
        
        cursor.moveToFirst();
        
        // COUNT(*) yields one row, so the result is true only when sqlite_master lists a table of
        // that exact name; the getCount check only guards the read.
        if (0 != cursor.getCount() && 0 != cursor.getInt(cursor.getColumnIndex(COLUMN_COUNT))) {
            result = true;
        }
        
        cursor.close();
        
        return result;
    }
}
