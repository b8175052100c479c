/*
 * Compares TimeFormatUtils output with SimpleDateFormat in the default locale and time zone, so
 * the expectations follow the machine running the test. Most inputs are built from the current
 * clock. The paired calls show that formatSmartTime and formatDate accept both seconds and
 * milliseconds.
 */
package com.quanotor.partner.zg.common_lib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Message times read as today's clock, 昨天, a date this year or a date with its year; ages read as
 * minutes, hours, 昨天 or a date, and nothing past three months.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeFormatUtilsTest {

    /**
     * The L suffix makes these long values. One day, 86 400 000 ms, fits in an int, but 100 * DAY
     * is 8 640 000 000, which would overflow one.
     */
    private static final long HOUR = 3600 * 1000L;
    private static final long DAY = 24 * HOUR;

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    @Test
    public void smartTimeDependsOnHowLongAgo() {
        long now = System.currentTimeMillis();
        assertEquals(format("HH:mm", now), TimeFormatUtils.formatSmartTime(String.valueOf(now)));
        // The same instant in seconds gives the same clock, so the method tells seconds from
        // milliseconds by the size of the value.
        assertEquals(format("HH:mm", now), TimeFormatUtils.formatSmartTime(String.valueOf(now / 1000)));
        Calendar old = Calendar.getInstance();
        old.set(2001, Calendar.MARCH, 5, 10, 30);
        // A moment in a past year shows the full date with its year.
        assertEquals("2001年3月5日", TimeFormatUtils.formatSmartTime(String.valueOf(old.getTimeInMillis() / 1000)));

        Calendar today = Calendar.getInstance();
        // Skipped in the first three days of the year, because yesterday or the day before would
        // then fall in the previous year and be shown with a year.
        assumeTrue(today.get(Calendar.DAY_OF_YEAR) > 3);
        today.set(Calendar.HOUR_OF_DAY, 12);
        today.set(Calendar.MINUTE, 0);
        // Noon today minus one day. Starting from noon keeps the shift well away from midnight, so
        // it always lands on the previous date.
        long yesterdayNoon = today.getTimeInMillis() - DAY;
        assertEquals("昨天 12:00", TimeFormatUtils.formatSmartTime(String.valueOf(yesterdayNoon)));
        // Two days back, still in this year by the assumption above, shows month and day without
        // the year.
        assertEquals(format("M月d日 12:00", yesterdayNoon - DAY),
                TimeFormatUtils.formatSmartTime(String.valueOf(yesterdayNoon - DAY)));
    }

    @Test
    public void relativeTimeDependsOnAge() {
        long now = System.currentTimeMillis();
        // Ten seconds ago already reads as one minute ago.
        assertEquals("一分钟前", TimeFormatUtils.formatRelativeTime(now - 10 * 1000L));
        assertEquals("5分钟前", TimeFormatUtils.formatRelativeTime(now - 5 * 60 * 1000L - 1000L));
        assertEquals("3小时前", TimeFormatUtils.formatRelativeTime(now - 3 * HOUR - 1000L));
        // A day and an hour reads as 昨天. Ten days gives the plain date, and 100 days, past three
        // months, gives empty text.
        assertEquals("昨天", TimeFormatUtils.formatRelativeTime(now - DAY - HOUR));
        assertEquals(format("yyyy-MM-dd", now - 10 * DAY), TimeFormatUtils.formatRelativeTime(now - 10 * DAY));
        assertEquals("", TimeFormatUtils.formatRelativeTime(now - 100 * DAY));
    }

    @Test
    public void datesTakeSecondsOrMillisAndWindowsIncludeNow() {
        // A fixed instant with nonzero milliseconds; dividing by 1000 drops them and still yields
        // the same date.
        long millis = 1700000000123L;
        assertEquals(format("yyyy-MM-dd", millis), TimeFormatUtils.formatDate(millis));
        assertEquals(format("yyyy-MM-dd", millis), TimeFormatUtils.formatDate(millis / 1000));
        assertEquals(format("yyyy-MM-dd HH:mm", millis), TimeFormatUtils.formatDateTime(millis));

        long now = System.currentTimeMillis();
        // isNowBetween is true only when now lies between the bounds, and false when both bounds
        // are ahead of or both behind now.
        assertTrue(TimeFormatUtils.isNowBetween(now - HOUR, now + HOUR));
        assertFalse(TimeFormatUtils.isNowBetween(now + HOUR, now + 2 * HOUR));
        assertFalse(TimeFormatUtils.isNowBetween(now - 2 * HOUR, now - HOUR));
    }
}
