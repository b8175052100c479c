/*
 * Submits a demand as a logged-out user in city 441900, which is not direct, and follows it
 * through to the square. The city code, name and chosen flag are set in prefs before the screen is
 * built, so it can read them when it starts. The form takes the first type and deal option, a
 * phone and the SMS code the server recorded for it. Submitting shows the confirm dialog,
 * confirming shows the success dialog, and after closing that the phone is the session's phone.
 */
package com.quanotor.partner.zg.activity.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.common_lib.UserSession;
import com.quanotor.partner.zg.common_lib.bean.ReqSquareRentSaleBean;
import com.quanotor.partner.zg.common_lib.bean.ResSquareRentSaleListBean;
import com.quanotor.partner.zg.common_lib.request.SquareRequests;
import com.quanotor.partner.zg.common_lib.widget.DemandConfirmDialog;
import com.quanotor.partner.zg.common_lib.widget.DemandSubmitDialog;
import com.quanotor.partner.zg.server.PlaceServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A logged-out user submits a demand ("help me find") with the SMS code the server sent;
 * in a city that is not direct the confirm publishes it to the square, then the success dialog shows.
 */
@RunWith(RobolectricTestRunner.class)
public class SubmissionDemandTest {

    @Test
    public void loggedOutDemandIsCheckedStoredAndPublishedToTheSquare() throws Exception {
        PlaceServer server = AppHost.server();
        AppHost.grantPermissions();
        // The user chose 东莞, which is not a direct city.
        PrefsHelper.setChooseCityCode(RuntimeEnvironment.getApplication(), 441900);
        PrefsHelper.setChooseCityName(RuntimeEnvironment.getApplication(), "东莞");
        PrefsHelper.setCityChoose(RuntimeEnvironment.getApplication(), true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubmissionDemandActivity.class)
                .putExtra("submission_demand_type", true);
        SubmissionDemandActivity screen = Robolectric.buildActivity(SubmissionDemandActivity.class, intent).setup().get();
        AppHost.run(500);

        GridView types = screen.findViewById(R.id.gv_type);
        // Each grid's first cell is clicked through the grid itself, as a user's tap would be.
        types.performItemClick(types.getChildAt(0), 0, 0);
        GridView deals = screen.findViewById(R.id.gv_pay_type);
        deals.performItemClick(deals.getChildAt(0), 0, 0);
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13700001111");
        screen.findViewById(R.id.tv_send_code).performClick();
        AppHost.run(500);
        ((EditText) screen.findViewById(R.id.et_code)).setText(AppHost.smsCode(server, "13700001111"));
        ((EditText) screen.findViewById(R.id.et_demand)).setText("松山湖求租厂房");
        screen.findViewById(R.id.tv_submit).performClick();
        AppHost.run(500);

        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(confirm), confirm instanceof DemandConfirmDialog);
        confirm.findViewById(R.id.tv_confirm).performClick();
        AppHost.run(500);
        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(success), success instanceof DemandSubmitDialog);
        success.findViewById(R.id.iv_cancel).performClick();
        AppHost.run(500);
        // After the flow, the session's phone is the submitted phone.
        assertEquals("13700001111", UserSession.getPhone(RuntimeEnvironment.getApplication()));

        ReqSquareRentSaleBean request = new ReqSquareRentSaleBean();
        request.setCity(441900);
        // The square is read back through the app's own request for city 441900, and the first
        // entry must carry the typed demand text.
        ResSquareRentSaleListBean square = AppHost.<ResSquareRentSaleListBean>answer(o -> SquareRequests.editRentSale(request, o)).getData();
        assertEquals("松山湖求租厂房", square.getList().get(0).getRemark());
    }
}
