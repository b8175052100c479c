/*
 * Opens the lease-or-sale form as a logged-out user coming from the user entry, after loading the
 * chosen city's areas and towns. It picks a type and a deal, fills in area, phone, SMS code and
 * remark, picks a town and then the whole city again, and submits. The confirm dialog, followed by
 * a single-button dialog, ends with the phone stored in UserSession. A square request for the city
 * then returns the new offer first, titled from its deal, city and type, and the area cache is
 * cleared at the end.
 */
package com.quanotor.partner.zg.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.common_lib.UserSession;
import com.quanotor.partner.zg.common_lib.bean.ReqSquareRentSaleBean;
import com.quanotor.partner.zg.common_lib.bean.ResSquareRentSaleListBean;
import com.quanotor.partner.zg.common_lib.filter.AreaTownCache;
import com.quanotor.partner.zg.common_lib.request.CityRequests;
import com.quanotor.partner.zg.common_lib.request.SquareRequests;
import com.quanotor.partner.zg.common_lib.widget.DemandConfirmDialog;
import com.quanotor.partner.zg.server.PlaceServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A logged-out user offers own property ("help me lease/sell") with the SMS code the server
 * sent; in a city that is not direct the confirm publishes it to the square's supply posts.
 */
@RunWith(RobolectricTestRunner.class)
public class RentalOrSaleTest {

    @Test
    public void loggedOutOfferIsCheckedStoredAndPublishedToTheSquare() throws Exception {
        PlaceServer server = AppHost.server();
        AppHost.grantPermissions();
        // The user chose 东莞, which is not a direct city.
        PrefsHelper.setChooseCityCode(RuntimeEnvironment.getApplication(), 441900);
        PrefsHelper.setChooseCityName(RuntimeEnvironment.getApplication(), "东莞");
        PrefsHelper.setCityChoose(RuntimeEnvironment.getApplication(), true);
        // Areas and towns are loaded before the form opens, so the filter lists have rows to pick.
        CityRequests.loadAreaTownByCity("441900", 1, 0);
        AppHost.run(500);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RentalOrSaleActivity.class)
                .putExtra("rent_or_sale_from", "from_user");
        RentalOrSaleActivity screen = Robolectric.buildActivity(RentalOrSaleActivity.class, intent).setup().get();
        AppHost.run(500);

        GridView types = screen.findViewById(R.id.grid_view_type);
        // Type item 0 and deal item 1 are picked; the expected title 出售东莞厂房 below shows them as
        // factory and sale.
        types.performItemClick(types.getChildAt(0), 0, 0);
        GridView deals = screen.findViewById(R.id.grid_view_rental);
        deals.performItemClick(deals.getChildAt(1), 1, 1);
        ((EditText) screen.findViewById(R.id.area_edit)).setText("1500");
        ((EditText) screen.findViewById(R.id.phone_edit)).setText("13700002222");
        // The code is requested first, and then the code field is filled with the code the server
        // recorded for this phone.
        screen.findViewById(R.id.send_code_button).performClick();
        AppHost.run(500);
        ((EditText) screen.findViewById(R.id.code_edit)).setText(AppHost.smsCode(server, "13700002222"));
        ((EditText) screen.findViewById(R.id.remark_edit)).setText("松山湖自有厂房出售");
        // A town picked, then the whole city again: the offer names no town.
        screen.findViewById(R.id.ll_filter).performClick();
        ListView areas = screen.findViewById(R.id.area_list);
        // Row 1 of areas and then row 1 of towns picks a town.
        areas.performItemClick(null, 1, 1);
        ListView towns = screen.findViewById(R.id.town_list);
        towns.performItemClick(null, 1, 1);
        screen.findViewById(R.id.ll_filter).performClick();
        // Reopening the filter and picking area row 0, the whole city, drops the town.
        areas.performItemClick(null, 0, 0);
        screen.findViewById(R.id.submit_button).performClick();
        AppHost.run(500);

        Dialog confirm = ShadowDialog.getLatestDialog();
        // Only a DemandConfirmDialog passes; printing the dialog in the message shows which one
        // came up instead.
        assertTrue(String.valueOf(confirm), confirm instanceof DemandConfirmDialog);
        confirm.findViewById(R.id.tv_confirm).performClick();
        AppHost.run(500);
        // A single-button dialog follows the confirm, and its button is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.singleButton).performClick();
        AppHost.run(500);
        // The phone used for the offer becomes the session's phone.
        assertEquals("13700002222", UserSession.getPhone(RuntimeEnvironment.getApplication()));

        ReqSquareRentSaleBean request = new ReqSquareRentSaleBean();
        request.setCity(441900);
        // The square's list for the city has the new offer first.
        ResSquareRentSaleListBean square = AppHost.<ResSquareRentSaleListBean>answer(o -> SquareRequests.publishRentSale(request, o)).getData();
        assertEquals("松山湖自有厂房出售", square.getList().get(0).getRemark());
        assertEquals("出售东莞厂房", square.getList().get(0).getTitle());
        // Clears the areas and towns loaded at the start, so a later test loads them again.
        AreaTownCache.getInstance().clear();
    }
}
