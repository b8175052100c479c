package com.quanotor.partner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.quanotor.partner.R;
import com.quanotor.partner.zg.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The older app's welcome page leads to the guide on the first start; the guide's last page
 * offers 立即体验, which opens the main screen; later starts go from the welcome page to the main
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void guideOnTheFirstStartThenTheMainScreen() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        AppHost.run(1000);
        assertTrue(welcome.isFinishing());
        GuideActivity guide = (GuideActivity) AppHost.follow(welcome);

        View experience = guide.findViewById(R.id.iv_experience);
        ViewPager pages = (ViewPager) ((ViewGroup) guide.findViewById(R.id.banner_guide)).getChildAt(0);
        assertEquals(3, pages.getAdapter().getCount());
        pages.setCurrentItem(1);
        assertEquals(View.GONE, experience.getVisibility());
        pages.setCurrentItem(2);
        assertEquals(View.VISIBLE, experience.getVisibility());
        experience.performClick();
        assertTrue(AppHost.follow(guide) instanceof MainActivity);

        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        AppHost.run(1000);
        assertTrue(AppHost.follow(again) instanceof MainActivity);
    }
}
