/*
 * Keeps queued event rows in the dcbean table of the SQLite database that an SGDBHelper opens. It
 * inserts rows, reads a bounded batch back in _id order and deletes rows by _id. Each method locks
 * SGDataCenter.class and closes the database in its finally block, so every call opens a new
 * connection. Exceptions are caught and end the call quietly.
 */
package com.bririrex.sdk.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.bririrex.game.utils.SGLog;
import com.gardatro.sdk.model.GardaTroBean;

public class SGDBDataCenter {

	/**
	 * 删除一条数据
	 * @param helper
	 * @param bean
	 */
	public static void delete(SGDBHelper helper, GardaTroBean bean) {
		delete(helper, new GardaTroBean[] { bean });
	}
	
	/**
	 * 删除多条数据，内部执行一个事务
	 * @param helper
	 * @param beans
	 */
	public static void delete(SGDBHelper helper, GardaTroBean[] beans) {
		SQLiteDatabase db = null;
		// Uses the same monitor as add and queryRecent, so these three methods never run at the
		// same time within this process.
		synchronized (SGDataCenter.class) {
			try {
				 db = helper.getWritableDatabase();
				if(db==null||beans==null){
					return;
				}
				// All deletes share one transaction: if any of them throws,
				// setTransactionSuccessful is skipped and endTransaction rolls back the whole
				// batch.
				db.beginTransaction();
				for (GardaTroBean bean : beans) {
					String[] whereArgs = new String[] { bean.getId() + "" };
					int rows = db.delete("dcbean", "_id=?", whereArgs);
					
					Log.e("delete", "delete row id = " + rows);
				}
				db.setTransactionSuccessful();
			} catch (Exception e) {
			} finally {
				if (db != null) {
					db.endTransaction();
				}
				if (db != null && db.isOpen()) {
					db.close();
				}
			}
		}

	}

	/**
	 * 添加一条数据
	 * @param helper
	 * @param bean
	 */
	public static void add(SGDBHelper helper, GardaTroBean bean) {
		if (helper == null || bean == null) {
			return;
		}
		SQLiteDatabase db = null;
		synchronized (SGDataCenter.class) {
			try {
				 db = helper.getWritableDatabase();
				if(db==null){
					return;
				}
				// Only timestamp and info are written; _id is not set here, and it is the column
				// queryRecent sorts by.
				db.beginTransaction();
				ContentValues values = new ContentValues();
				values.put("timestamp", bean.getTimestamp());	
				values.put("info", bean.getInfo());
				db.insert("dcbean", null, values);
				db.setTransactionSuccessful();
				SGLog.i("database", "write database succss:"+bean.getInfo());
			} catch (Exception e) {
			} finally {
				if (db != null) {
					db.endTransaction();
				}
				if (db != null && db.isOpen()) {
					db.close();
				}
			}
		}

	}

	/**
	 * 查询最近几条数据
	 * @param helper
	 * @param limit
	 * @return 查询到的数据，出错时为null
	 */
	public static GardaTroBean[] queryRecent(SGDBHelper helper, int limit) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		GardaTroBean[] beans = null;
		synchronized (SGDataCenter.class) {
			try {
				db = helper.getReadableDatabase();
				if(db==null){
					return null;
				}
				// The limit string "0,"+limit means offset 0 and at most limit rows: with 10 and
				// 25 rows stored, the 10 lowest _id values come back.
				cursor = db.query("dcbean", null, null, null, null, null,"_id asc", 0 + "," + limit);
				if (cursor != null) {
					// The array is sized to the row count, so an empty table yields an empty array
					// rather than null.
					beans = new GardaTroBean[cursor.getCount()];
					for (int i = 0; i < cursor.getCount(); i++) {
						if (cursor.moveToNext()) {
							GardaTroBean bean = new GardaTroBean();
							bean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
							bean.setTimestamp(cursor.getLong(cursor.getColumnIndex("timestamp")) + "");
							bean.setInfo(cursor.getString(cursor.getColumnIndex("info")));
							beans[i] = bean;
						}
					}
				}

			} catch (Exception e) {
				// Any failure while querying or reading makes the method return null, which
				// UploadTask treats the same as no data.
				beans = null;
			} finally {
				if (cursor != null && !cursor.isClosed()) {
					cursor.close();
				}
				if (db != null && db.isOpen()) {
					db.close();
				}
			}
		}

		return beans;
	}
}
