/*
 * Walks the first-run guide the host starts by itself: it stores the city list first, pages the
 * view pager to check the start button appears only on the last page, then clicks start and
 * follows to the city choice. There it clicks a city by its text and checks that the main screen
 * is started next.
 */
package com.quanotor.partner.zg.activity.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.main.city.ChooseCityActivity;
import com.quanotor.partner.zg.common_lib.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The first-run guide's three pages, the start button on the last one, then the city
 * choice, then the main screen. Nothing in the app starts the guide: the host starts it here.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void threePagesThenCityChoiceThenMainScreen() throws Exception {
        AppHost.server();
        AppHost.holdClock();
        AppHost.grantPermissions();
        // The city screen reads the stored list; without it there would be no city to click.
        AppHost.storeCityList();
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pages = guide.findViewById(R.id.pagerContainer);
        assertEquals(3, pages.getAdapter().getCount());
        View start = guide.findViewById(R.id.startButton);
        // The second page, index 1, carries this title and still hides the start button.
        pages.setCurrentItem(1);
        assertEquals("帮我选址", ((TextView) guide.findViewById(R.id.titleTxt)).getText().toString());
        assertEquals(View.GONE, start.getVisibility());
        pages.setCurrentItem(2);
        // Index 2 is the last of the three pages, where the button is shown.
        assertEquals(View.VISIBLE, start.getVisibility());

        start.performClick();
        // The start click stores 1 as the first-run flag.
        assertEquals(1, PrefsHelper.getIsFirst(RuntimeEnvironment.getApplication()));
        // follow builds the city screen from the guide's start intent.
        Activity city = AppHost.follow(guide);
        assertEquals(ChooseCityActivity.class, city.getClass());
        // One second of clock lets the city list fill the recycler before it is searched.
        AppHost.run(1000);
        // click finds the text and climbs to the nearest view with a click listener, or clicks it
        // as a list item.
        AppHost.click(city.findViewById(R.id.city_recycler), "广州");
        assertEquals(NavigationActivity.class.getName(), shadowOf(city).getNextStartedActivity().getComponent().getClassName());
    }
}
