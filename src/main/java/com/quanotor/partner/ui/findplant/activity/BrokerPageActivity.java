/*
 * Shows a broker's profile and a pull-to-refresh list of plants for the userId passed in the
 * launching intent. initData reads the userId and requests "partner/broker/brokerHome" with that
 * userId and currentPage, and BrokerHomeCallback receives the response. The broker section stays
 * hidden until showBrokerInfo fills it from brokerInfo, so brokerInfo must be set before that
 * call. The list's adapter shares plantList. Pull-down and pull-up each post a runnable after a
 * 500 ms delay.
 */
package com.quanotor.partner.ui.findplant.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanotor.partner.R;
import com.quanotor.partner.adapter.PlantInfoAdapter;
import com.quanotor.partner.base.BaseActivity;
import com.quanotor.partner.bean.BrokerInfoBean;
import com.quanotor.partner.bean.PlantInfoForList;
import com.quanotor.partner.corelib.pulltorefresh.LLRefreshListView;
import com.quanotor.partner.corelib.pulltorefresh.PullToRefreshBase;
import com.quanotor.partner.corelib.pulltorefresh.PullToRefreshListener;
import com.quanotor.partner.utils.http.HttpClient;
import com.quanotor.partner.utils.http.RequestParams;

import java.util.ArrayList;

public class BrokerPageActivity extends BaseActivity implements PullToRefreshListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_plant)
    TextView tvTitle;
    @BindView(R.id.iv_broker)
    ImageView ivBroker;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.lv_plant)
    LLRefreshListView lvPlant;
    @BindView(R.id.ll_broker)
    LinearLayout llBroker;

    BrokerInfoBean.DataBean.BrokerInfo brokerInfo;
    PlantInfoAdapter plantAdapter;

    private HttpClient httpManager;
    /**
     * This is -1 when the intent carries no "userId" extra, and it is sent as-is in the request.
     */
    private long userId;
    /**
     * This page number is sent with every brokerHome request and starts at 1.
     */
    int currentPage = 1;
    boolean loading = false;
    ArrayList<PlantInfoForList> plantList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_broker_page;
    }

    @Override
    protected void initViews() {
        // The broker section stays hidden until showBrokerInfo makes it visible.
        llBroker.setVisibility(View.GONE);
        // The adapter holds plantList itself, so changes to that list are what the list view
        // shows.
        plantAdapter = new PlantInfoAdapter(this, plantList, 1);
        lvPlant.setAdapter(plantAdapter);
        // BOTH turns on pull-down and pull-up, which map to onPullDownToRefresh and
        // onPullUpToRefresh below.
        lvPlant.setMode(PullToRefreshBase.Mode.BOTH);
        lvPlant.setRefreshListener(this);
        lvPlant.setOnItemClickListener(new PlantItemClickListener2(this));
    }

    @Override
    protected void initData() {
        userId = getIntent().getLongExtra("userId", -1);

        loadBrokerHome();
    }


    /**
     * 加载经纪人主页
     */
    final void loadBrokerHome() {
        // A new HttpClient is created on each call, and its result goes to BrokerHomeCallback.
        httpManager = new HttpClient(this);
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("currentPage", currentPage);
        httpManager.request(params, "partner/broker/brokerHome", new BrokerHomeCallback(this));
    }


    /**
     * 展示经纪人信息
     */
    final void showBrokerInfo() {
        llBroker.setVisibility(View.VISIBLE);
        tvName.setText(brokerInfo.getUserName());
        tvPhone.setText(brokerInfo.getExtension());
        // Glide loads the photo into ivBroker, using the launcher icon while loading and on error.
        com.bumptech.glide.Glide.with(this).load(brokerInfo.getPhotoUrl()).apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)).into(ivBroker);

    }

    @OnClick({R.id.iv_back, R.id.tv_call})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_call:
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // The broker's extension is appended after a comma, which dialers treat as a pause
                // before sending the extra digits. This needs brokerInfo to be set.
                Uri data = Uri.parse("tel:" + "400-0000000,"+brokerInfo.getExtension());
                intent.setData(data);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onPullDownToRefresh() {
        // The refresh work runs in PullDownRunnable after a 500 ms delay on the list view's
        // handler.
        lvPlant.postDelayed(new PullDownRunnable(this), 500);

    }

    @Override
    public void onPullUpToRefresh() {
        // The same 500 ms delay applies to the pull-up path.
        lvPlant.postDelayed(new PullUpRunnable(this), 500);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate so that the @BindView fields are bound against this
        // activity's views.
        ButterKnife.bind(this);
    }
}
