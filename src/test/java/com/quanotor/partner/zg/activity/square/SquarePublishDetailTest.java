/*
 * Exercises the square post detail screen from both sides, each test starting from a reset NIM
 * client and a login in a chosen city set up in the @Before method. One test opens someone else's
 * offer and follows the call dialog to an ACTION_CALL intent and the chat button to a P2P message
 * screen. The other opens the user's own posts, deletes each through delete() and checks that the
 * post is gone from my posts. These tests pass square_data_type 1 for another's post and 2 for
 * one's own, and square_sale_rental_type 1 for a demand and 2 for a sale.
 */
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
import com.quanotor.partner.zg.common_lib.bean.ReqDiskInfo;
import com.quanotor.partner.zg.common_lib.bean.ResDiskInfo;
import com.quanotor.partner.zg.common_lib.request.RequestApi;
import com.quanotor.partner.zg.server.PlaceServer;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A square post's detail calls and chats with its poster; one's own posts (a demand and a
 * sale), opened from my posts, are deleted and gone from those lists.
 */
@RunWith(RobolectricTestRunner.class)
public class SquarePublishDetailTest {

    private PlaceServer server;

    @Before
    public void loggedInIn东莞() throws Exception {
        NIMClient.reset();
        server = AppHost.server();
        // Permissions are granted up front because starting an ACTION_CALL intent needs the call
        // permission.
        AppHost.grantPermissions();
        // City code, city name and the chosen flag are set together, before the login and before
        // any screen opens.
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
        // The call goes through a confirm dialog; its positive button starts the call intent,
        // which carries the poster's number as a tel: URI.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        AppHost.run(500);
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900009002", call.getDataString());

        detail.findViewById(R.id.ll_chat).performClick();
        // The chat start is read from the application's started intents rather than the detail's.
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("u9002", chat.getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT));
    }

    @Test
    public void ownPostsAreDeletedAndGoneFromMyPosts() throws Exception {
        MyPublishActivity mine = Robolectric.buildActivity(MyPublishActivity.class).setup().get();
        AppHost.run(500);
        // The demand is checked as listed first, so its absence after delete() shows that the
        // deletion removed it.
        assertTrue(AppHost.texts(mine.getWindow().getDecorView()).contains("求租大朗镇厂房"));
        // As my demands open one; a demand names its kind like an offer does.
        assertTrue(AppHost.texts(delete("D8002", 1).getWindow().getDecorView()).containsAll(List.of("厂房信息", "求租厂房")));
        assertFalse(AppHost.texts(mine.getWindow().getDecorView()).contains("求租大朗镇厂房"));

        // Tapping the sale tab by its label reloads the list with sale posts.
        AppHost.click(mine.getWindow().getDecorView(), mine.getString(R.string.sell));
        AppHost.run(500);
        assertTrue(AppHost.texts(mine.getWindow().getDecorView()).contains("东莞厂房出租800㎡"));
        // As my sale posts open one.
        delete("K8105", 2);
        assertFalse(AppHost.texts(mine.getWindow().getDecorView()).contains("东莞厂房出租800㎡"));

        // A warehouse (仓库, type 4) as the publishing forms send it.
        ReqDiskInfo warehouse = new ReqDiskInfo();
        // Builds a post through the same request the publishing forms send, and takes the new id
        // from the server's answer, so the post deleted next is one this test created.
        warehouse.setCity(441900);
        warehouse.setDiskType(4);
        warehouse.setRentalType(1);
        warehouse.setRemark("东莞仓库出租900㎡");
        String id = AppHost.<ResDiskInfo>answer(o -> RequestApi.submitDiskInfo(warehouse, o)).getData().getDiskId();
        // A warehouse detail names its kind in its labels, as offers do.
        assertTrue(AppHost.texts(delete(id, 2).getWindow().getDecorView()).containsAll(List.of("仓库信息", "出租仓库")));
    }

    /** Opens one's own post of the kind (1 demand, 2 sale) and deletes it there; returns its detail screen. */
    private static SquarePublishDetailActivity delete(String id, int saleRentalType) throws InterruptedException {
        // square_data_type 2 opens the post as the user's own, which is the view that has the
        // tv_delete button.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SquarePublishDetailActivity.class)
                .putExtra("square_data_id", id).putExtra("square_data_type", 2).putExtra("square_sale_rental_type", saleRentalType);
        SquarePublishDetailActivity detail = Robolectric.buildActivity(SquarePublishDetailActivity.class, intent).setup().get();
        AppHost.run(500);
        detail.findViewById(R.id.tv_delete).performClick();
        // Deleting needs the dialog's confirm, and the longer wait lets the delete answer arrive
        // before the finish check.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        AppHost.run(1000);
        // The screen finishes once the post is deleted, and callers check the list only after this
        // returns.
        assertTrue(detail.isFinishing());
        return detail;
    }
}
