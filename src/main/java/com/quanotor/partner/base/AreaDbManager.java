/*
 * Opens one SQLite file, partner_area.db, at version 1 and serves it through a shared instance
 * that is rebuilt when the application context changes. Cities, districts, history and entrusts
 * are written with ContentValues and read with cursors, while towns go through a greenDAO
 * DaoSession over the same database. Refilling an area table takes a clear call before the insert:
 * inserts only append and no area column is unique, so inserting twice leaves duplicate rows.
 * Every call runs on the caller's thread.
 */
package com.quanotor.partner.base;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quanotor.partner.dao.City;
import com.quanotor.partner.dao.DaoSession;
import com.quanotor.partner.dao.District;
import com.quanotor.partner.dao.EntrustRecord;
import com.quanotor.partner.dao.HistoryRecord;
import com.quanotor.partner.dao.Town;
import com.quanotor.partner.dao.TownDao;
import com.quanotor.partner.zg.common_lib.StorageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The older app's local database: the area tables (cities, districts, and towns through greenDAO's
 * TownDao) that the server's area list fills, the search history and the entrusts sent.
 */
public class AreaDbManager {

    /**
     * The shared instance, replaced in getInstance whenever its stored context is not the current
     * application context.
     */
    private static AreaDbManager instance;

    private final Context context;
    private final SQLiteDatabase db;
    private final DaoSession daoSession;

    private AreaDbManager(Context context) {
        this.context = context;
        // getWritableDatabase creates the file and runs onCreate on the first open. Later opens at
        // version 1 reuse the existing tables as they are.
        db = new SQLiteOpenHelper(context, "partner_area.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // CITY and DISTRICT have no key or index, so the same id may appear more than once
                // and every lookup scans the table.
                db.execSQL("CREATE TABLE CITY (CITY_ID TEXT, CITY_NAME TEXT, LEVEL INTEGER)");
                db.execSQL("CREATE TABLE DISTRICT (DISTRICT_ID TEXT, DISTRICT_NAME TEXT, CITY_ID TEXT)");
                // false leaves out IF NOT EXISTS. onCreate runs only on a new file, so the table
                // cannot already be there.
                TownDao.createTable(db, false);
                db.execSQL("CREATE TABLE HISTORY_RECORD (_id INTEGER PRIMARY KEY AUTOINCREMENT, TITLE TEXT)");
                db.execSQL("CREATE TABLE ENTRUST_RECORD (_id INTEGER PRIMARY KEY AUTOINCREMENT, NAME TEXT, PHONE TEXT, CONTENT TEXT, TIME INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        // The DAO session wraps this same database object, so town writes and the raw writes land
        // in one database.
        daoSession = new DaoSession(db);
    }

    /** The database of the program's application (a new one when the application was made anew). */
    public static synchronized AreaDbManager getInstance() {
        // Compared by identity: a different application context gets a new helper and a newly
        // opened database.
        Context app = StorageManager.getInstance().getAppContext();
        if (instance == null || instance.context != app) {
            instance = new AreaDbManager(app);
        }
        return instance;
    }

    public void clearCities() {
        db.delete("CITY", null, null);
    }

    public void clearDistricts() {
        db.delete("DISTRICT", null, null);
    }

    public void clearTowns() {
        daoSession.getTownDao().deleteAll();
    }

    public void insertCities(ArrayList<City> cities) {
        // If the loop throws, endTransaction runs without setTransactionSuccessful and rolls back
        // the whole batch. Otherwise all rows commit in one write rather than one per insert.
        db.beginTransaction();
        try {
            for (City city : cities) {
                ContentValues values = new ContentValues();
                values.put("CITY_ID", city.getCityId());
                values.put("CITY_NAME", city.getCityName());
                values.put("LEVEL", city.getLevel());
                db.insert("CITY", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void insertDistricts(ArrayList<District> districts) {
        db.beginTransaction();
        try {
            for (District district : districts) {
                ContentValues values = new ContentValues();
                values.put("DISTRICT_ID", district.getDistrictId());
                values.put("DISTRICT_NAME", district.getDistrictName());
                values.put("CITY_ID", district.getCityId());
                db.insert("DISTRICT", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void insertTowns(ArrayList<Town> towns) {
        // insertInTx puts the whole list in one transaction, as insertCities does by hand.
        daoSession.getTownDao().insertInTx(towns);
    }

    public ArrayList<City> getAllCities() {
        return cities(null, null);
    }

    /** The city of that name; a trailing 市 in either name is left out of the comparison. */
    public City getCityByName(String name) {
        // For example, "南京市" and "南京" both reduce to "南京" and match rows stored either way. When
        // several rows match, the first one the query returns wins. A null name fails at endsWith.
        String bare = name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
        ArrayList<City> found = cities("CITY_NAME = ? OR CITY_NAME = ?", new String[]{bare, bare + "市"});
        return found.isEmpty() ? null : found.get(0);
    }

    private ArrayList<City> cities(String selection, String[] args) {
        ArrayList<City> cities = new ArrayList<>();
        // try-with-resources closes the cursor even if reading a row throws. A null selection with
        // null args returns the whole table.
        try (Cursor cursor = db.query("CITY", new String[]{"CITY_ID", "CITY_NAME", "LEVEL"}, selection, args, null, null, null)) {
            while (cursor.moveToNext()) {
                City city = new City();
                city.setCityId(cursor.getString(0));
                city.setCityName(cursor.getString(1));
                city.setLevel(cursor.getInt(2));
                cities.add(city);
            }
        }
        return cities;
    }

    public ArrayList<District> getDistrictsByCityId(String cityId) {
        ArrayList<District> districts = new ArrayList<>();
        try (Cursor cursor = db.query("DISTRICT", new String[]{"DISTRICT_ID", "DISTRICT_NAME", "CITY_ID"}, "CITY_ID = ?",
                new String[]{cityId}, null, null, null)) {
            while (cursor.moveToNext()) {
                District district = new District();
                district.setDistrictId(cursor.getString(0));
                district.setDistrictName(cursor.getString(1));
                district.setCityId(cursor.getString(2));
                districts.add(district);
            }
        }
        return districts;
    }

    public ArrayList<Town> getTownsByDistrictId(String districtId) {
        // The greenDAO query filters on the district id, and the result is copied into an
        // ArrayList to match the other getters.
        List<Town> towns = daoSession.getTownDao().queryBuilder().where(TownDao.Properties.DistrictId.eq(districtId)).list();
        return new ArrayList<>(towns);
    }

    /** The searches made, the latest first. */
    public ArrayList<HistoryRecord> getHistoryRecords() {
        ArrayList<HistoryRecord> records = new ArrayList<>();
        // Newest first, because _id autoincrements with each insert.
        try (Cursor cursor = db.query("HISTORY_RECORD", new String[]{"TITLE"}, null, null, null, null, "_id DESC")) {
            while (cursor.moveToNext()) {
                HistoryRecord record = new HistoryRecord();
                record.setTitle(cursor.getString(0));
                records.add(record);
            }
        }
        return records;
    }

    /** Keeps the search once: the same words searched again become the latest. */
    public void saveHistoryRecord(HistoryRecord record) {
        // Deleting earlier rows with the same title before inserting gives the new row the highest
        // _id, so it sorts first and the title appears once. The delete and the insert are not in
        // one transaction.
        db.delete("HISTORY_RECORD", "TITLE = ?", new String[]{record.getTitle()});
        ContentValues values = new ContentValues();
        values.put("TITLE", record.getTitle());
        db.insert("HISTORY_RECORD", null, values);
    }

    public void clearHistoryRecords() {
        db.delete("HISTORY_RECORD", null, null);
    }

    /** The entrusts sent, in the order they were sent. */
    public ArrayList<EntrustRecord> getEntrustRecords() {
        ArrayList<EntrustRecord> records = new ArrayList<>();
        // Ascending _id, which is the insert order.
        try (Cursor cursor = db.query("ENTRUST_RECORD", new String[]{"NAME", "PHONE", "CONTENT", "TIME"}, null, null, null, null, "_id")) {
            while (cursor.moveToNext()) {
                EntrustRecord record = new EntrustRecord();
                record.setName(cursor.getString(0));
                record.setPhone(cursor.getString(1));
                record.setContent(cursor.getString(2));
                record.setTime(cursor.getLong(3));
                records.add(record);
            }
        }
        return records;
    }

    public void saveEntrustRecord(EntrustRecord record) {
        ContentValues values = new ContentValues();
        values.put("NAME", record.getName());
        values.put("PHONE", record.getPhone());
        values.put("CONTENT", record.getContent());
        // TIME is stored as the long from getTime and read back with getLong, so the value
        // round-trips unchanged.
        values.put("TIME", record.getTime());
        db.insert("ENTRUST_RECORD", null, values);
    }
}
