/*
 * Checks that the two page builders join the static base URL, a page path after the hash fragment
 * and the static timestamp into one address. The information page puts its id query before the
 * timestamp.
 */
package com.quanotor.partner.zg.common_lib.web;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * H5 pages are addressed under the configured base URL with the configured timestamp.
 */
@RunWith(RobolectricTestRunner.class)
public class H5UrlBuilderTest {

    @Test
    public void pagesAreAddressedUnderTheBaseUrlWithTheTimestamp() {
        // Both fields are static, so the values set here also hold for any later caller in the
        // same JVM.
        H5UrlBuilder.baseUrl = "http://127.0.0.1:18931/h5";
        H5UrlBuilder.timestamp = "1700000000";
        assertEquals("http://127.0.0.1:18931/h5/findeasy/#/information?&id=42&timestamp=1700000000",
                H5UrlBuilder.buildInformationUrl("42"));
        assertEquals("http://127.0.0.1:18931/h5/findeasy/#/enterprise-index?&timestamp=1700000000",
                H5UrlBuilder.buildEnterpriseIndexUrl());
    }
}
