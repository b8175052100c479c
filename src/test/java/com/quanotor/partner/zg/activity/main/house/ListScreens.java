package com.quanotor.partner.zg.activity.main.house;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.common.NavigationActivity;
import com.quanotor.partner.zg.common_lib.widget.DropDownMenu;

import java.util.ArrayList;
import java.util.List;

/** Drives the list screens as a user would: opens them from home, works their drop-down filters. */
public final class ListScreens {

    private ListScreens() {
    }

    /** Starts the program to its main screen and taps the home icon at the given position; returns the list opened. */
    public static Activity fromHome(int icon) throws Exception {
        AppHost.server();
        AppHost.grantPermissions();
        NavigationActivity main = AppHost.untilMain(AppHost.launch());
        ((RecyclerView) main.findViewById(R.id.iconRecyclerView)).getChildAt(icon).performClick();
        Activity list = AppHost.follow(main);
        AppHost.run(3000);
        return list;
    }

    /** The texts the screen shows. */
    public static List<String> shown(Activity screen) {
        return AppHost.texts(screen.getWindow().getDecorView());
    }

    /** Which of the titles the screen shows, in the given order. */
    public static List<String> rows(Activity screen, String... titles) {
        List<String> shown = shown(screen);
        List<String> out = new ArrayList<>();
        for (String t : titles) {
            if (shown.contains(t)) {
                out.add(t);
            }
        }
        return out;
    }

    /** Which of the titles the screen shows, in the order shown. */
    public static List<String> order(Activity screen, String... titles) {
        List<String> out = shown(screen);
        out.retainAll(java.util.Arrays.asList(titles));
        return out;
    }

    /** Opens the drop-down tab at index i and returns its panel. */
    public static View tab(Activity screen, int i) {
        DropDownMenu menu = all(screen.getWindow().getDecorView(), DropDownMenu.class).get(0);
        ((ViewGroup) menu.getChildAt(0)).getChildAt(i).performClick();
        return ((ViewGroup) ((ViewGroup) menu.getChildAt(2)).getChildAt(1)).getChildAt(i);
    }

    /** The panel's i-th list or grid. */
    public static View list(View panel, int i) {
        return all(panel, AdapterView.class).get(i);
    }

    /** Taps the row showing the text, in the given list, else in the panel's last list or grid that has one. */
    public static void pick(View panel, String text) throws InterruptedException {
        List<AdapterView> lists = all(panel, AdapterView.class);
        for (int l = lists.size() - 1; l >= 0; l--) {
            AdapterView<?> list = lists.get(l);
            for (int p = 0; list.getAdapter() != null && p < list.getAdapter().getCount(); p++) {
                View row = list.getAdapter().getView(p, null, list);
                if (AppHost.texts(row).contains(text)) {
                    list.performItemClick(row, p, p);
                    AppHost.run(1000);
                    return;
                }
            }
        }
        StringBuilder seen = new StringBuilder();
        for (AdapterView<?> list : lists) {
            for (int p = 0; list.getAdapter() != null && p < list.getAdapter().getCount(); p++) {
                seen.append(AppHost.texts(list.getAdapter().getView(p, null, list)));
            }
            seen.append(" | ");
        }
        throw new AssertionError("no row shows " + text + " in " + seen);
    }

    /** Types the bounds into the panel's two fields and confirms. */
    public static void range(View panel, String min, String max) throws InterruptedException {
        List<EditText> fields = all(panel, EditText.class);
        fields.get(0).setText(min);
        fields.get(1).setText(max);
        AppHost.click(panel, "确定");
        AppHost.run(1000);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> List<T> all(View view, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(view)) {
            out.add((T) view);
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return out;
    }
}
