/*
 * Pins how trimTrailingZeros turns number strings into display text.
 */
package com.quanotor.partner.zg.common_lib.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Numbers lose a zero fraction and are otherwise shown with at most two decimals.
 */
@RunWith(RobolectricTestRunner.class)
public class NumberTrimUtilsTest {

    @Test
    public void zeroFractionsAreDroppedOthersRoundedToTwoPlaces() {
        // Null and empty input both read as 0.
        assertEquals("0", NumberTrimUtils.trimTrailingZeros(null));
        assertEquals("0", NumberTrimUtils.trimTrailingZeros(""));
        assertEquals("12", NumberTrimUtils.trimTrailingZeros("12"));
        assertEquals("5", NumberTrimUtils.trimTrailingZeros("5.0"));
        assertEquals("5.3", NumberTrimUtils.trimTrailingZeros("5.3"));
        assertEquals("2", NumberTrimUtils.trimTrailingZeros("2.00"));
        // 1.005 becomes 1.01, so a 5 in the third decimal rounds up.
        assertEquals("1.01", NumberTrimUtils.trimTrailingZeros("1.005"));
        // 3.50 keeps its zero; only a fraction made wholly of zeros is dropped, as 2.00 becomes 2.
        assertEquals("3.50", NumberTrimUtils.trimTrailingZeros("3.50"));
    }
}
