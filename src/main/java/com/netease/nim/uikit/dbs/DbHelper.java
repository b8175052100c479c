/*
 * A process-wide SQLiteOpenHelper whose name and version are fixed by the first getInstance call.
 * Later calls return the same helper until resetDb clears it. Both creation and upgrade run the
 * drop statement that MsgUserInfoDao defines.
 */
package com.netease.nim.uikit.dbs;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.netease.nim.uikit.dbs.dao.MsgUserInfoDao;

/**
 * Desc : 本地数据库DbHelper类
 */
public class DbHelper extends SQLiteOpenHelper {
	private final static String TAG = DbHelper.class.getSimpleName();
	private static DbHelper mInstance = null;

	/**
	 * The arguments are ignored once an instance exists, so switching to another database requires
	 * resetDb first, as DatabaseManager.closeDB does.
	 */
	public synchronized static DbHelper getInstance(Context context,
													String databaseName, int dbVersion) {
		if (mInstance == null) {
			mInstance = new DbHelper(context, databaseName, dbVersion);
		}
		return mInstance;
	}

	public DbHelper(Context context, String databaseName, int dbVersion) {
		super(context, databaseName, null, dbVersion);
	}

	/**
	 * onCreate is only called the first time a database is created for a
	 * particular context.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.d(TAG, "createTable<=================");
		dropTable(db);
	}
	private void dropTable(SQLiteDatabase db) {
		Log.d(TAG, "dropTable<=================");
		db.execSQL(MsgUserInfoDao.DROP_MSG_USER_INFO_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		dropTable(db);
		onCreate(db);
	}

	public static void resetDb(){
		mInstance = null;
	}
}
