/*
 * Lists stored request records in a ListView, with the order of the stored list reversed, and
 * shows their count in the title. initViews does all the loading, and the back icon closes the
 * screen.
 */
package com.quanotor.partner.ui.entrust;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanotor.partner.R;
import com.quanotor.partner.adapter.EntrustRecordAdapter;
import com.quanotor.partner.base.AreaDbManager;
import com.quanotor.partner.base.BaseActivity;
import com.quanotor.partner.dao.EntrustRecord;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 委托纪录
 */

public class EntrustRecordActivity extends BaseActivity {

    @BindView(R.id.lv_entrust_record)
    ListView lvEntrustRecord;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_plant)
    TextView tvTitle;
    private EntrustRecordAdapter adapter;
    private ArrayList<EntrustRecord> records;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_entrust_record;
    }

    @Override
    protected void initViews() {
        // Records come from the AreaDbManager singleton and are reversed in place, so the last
        // stored record is shown first.
        records = AreaDbManager.getInstance().getEntrustRecords();
        if (records != null) {
            Collections.reverse(records);//反转
        }
        // The count comes from the reversed list. For example, 3 records give the title "委托记录(3)".
        tvTitle.setText("委托记录(" + records.size() + ")");
        adapter = new EntrustRecordAdapter(this, records);
        lvEntrustRecord.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

}
