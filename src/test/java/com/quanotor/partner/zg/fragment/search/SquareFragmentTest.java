/*
 * Launches the app with 东莞 stored as the chosen city, opens bottom tab 1 and takes child fragment
 * 1 of the search-and-square fragment as the square. The test then checks the rent-factory list: a
 * first page of ten, an eleventh row after scrolling to the end, narrowing by the drop-down's size
 * list, then by its area and region lists, and finally the lease side's demands. rows() creates
 * and binds a holder for every position itself, so it reads every item, not only those on screen.
 */
package com.quanotor.partner.zg.fragment.search;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.common.NavigationActivity;
import com.quanotor.partner.zg.common_lib.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * In a city that is not direct, tab 1 is the square: for one who looks for a factory to
 * rent, the owners' offers page by ten and filter by size and region; for one who lets a factory,
 * the customers' demands.
 */
@RunWith(RobolectricTestRunner.class)
public class SquareFragmentTest {

    @Test
    public void squareListsPostsOfTheCityPagedAndFiltered() throws Exception {
        AppHost.server();
        AppHost.grantPermissions();
        // The user chose 东莞, which is not a direct city.
        PrefsHelper.setChooseCityCode(RuntimeEnvironment.getApplication(), 441900);
        // The code, the name and the chosen flag are all stored before launch, so start-up uses
        // this city.
        PrefsHelper.setChooseCityName(RuntimeEnvironment.getApplication(), "东莞");
        PrefsHelper.setCityChoose(RuntimeEnvironment.getApplication(), true);
        // untilMain follows the launched activity through to the main screen. Bottom bar child 1
        // is then tapped and given 1000 ms.
        NavigationActivity main = AppHost.untilMain(AppHost.launch());
        ((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(1).performClick();
        AppHost.run(1000);
        // square stays null if no SwitchSearchSquareFragment is found, and the getView call below
        // would then throw.
        SquareFragment square = null;
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SwitchSearchSquareFragment) {
                square = (SquareFragment) f.getChildFragmentManager().getFragments().get(1);
            }
        }
        View page = square.getView();

        page.findViewById(R.id.tv_rent_factory).performClick();
        AppHost.run(1000);
        RecyclerView list = page.findViewById(R.id.rv_square);
        assertEquals(10, rows(list).size());
        assertEquals("东莞厂房出租5000㎡", rows(list).get(0));
        // Scrolling to the last item loads the next page, which here adds one row: 10 rows, then
        // 11.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        AppHost.run(1000);
        assertEquals(11, rows(list).size());

        View menu = page.findViewById(R.id.dropDownMenu);
        ((ListView) menu.findViewById(R.id.lv_list)).performItemClick(null, 3, 3);
        // Item 3 of the size list leaves four offers, ordered from 2600 ㎡ down to 1200 ㎡.
        AppHost.run(1000);
        assertEquals(List.of("东莞厂房出租2600㎡", "东莞厂房出租2000㎡", "东莞厂房出租1500㎡", "东莞厂房出租1200㎡"), rows(list));
        ((ListView) menu.findViewById(R.id.lv_filtrate_area_small)).performItemClick(null, 1, 1);
        ((ListView) menu.findViewById(R.id.lv_island)).performItemClick(null, 1, 1);
        // Item 1 of the smaller area list and item 1 of the region list, applied together, drop
        // the 2600 ㎡ offer.
        AppHost.run(1000);
        assertEquals(List.of("东莞厂房出租2000㎡", "东莞厂房出租1500㎡", "东莞厂房出租1200㎡"), rows(list));

        // Reselect goes back to the role choice; picking the lease side fills the same
        // RecyclerView with customer demands.
        page.findViewById(R.id.tv_square_reselect).performClick();
        page.findViewById(R.id.tv_lease_factory).performClick();
        AppHost.run(1000);
        assertEquals(List.of("求租东莞厂房，交通便利", "求租大朗镇厂房"), rows(list));
    }

    /** The remarks the list's rows show, in order. */
    private static List<String> rows(RecyclerView list) {
        List<String> remarks = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each position gets a fresh holder of its own view type. Rows without tv_target are
            // skipped, so only rows that show a remark are counted.
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(holder, i);
            View remark = holder.itemView.findViewById(R.id.tv_target);
            if (remark != null) remarks.add(((android.widget.TextView) remark).getText().toString());
        }
        return remarks;
    }
}
