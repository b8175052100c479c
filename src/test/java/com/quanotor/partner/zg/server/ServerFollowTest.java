package com.quanotor.partner.zg.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quanotor.partner.zg.common_lib.UserSession;
import com.quanotor.partner.zg.common_lib.bean.ReqAttention;
import com.quanotor.partner.zg.common_lib.bean.ReqLogin;
import com.quanotor.partner.zg.common_lib.bean.ReqLoginCheckCode;
import com.quanotor.partner.zg.common_lib.bean.ReqMyAttentionBean;
import com.quanotor.partner.zg.common_lib.bean.ReqWareHouseDetail;
import com.quanotor.partner.zg.common_lib.bean.ResLogin;
import com.quanotor.partner.zg.common_lib.bean.ResMyAttentionListBean;
import com.quanotor.partner.zg.common_lib.bean.ResWareHouseDetail;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.SerializableHolder;
import com.quanotor.partner.zg.common_lib.request.LoginRequests;
import com.quanotor.partner.zg.common_lib.request.RequestApi;
import com.quanotor.partner.zg.common_lib.request.ResourceRequests;

import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Follows on the replacement server: one made by a logged-in user shows up in their follow list and
 * on the listing, and goes after cancel; without a login the server refuses it.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerFollowTest {

    private static final String PHONE = "13787654321";
    private PlaceServer server;

    @Before
    public void startServer() throws Exception {
        server = ServerCalls.server();
    }

    @AfterClass
    public static void stopServer() {
        PlaceServer.stopShared();
    }

    private static ResMyAttentionListBean warehouseFollows() throws Exception {
        ReqMyAttentionBean req = new ReqMyAttentionBean();
        req.setType(6);
        req.setCurrentPage(1);
        req.setPageRows(10);
        ApiResponse<ResMyAttentionListBean> answer = ServerCalls.answer(o -> RequestApi.fetchMyAttention(req, o));
        assertTrue(answer.isSuccess());
        return answer.getData();
    }

    private static boolean followedOnDetail() throws Exception {
        ReqWareHouseDetail req = new ReqWareHouseDetail();
        req.setId("W2001");
        return ServerCalls.<ResWareHouseDetail>answer(o -> ResourceRequests.loadWareHouseDetail(req, o)).getData().isYetConcern();
    }

    @Test
    public void followShowsUpInTheListAndGoesAfterCancel() throws Exception {
        ServerCalls.<SerializableHolder>answer(o -> LoginRequests.sendLoginCheckCode(new ReqLoginCheckCode(PHONE, 1), o));
        ApiResponse<ResLogin> login = ServerCalls.answer(o -> LoginRequests.login(new ReqLogin(PHONE, server.smsCode(PHONE), null), o));
        UserSession.setLoginToken(RuntimeEnvironment.getApplication(), login.getData().getToken());

        assertTrue(ServerCalls.answer(o -> RequestApi.addAttention(new ReqAttention("W2001", 6), o)).isSuccess());
        assertEquals(List.of("6:W2001"), server.follows(PHONE));
        ResMyAttentionListBean follows = warehouseFollows();
        assertEquals(1, follows.getAllRows());
        assertEquals("W2001", follows.getList().get(0).getId());
        assertEquals("仓库", follows.getList().get(0).getTypeText());
        assertTrue(followedOnDetail());

        assertTrue(ServerCalls.answer(o -> RequestApi.updateAttention(new ReqAttention("W2001", 6), o)).isSuccess());
        assertEquals(0, warehouseFollows().getAllRows());
        assertFalse(followedOnDetail());
    }

    @Test
    public void withoutLoginAFollowIsRefused() throws Exception {
        ApiResponse<SerializableHolder> answer = ServerCalls.answer(o -> RequestApi.addAttention(new ReqAttention("W2001", 6), o));
        assertEquals(105, answer.getCode());
        assertFalse(answer.isSuccess());
        assertTrue(server.follows(PHONE).isEmpty());
    }
}
