package com.quanotor.partner.zg.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.quanotor.partner.zg.common_lib.UserSession;
import com.quanotor.partner.zg.common_lib.bean.ReqLogin;
import com.quanotor.partner.zg.common_lib.bean.ReqLoginCheckCode;
import com.quanotor.partner.zg.common_lib.bean.ReqUpdateUserInfo;
import com.quanotor.partner.zg.common_lib.bean.ResLogin;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.SerializableHolder;
import com.quanotor.partner.zg.common_lib.request.CityRequests2;
import com.quanotor.partner.zg.common_lib.request.LoginRequests;
import com.quanotor.partner.zg.common_lib.request.RequestApi;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * SMS login against the replacement server: the code it issues is checked, and the token it hands
 * out is what later calls that act on the user need.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerLoginTest {

    private static final String PHONE = "13712345678";
    private PlaceServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = ServerCalls.server();
    }

    @AfterClass
    public static void stopServer() {
        PlaceServer.stopShared();
    }

    private static ApiResponse<ResLogin> login(String code, String imageCode) throws Exception {
        return ServerCalls.answer(o -> LoginRequests.login(new ReqLogin(PHONE, code, imageCode), o));
    }

    private static ApiResponse<ResLogin> validateToken() throws Exception {
        return ServerCalls.answer(CityRequests2::fetchCityBusinessList);
    }

    @Test
    public void wrongCodeFailsAndTheRightOneGivesTheTokenLaterCallsNeed() throws Exception {
        assertTrue(ServerCalls.<SerializableHolder>answer(o -> LoginRequests.sendLoginCheckCode(new ReqLoginCheckCode(PHONE, 1), o)).isSuccess());
        String code = server.smsCode(PHONE);
        String wrong = code.equals("000000") ? "111111" : "000000";

        ApiResponse<ResLogin> refused = login(wrong, null);
        assertEquals(101, refused.getCode());
        assertEquals("验证码错误", refused.getMsg());

        ApiResponse<ResLogin> ok = login(code, null);
        assertTrue(ok.isSuccess());
        String token = ok.getData().getToken();
        assertNotNull(token);

        // Without the token a call on the user is refused with 105; HeaderInterceptor sends the saved one.
        assertEquals(105, validateToken().getCode());
        UserSession.setLoginToken(context, token);
        ReqUpdateUserInfo profile = new ReqUpdateUserInfo();
        profile.setName("王工");
        assertTrue(ServerCalls.answer(o -> RequestApi.updateUserInfo(profile, o)).isSuccess());
        ApiResponse<ResLogin> me = validateToken();
        assertTrue(me.isSuccess());
        assertEquals(PHONE, me.getData().getPhone());
        assertEquals("王工", me.getData().getNetName());

        // Logout drops the token.
        assertTrue(ServerCalls.answer(LoginRequests::logout).isSuccess());
        assertEquals(105, validateToken().getCode());
    }

    @Test
    public void afterThreeWrongCodesTheImageCodeIsNeeded() throws Exception {
        ServerCalls.answer(o -> LoginRequests.sendLoginCheckCode(new ReqLoginCheckCode(PHONE, 1), o));
        String code = server.smsCode(PHONE);
        String wrong = code.equals("000000") ? "111111" : "000000";
        for (int i = 0; i < 3; i++) assertEquals(101, login(wrong, null).getCode());

        ApiResponse<ResLogin> asked = login(code, null);
        assertEquals(102, asked.getCode());
        assertTrue(asked.getData().isImgValidate());
        assertFalse(asked.getData().getImage().isEmpty());

        ApiResponse<ResLogin> ok = login(code, server.imageCode(PHONE));
        assertTrue(ok.isSuccess());
    }
}
