/*
 * Walks each listing kind on consultant C101's profile, without logging in. Each kind's title bar
 * starts a listings screen, found with AppHost.follow. That screen must show a heading made of the
 * consultant's name plus the kind, and one known row of that kind. Its "联系顾问" button, after the
 * confirm dialog, must start an ACTION_CALL intent for the consultant's number.
 */
package com.quanotor.partner.zg.activity.main.consultant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.common_lib.PrefsHelper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Each kind on a consultant's profile opens the consultant's listings of that kind from
 * the server, and "联系顾问" there dials the consultant.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultantListingsTest {

    @Test
    public void eachKindListsTheConsultantsListingsAndCalls() throws Exception {
        AppHost.server();
        AppHost.grantPermissions();
        // City 440300 is stored before the profile is built.
        PrefsHelper.setChooseCityCode(RuntimeEnvironment.getApplication(), 440300);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ConsultantDetailActivity.class).putExtra("consultant_id", "C101");
        ConsultantDetailActivity profile = Robolectric.buildActivity(ConsultantDetailActivity.class, open).setup().get();
        AppHost.run(1000);
        // These three arrays run in parallel, so index i pairs a title bar, its kind name and one
        // expected row; all three must keep the same length and order.
        int[] kinds = {R.id.ll_factory_title, R.id.ll_reserve_house_title, R.id.ll_office_title, R.id.ll_land_title, R.id.ll_mall_title};
        String[] kindNames = {"厂房", "仓库", "写字楼", "土地", "商铺"};
        String[] rows = {"西乡地铁口楼上厂房800㎡", "平湖冷库12000㎡近高速", "科技园甲级写字楼300㎡精装", "平湖工业用地2万㎡出售", "南头古城临街旺铺80㎡"};
        for (int i = 0; i < kinds.length; i++) {
            profile.findViewById(kinds[i]).performClick();
            // follow returns the activity that the profile's tap just started, so each pass of the
            // loop checks a fresh listings screen.
            Activity listings = AppHost.follow(profile);
            AppHost.run(1500);
            List<String> shown = AppHost.texts(listings.getWindow().getDecorView());
            // For i = 0 the screen must show "张敏的厂房" and the factory row "西乡地铁口楼上厂房800㎡".
            assertTrue(shown.toString(), shown.contains("张敏的" + kindNames[i]) && shown.contains(rows[i]));

            // The button is found by its text, so each kind's screen can lay it out differently.
            AppHost.click(listings.getWindow().getDecorView(), "联系顾问");
            ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
            AppHost.run(300);
            Intent call = shadowOf(listings).getNextStartedActivity();
            // The listings class name is the failure message, telling which kind's screen broke.
            assertEquals(listings.getClass().getSimpleName(), Intent.ACTION_CALL, call.getAction());
            // The number is compared as the URI's decoded scheme-specific part, in groups "138
            // 0000 0101", not as the ungrouped data string the profile produces.
            assertEquals(listings.getClass().getSimpleName(), "138 0000 0101", call.getData().getSchemeSpecificPart());
        }
    }
}
