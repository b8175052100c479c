/*
 * Drives the search screen through five search types in one test, each opened by open() with a
 * type and a finish flag, and checks what leaves the screen. Types 1, 4 and 6 post an event that
 * the Caller records in posting order; types 2 and 5 start another activity instead. The Caller is
 * registered on the default EventBus before any search opens and unregistered at the end, so
 * events 0, 1 and 2 belong to the first three searches in the order they run.
 */
package com.quanotor.partner.zg.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.detail.office.OfficeBuildingDetailsActivity;
import com.quanotor.partner.zg.activity.main.house.office.OfficeBuildActivity;
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.common_lib.bean.ReqOfficeHouseListBean;
import com.quanotor.partner.zg.common_lib.event.BuildingSelectEvent;
import com.quanotor.partner.zg.common_lib.event.FiltrateEvent;
import com.quanotor.partner.zg.common_lib.event.SearchEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The search a list screen opens hands the typed keyword (factory list), the chosen
 * building (office units list) or the chosen building's place (map) back to it by event, and
 * opens a detail when no list waits for it.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /** What the waiting list screens receive. */
    public static class Caller {
        /**
         * Holds every event in the order it was posted, so index 0 is the keyword search, 1 the
         * unit search and 2 the map search; a subscriber taking Object receives any posted type.
         */
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void onEvent(Object event) {
            events.add(event);
        }
    }

    /**
     * Builds the screen through its full create, start and resume setup, with the search type, a
     * null keyword extra and the finish flag. The tests pass true where a result goes back by
     * event and false where the screen starts another activity.
     */
    private static SearchActivity open(int type, boolean finish) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("search_type", type).putExtra("search_keyword", (String) null).putExtra("search_is_finish", finish);
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    @Test
    public void keywordOrChoiceGoesBackToTheListOrOpensADetail() throws Exception {
        AppHost.server();
        PrefsHelper.setChooseCityCode(RuntimeEnvironment.getApplication(), 440300);
        Caller caller = new Caller();
        EventBus.getDefault().register(caller);

        SearchActivity factories = open(1, true);
        // The hot words appear only after this wait, so the check on hot_word_recycler has to come
        // after it.
        AppHost.run(1000);
        assertTrue(AppHost.texts(factories.findViewById(R.id.hot_word_recycler)).contains("独院厂房"));
        EditText edit = factories.findViewById(R.id.edit_search);
        edit.setText("独院");
        // The search action sends the keyword; setting the text alone does not. The FiltrateEvent
        // carries type 1 and the typed value, and the screen finishes because it was opened with
        // finish true.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        FiltrateEvent keyword = (FiltrateEvent) caller.events.get(0);
        assertEquals(1, keyword.getType());
        assertEquals("独院", keyword.getValue());
        assertTrue(factories.isFinishing());

        SearchActivity units = open(4, true);
        ((EditText) units.findViewById(R.id.edit_search)).setText("科技");
        // Typing alone fills the fuzzy list, and after the wait the building's row is clicked by
        // its text.
        AppHost.run(1000);
        AppHost.click(units.findViewById(R.id.recycler_fuzzey), "科技园科技大厦");
        BuildingSelectEvent building = (BuildingSelectEvent) caller.events.get(1);
        assertEquals("B4001", building.getName());
        assertEquals("科技园科技大厦", building.getCode());
        assertEquals(0, building.getType());

        SearchActivity map = open(6, true);
        ((EditText) map.findViewById(R.id.edit_search)).setText("科技");
        AppHost.run(1000);
        AppHost.click(map.findViewById(R.id.recycler_fuzzey), "科技园科技大厦");
        // Type 6 answers with the building id and its coordinates as strings rather than with a
        // name.
        SearchEvent place = (SearchEvent) caller.events.get(2);
        assertEquals("B4001", place.getBuildingId());
        assertEquals("22.538", place.getLatitude());
        assertEquals("113.954", place.getLongitude());

        SearchActivity offices = open(2, false);
        ((EditText) offices.findViewById(R.id.edit_search)).setText("科技");
        AppHost.run(1000);
        AppHost.click(offices.findViewById(R.id.recycler_fuzzey), "科技园甲级写字楼300㎡精装");
        // With finish false, a row click starts the office detail and puts the row's id O3001 in
        // detail_id.
        Intent detail = shadowOf(offices).getNextStartedActivity();
        assertEquals(OfficeBuildingDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("O3001", detail.getStringExtra("detail_id"));

        // Buildings searched for rent open their list with rent, which office-house requests count as 0.
        SearchActivity buildings = open(5, false);
        EditText buildingEdit = buildings.findViewById(R.id.edit_search);
        buildingEdit.setText("科技");
        // Here the search action opens the building list, not a row click, and the request bean
        // travels in office_house_list_bundle.
        buildingEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent buildingList = shadowOf(buildings).getNextStartedActivity();
        assertEquals(OfficeBuildActivity.class.getName(), buildingList.getComponent().getClassName());
        assertEquals(Integer.valueOf(0), ((ReqOfficeHouseListBean) buildingList.getSerializableExtra("office_house_list_bundle")).getHouseType());
        // Unregistering keeps this Caller from collecting events posted on the shared default bus
        // after this test.
        EventBus.getDefault().unregister(caller);
    }
}
