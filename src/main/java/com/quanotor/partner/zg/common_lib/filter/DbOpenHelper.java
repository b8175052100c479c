/*
 * Shares one SQLiteOpenHelper per process, built by the first getInstance call from its context,
 * path and version. Later calls get that instance whatever they pass, until resetInstance clears
 * it. An upgrade runs the MsgUserInfoDao and FootprintDao drop statements and then onCreate.
 */
package com.quanotor.partner.zg.common_lib.filter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.netease.nim.uikit.dbs.dao.MsgUserInfoDao;
import com.quanotor.partner.zg.common_lib.location.footprint.FootprintDao;

public class DbOpenHelper extends SQLiteOpenHelper {

    private static final String TAG = DbOpenHelper.class.getSimpleName();


    private static DbOpenHelper instance = null;

    public DbOpenHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    public static synchronized DbOpenHelper getInstance(Context context, String path, int version) {
        if (instance == null) {
            instance = new DbOpenHelper(context, path, version);
        }
        return instance;
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d(TAG, "createTable<=================");
        dropTables(db);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        dropTables(db);
        onCreate(db);
    }


    /**
     * Called from DbManager.release, so the next getInstance builds a helper for the new path.
     */
    public static void resetInstance() {
        instance = null;
    }

    /**
     * Each statement goes straight to execSQL, so an SQL error surfaces as an exception out of
     * onCreate or onUpgrade.
     */
    private void dropTables(SQLiteDatabase db) {

        Log.d(TAG, "dropTable<=================");
        /**
         * 个人NIM 用户信息表
         */
        db.execSQL(MsgUserInfoDao.DROP_MSG_USER_INFO_TABLE);
        db.execSQL(FootprintDao.dropTableSql);


    }
}
