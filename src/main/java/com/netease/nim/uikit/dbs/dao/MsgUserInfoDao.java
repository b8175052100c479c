/*
 * Stores per-contact chat info rows in a local SQLite table through the shared DatabaseManager
 * singleton, and maps query results into MsgInfoBean objects. Constructing an instance opens the
 * database for the current account and creates the table. That must happen before any query,
 * insert, update or delete call. Query helpers return raw cursors, which getContent walks, closes
 * and turns into beans. getDraft wraps construction, querying and closing into one static call.
 */
package com.netease.nim.uikit.dbs.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.netease.nim.uikit.MsgInfoBean;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.dbs.DatabaseManager;
import com.netease.nim.uikit.dbs.NimCommonContext;

import java.util.ArrayList;
import java.util.List;

public class MsgUserInfoDao {

    /**
     * These column names appear in the CREATE statement, in the query and update filters, and in
     * getContent's cursor lookups, so a rename must change all three; because creation uses IF NOT
     * EXISTS, a table already on disk keeps its old columns.
     */
    private static String TABLE_NAME = "msg_user_info_tables";

    // 字段成员
    public static String USER_ID = "user_id";
    public static String USER_ACCID = "user_accid";
    public static String USER_NAME = "user_name";
    public static String USER_PHONE = "user_phone";
    public static String USER_SOURCE_ID = "user_source_id";
    public static String USER_SOURCE_IMG = "user_source_img";
    public static String USER_SOURCE_DETAIL = "user_source_detail";
    public static String USER_SOURCE_FROM = "user_source_detail_from";
    public static String USER_DRAFT = "user_draft";

    public static final String FROM_FACTORY = "0"; // 厂房详情
    public static final String FROM_LAND = "1";  // 土地详情
    public static final String FROM_OFFICEBUILD = "2"; // 办公楼详情
    public static final String FROM_BUILD = "3";
    public static final String FROM_BUILD_HOUSE = "4";
    public static final String FROM_WARE_HOUSE = "8";
    public static final String FROM_STORE = "9";

    /**
     * 创建SQL
     */
    public static final String CREATE_USER_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
            USER_ID + " TEXT, " +
            USER_ACCID + " TEXT, " +
            USER_NAME + " TEXT, " +
            USER_PHONE + " TEXT, " +
            USER_SOURCE_ID + " TEXT, " +
            USER_SOURCE_IMG + " TEXT, " +
            USER_SOURCE_DETAIL + " TEXT, " +
            USER_SOURCE_FROM + " TEXT, " +
            USER_DRAFT + " TEXT )";

    /**
     * 删除SQL
     */
    public static final String DROP_MSG_USER_INFO_TABLE ="drop table if exists " + TABLE_NAME;


    /**
     * Opens the database for the NimCommonContext context and the current NimUIKit account, then
     * creates the table if it is absent; every instance method relies on this having run on the
     * shared DatabaseManager.
     */
    public MsgUserInfoDao() {
        DatabaseManager.instance().initDB(NimCommonContext.getInstance().getContext(), NimUIKit.getAccount());
        DatabaseManager.instance().sqliteDB().execSQL(CREATE_USER_TABLE);
    }



    /**
     * 从数据库中获取草稿内容
     * @param accId 用户accid
     * @return 草稿内容，没有时为空字符串
     */
    public static String getDraft(String accId) {

        DatabaseManager.instance().initCtx(NimCommonContext.getInstance().getContext());
        MsgUserInfoDao msgUserInfoDao = new  MsgUserInfoDao();
        List<MsgInfoBean> uers = msgUserInfoDao.getQueryUserInfoContent(accId);

        String draft = "";

        // The table has no unique column, so one accid can have several rows, and the last row
        // returned wins. For example, rows with drafts "hi" then "hello" give "hello". With no
        // rows the result stays the empty string, while a row whose draft column is NULL gives
        // null.
        if (uers != null && uers.size() != 0) {
            draft = uers.get(uers.size() -1).getUserDraft();
        }
        // The database is closed before returning, so a new MsgUserInfoDao, which reopens it, is
        // needed before further instance calls.
        DatabaseManager.instance().closeDB();

        return draft;
    }





    /**
     * 删除
     */
    public void delete() {
        // Clears all rows but keeps the table; the following CREATE IF NOT EXISTS does nothing
        // unless the table was missing.
        DatabaseManager.instance().sqliteDB().delete(TABLE_NAME, null, null);
        DatabaseManager.instance().sqliteDB().execSQL(CREATE_USER_TABLE);
    }

    /**
     * 数据库就查询到的数据封装为需要数据
     */
    List<MsgInfoBean> getContent(Cursor cursor) {

        // A null cursor, which the query helpers return after an exception, gives an empty list
        // rather than null.
        List<MsgInfoBean> userLists = new ArrayList<>();

        if (cursor == null) {
            return userLists;
        }

        while ((cursor.moveToNext())) {

            MsgInfoBean userInfoBean = new MsgInfoBean();

            userInfoBean.setUserId(cursor.getString(cursor.getColumnIndex(USER_ID)));
            userInfoBean.setUserAccId(cursor.getString(cursor.getColumnIndex(USER_ACCID)));
            userInfoBean.setUserName(cursor.getString(cursor.getColumnIndex(USER_NAME)));
            userInfoBean.setUserPhone(cursor.getString(cursor.getColumnIndex(USER_PHONE)));
            userInfoBean.setUserSourceId(cursor.getString(cursor.getColumnIndex(USER_SOURCE_ID)));
            userInfoBean.setUserSourceImg(cursor.getString(cursor.getColumnIndex(USER_SOURCE_IMG)));
            userInfoBean.setUserSourceDetail(cursor.getString(cursor.getColumnIndex(USER_SOURCE_DETAIL)));
            userInfoBean.setUserSourceFrom(cursor.getString(cursor.getColumnIndex(USER_SOURCE_FROM)));
            userInfoBean.setUserDraft(cursor.getString(cursor.getColumnIndex(USER_DRAFT)));

            userLists.add(userInfoBean);
        }
        // The cursor is closed here, so callers hand ownership of it over and must not reuse it.
        cursor.close();
        return userLists;
    }

    /**
     * 通过用sourceId查询数据库数据
     */
    Cursor getMsgInfoBySourceId(String sourceId) {
        // This full-table query serves only as a non-null check and is closed before the filtered
        // rawQuery replaces it; an exception in that step returns null, which getContent turns
        // into an empty list.
        Cursor cursor = DatabaseManager.instance().sqliteDB().query(TABLE_NAME, null, null, null,null, null, null);
        if (cursor != null) {
            try{
                // 创建查询SQL
                String sql = "select * from " + TABLE_NAME + " where "+ USER_SOURCE_ID + " = ?";
                cursor.close();
                cursor = DatabaseManager.instance().sqliteDB().rawQuery(sql, new String[]{sourceId});
            }catch (Exception e){
                e.printStackTrace();
                return null;
            }
        }
        return cursor;
    }


    /**
     * 通过用户ACCID查询数据库数据
     * @param accId 用户ID
     * @return 查询结果
     */
    Cursor getMsgInfoByUserAccId(String accId) {
        // Same pattern as getMsgInfoBySourceId, but filtering on exact accid equality.
        Cursor cursor = DatabaseManager.instance().sqliteDB().query(TABLE_NAME, null, null, null,null, null, null);
        if (cursor != null) {
            try{
                // 创建查询SQL
                String sql = "select * from " + TABLE_NAME + " where "+ USER_ACCID + " = ?";
                cursor.close();
                cursor = DatabaseManager.instance().sqliteDB().rawQuery(sql, new String[]{accId});
            }catch (Exception e){
                e.printStackTrace();
                return null;
            }
        }
        return cursor;
    }

    /**
     * 由ACCID和SOURCEID查询数据
     */
    Cursor getQuery(String accIdOrSourceId) {

        Cursor cursor = DatabaseManager.instance().sqliteDB().query(TABLE_NAME, null, null, null,null, null, null);
        if (cursor != null) {
            //条件查询定义
            try{
                // 创建查询SQL
                String sql = "select * from " + TABLE_NAME + " where "+ USER_ACCID + " like ? or " + USER_SOURCE_ID + " like ?";
                // Wraps the argument in % wildcards and matches it against both the accid and
                // source id columns; for example, "12" matches accid "a123" or source id "9120".
                String pattern = "%" + accIdOrSourceId + "%";
                cursor.close();
                cursor = DatabaseManager.instance().sqliteDB().rawQuery(sql, new String[]{pattern, pattern});
            }catch (Exception e){
                e.printStackTrace();
                return null;
            }
        }
        return cursor;
    }


    /**
     * SOURCE KEY查询结果
     */
    public List<MsgInfoBean> getQuerySourceContent(String sourceId) {
        return getContent(getMsgInfoBySourceId(sourceId));
    }

    /**
     * 怕对面的用户数据从数据库中取出
     * @return 对面用户对应数据
     */
    public List<MsgInfoBean> getQueryUserInfoContent(String accIdOrSourceId) {
        // Despite the parameter name, this matches only the accid column, by exact equality,
        // unlike the wildcard getQuery.
        return getContent(getMsgInfoByUserAccId(accIdOrSourceId));
    }




    ///////////////////insert///////////////////////

    /**
     * 添加数据
     * @param cv 添加的字段
     */
    public void insertOrUpdate(ContentValues cv) {

        try {
            // insertOrThrow always adds a new row, and nothing is replaced because there is no
            // unique column; a failure is logged and swallowed.
            DatabaseManager.instance().sqliteDB().insertOrThrow(TABLE_NAME, null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ///////////////////update///////////////////////

    /**
     * 更新数据
     */
    public void update(ContentValues cv, String key) {
        // The full-table cursor is only a non-null guard and is closed afterwards; the update
        // changes every row whose accid equals key, duplicates included.
        Cursor cursor = DatabaseManager.instance().sqliteDB().query(TABLE_NAME, null, null, null,null, null, null);
        if (cursor != null) {
            DatabaseManager.instance().sqliteDB().update(TABLE_NAME,cv,USER_ACCID + " =?",new String[]{key});
            cursor.close();
        }
    }

    ///////////////////delete///////////////////////

    /**
     * 删除
     */
    public void delete(String userId) {
        // Despite the parameter name, rows are matched on the accid column, and every row with
        // that accid is removed.
        Cursor cursor = DatabaseManager.instance().sqliteDB().query(TABLE_NAME, null, null, null,null, null, null);
        if (cursor != null) {
            DatabaseManager.instance().sqliteDB().delete(TABLE_NAME, USER_ACCID + " =?", new String[]{userId});
            cursor.close();
        }
    }

}
