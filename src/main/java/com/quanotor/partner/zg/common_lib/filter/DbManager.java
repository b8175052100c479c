/*
 * Owns a local SQLite database shared through a singleton, with the file name built from an
 * account id. init records the base name, derives the path under the IM database directory,
 * fetches the shared DbOpenHelper and opens a writable handle. getDatabase and openDatabase open
 * lazily; when there is no helper yet, they fall back to the NIM account id or a fixed name.
 * release closes the handle and clears every field, the helper singleton and this singleton, so
 * the next use starts over and needs a context again.
 */
package com.quanotor.partner.zg.common_lib.filter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.quanotor.partner.zg.common_lib.StorageManager;
import com.quanotor.partner.zg.common_lib.UserSession;

import java.io.File;

/**
 * 本地数据库管理单例
 */
public class DbManager {

    private final String TAG = DbManager.class.getSimpleName();
    private static volatile DbManager instance;
    private Context context;
    private DbOpenHelper dbHelper;
    private SQLiteDatabase database;
    //固定数据库名称 （并非正式数据库名称）
    private String dbBaseName = null;

    //数据库名称全称
    private String dbPath = null;

    public static DbManager getInstance() {
        if (instance == null) {
            synchronized (DbManager.class) {
                if (instance == null) {
                    instance = new DbManager();
                }
            }
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * With no path set, rebuilds it from the remembered dbBaseName via init, which throws if that
     * name is empty, as after release; a null context throws directly. Recursion stops because
     * init sets dbPath before calling back here. The helper singleton keeps the path it was first
     * built with, so a new dbPath only takes effect after DbOpenHelper.resetInstance.
     */
    public synchronized DbOpenHelper getDbHelper() {
        Log.d(TAG, "getDbHelper == dbName:" + dbPath + ",dbVersion:2,context:" + context);

        if (TextUtils.isEmpty(dbPath)) {
            if (context != null) {
                Log.i(TAG, "重新指定本地数据库名称");
                init(context, dbBaseName);
                Log.i(TAG, "getDbHelper == dbName:" + dbPath + ",dbVersion:2,context:" + context);


            } else {
                throw new RuntimeException("无法指定本地数据库名称");

            }
        }
        //获取数据库实例，版本号为 2
        return DbOpenHelper.getInstance(context, dbPath, 2);
    }

    /**
     * Asks for a writable handle when none is open; returns null when there is neither a helper
     * nor a context.
     */
    public SQLiteDatabase getDatabase() {

        //打开数据库 如果需要
        openDatabase(false);

        return database;
    }

    /**
     * Only the first non-null context is kept. Example: dbName abc with an existing IM directory D
     * gives D/abc_EasyFindProperty.db; without that directory the bare abc_EasyFindProperty.db is
     * used, which SQLiteOpenHelper places in the app's default database directory.
     */
    public void init(Context context, String dbName) {
        Log.i(TAG, "====初始化数据库======");
        if (this.context == null) {
            this.context = context;
        }
        if (context == null || TextUtils.isEmpty(dbName)) {
            throw new RuntimeException("#DBInterface# init DB exception! context=" + context);
        }

        dbBaseName = dbName;
        File dir = StorageManager.getInstance().ensureImDbDir();
        if (dir == null || !dir.exists()) {
            dbPath = dbName + "_EasyFindProperty.db";
        } else {
            dbPath = dir + File.separator + dbName + "_EasyFindProperty.db";
        }
        Log.d(TAG, "DataBaseName = " + dbPath);

        // 获得数据库帮助类实例
        dbHelper = getDbHelper();
        // An already-open handle is kept, so calling init again with another name does not switch
        // databases before release.
        if (database == null) {
            database = dbHelper.getWritableDatabase();

        }
    }

    /**
     * 释放数据库
     */
    public synchronized void release() {
        // Closing first, then clearing the helper singleton and this singleton, lets the next
        // getInstance and init open a different account's file.
        if (database != null) {
            database.close();
            database = null;

        }

        dbBaseName = null;
        context = null;
        dbPath = null;
        DbOpenHelper.resetInstance();
        dbHelper = null;
        instance = null;
    }

    /**
     * 开启数据库
     */
    public synchronized void openDatabase(boolean isOpenRead) {
        // Does nothing while a handle is already open, whichever mode is requested.
        if (database == null) {
            if (isOpenRead) {

                if (dbHelper != null) {
                    //检查是否打开读数据库 如果没有 打开
                    database = dbHelper.getReadableDatabase();

                } else {

                    // With no helper, init runs with the NIM account id, or with the fixed
                    // footprint name when there is none; with no context nothing opens and
                    // database stays null.
                    String myAccid = UserSession.getNimAccId(context);
                    Log.w(TAG, "[SQLiteManager]databaseHelper==null==account=" + myAccid + "mContext=" + context);

                    if (myAccid != null && context != null) {
                        init(context, myAccid);
                        database = dbHelper.getReadableDatabase();
                    } else if (myAccid == null && context != null) {
                        myAccid = "EasyFindProperty_FootPrint";
                        init(context, myAccid);
                        database = dbHelper.getReadableDatabase();
                    }
                }

            } else {

                if (dbHelper != null) {
                    //打开写数据库
                    database = dbHelper.getWritableDatabase();


                } else {
                    // Follows the same fallback as the read branch; a null context leaves database
                    // null.
                    if (context != null){
                        String myAccid = UserSession.getNimAccId(context);
                        Log.w(TAG, "[SQLiteManager]databaseHelper==null==account=" + myAccid + "mContext=" + context);

                        if (myAccid != null && context != null) {
                            init(context, myAccid);
                            database = dbHelper.getReadableDatabase();
                        } else if (myAccid == null && context != null) {
                            myAccid = "EasyFindProperty_FootPrint";
                            init(context, myAccid);
                            database = dbHelper.getReadableDatabase();
                        }
                    }

                }

            }
        }


    }
}
