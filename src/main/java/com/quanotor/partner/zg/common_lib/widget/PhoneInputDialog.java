/*
 * Collects a phone number and a verification code in a dialog. Tapping the get-code button
 * validates the number and asks LoginRequests to send a code. On a successful response it starts a
 * 60-second countdown that disables the button and shows the seconds left until onFinish restores
 * it. Confirm passes the typed phone and code to the registered PhoneInputListener, and cancel
 * passes only the view; with no listener both taps do nothing. The counting flag, shared by the
 * timer and the get-code click handler, stops a new request from starting while a countdown runs.
 */
package com.quanotor.partner.zg.common_lib.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.RequiresApi;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanotor.partner.zg.common_lib.R;
import com.quanotor.partner.zg.common_lib.bean.ReqLoginCheckCode;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.request.LoginRequests;
import com.quanotor.partner.zg.common_lib.utils.PhoneUtils;

import io.reactivex.disposables.Disposable;

public class PhoneInputDialog extends Dialog {

    private Context context;
    private ImageView cancelButton;
    private TextView confirmButton;
    private TextView getCodeButton;

    private CodeCountDownTimer countDownTimer;
    private EditText codeEditText;
    private EditText phoneEditText;

    private PhoneInputListener listener;
    private boolean counting=false;

    public PhoneInputDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before setContentView, or the framework throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_submit_demand_phone);
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        // initViews must run before bindListeners, which dereferences the view fields it fills.
        initViews();
        setup();
        bindListeners();
    }

    private void initViews() {

        cancelButton = (ImageView) findViewById(R.id.iv_cancel);
        confirmButton = (TextView) findViewById(R.id.tv_sure);
        getCodeButton = (TextView) findViewById(R.id.tv_get_code);
        codeEditText = (EditText) findViewById(R.id.et_code);
        phoneEditText = (EditText) findViewById(R.id.et_number);
        phoneEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Limits the number field to digits and to at most 11 characters.
        phoneEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        this.setCanceledOnTouchOutside(false);

        // Counts down 60000 ms in 1000 ms steps; it is created once and restarted for each
        // successful request.
        countDownTimer=new CodeCountDownTimer(60*1000,1000);

    }

    private void requestCode() {

        // An empty or invalid number shows a toast and sends no request.
        if (TextUtils.isEmpty(phoneEditText.getText().toString()) || !PhoneUtils.isValidPhone(phoneEditText.getText().toString())) {
            com.blankj.utilcode.util.ToastUtils.showShort(R.string.please_input_right_number);
            return;
        }

        LoginRequests.sendLoginCheckCode(new ReqLoginCheckCode(phoneEditText.getText().toString(),4), new RequestObserver<ApiResponse>() {
            @Override
            public void onResponses(retrofit2.Response<ApiResponse<ApiResponse>> response) {
                // The countdown starts only when the response body reports success; any other
                // outcome leaves the button enabled.
                if (response.body().isSuccess()) {
                    countDownTimer.start();
                }
            }

            @Override
            public void onFailures(ApiException e) {

            }

            @Override
            public void onStart(Disposable disposable) {

            }
        });


    }

    private void setup() {

    }

    private void bindListeners() {

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancelClick(v);
                }
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirmClick(v, phoneEditText.getText().toString(), codeEditText.getText().toString());
                }
            }
        });

        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a countdown runs, the tap is ignored, on top of onTick disabling the
                // button.
                if (!counting){
                    requestCode();
                }
            }
        });

    }

    /**
     * Returns false for every key without calling the superclass, so back does not cancel this
     * dialog.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Shows first, so onCreate has run and the window exists, then sets the width to five sixths
     * of the screen: a 1080 px wide screen gives 1080 - 180 = 900 px. The context must be an
     * Activity for the cast to succeed.
     */
    public void showCentered() {
        this.show();

        WindowManager wm = ((Activity) context).getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = metrics.widthPixels - metrics.widthPixels / 6;
        this.getWindow().setAttributes(params);
    }

    public void setListener(PhoneInputListener listener) {
        this.listener = listener;
    }

    public interface PhoneInputListener {
        void onConfirmClick(View v,String phone,String code);

        void onCancelClick(View v);

    }



    private class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onFinish() {
            getCodeButton.setText("获取验证码");
            getCodeButton.setClickable(true);
            getCodeButton.setEnabled(true);
            counting=false;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            getCodeButton.setClickable(false);
            // Integer division truncates, so 45300 ms left shows as 45s.
            getCodeButton.setText(millisUntilFinished /1000+"s");
            getCodeButton.setEnabled(false);
            counting=true;
        }
    }


}
