/*
 * Base for the access class of one table: it keeps the database handle for subclasses, each of
 * which names its own table.
 */
package com.lg.common.download.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * One table of lg.db.
 */
public abstract class AbsTable {
	protected SQLiteDatabase mDB;

	public AbsTable(SQLiteDatabase db) {
		mDB = db;
	}

	protected abstract String getTableName();
}
