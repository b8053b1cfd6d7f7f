package com.bririrex.sdk.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the data center's database and creates its "dcbean" table of events waiting for upload.
 */
class SGDBHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "sg_datacenter.db";
	/**
	 * Raising this runs onUpgrade on existing installs.
	 */
	private static final int DB_VERSION = 1;

	SGDBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS dcbean (_id INTEGER PRIMARY KEY AUTOINCREMENT, timestamp INTEGER, info TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops the table, so events still waiting for upload are lost.
		db.execSQL("DROP TABLE IF EXISTS dcbean");
		onCreate(db);
	}
}
