/*
 * Checks FootprintDao against the database from DbManager. Rows built by row are inserted, listed
 * in descending time order, looked up by source id and then removed together by clearTable.
 * DbManager is released after each test so the next test opens the database afresh.
 */
package com.quanotor.partner.zg.common_lib.location.footprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import com.quanotor.partner.zg.common_lib.bean.FootprintBean;
import com.quanotor.partner.zg.common_lib.filter.DbManager;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Viewed listings are kept in the footprint table, listed newest first, and cleared together.
 */
@RunWith(RobolectricTestRunner.class)
public class FootprintDaoTest {

    @After
    public void closeDatabase() {
        DbManager.getInstance().release();
    }

    /**
     * Fills the four columns the DAO reads back; every row gets source type 1.
     */
    private static ContentValues row(String id, String title, long time) {
        ContentValues values = new ContentValues();
        values.put(FootprintDao.sourceIdColumn, id);
        values.put(FootprintDao.sourceTypeColumn, "1");
        values.put(FootprintDao.sourceTitleColumn, title);
        values.put(FootprintDao.sourceTimeColumn, time);
        return values;
    }

    @Test
    public void addsListsNewestFirstAndClears() {
        FootprintDao dao = new FootprintDao();
        // Times 1000, 3000 and 2000 are inserted out of order, so the listing proves the sort by
        // time: f2 at 3000, then f3 at 2000, then f1 at 1000.
        dao.insert(row("f1", "厂房一", 1000L));
        dao.insert(row("f2", "厂房二", 3000L));
        dao.insert(row("f3", "厂房三", 2000L));

        List<FootprintBean> all = dao.getAllFootprints();
        assertEquals(3, all.size());
        assertEquals("f2", all.get(0).getSourceId());
        assertEquals("f3", all.get(1).getSourceId());
        assertEquals("厂房一", all.get(2).getSourceTitle());
        // The lookup by source id returns a list, and its first entry carries the title stored for
        // f3.
        assertEquals("厂房三", dao.getFootprintsBySourceId("f3").get(0).getSourceTitle());

        // After clearTable the listing is empty, not null.
        dao.clearTable();
        assertTrue(dao.getAllFootprints().isEmpty());
    }
}
