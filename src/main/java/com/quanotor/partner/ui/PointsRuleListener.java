package com.quanotor.partner.ui;

import android.content.Intent;
import android.view.View;

/**
 * The header's 积分规则 text: opens the points rules, a web page of the same kind without a share
 * icon, at the address the caller gave as "ruleUrl".
 */
class PointsRuleListener implements View.OnClickListener {

    private final CordovaWebActivity activity;

    PointsRuleListener(CordovaWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CordovaWebActivity.class);
        intent.putExtra("url", activity.getIntent().getStringExtra("ruleUrl"));
        intent.putExtra("title", "积分规则");
        intent.putExtra("type", CordovaWebActivity.NO_SHARE);
        activity.startActivity(intent);
    }
}
