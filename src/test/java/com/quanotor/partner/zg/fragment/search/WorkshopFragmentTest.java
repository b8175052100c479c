/*
 * Drives the three forms of the search tab against the test server. submit() picks the sale side,
 * drags the area slider on a form that has one, picks one option under more filters, taps submit
 * and returns the dialog that opens; searchTab() opens the 搜索 tab and takes child 0 of the
 * search-and-square fragment. The first test submits a factory demand as a guest through the
 * phone-code dialog, then sends the office and land forms straight to their lists. The second
 * checks the rent price floor and a land industry choice in the list requests. Each list request
 * is read back from the started intent's serializable extra.
 */
package com.quanotor.partner.zg.fragment.search;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.common.NavigationActivity;
import com.quanotor.partner.zg.activity.main.house.factory.FactoryActivity;
import com.quanotor.partner.zg.activity.main.house.land.LandActivity;
import com.quanotor.partner.zg.activity.main.house.office.OldOfficeHomePageActivity;
import com.quanotor.partner.zg.common_lib.bean.ReqFactoryList;
import com.quanotor.partner.zg.common_lib.bean.ReqLandList;
import com.quanotor.partner.zg.common_lib.bean.ReqOfficeBuildList;
import com.quanotor.partner.zg.server.PlaceServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The search tab's forms (workshop, office, land) take rent or sale and option groups
 * from the server; submitting a demand as a guest stores it on the server, logs in to IM with the
 * account returned and opens the matching list; declining opens the list straight away.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkshopFragmentTest {

    /** Picks sale and one option of the form's more filters, then taps submit. */
    private static Dialog submit(View form, String sale, String more, String option, int submit) throws Exception {
        // The sale side is tapped and given 1000 ms before the slider is touched.
        AppHost.click(form, sale);
        AppHost.run(1000);
        View area = form.findViewById(R.id.seek_bar_area);
        // Forms without seek_bar_area skip the drag.
        if (area != null) {
            // The factory form's area range: its top thumb dragged to the middle (10 of 20 steps of 500 m²).
            long now = SystemClock.uptimeMillis();
            // Pressing at the right edge grabs the top thumb, and moving and lifting at half the
            // width leave it in the middle. With the bottom thumb at 0, the range becomes 0 to
            // 5000 m², as the stored demand text shows.
            area.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, area.getWidth(), 1, 0));
            area.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, area.getWidth() / 2f, 1, 0));
            area.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, area.getWidth() / 2f, 1, 0));
        }
        AppHost.click(form, more);
        AppHost.run(300);
        AppHost.click(form, option);
        form.findViewById(submit).performClick();
        AppHost.run(300);
        // Returns the dialog opened last, so callers tap its buttons directly.
        return ShadowDialog.getLatestDialog();
    }

    /** Opens the 搜索 tab and answers its search fragment. */
    private static Fragment searchTab(NavigationActivity main) throws Exception {
        AppHost.click(main.getWindow().getDecorView(), "搜索");
        AppHost.run(1500);
        // search stays null if no SwitchSearchSquareFragment is found.
        Fragment search = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SwitchSearchSquareFragment) {
                // Child 0 of the switch fragment is the search side; the square test takes child
                // 1.
                search = f.getChildFragmentManager().getFragments().get(0);
            }
        }
        return search;
    }

    @Test
    public void formsSubmitADemandOrOpenTheirList() throws Exception {
        PlaceServer server = AppHost.server();
        AppHost.grantPermissions();
        NavigationActivity main = AppHost.untilMain(AppHost.launch());
        Fragment search = searchTab(main);

        // Child fragment 0 is the factory form. Buying with floor 一楼 and the area drag produces
        // the demand checked below.
        Dialog done = submit(search.getChildFragmentManager().getFragments().get(0).getView(), "买厂房", "更多筛选", "一楼", R.id.tv_submit_demand);
        // Confirming opens a second dialog, read as the latest one, that asks for a phone number
        // and a code.
        done.findViewById(R.id.tv_sure).performClick();
        AppHost.run(300);
        Dialog phone = ShadowDialog.getLatestDialog();
        ((EditText) phone.findViewById(R.id.et_number)).setText("13700001111");
        phone.findViewById(R.id.tv_get_code).performClick();
        AppHost.run(1000);
        // A code was sent, so the button waits out its cooldown.
        assertFalse(phone.findViewById(R.id.tv_get_code).isEnabled());
        ((EditText) phone.findViewById(R.id.et_code)).setText(AppHost.smsCode(server, "13700001111"));
        // The code was fetched from the server for this number; it is entered before confirming.
        phone.findViewById(R.id.tv_sure).performClick();
        AppHost.run(2000);
        // The stored demand records the sale side, the 0 to 5000 m² range, 深圳 with any district,
        // and the floor. The IM account is then u1001.
        assertTrue(server.demands().toString(), server.demands().contains("买厂房需求，面积0m²-5000m²，位置深圳-不限，楼层一楼"));
        assertEquals("u1001", NIMClient.getCurrentAccount());
        Intent factories = shadowOf(main).getNextStartedActivity();
        assertEquals(FactoryActivity.class.getName(), factories.getComponent().getClassName());
        ReqFactoryList factoryRequest = (ReqFactoryList) factories.getSerializableExtra("factory_list_bundle");
        // House type 2 and floor 1 follow from the sale side and 一楼, and the size maximum is the
        // 5000 from the area drag.
        assertEquals(Integer.valueOf(2), factoryRequest.getHouseType());
        assertEquals(Integer.valueOf(1), factoryRequest.getFloor());
        assertEquals(Integer.valueOf(5000), factoryRequest.getHouseSizeMax());

        // The 写字楼 tab shows child fragment 1, whose 产业园 option is tapped before submitting. On
        // this form and the land form, tv_to_list opens the list straight away.
        AppHost.click(search.getView(), "写字楼");
        AppHost.run(1500);
        AppHost.click(search.getChildFragmentManager().getFragments().get(1).getView(), "产业园");
        submit(search.getChildFragmentManager().getFragments().get(1).getView(), "买写字楼", "更多筛选", "甲级写字楼", R.id.frg_office_tv_submit).findViewById(R.id.tv_to_list).performClick();
        Intent offices = shadowOf(main).getNextStartedActivity();
        assertEquals(OldOfficeHomePageActivity.class.getName(), offices.getComponent().getClassName());
        ReqOfficeBuildList officeRequest = (ReqOfficeBuildList) offices.getSerializableExtra("office_build_list_bundle");
        // The sale side again gives house type 2, and 甲级写字楼 becomes classify 1. The office type
        // has no getter here, so it is read from the Gson JSON as 2.
        assertEquals(Integer.valueOf(2), officeRequest.getHouseType());
        assertArrayEquals(new Integer[]{1}, officeRequest.getClassifies());
        assertTrue(new Gson().toJson(officeRequest).contains("\"officeType\":2"));

        AppHost.click(search.getView(), "土地");
        AppHost.run(1500);
        // The land form is child fragment 2 and submits through tv_submit.
        submit(search.getChildFragmentManager().getFragments().get(2).getView(), "买土地", "更多筛选", "工业用地", R.id.tv_submit).findViewById(R.id.tv_to_list).performClick();
        Intent lands = shadowOf(main).getNextStartedActivity();
        assertEquals(LandActivity.class.getName(), lands.getComponent().getClassName());
        ReqLandList landRequest = (ReqLandList) lands.getSerializableExtra("land_list_bundle");
        // The sale side gives house type 2, and 工业用地 gives land property 1.
        assertEquals(Integer.valueOf(2), landRequest.getHouseType());
        assertEquals(Integer.valueOf(1), landRequest.getLandProperty());
    }

    @Test
    public void theRentPriceFloorAndTheLandIndustryReachTheirLists() throws Exception {
        AppHost.server();
        AppHost.grantPermissions();
        NavigationActivity main = AppHost.untilMain(AppHost.launch());
        Fragment search = searchTab(main);

        // The rent price range's bottom thumb dragged to the middle: the list asks for the floor shown.
        View form = search.getChildFragmentManager().getFragments().get(0).getView();
        // On the rent side, the price slider is pressed at x 0, which grabs the bottom thumb, and
        // dragged to half the width.
        AppHost.click(form, "租厂房");
        AppHost.run(1000);
        View price = form.findViewById(R.id.seek_bar_rent_price);
        long now = SystemClock.uptimeMillis();
        price.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 1, 0));
        price.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, price.getWidth() / 2f, 1, 0));
        price.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, price.getWidth() / 2f, 1, 0));
        form.findViewById(R.id.tv_submit_demand).performClick();
        AppHost.run(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_to_list).performClick();
        ReqFactoryList factoryRequest = (ReqFactoryList) shadowOf(main).getNextStartedActivity().getSerializableExtra("factory_list_bundle");
        // The price floor sent must match the minimum label the form shows, once the unit is
        // appended to it.
        assertEquals(form.<TextView>findViewById(R.id.tv_filter_price_min).getText().toString(), factoryRequest.getPriceMin() + "元/m²·月");

        AppHost.click(search.getView(), "土地");
        AppHost.run(1500);
        // Here the land form is found by its type instead of by index.
        for (Fragment f : search.getChildFragmentManager().getFragments()) {
            if (f instanceof SearchLandFragment) form = f.getView();
        }
        AppHost.click(form, "更多筛选");
        AppHost.run(300);
        AppHost.click(form, "物流");
        form.findViewById(R.id.tv_submit).performClick();
        AppHost.run(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_to_list).performClick();
        ReqLandList landRequest = (ReqLandList) shadowOf(main).getNextStartedActivity().getSerializableExtra("land_list_bundle");
        // Choosing 物流 sends industry type 2.
        assertEquals(Integer.valueOf(2), landRequest.getIndustryType());
    }
}
