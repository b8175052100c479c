package com.quanotor.partner.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * The greenDAO session over the area database; it holds the DAO of the towns.
 */
public class DaoSession extends AbstractDaoSession {

    private final TownDao townDao;

    public DaoSession(SQLiteDatabase db) {
        super(db);
        DaoConfig townDaoConfig = new DaoConfig(db, TownDao.class);
        townDaoConfig.initIdentityScope(IdentityScopeType.None);
        townDao = new TownDao(townDaoConfig, this);
        registerDao(Town.class, townDao);
    }

    public TownDao getTownDao() {
        return townDao;
    }
}
