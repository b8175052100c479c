/*
 * Lets the user see or enter an invite code: with no code stored in UserSession, the input is made
 * focusable and focused and the keyboard is toggled; otherwise the stored code is shown in a
 * recoloured field that cannot take focus. While the field holds text, a text watcher shows a
 * title-bar confirm button and a clear icon, and the confirm button trims the input and submits it
 * through LoginRequests.checkInviteCode. A successful reply saves the code into UserSession and
 * locks the field the same way initData does, so a later visit opens in read-only mode.
 */
package com.quanotor.partner.zg.activity.user;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.netease.nim.uikit.R;
import com.quanotor.partner.zg.common_lib.UserSession;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.bean.Data;
import com.quanotor.partner.zg.common_lib.bean.ResInviteCode;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.request.LoginRequests;
import com.quanotor.partner.zg.common_lib.utils.KeyboardUtils;

import retrofit2.Response;

public class SetInviteCodeActivity extends BaseActivity {

    private EditText inviteCodeInput;
    private ImageView clearButton;

    @Override
    protected void initData() {
        // TextUtils.isEmpty is true for both null and an empty string, so either one counts as
        // having no code, and the field is opened for editing.
        if (TextUtils.isEmpty(UserSession.getInviteCode(appContext))) {// 没有邀请码
            inviteCodeInput.setFocusable(true);
            inviteCodeInput.setFocusableInTouchMode(true);
            inviteCodeInput.requestFocus();
            inviteCodeInput.findFocus();
            KeyboardUtils.toggleSoftInput(appContext, inviteCodeInput);
        } else {
            inviteCodeInput.setTextColor(getResources().getColor(R.color.content_text_color_13));
            // Turning off both focus flags stops the user from editing the stored code; setText
            // below still fills the field because it does not need focus.
            inviteCodeInput.setFocusable(false);
            inviteCodeInput.setFocusableInTouchMode(false);
            inviteCodeInput.clearFocus();
            inviteCodeInput.setText(UserSession.getInviteCode(appContext));
            KeyboardUtils.toggleSoftInput(appContext, inviteCodeInput);
        }
    }

    @Override
    protected void initViews() {
        // Both views are looked up here, and initData and initListeners dereference them, so they
        // would throw NullPointerException if they ran before this method.
        setTitleText(getString(R.string.my_invite_code));

        inviteCodeInput = findViewById(R.id.et_input_code);
        clearButton = findViewById(R.id.iv_clear);
    }

    @Override
    protected void initListeners() {
        inviteCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each non-empty change installs the confirm button again with a new listener. An
                // empty field hides both the confirm button and the clear icon, so a blank code
                // can reach submission only as whitespace.
                if (s.length() != 0) {
                    setRightButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initInviteCodeDialog();
                        }
                    });
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    setRightButtonVisibility(View.GONE);
                    clearButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting an empty string fires onTextChanged with length 0, which hides the clear
                // icon and the confirm button.
                inviteCodeInput.setText("");
            }
        });
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_set_invite_code;
    }

    //绑定邀请码提交
    private void initInviteCodeDialog() {
        // Because of the trim, input such as "  " becomes empty and is refused with a toast before
        // any request is sent.
        String inviteCode = inviteCodeInput.getText().toString().trim();
        if (TextUtils.isEmpty(inviteCode)) {
            showToast(getString(R.string.please_input_invite_code));
            return;
        }
        // The progress dialog is dismissed in both onFailures and onResponses, so it closes
        // whatever the outcome.
        showDialog();
        LoginRequests.checkInviteCode(new ResInviteCode(inviteCode), new RequestObserver<Data>() {
            @Override
            public void onFailures(ApiException exception) {
                dismissDialog();
            }

            @Override
            public void onResponses(Response<ApiResponse<Data>> response) {
                dismissDialog();
                if (response.body().isSuccess()) {
                    // The trimmed code is stored, not the raw field text.
                    UserSession.setInviteCode(appContext, inviteCode);
                    showToast(getString(R.string.more_success));
                    inviteCodeInput.setTextColor(getResources().getColor(R.color.content_text_color_13));

                    // These steps match initData's read-only branch. They also hide the confirm
                    // and clear controls, which the text watcher would otherwise leave visible
                    // because the field still holds text.
                    inviteCodeInput.setFocusable(false);
                    inviteCodeInput.setFocusableInTouchMode(false);
                    inviteCodeInput.clearFocus();
                    setRightButtonVisibility(View.GONE);
                    clearButton.setVisibility(View.GONE);
                    KeyboardUtils.toggleSoftInput(appContext, inviteCodeInput);
                } else {
                    // When the code is rejected, the field stays editable and the server's message
                    // is shown.
                    showToast(response.body().getMsg());
                }
            }

            @Override
            public void onStart(io.reactivex.disposables.Disposable disposable) {

            }
        });
    }

}
