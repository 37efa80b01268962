/*
 * Maps DownloadBean objects to rows of the download table, using the inherited mDB handle passed
 * in through the constructor. getDownloadBeans fills two caller-supplied maps with every row.
 * insert stores a new bean and writes the generated row id back into it. update and delete find
 * their row by that id, so a bean must come from insert or getDownloadBeans before those calls
 * touch any row. DownloadTable holds the column names that the CREATE TABLE in DatabaseOpenHelper
 * also uses.
 */
package com.lg.common.download.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.lg.common.download.DownloadBean;

import java.util.Map;

/**
 * 下载表的操作 一张表一个对象
 */
public class TableDownload extends AbsTable {

	public static final String TABLE_NAME = "download";

	public TableDownload(SQLiteDatabase db) {
		super(db);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see AbsTable#getTableName()
	 */
	@Override
	protected String getTableName() {
		return TABLE_NAME;
	}

	/**
	 * 获取数据库表中所有的信息，按下载地址和id放入两个集合
	 */
	public void getDownloadBeans(Map<String, DownloadBean> allDownloadBeans,
			Map<Long, DownloadBean> allDownloadBeansId) {
		// Rows come back newest first, by last_modify descending.
		Cursor cursor = mDB.query(TABLE_NAME, DownloadTable.PROJECTION, null,
				null, null, null, DownloadTable.DEFAULT_SORT_ORDER);
		if (cursor != null) {
			DownloadBean downloadBean;
			int status;
			while (cursor.moveToNext()) {
				downloadBean = new DownloadBean();
				downloadBean.setDownloadId(cursor.getLong(cursor
						.getColumnIndexOrThrow(DownloadTable._ID)));
				downloadBean.setName(cursor.getString(cursor
						.getColumnIndexOrThrow(DownloadTable.COLUMN_NAME)));
				downloadBean.setDownloadurl(cursor.getString(cursor
						.getColumnIndexOrThrow(DownloadTable.COLUMN_DOWNLOAD_URL)));
				downloadBean.setPackageName(cursor.getString(cursor
						.getColumnIndexOrThrow(DownloadTable.COLUMN_PACKAGENAME)));
				downloadBean
						.setFileName(cursor.getString(cursor
								.getColumnIndexOrThrow(DownloadTable.COLUMN_FILE_NAME)));
				downloadBean.setCurrentLength(cursor.getLong(cursor
						.getColumnIndexOrThrow(DownloadTable.COLUMN_CURRENT_LENGTH)));
				downloadBean.setLength(cursor.getLong(cursor
						.getColumnIndexOrThrow(DownloadTable.COLUMN_LENGTH)));
				downloadBean.setLastModify(cursor.getLong(cursor
						.getColumnIndexOrThrow(DownloadTable.COLUMN_LAST_MODIFY)));
				status = cursor.getInt(cursor
						.getColumnIndexOrThrow(DownloadTable.COLUMN_STATUS));
				// 上一次未正常结束的下载状态(192、190)重置为193
				if (status == 192
						|| status == 190) {
					// Only the loaded bean changes. The stored row keeps 192 or 190 until update
					// writes the bean's status back.
					status = 193;
				}
				downloadBean.setStatus(status);
				downloadBean.setMimeType(cursor.getString(cursor
						.getColumnIndexOrThrow(DownloadTable.COLUMN_MIME_TYPE)));
				// Both maps share the same bean. If two rows have one URL, each keeps its own id
				// entry, but the later row overwrites the URL entry. For example, a row with
				// last_modify 200 is read before one with 100, so the URL maps to the older bean.
				allDownloadBeans.put(downloadBean.getDownloadurl(),
						downloadBean);
				allDownloadBeansId.put(downloadBean.getDownloadId(),
						downloadBean);
			}
			cursor.close();
		}
	}
	
	
	/**
	 * 插入内容到表中
	 */
	public void insert(DownloadBean downloadBean) {
		// SQLiteDatabase.insert returns -1 when the insert fails, and the bean then carries -1 as
		// its id.
		downloadBean.setDownloadId(insert(getValues(downloadBean)));
	}

	/**
	 * ContentValues数据库中的数据对应值,字段 内容
	 * 
	 * @param values
	 *            数据库中的数据对应值
	 * @return 插入行的id
	 */
	private long insert(ContentValues values) {
		return mDB.insert(TABLE_NAME, null, values);
	}

	/**
	 * 把下载信息转换为ContentValues
	 * 
	 * @return
	 */

	private static ContentValues getValues(DownloadBean downloadBean) {
		// _id is left out so SQLite assigns it as the INTEGER PRIMARY KEY. icon_url is also not
		// written and stays NULL.
		ContentValues values = new ContentValues();

		values.put(DownloadTable.COLUMN_NAME, downloadBean.getName());
		values.put(DownloadTable.COLUMN_DOWNLOAD_URL, downloadBean
				.getDownloadurl());
		values.put(DownloadTable.COLUMN_PACKAGENAME, downloadBean
				.getPackageName());
		values.put(DownloadTable.COLUMN_FILE_NAME, downloadBean.getFileName());
		values.put(DownloadTable.COLUMN_CURRENT_LENGTH, downloadBean
				.getCurrentLength());
		values.put(DownloadTable.COLUMN_LENGTH, downloadBean.getLength());
		values.put(DownloadTable.COLUMN_LAST_MODIFY, downloadBean
				.getLastModify());
		values.put(DownloadTable.COLUMN_STATUS, downloadBean.getStatus());
		values.put(DownloadTable.COLUMN_MIME_TYPE, downloadBean.getMimeType());

		return values;
	}

	/**
	 * 更新数据库中的数据信息
	 * 
	 * @param downloadBean
	 *            下载的实体类信息
	 */
	public void update(DownloadBean downloadBean) {
		// Only five columns are rewritten: file name, length, current length, status and MIME
		// type. Title, URL, package name and last_modify keep the values they were inserted with.
		ContentValues values = new ContentValues();

		values.put(DownloadTable.COLUMN_FILE_NAME, downloadBean.getFileName());
		values.put(DownloadTable.COLUMN_LENGTH, downloadBean.getLength());
		values.put(DownloadTable.COLUMN_CURRENT_LENGTH, downloadBean
				.getCurrentLength());
		values.put(DownloadTable.COLUMN_STATUS, downloadBean.getStatus());
		values.put(DownloadTable.COLUMN_MIME_TYPE, downloadBean.getMimeType());

		// The id is passed as a string argument. If no row has that id, nothing changes.
		mDB.update(TABLE_NAME, values, DownloadTable._ID + "=?",
				new String[] { downloadBean.getDownloadId() + "" });
	}

	/**
	 * 删除
	 * 
	 * @param downloadBean
	 */
	public void delete(DownloadBean downloadBean) {
		mDB.delete(TABLE_NAME, DownloadTable._ID + "=?",
				new String[] { downloadBean.getDownloadId() + "" });
	}

	/**
	 * 下载的
	 */
	public static final class DownloadTable implements BaseColumns {

		public static final String COLUMN_NAME = "title";

		public static final String COLUMN_DOWNLOAD_URL = "download_url";

		public static final String COLUMN_ICON_URL = "icon_url";

		public static final String COLUMN_PACKAGENAME = "packagename";

		public static final String COLUMN_FILE_NAME = "file_name";

		public static final String COLUMN_CURRENT_LENGTH = "current_length";

		public static final String COLUMN_LENGTH = "length";

		public static final String COLUMN_LAST_MODIFY = "last_modify";

		public static final String COLUMN_STATUS = "status";

		public static final String COLUMN_MIME_TYPE = "mime_type";

		public static final int NOTE_ID_PATH_POSITION = 1;

		public static final String DEFAULT_SORT_ORDER = "last_modify DESC";

		/**
		 * getDownloadBeans looks up each column by name, so the order of this array does not
		 * matter.
		 */
		public static final String[] PROJECTION = new String[] { _ID,
				COLUMN_NAME, COLUMN_DOWNLOAD_URL, COLUMN_ICON_URL,
				COLUMN_PACKAGENAME, COLUMN_FILE_NAME, COLUMN_CURRENT_LENGTH,
				COLUMN_LENGTH, COLUMN_LAST_MODIFY, COLUMN_STATUS,
				COLUMN_MIME_TYPE };

		private DownloadTable() {
		}
	}
}
