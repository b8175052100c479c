/*
 * Checks two switch widgets through their click listeners. SwitchView takes its three texts from
 * attributes and reports an int side through its listener. SwitchTabView gets its titles after
 * construction, highlights one tab and reports the index of the tapped tab.
 */
package com.quanotor.partner.zg.common_lib.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanotor.partner.zg.common_lib.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The switch views report the side the user taps, once per change.
 */
@RunWith(RobolectricTestRunner.class)
public class SwitchViewsTest {

    @Test
    public void switchViewReportsEachNewSideOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SwitchView view = new SwitchView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.switch_textLeft, "全部")
                .addAttribute(R.attr.switch_textCenter, "VR")
                .addAttribute(R.attr.switch_textRight, "视频")
                .build());
        List<Integer> chosen = new ArrayList<>();
        // The listener appends each reported side, so the list records both the order and the
        // number of reports.
        view.setSwitchChangeListener(chosen::add);

        // Right twice, centre, then left twice: a tap on the side already chosen reports nothing,
        // so five taps give three reports, right as 2, centre as 1 and left as 0.
        view.findViewById(R.id.tv_switch_view_right).performClick();
        view.findViewById(R.id.tv_switch_view_right).performClick();
        view.findViewById(R.id.tv_switch_view_center).performClick();
        view.findViewById(R.id.tv_switch_view_left).performClick();
        view.findViewById(R.id.tv_switch_view_left).performClick();

        assertEquals(Arrays.asList(2, 1, 0), chosen);
        assertEquals("视频", ((TextView) view.findViewById(R.id.tv_switch_view_right)).getText().toString());
    }

    @Test
    public void switchTabViewReportsTheTappedTabAndHighlightsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SwitchTabView view = new SwitchTabView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ssvtextSelectedColor, "#FFFF0000")
                .addAttribute(R.attr.ssvtextUnselectedColor, "#FF000000")
                .build());
        List<Integer> chosen = new ArrayList<>();
        view.setOnSwitchTabItemClick(chosen::add);
        // Once the titles are set, the first tab already shows the selected colour before any tap.
        view.setTitles(Arrays.asList("出租", "出售"), true);

        // Each tab is a group whose first child is the text view, so the colours are read one
        // level down.
        ViewGroup tabs = (ViewGroup) view.getChildAt(0);
        TextView rent = (TextView) ((ViewGroup) tabs.getChildAt(0)).getChildAt(0);
        TextView sale = (TextView) ((ViewGroup) tabs.getChildAt(1)).getChildAt(0);
        assertEquals(0xFFFF0000, rent.getCurrentTextColor());

        // The click goes to the tab's group, not its text. It reports index 1 once and moves the
        // selected colour from the first tab to the second.
        tabs.getChildAt(1).performClick();
        assertEquals(Arrays.asList(1), chosen);
        assertEquals(0xFFFF0000, sale.getCurrentTextColor());
        assertEquals(0xFF000000, rent.getCurrentTextColor());
    }
}
