/*
 * Lists the locally stored browsing footprints in a recycler view, shows an empty state when there
 * are none, and lets the user clear them all. initViews builds the views, then initData loads the
 * records and passes the list to the adapter. Later changes remove entries from that same list and
 * call notifyDataSetChanged. A house-removed event drops a matching entry.
 */
package com.quanotor.partner.zg.activity.user;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.netease.nim.uikit.R;
import com.quanotor.partner.zg.adapter.user.FootPrintAdapter;
import com.quanotor.partner.zg.common_lib.StorageManager;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.bean.FootprintBean;
import com.quanotor.partner.zg.common_lib.filter.DbManager;
import com.quanotor.partner.zg.common_lib.location.footprint.FootprintDao;
import com.quanotor.partner.zg.common_lib.event.HouseRemovedEvent;
import com.quanotor.partner.zg.common_lib.widget.RecyclerViewDivider;

import java.util.ArrayList;
import java.util.List;

public class FootPrintActivity extends BaseActivity {


    private LoadingLayout loadingLayout;
    private RecyclerView recyclerView;
    private List<FootprintBean> footprints = new ArrayList<>();
    private FootPrintAdapter adapter;
    private FootprintDao footprintManager;


    /**
     * Fills the footprint list from the DAO and switches the loading layout to its empty state
     * when nothing loads; loadingLayout must already be set by initViews.
     */
    private void initInviteCodeDialog() {
        // 初始化数据库
        DbManager.getInstance().setContext(StorageManager.getInstance().getAppContext());
        footprintManager = new FootprintDao();
        // A stored list longer than 51 records is cut to its first 50, while 51 or fewer are used
        // whole: 60 records show 50, and 51 records show 51.
        if (footprintManager.getAllFootprints().size() > 51) {
            footprints = footprintManager.getAllFootprints().subList(0, 50);
        } else {
            footprints = footprintManager.getAllFootprints();
        }

        if (footprints.size() == 0) {
            loadingLayout.setStatus(LoadingLayout.Empty);
        }
    }

    @Override
    protected void initData() {
        initInviteCodeDialog();
        adapter = new FootPrintAdapter(appContext, footprints, false, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews() {
        setTitleText(getString(R.string.footprint));
        setRightButton(getString(R.string.clear_data), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(appContext, "ClickDeleteAll_History");
                // A detail screen opened from here releases the database, so a new DAO opens it again.
                new FootprintDao().clearTable();
                // The displayed list is emptied in place and the adapter notified, so the rows
                // vanish without a reload from the database.
                footprints.clear();
                adapter.notifyDataSetChanged();
                loadingLayout.setStatus(LoadingLayout.Empty);
            }
        });

        loadingLayout = ((LoadingLayout) findViewById(R.id.loading_layout));
        recyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Starts in the success state; initData switches it to empty afterwards if no records
        // load.
        loadingLayout.setStatus(LoadingLayout.Success);
        recyclerView.addItemDecoration(new RecyclerViewDivider(
                getAppContext(), LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(getAppContext(), R.color.common_line)));

    }

    @Override
    public void onEventMainThread(Object eventBusEvent) {
        super.onEventMainThread(eventBusEvent);
        // Other events go only to the base handler. For a house-removed event the list is scanned
        // from the end, and only the entry nearest the end whose source id equals the event value
        // is removed before the scan stops, so a second footprint with the same id stays.
        if (eventBusEvent instanceof HouseRemovedEvent) {
            HouseRemovedEvent removedEvent = (HouseRemovedEvent) eventBusEvent;
            int Size = footprints.size();
            for (int i = Size - 1; i >= 0; i--) {
                FootprintBean footprint = footprints.get(i);
                if (removedEvent.getValue().equals(footprint.getSourceId())) {
                    footprints.remove(footprint);
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_foot_print;
    }

    @Override
    protected void initListeners() {

    }
}
