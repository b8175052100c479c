/*
 * Checks two lookups over a list of FiltrateDetails and two range formatters. The lookups match on
 * the option number, not the list position. The formatters join whichever bounds are present with
 * a hyphen and append a unit chosen by the last argument.
 */
package com.quanotor.partner.zg.common_lib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.quanotor.partner.zg.common_lib.bean.ResFiltrateData.FiltrateDetails;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Filter options are found by their number, and price and area ranges read with their units.
 */
@RunWith(RobolectricTestRunner.class)
public class FiltrateUtilsTest {

    /**
     * Numbers 0, 3 and 7 sit at positions 0, 1 and 2, so number and index differ except for the
     * first option.
     */
    private final List<FiltrateDetails> options = Arrays.asList(
            new FiltrateDetails(0, "不限"), new FiltrateDetails(3, "一楼"), new FiltrateDetails(7, "高层"));

    @Test
    public void optionsAreFoundByNumber() {
        assertEquals("高层", FiltrateUtils.getTextByNum(7, options));
        // An unknown or null number gives null text.
        assertNull(FiltrateUtils.getTextByNum(5, options));
        assertNull(FiltrateUtils.getTextByNum(null, options));
        assertEquals(1, FiltrateUtils.getIndexByNum(3, options));
        // The index lookup behaves differently: an unknown number falls back to index 0, while
        // null gives -1.
        assertEquals(0, FiltrateUtils.getIndexByNum(5, options));
        assertEquals(-1, FiltrateUtils.getIndexByNum(null, options));
    }

    @Test
    public void rangesShowTheirBoundsAndUnit() {
        assertEquals("", FiltrateUtils.formatPriceText(null, null, 1));
        // Price unit 1 is per square metre per month and unit 2 per square metre. With one bound
        // missing only the other is shown, and with both missing the text is empty.
        assertEquals("100-200元/平米·月", FiltrateUtils.formatPriceText(100, 200, 1));
        assertEquals("100元/平米", FiltrateUtils.formatPriceText(100, null, 2));
        assertEquals("200元/平米·月", FiltrateUtils.formatPriceText(null, 200, 1));

        assertEquals("", FiltrateUtils.formatAreaText(null, null, 1));
        assertEquals("500-1000平米", FiltrateUtils.formatAreaText(500, 1000, 1));
        // Area unit 1 is 平米 and unit 2 is 亩.
        assertEquals("20亩", FiltrateUtils.formatAreaText(20, null, 2));
        assertEquals("30平米", FiltrateUtils.formatAreaText(null, 30, 1));
    }
}
