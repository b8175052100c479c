package com.quanotor.partner.zg.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quanotor.partner.zg.common_lib.bean.ReqFactoryList;
import com.quanotor.partner.zg.common_lib.bean.ReqLandDetail;
import com.quanotor.partner.zg.common_lib.bean.ResFactoryListBean;
import com.quanotor.partner.zg.common_lib.bean.ResWorkshopDetail;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.request.ResourceRequests;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Listings from the replacement server through the app's request layer: lists filter and page by
 * the request, details come by id.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerListingTest {

    @Before
    public void startServer() throws Exception {
        ServerCalls.server();
    }

    @AfterClass
    public static void stopServer() {
        PlaceServer.stopShared();
    }

    private static ResFactoryListBean factories(ReqFactoryList req) throws Exception {
        ApiResponse<ResFactoryListBean> answer = ServerCalls.answer(o -> ResourceRequests.loadFactoryList(req, o));
        assertTrue(answer.isSuccess());
        return answer.getData();
    }

    private static List<String> ids(ResFactoryListBean page) {
        List<String> ids = new ArrayList<>();
        for (ResFactoryListBean.FactoryListBean f : page.getList()) ids.add(f.getId());
        return ids;
    }

    @Test
    public void factoryListReturnsOnlyWhatMatchesAndPages() throws Exception {
        // Shenzhen in its 9-digit form, for rent, in Bao'an: two factories, newest first, one a page.
        ReqFactoryList req = new ReqFactoryList();
        req.setCity(440300000);
        req.setHouseType(1);
        req.setArea(440306);
        req.setPageRows(1);
        req.setCurrentPage(1);
        ResFactoryListBean first = factories(req);
        assertEquals(2, first.getAllRows());
        assertEquals(2, first.getPageNum());
        assertEquals(List.of("F1003"), ids(first));
        req.setCurrentPage(2);
        assertEquals(List.of("F1002"), ids(factories(req)));

        // The whole city for rent from 30 per ㎡ a month; then only those tagged 带宿舍 (tag 6).
        req = new ReqFactoryList();
        req.setCity(440300);
        req.setHouseType(1);
        req.setPriceMin(30);
        assertEquals(List.of("F1003", "F1001"), ids(factories(req)));
        req.setPriceMin(null);
        req.setTags(new Integer[]{6});
        ResFactoryListBean tagged = factories(req);
        assertEquals(List.of("F1002"), ids(tagged));
        assertTrue(List.of(tagged.getList().get(0).getSellPoints()).contains("带宿舍"));
    }

    @Test
    public void factoryDetailComesById() throws Exception {
        ReqLandDetail req = new ReqLandDetail();
        req.setId("F1002");
        ApiResponse<ResWorkshopDetail> answer = ServerCalls.answer(o -> ResourceRequests.loadLandDetail(req, o));
        assertTrue(answer.isSuccess());
        ResWorkshopDetail detail = answer.getData();
        assertEquals("F1002", detail.getId());
        assertEquals("宝安新安标准厂房3000㎡带宿舍", detail.getTitle());
        assertEquals("李强", detail.getUserName());
        assertFalse(detail.isYetConcern());
        assertFalse(detail.getRecommendList().isEmpty());
        for (ResFactoryListBean.FactoryListBean other : detail.getRecommendList()) assertFalse("F1002".equals(other.getId()));

        req.setId("F9999");
        ApiResponse<ResWorkshopDetail> missing = ServerCalls.answer(o -> ResourceRequests.loadLandDetail(req, o));
        assertEquals(404, missing.getCode());
    }
}
