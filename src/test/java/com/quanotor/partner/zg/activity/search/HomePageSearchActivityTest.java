/*
 * Exercises the home search screen under Robolectric, with city 440300 chosen before it is built.
 * The test takes one type at a time: the default type's hot words and a keyword search that starts
 * FactoryActivity, then 租写字楼 with a suggestion that starts OfficeHouseActivity, then 租仓库 with a
 * suggestion that starts a warehouse detail. Each started intent is taken with
 * getNextStartedActivity and checked for its class and extra, and the history list is checked
 * after a search and after clearing.
 */
package com.quanotor.partner.zg.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.detail.warehouse.WareHouseDetailActivity;
import com.quanotor.partner.zg.activity.main.house.factory.FactoryActivity;
import com.quanotor.partner.zg.activity.main.house.office.OfficeHouseActivity;
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.common_lib.bean.ReqFactoryList;
import com.quanotor.partner.zg.common_lib.bean.ReqOfficeResourceList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home search shows the server's hot words for the chosen type, suggests the server's
 * listings while typing, opens the list for a keyword or suggestion, and keeps and clears history.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageSearchActivityTest {

    @Test
    public void hotWordsSuggestionsListsAndHistory() throws Exception {
        AppHost.server();
        PrefsHelper.setChooseCityCode(RuntimeEnvironment.getApplication(), 440300);
        HomePageSearchActivity search = Robolectric.buildActivity(HomePageSearchActivity.class).setup().get();
        View screen = search.getWindow().getDecorView();
        AppHost.run(1000);
        assertTrue(AppHost.texts(screen).contains("独院厂房"));

        EditText edit = search.findViewById(R.id.search_edittext);
        edit.setText("宝安");
        // The IME search action submits the typed keyword; with no type picked yet, the factory
        // list opens with it in ReqFactoryList.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.run(300);
        Intent list = shadowOf(search).getNextStartedActivity();
        assertEquals(FactoryActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("宝安", ((ReqFactoryList) list.getSerializableExtra("factory_list_bundle")).getKeyword());
        assertTrue(AppHost.texts(search.findViewById(R.id.search_history_rv)).contains("宝安"));

        search.findViewById(R.id.type_tv).performClick();
        AppHost.run(300);
        // Type choices come from a popup window; picking 租写字楼 reloads the hot words, among them
        // 后海.
        AppHost.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "租写字楼");
        AppHost.run(1000);
        assertTrue(AppHost.texts(screen).contains("后海"));
        edit.setText("科技");
        // Typing alone, without a search action, fills search_fuzzey_list with suggestions after a
        // run.
        AppHost.run(1000);
        AppHost.click(search.findViewById(R.id.search_fuzzey_list), "科技园科技大厦");
        Intent units = shadowOf(search).getNextStartedActivity();
        assertEquals(OfficeHouseActivity.class.getName(), units.getComponent().getClassName());
        // A building suggestion opens the unit list with the building's name as its keyword.
        assertEquals("科技园科技大厦", ((ReqOfficeResourceList) units.getSerializableExtra("office_resource_list_bundle")).getKeyword());

        search.findViewById(R.id.type_tv).performClick();
        AppHost.run(300);
        AppHost.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "租仓库");
        edit.setText("西乡");
        AppHost.run(1000);
        AppHost.click(search.findViewById(R.id.search_fuzzey_list), "西乡高台仓5000㎡可分租");
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(WareHouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // A single listing suggestion opens its detail directly with its id, W2001, instead of a
        // list.
        assertEquals("W2001", detail.getStringExtra("detail_id"));

        edit.setText("");
        AppHost.run(300);
        // Clearing the text shows the history, which records the clicked suggestion's title.
        assertTrue(AppHost.texts(search.findViewById(R.id.search_history_rv)).contains("西乡高台仓5000㎡可分租"));
        search.findViewById(R.id.clear_search_history_iv).performClick();
        AppHost.run(300);
        // The clear icon empties the history, so the title leaves the whole screen.
        assertFalse(AppHost.texts(screen).contains("西乡高台仓5000㎡可分租"));
    }
}
