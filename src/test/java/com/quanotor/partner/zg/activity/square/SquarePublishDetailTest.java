package com.quanotor.partner.zg.activity.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.user.MyPublishActivity;
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.server.PlaceServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 48: a square post's detail calls and chats with its poster; one's own post, opened from
 * my posts, is deleted and gone from that list.
 */
@RunWith(RobolectricTestRunner.class)
public class SquarePublishDetailTest {

    private PlaceServer server;

    @Before
    public void loggedInIn东莞() throws Exception {
        NIMClient.reset();
        server = AppHost.server();
        AppHost.grantPermissions();
        PrefsHelper.setChooseCityCode(RuntimeEnvironment.getApplication(), 441900);
        PrefsHelper.setChooseCityName(RuntimeEnvironment.getApplication(), "东莞");
        PrefsHelper.setCityChoose(RuntimeEnvironment.getApplication(), true);
        AppHost.login(server, "13900009001");
    }

    @Test
    public void othersPostCallsAndChats() throws Exception {
        // As the square opens an owner's offer for one who looks for a factory to rent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SquarePublishDetailActivity.class)
                .putExtra("square_data_id", "K8104").putExtra("square_data_type", 1).putExtra("square_sale_rental_type", 1);
        SquarePublishDetailActivity detail = Robolectric.buildActivity(SquarePublishDetailActivity.class, intent).setup().get();
        AppHost.run(500);
        assertTrue(AppHost.texts(detail.getWindow().getDecorView()).toString(),
                AppHost.texts(detail.getWindow().getDecorView()).contains("林女士"));

        detail.findViewById(R.id.ll_call).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        AppHost.run(500);
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900009002", call.getDataString());

        detail.findViewById(R.id.ll_chat).performClick();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("u9002", chat.getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT));
    }

    @Test
    public void ownPostIsDeletedAndGoneFromMyPosts() throws Exception {
        MyPublishActivity mine = Robolectric.buildActivity(MyPublishActivity.class).setup().get();
        AppHost.run(500);
        AppHost.click(mine.getWindow().getDecorView(), mine.getString(R.string.sell));
        AppHost.run(500);
        assertTrue(AppHost.texts(mine.getWindow().getDecorView()).contains("东莞厂房出租800㎡"));

        // As my sale posts open one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SquarePublishDetailActivity.class)
                .putExtra("square_data_id", "K8105").putExtra("square_data_type", 2).putExtra("square_sale_rental_type", 2);
        SquarePublishDetailActivity detail = Robolectric.buildActivity(SquarePublishDetailActivity.class, intent).setup().get();
        AppHost.run(500);
        detail.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        AppHost.run(1000);

        assertTrue(detail.isFinishing());
        assertFalse(AppHost.texts(mine.getWindow().getDecorView()).contains("东莞厂房出租800㎡"));
    }
}
