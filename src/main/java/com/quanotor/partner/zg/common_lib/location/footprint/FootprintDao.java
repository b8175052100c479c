/*
 * Stores browsing footprints, one row per viewed listing, in a single table of the app database.
 * The constructor initializes the shared DbManager and creates the table. The query methods return
 * cursors that cursorToBeans turns into FootprintBean lists and then closes. updateBySourceId and
 * deleteBySourceId touch every row with a given source id, and insert adds rows without any
 * uniqueness check, so one source id can occur more than once.
 */
package com.quanotor.partner.zg.common_lib.location.footprint;

import android.content.ContentValues;
import android.database.Cursor;

import com.quanotor.partner.zg.common_lib.StorageManager;
import com.quanotor.partner.zg.common_lib.bean.FootprintBean;
import com.quanotor.partner.zg.common_lib.filter.DbManager;

import java.util.ArrayList;
import java.util.List;

public class FootprintDao {

    private static String tableName = "footprint_tables";
    public static String sourceIdColumn = "source_id";
    public static String sourceTypeColumn = "source_type";
    public static String sourceImgColumn = "source_img";
    public static String sourceTitleColumn = "source_title";
    public static String sourceAreaColumn = "source_area";
    public static String sourcePriceColumn = "source_price";
    public static String sourcePriceUnitColumn = "source_price_unit";
    public static String sourceHouseTypeColumn = "source_house_type";
    public static String sourceLabelColumn = "source_label";
    public static String sourceTimeColumn = "source_time";
    /**
     * The time column's declared type COUNT gets NUMERIC affinity under SQLite's rules.
     * Numeric-looking time strings are therefore stored as numbers and sorted numerically by
     * queryAllCursor, even though cursorToBeans reads them back with getString.
     */
    public static final String createTableSql = "CREATE TABLE IF NOT EXISTS " + tableName + " (" +
            sourceIdColumn + " TEXT, " +
            sourceTypeColumn + " TEXT, " +
            sourceImgColumn + " TEXT, " +
            sourceTitleColumn + " TEXT, " +
            sourceAreaColumn + " TEXT, " +
            sourcePriceColumn + " TEXT, " +
            sourcePriceUnitColumn + " TEXT, " +
            sourceHouseTypeColumn + " TEXT, " +
            sourceLabelColumn + " TEXT, " +
            sourceTimeColumn + " COUNT )";
    public static final String dropTableSql = "drop table if exists " + tableName;

    /**
     * init must run before getDatabase, and creating the table here ensures it exists for every
     * later call on this DAO.
     */
    public FootprintDao() {
        DbManager.getInstance().init(StorageManager.getInstance().getAppContext(), "EasyFindProperty_FootPrint_New");
        DbManager.getInstance().getDatabase().execSQL(createTableSql);
    }

    public void clearTable() {
        // A null where clause deletes all rows; the table itself remains, so the following create
        // statement does nothing.
        DbManager.getInstance().getDatabase().delete(tableName, null, null);
        DbManager.getInstance().getDatabase().execSQL(createTableSql);
    }

    Cursor queryAllCursor() {
        Cursor cursor = DbManager.getInstance().getDatabase().query(tableName, null, null, null,
                null, null, null);
        // The first full-table query only checks that a cursor can be opened; it is closed at once
        // and replaced by the sorted raw query. The caller must close the returned cursor, and
        // null is returned on failure.
        if (cursor != null) {
            try {
                String sql = "select * from " + tableName + " Order By " + sourceTimeColumn + " Desc ";
                cursor.close();
                cursor = DbManager.getInstance().getDatabase().rawQuery(sql, null);
                return cursor;
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        return null;
    }

    public List<FootprintBean> getAllFootprints() {
        return cursorToBeans(queryAllCursor());
    }

    public List<FootprintBean> getFootprintsBySourceId(String sourceId) {
        return cursorToBeans(queryCursorBySourceId(sourceId));
    }

    /**
     * A null cursor yields an empty list, so the public getters never return null.
     */
    List<FootprintBean> cursorToBeans(Cursor cursor) {
        List<FootprintBean> beans = new ArrayList<>();
        if (cursor == null)
            return beans;
        FootprintBean bean;
        while (cursor.moveToNext()) {
            bean = new FootprintBean();
            bean.setSourceId(cursor.getString(cursor.getColumnIndex(sourceIdColumn)));
            bean.setSourceType(cursor.getString(cursor.getColumnIndex(sourceTypeColumn)));
            bean.setSourceImg(cursor.getString(cursor.getColumnIndex(sourceImgColumn)));
            bean.setSourceTitle(cursor.getString(cursor.getColumnIndex(sourceTitleColumn)));
            bean.setSourceArea(cursor.getString(cursor.getColumnIndex(sourceAreaColumn)));
            bean.setSourcePrice(cursor.getString(cursor.getColumnIndex(sourcePriceColumn)));
            bean.setSourcePriceUnit(cursor.getString(cursor.getColumnIndex(sourcePriceUnitColumn)));
            bean.setSourceHouseType(cursor.getString(cursor.getColumnIndex(sourceHouseTypeColumn)));
            bean.setSourceLabel(cursor.getString(cursor.getColumnIndex(sourceLabelColumn)));
            bean.setSourceTime(cursor.getString(cursor.getColumnIndex(sourceTimeColumn)));
            beans.add(bean);
        }
        // The cursor is closed here, which makes this method the owner of any cursor passed to it.
        cursor.close();
        return beans;
    }

    Cursor queryCursorBySourceId(String sourceId) {
        Cursor cursor = DbManager.getInstance().getDatabase().query(tableName, null, null, null,
                null, null, null);
        if (cursor != null) {
            try {
                // The source id is bound as an argument instead of being concatenated into the SQL
                // text.
                String sql = "select * from " + tableName
                        + " where " + sourceIdColumn + " = ?";
                cursor.close();
                cursor = DbManager.getInstance().getDatabase().rawQuery(sql, new String[]{sourceId});
                return cursor;
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        return null;
    }

    public void updateBySourceId(ContentValues values, String sourceId) {
        Cursor cursor = DbManager.getInstance().getDatabase().query(tableName, null, null, null,
                null, null, null);
        if (cursor != null) {
            cursor.close();
            // Every row with that source id receives the same values.
            DbManager.getInstance().getDatabase().update(tableName, values, sourceIdColumn + " =?", new String[]{sourceId});
        }
    }

    public void deleteBySourceId(String sourceId) {
        Cursor cursor = DbManager.getInstance().getDatabase().query(tableName, null, null, null,
                null, null, null);
        if (cursor != null) {
            cursor.close();
            // All rows sharing the source id are removed.
            DbManager.getInstance().getDatabase().delete(tableName, sourceIdColumn + " =?",
                    new String[]{sourceId});
        }
    }

    public void insert(ContentValues values) {
        try {
            // Failures such as constraint errors are printed and swallowed, so callers cannot tell
            // that a row was not inserted.
            DbManager.getInstance().getDatabase().insertOrThrow(tableName, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
