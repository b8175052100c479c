/*
 * Opens the search screen for city 440300 and checks that the history starts hidden. It submits 西乡
 * through the search editor action and checks for one matching result. A second screen built from
 * the same intent must then show a history holding only that word, so the search outlives the
 * screen that made it.
 */
package com.quanotor.partner.ui.findplant.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.quanotor.partner.R;
import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.server.PlaceServer;

import java.util.Collections;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The older app's plant search: the words typed find the city's plants on the server, and the
 * search is kept in the history shown when the screen opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchPlantActivityTest {

    @AfterClass
    public static void stopServer() {
        PlaceServer.stopShared();
    }

    @Test
    public void wordsFindTheCitysPlantsAndStayInTheHistory() throws Exception {
        AppHost.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchPlantActivity.class)
                .putExtra("cityId", "440300").putExtra("cityName", "深圳");
        SearchPlantActivity search = Robolectric.buildActivity(SearchPlantActivity.class, intent).setup().get();
        // This holds only on fresh storage, where no search has been saved.
        assertEquals(View.GONE, search.findViewById(R.id.ll_history).getVisibility());

        EditText words = search.findViewById(R.id.et_search_condition);
        words.setText("西乡");
        // The search is fired by the keyboard's search action, so onEditorAction is sent with
        // IME_ACTION_SEARCH.
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.run(1500);

        ListView results = search.findViewById(R.id.lv_plants);
        shadowOf(results).populateItems();
        assertEquals(1, results.getCount());
        assertEquals("西乡地铁口楼上厂房800㎡", AppHost.texts(results).get(0));

        // No run comes before these checks, so the history must be shown as soon as the screen is
        // set up.
        SearchPlantActivity again = Robolectric.buildActivity(SearchPlantActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_history).getVisibility());
        assertEquals(Collections.singletonList("西乡"), AppHost.texts(again.findViewById(R.id.lv_history)));
    }
}
