/*
 * Builds a two-tab drop-down menu from attributes that set its selected and unselected text
 * colours, then drives it with clicks and text calls and checks visibility and colours. The menu's
 * children are read by position. Child 0 holds the tabs, and child 2 holds the content, whose
 * child 0 is the mask and child 1 is the container that shows one menu view at a time.
 */
package com.quanotor.partner.zg.common_lib.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanotor.partner.zg.common_lib.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Tapping a tab opens its menu, another tab switches to that menu, the open tab closes it, and
 * the tab text follows what was chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class DropDownMenuTest {

    /**
     * Opaque red and opaque black in ARGB, the same values as the colour attributes below, so text
     * colours can be compared as ints.
     */
    private static final int SELECTED = 0xFFFF0000;
    private static final int UNSELECTED = 0xFF000000;

    @Test
    public void tabsOpenSwitchAndCloseMenusAndShowTheChosenText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ddmenuSelectedIcon, "@drawable/ic_selected")
                .addAttribute(R.attr.ddmenuUnselectedIcon, "@drawable/ic_normal")
                .addAttribute(R.attr.ddtextSelectedColor, "#FFFF0000")
                .addAttribute(R.attr.ddtextUnselectedColor, "#FF000000")
                .build();
        DropDownMenu menu = new DropDownMenu(activity, attrs);
        View areaMenu = new View(activity);
        View priceMenu = new View(activity);
        menu.setUpMenus(Arrays.asList("区域", "价格"), Arrays.asList(areaMenu, priceMenu));

        // The layout is reached only by child index, so reordering the menu's children would break
        // these casts.
        ViewGroup tabs = (ViewGroup) menu.getChildAt(0);
        ViewGroup content = (ViewGroup) menu.getChildAt(2);
        View mask = content.getChildAt(0);
        View container = content.getChildAt(1);
        TextView areaTab = (TextView) tabs.getChildAt(0);

        // A first tap on a closed menu shows the container, the mask and that tab's own view, and
        // colours the tab as selected.
        areaTab.performClick();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(View.VISIBLE, mask.getVisibility());
        assertEquals(View.VISIBLE, areaMenu.getVisibility());
        assertEquals(SELECTED, areaTab.getCurrentTextColor());

        // Tapping the second tab while the first is open swaps the shown view to the price menu
        // and turns the first tab back to the unselected colour.
        tabs.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, priceMenu.getVisibility());
        assertEquals(View.GONE, areaMenu.getVisibility());
        assertEquals(UNSELECTED, areaTab.getCurrentTextColor());

        // setTabText renames the tab that is open now, here the price tab, before the second tap
        // on it closes the menu and keeps it selected.
        menu.setTabText("100-200元");
        tabs.getChildAt(1).performClick();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(View.GONE, mask.getVisibility());
        assertEquals("100-200元", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals(SELECTED, ((TextView) tabs.getChildAt(1)).getCurrentTextColor());

        // A text other than the tab's title keeps the tab in the selected colour; putting the
        // title 区域 back turns it unselected.
        menu.updateTabText(0, "南山区");
        assertEquals(SELECTED, areaTab.getCurrentTextColor());
        menu.updateTabText(0, "区域");
        assertEquals(UNSELECTED, areaTab.getCurrentTextColor());
    }
}
