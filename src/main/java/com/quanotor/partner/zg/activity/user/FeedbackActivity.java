/*
 * Collects free-text feedback, caps it at 500 characters with a live counter, and submits it
 * through the request API. initViews wires the counter and the text watcher, and initListeners
 * wires the submit button. A progress dialog is shown for the request and dismissed in both the
 * failure and the response callbacks. A successful response closes the screen.
 */
package com.quanotor.partner.zg.activity.user;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;

import com.tencent.mm.opensdk.utils.Log;
import com.netease.nim.uikit.R;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.bean.Data;
import com.quanotor.partner.zg.common_lib.bean.ReqFeedBack;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.request.RequestApi;
import com.quanotor.partner.zg.common_lib.utils.KeyboardUtils;

import retrofit2.Response;

public class FeedbackActivity extends BaseActivity {
    private EditText contentInput;
    private TextView charCountView;


    @SuppressLint("SetTextI18n")
    @Override
    protected void initViews() {
        setTitleText(getString(R.string.feedback));
        contentInput = (EditText) findViewById(R.id.content_input);
        charCountView = (TextView) findViewById(R.id.chart_count_view);
        // The counter starts at zero because the box is empty when the view is built; after that
        // only the watcher rewrites it.
        charCountView.setText("(0/500)");
        // The watcher field is set by its initializer when the activity object is constructed, so
        // it is already non-null when this line runs.
        contentInput.addTextChangedListener(textWatcher);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.submit_feedback_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Surrounding whitespace is trimmed before the empty check, so a box holding only
                // spaces sends nothing and shows no message.
                final String inputText = contentInput.getText().toString().trim();
                if (TextUtils.isEmpty(inputText)) {
                    return;
                }
                showDialog();
                RequestApi.sendFeedBack(new ReqFeedBack(inputText), new RequestObserver<Data>() {


                    @Override
                    public void onStart(io.reactivex.disposables.Disposable disposable) {
                    }

                    @Override
                    public void onFailures(ApiException e) {
                        dismissDialog();
                        ToastUtils.showShort(e.getDisplayMessage());
                    }

                    @Override
                    public void onResponses(Response<ApiResponse<Data>> response) {
                        dismissDialog();
                        // Success is decided by the response body's flag; otherwise the server
                        // message is shown and the screen stays open with the typed text intact.
                        if (response.body().isSuccess()) {
                            showToast(getString(R.string.submit_success));
                            // The soft keyboard is hidden before finishing so it does not stay up
                            // over the previous screen.
                            KeyboardUtils.hideSoftInput(appContext, contentInput);
                            finish();
                        } else {
                            showToast(response.body().getMsg());
                        }
                    }
                });
            }
        });
    }


    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_feedback;
    }

    //监听键盘看edittext的输入字符
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void afterTextChanged(Editable s) {
            Log.i("afterTextChanged", s.toString());
            // The counter is blue once any character is typed and grey when the box is empty.
            if (s.length() > 0) {
                charCountView.setTextColor(getResources().getColor(R.color.common_text_blue));
            } else {
                charCountView.setTextColor(getResources().getColor(com.netease.nim.uikit.R.color.color_grey_999999));
            }
            if (s.length() > 500) {
                showToast(getString(R.string.toast_text_length));
                // Cuts everything past the 500th character; for a paste that makes 520 characters,
                // characters 500 to 519 are removed. Editing the Editable here runs this watcher
                // again, and that second pass sees exactly 500, so it shows no second toast and
                // both passes set the label to (500/500).
                s.delete(500, s.length());
            }
            charCountView.setText("(" + s.length() + "/500)");
        }
    };

}
