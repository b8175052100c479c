/*
 * Searches plants within the city passed in through the intent and lists the results, with a panel
 * of recent search titles shown while the user is typing. initData builds the request parameters
 * at page one, wires the history list and the two-way pull-to-refresh plant list, then loads saved
 * history from AreaDbManager and shows at most ten entries. searchPlants sends the current
 * listParams to the house list endpoint and switches the title bar to its back/map mode, while
 * saveSearchHistory stores listParams.title and reloads the panel. The adapters hold plantList and
 * recentHistory themselves, so those lists are only ever changed in place.
 */
package com.quanotor.partner.ui.findplant.activity;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanotor.partner.R;
import com.quanotor.partner.adapter.PlantInfoAdapter;
import com.quanotor.partner.adapter.SearchHistoryAdapter;
import com.quanotor.partner.base.AreaDbManager;
import com.quanotor.partner.base.BaseActivity;
import com.quanotor.partner.base.LoadingDialog;
import com.quanotor.partner.bean.PlantInfoForList;
import com.quanotor.partner.bean.PlantListParamsBean;
import com.quanotor.partner.corelib.pulltorefresh.LLRefreshListView;
import com.quanotor.partner.corelib.pulltorefresh.PullToRefreshBase;
import com.quanotor.partner.corelib.pulltorefresh.PullToRefreshListener;
import com.quanotor.partner.dao.HistoryRecord;
import com.quanotor.partner.utils.http.HttpClient;
import com.quanotor.partner.utils.http.RequestParams;

import java.util.ArrayList;

/**
 * 厂房搜索
 */

public class SearchPlantActivity extends BaseActivity implements PullToRefreshListener {


    @BindView(R.id.btn_cancel)
    Button btnCancel;
    LoadingDialog loadingDialog;
    @BindView(R.id.et_search_condition)
    EditText etSearchCondition;
    @BindView(R.id.iv_map)
    ImageView ivMap;
    @BindView(R.id.lv_history)
    ListView lvHistory;
    @BindView(R.id.lv_plants)
    LLRefreshListView lvPlants;
    @BindView(R.id.tv_clear_history_record)
    TextView tvClearHistoryRecord;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    /**
     * Backing list of plantAdapter; replacing the object instead of mutating it would leave the
     * adapter showing the old list.
     */
    ArrayList<PlantInfoForList> plantList = new ArrayList<>();
    PlantInfoAdapter plantAdapter;
    private HttpClient httpClient;
    /**
     * Holds the city, title, infCode, page number and page size that searchPlants sends, and the
     * title that saveSearchHistory stores.
     */
    PlantListParamsBean listParams;
    /**
     * Every record read from the database, in the order AreaDbManager returns them; recentHistory
     * is filled from it.
     */
    ArrayList<HistoryRecord> historyRecords = new ArrayList<>();
    private SearchHistoryAdapter historyAdapter;
    private String cityId;
    private String cityName;

    boolean hasSearched = false;

    /**
     * The list the history adapter displays: the first ten entries of historyRecords.
     */
    ArrayList<HistoryRecord> recentHistory = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {

        httpClient = new HttpClient(this);

        listParams = new PlantListParamsBean();
        // Paging starts at page one; searchPlants sends whatever currentPage holds at call time.
        listParams.currentPage = 1;
        // getStringExtra gives null when the caller omits the extra, and that null is then sent as
        // cityId.
        listParams.cityId = getIntent().getStringExtra("cityId");
        cityId = listParams.cityId;
        cityName = getIntent().getStringExtra("cityName");

        historyAdapter = new SearchHistoryAdapter(this, recentHistory);
        lvHistory.setAdapter(historyAdapter);
        lvHistory.setOnItemClickListener(new HistoryItemClickListener(this));
        llHistory.setVisibility(View.GONE);

        plantAdapter = new PlantInfoAdapter(this, plantList, 2);
        // BOTH enables pull-down and pull-up, which reach onPullDownToRefresh and
        // onPullUpToRefresh through the listener set on the next line.
        lvPlants.setMode(PullToRefreshBase.Mode.BOTH);
        lvPlants.setRefreshListener(this);
        lvPlants.setAdapter(plantAdapter);
        lvPlants.setOnItemClickListener(new PlantItemClickListener(this));

        // Loading must come first because refreshHistoryList copies from historyRecords.
        loadHistoryRecords();
        refreshHistoryList();

        // The history panel appears only when at least one record exists.
        if (recentHistory.size() > 0) {
            llHistory.setVisibility(View.VISIBLE);
        } else {
            llHistory.setVisibility(View.GONE);
        }


    }

    /**
     * GONE means typing mode (back and map hidden, cancel shown), and VISIBLE means result mode
     * (the reverse); any other value, such as INVISIBLE, changes nothing.
     */
    void setSearchMode(int titleVisibility) {
        if (titleVisibility == View.GONE) {
            ivBack.setVisibility(View.GONE);
            ivMap.setVisibility(View.GONE);
            btnCancel.setVisibility(View.VISIBLE);
        } else if (titleVisibility == View.VISIBLE) {
            ivBack.setVisibility(View.VISIBLE);
            ivMap.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.GONE);
        }
    }



    private void loadHistoryRecords() {
        historyRecords.clear();
        historyRecords.addAll(AreaDbManager.getInstance().getHistoryRecords());
    }

    private void refreshHistoryList() {
        recentHistory.clear();
        // Keeps the first ten records. With 15 records, indices 0 to 9 are added and 10 to 14 are
        // skipped. With none, the adapter is still notified, so it shows an empty list.
        if (historyRecords.size() > 0) {
            for (int i = 0; i < historyRecords.size(); i++) {
                HistoryRecord record = historyRecords.get(i);
                // Show at most 10 records
                if (recentHistory.size() < 10) {
                    recentHistory.add(record);
                }
            }
        }
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * listParams.title must already hold the searched text; the database is then reread so the
     * panel follows the stored order.
     */
    final void saveSearchHistory() {
        HistoryRecord record = new HistoryRecord();
        record.setTitle(listParams.title);
        AreaDbManager.getInstance().saveHistoryRecord(record);
        loadHistoryRecords();
        refreshHistoryList();
    }

    @Override
    protected void initViews() {
        loadingDialog = new LoadingDialog(this);
        setSearchMode(View.GONE);
        etSearchCondition.setOnClickListener(new SearchClickListener(this));
        etSearchCondition.addTextChangedListener(new SearchTextWatcher(this));
        etSearchCondition.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_plant;
    }

    /**
     * Hides the history panel and shows the loading dialog before the request is sent; the
     * response goes to SearchResponseCallback.
     */
    final void searchPlants() {
        setSearchMode(View.VISIBLE);
        llHistory.setVisibility(View.GONE);
        loadingDialog.show();
        RequestParams params = new RequestParams();
        params.put("cityId", listParams.cityId);
        params.put("title", listParams.title);
        params.put("infCode", listParams.infCode);
        params.put("currentPage", listParams.currentPage);
        params.put("pageRows", listParams.pageRows);
        this.httpClient.request(params, "partner/house/houseList", new SearchResponseCallback(this));
    }

    @OnClick({R.id.iv_back, R.id.btn_cancel, R.id.iv_map, R.id.tv_clear_history_record})
    public void onClick(View view) {
        // Back and cancel both close the screen and ask the input method to hide the keyboard for
        // the focused window.
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.btn_cancel:
                finish();
                ((InputMethodManager) getSystemService(getApplicationContext().INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(
                                SearchPlantActivity.this.getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);

                break;
            case R.id.iv_map:
                // Hands the map screen the same city id and name this screen received.
                Bundle bundle = new Bundle();
                bundle.putString("cityId", listParams.cityId);
                bundle.putString("cityName",cityName);
                openActivity(this, MapActivity.class, bundle);
                break;

            // Clears the database first, then both in-memory lists, and notifies the adapter so
            // the panel empties before it is hidden.
            case R.id.tv_clear_history_record:
                AreaDbManager.getInstance().clearHistoryRecords();
                historyRecords.clear();
                recentHistory.clear();
                historyAdapter.notifyDataSetChanged();
                llHistory.setVisibility(View.GONE);
                break;
        }

    }


    @Override
    public void onPullDownToRefresh() {
        // Both pull directions wait 500 ms and then post their runnable on the list view's message
        // queue.
        lvPlants.postDelayed(new RefreshRunnable(this), 500L);
    }

    @Override
    public void onPullUpToRefresh() {
        lvPlants.postDelayed(new LoadMoreRunnable(this), 500L);
    }
}
