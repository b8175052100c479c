/*
 * Maps Town objects to rows of the SQLite table TOWN through greenDAO's AbstractDao, which calls
 * the overridden hooks here to bind, read and key entities. Properties fixes each column's
 * position, and bindValues, readEntity and createTable must all keep that same order. The table
 * has to exist, made by createTable, before any query or insert runs. The row id is the key: it is
 * left unbound when null so SQLite assigns it, and it is written back into the entity after
 * insert.
 */
package com.quanotor.partner.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "TOWN".
*/
public class TownDao extends AbstractDao<Town, Long> {

    public static final String TABLENAME = "TOWN";

    /**
     * Properties of entity Town.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column's position; it must match the column order in
         * createTable and the cursor offsets in readEntity, so reordering one means reordering all
         * three.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TownId = new Property(1, String.class, "townId", false, "TOWN_ID");
        public final static Property TownName = new Property(2, String.class, "townName", false, "TOWN_NAME");
        public final static Property DistrictId = new Property(3, String.class, "districtId", false, "DISTRICT_ID");
        public final static Property CityId = new Property(4, String.class, "cityId", false, "CITY_ID");
    }


    public TownDao(DaoConfig config) {
        super(config);
    }
    
    public TownDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // For example, ifNotExists true builds CREATE TABLE IF NOT EXISTS "TOWN" (...), so a
        // second call does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TOWN_ID is UNIQUE, so inserting a second row with the same townId fails on the
        // constraint, and the four text columns reject null.
        db.execSQL("CREATE TABLE " + constraint + "\"TOWN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TOWN_ID\" TEXT NOT NULL UNIQUE ," + // 1: townId
                "\"TOWN_NAME\" TEXT NOT NULL ," + // 2: townName
                "\"DISTRICT_ID\" TEXT NOT NULL ," + // 3: districtId
                "\"CITY_ID\" TEXT NOT NULL );"); // 4: cityId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TOWN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Town entity) {
        // The statement is reused between inserts, so old bindings are cleared first; a null id
        // then leaves parameter 1 as NULL and SQLite's AUTOINCREMENT supplies the key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Android's bindString throws IllegalArgumentException on null, so townId, townName,
        // districtId and cityId must all be set before insert, in line with their NOT NULL
        // columns.
        stmt.bindString(2, entity.getTownId());
        stmt.bindString(3, entity.getTownName());
        stmt.bindString(4, entity.getDistrictId());
        stmt.bindString(5, entity.getCityId());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the same code reads a
        // plain query (offset 0) or a row with other columns in front.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Town readEntity(Cursor cursor, int offset) {
        // Values go to the Town constructor in column order: _id, TOWN_ID, TOWN_NAME, DISTRICT_ID,
        // CITY_ID.
        Town entity = new Town( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // townId
            cursor.getString(offset + 2), // townName
            cursor.getString(offset + 3), // districtId
            cursor.getString(offset + 4) // cityId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Town entity, int offset) {
        // Overwrites every field of an existing instance from the cursor instead of making a new
        // object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTownId(cursor.getString(offset + 1));
        entity.setTownName(cursor.getString(offset + 2));
        entity.setDistrictId(cursor.getString(offset + 3));
        entity.setCityId(cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Town entity, long rowId) {
        // Copies the new row id into the entity so a later update or delete of the same object can
        // find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Town entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True tells the base DAO that Town instances can be changed in place, as the setter-based
        // readEntity and updateKeyAfterInsert do.
        return true;
    }
    
}
