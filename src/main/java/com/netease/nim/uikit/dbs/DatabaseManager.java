/*
 * Keeps one process-wide handle to the per-account SQLite file. initDB derives a file name from
 * the login account and the directory NimCommonContext reports, gets the shared DbHelper for that
 * name and opens a writable database. openDb and sqliteDB() open lazily and rerun initDB with the
 * current NimUIKit account when no helper exists. closeDB tears everything down, including the
 * helper singleton and this singleton, so the next instance() call starts over.
 */
package com.netease.nim.uikit.dbs;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.netease.nim.uikit.api.NimUIKit;

import java.io.File;

public class DatabaseManager {
	private final String TAG = DatabaseManager.class.getSimpleName();

	// 本地数据库名称
	private String dbName;
	private final int dbVersion = 1;

	private Context mContext;
	private DbHelper databaseHelper;
	private SQLiteDatabase sqliteDB;
	private String mLoginUserId = null;
	private static DatabaseManager dbInterface;

	public DatabaseManager() {
		dbName = null;

	}

	/** 单例 */
	public static DatabaseManager instance() {
		if (dbInterface == null)
			synchronized (DatabaseManager.class) {
				if (dbInterface == null) {
					dbInterface = new DatabaseManager();
				}
			}
		return dbInterface;
	}

	public synchronized void closeDB() {

		if (sqliteDB != null) {
			sqliteDB.close();
			sqliteDB = null;
		}
		mLoginUserId = null;
		mContext = null;
		dbName = null;
		// DbHelper.getInstance returns any existing helper whatever name is passed, so it must be
		// cleared here before another account's file name can take effect.
		DbHelper.resetDb();
		databaseHelper = null;
		// After this, instance() builds a fresh manager, and any caller still holding this one has
		// a cleared object.
		dbInterface = null;
	}

	public void destroy() {

		try {
			if (databaseHelper != null) {
				databaseHelper.close();

			}
			if (sqliteDB != null) {
				sqliteDB.close();
				sqliteDB = null;
			}

		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
	}

	public synchronized DbHelper getDbHelper() {

		Log.d(TAG, "getDbHelper == dbName:" + dbName + ",dbVersion:"
				+ dbVersion + ",context:" + mContext);

		// With no name yet, the stored context and account are used to derive one. initDB throws
		// if that account is null or empty, and when initDB calls back into this method dbName is
		// already set, so there is no loop.
		if (TextUtils.isEmpty(dbName)) {
			if (mContext == null) {
				throw new RuntimeException("无法指定本地数据库名称");
			} else {
				Log.i(TAG, "重新指定本地数据库名称");
				initDB(mContext, mLoginUserId);
				Log.i(TAG, "getDbHelper == dbName:" + dbName + ",dbVersion:"
						+ dbVersion + ",context:" + mContext);
			}
		}
		return DbHelper.getInstance(mContext, dbName, dbVersion);
	}

	public void initCtx(Context ctx) {
		mContext = ctx;
	}

	/**
	 * 初始化DB
	 */
	public void initDB(Context context, String loginAccount) {

		Log.i(TAG, "====初始化数据库======");

		if (this.mContext == null) {
			this.mContext = context;
		}

		if (context == null || TextUtils.isEmpty(loginAccount)) {
			throw new RuntimeException(
					"#DBInterface# init DB exception! context=" + context);
		}
		this.mLoginUserId = loginAccount;
		File baseFile = NimCommonContext.getInstance().getDatabasePath();
		if (baseFile != null && baseFile.exists()) {
			// Example: account user1 with an existing database directory D gives
			// D/user1_EasyFindProperty.db; otherwise the bare file name is used, which
			// SQLiteOpenHelper resolves against the app's default database directory.
			dbName = baseFile + File.separator + loginAccount
					+ "_EasyFindProperty" + ".db";
		} else {
			dbName = loginAccount + "_EasyFindProperty" + ".db";
		}

		Log.d(TAG, "DataBaseName = " + dbName);

		databaseHelper = getDbHelper();
		if (sqliteDB == null) {
			sqliteDB = databaseHelper.getWritableDatabase();
		}
	}

	public synchronized void openDb(boolean isReadable) {
		if (sqliteDB == null) {
			if (isReadable) {
				if (databaseHelper != null) {
					sqliteDB = databaseHelper.getReadableDatabase();
				} else {
					String file = NimUIKit.getAccount();
					Log.w(TAG, "[SQLiteManager]databaseHelper==null==account="
							+ file + "mContext=" + mContext);
					if (file != null && mContext != null) {
						initDB(mContext, file);
						sqliteDB = databaseHelper.getReadableDatabase();
					}
				}
			} else {
				if (databaseHelper != null) {
					sqliteDB = databaseHelper.getWritableDatabase();
				} else {
					String file = NimUIKit.getAccount();
					Log.w(TAG, "[SQLiteManager]databaseHelper==null==account="
							+ file + "mContext=" + mContext);
					if (file != null && mContext != null) {
						initDB(mContext, file);
						sqliteDB = databaseHelper.getReadableDatabase();
					}
				}
			}
		}
	}

	protected void release() {
		destroy();
		closeDB();
		databaseHelper = null;
	}

	public final void reopen() {
		Context ctx = mContext;
		closeDB();
		// closeDB clears the singleton and the context, so both are restored before opening;
		// openDb then derives the file again from NimUIKit's current account.
		dbInterface = this;
		mContext = ctx;
		openDb(false);
		Log.w(TAG, "[SQLiteManager] reopen this db.");
	}

	public SQLiteDatabase sqliteDB() {
		openDb(false);
		return sqliteDB;
	}
}
