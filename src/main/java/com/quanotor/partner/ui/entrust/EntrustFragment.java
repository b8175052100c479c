/*
 * Shows a form where a user enters a name, phone number and requirement text, then submits it as a
 * request. A click on the commit button runs checkInput, which validates the trimmed fields and
 * copies them into entrustParams. submitEntrust then posts those values to
 * "partner/house/entrustHouse" through CommitCallback. A hint dialog built in initViews is closed
 * by an EventBus Message whose what equals dismissWhat, and closing it opens
 * EntrustRecordActivity. A submit relies on initData having created httpManager and entrustParams,
 * and onMessageEvent relies on initViews having created hintDialog.
 */
package com.quanotor.partner.ui.entrust;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanotor.partner.R;
import com.quanotor.partner.adapter.EntrustRecordAdapter;
import com.quanotor.partner.base.BaseFragment;
import com.quanotor.partner.bean.CommitEntrustParams;
import com.quanotor.partner.utils.http.HttpClient;
import com.quanotor.partner.utils.http.RequestParams;
import com.quanotor.partner.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * 委托找厂界面
 */
public class EntrustFragment extends BaseFragment {

    /**
     * These fields are filled by the ViewBinder, and they are null again after that binder's
     * unbind.
     */
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.btn_record)
    Button btnRecord;
    @BindView(R.id.ll_call)
    LinearLayout llCall;
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.tv_requirment)
    EditText tvRequirment;
    @BindView(R.id.btn_commit)
    TextView btnCommit;
    private EntrustRecordAdapter adapter;
    /**
     * This value is compared with Message.what in onMessageEvent; a message with any other what is
     * ignored.
     */
    static int dismissWhat = 0x11;
    private HttpClient httpManager;
    private TextView hintText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_entrust;
    }

    @Override
    protected void initViews(View view) {
        initHintDialog();


    }

    @Override
    protected void initData() {
        // Both objects must exist before a commit click, because checkInput writes into
        // entrustParams and submitEntrust uses httpManager.
        httpManager = new HttpClient(getContext());
        entrustParams = new CommitEntrustParams();
    }

    Dialog hintDialog;
    private void initHintDialog() {
        // The dialog is built once here and reused on every show.
        hintDialog = new Dialog(getContext());
        Window window = hintDialog.getWindow();
        // Android requires requestFeature to be called before content is set, so this must stay
        // ahead of setContentView.
        window.requestFeature(Window.FEATURE_NO_TITLE);      //除去标题栏

        // The window background is made transparent, so only the inflated layout draws the
        // dialog's look.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        View dialog = View.inflate(getContext(), R.layout.dialog_hint_for_entrust, null);
        hintDialog.setContentView(dialog);
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog spans the full screen width and is only as tall as its content.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        hintText = (TextView) dialog.findViewById(R.id.tv_hint);
        hintText.setText("您的找房需求已提交，\n我们的工作人员会在一个工作日联系您，请保持电话畅通~");
        ImageView imageView = (ImageView) dialog.findViewById(R.id.iv_cancel);

        // The cancel icon's listener receives this fragment so that it can act on the dialog.
        imageView.setOnClickListener(new CancelClickListener(this));
    }

    @Subscribe
    public void onMessageEvent(Message event) {
        // Both conditions must hold. If the dialog was already closed, for example with the cancel
        // icon, the event does nothing and no record screen opens.
        if (event.what == dismissWhat && hintDialog.isShowing()) {
            hintDialog.dismiss();
            openActivity(getContext(), EntrustRecordActivity.class);
        }
    }

    /**
     * 此定时器不阻塞方法
     */
    final void startDismissTimer() {
        new DismissTimerThread(this).start();
    }

    CommitEntrustParams entrustParams;

    /**
     * 提交委托
     */
    private void submitEntrust() {
        // checkInput has already shown a toast for the failing field, so this just stops.
        if (!checkInput())
            return;
        //网络提交
        RequestParams params = new RequestParams();
        // The values come from entrustParams, which checkInput filled with trimmed text, not
        // straight from the views.
        params.put("name", entrustParams.name);
        params.put("phone", entrustParams.phone);
        params.put("content", entrustParams.content);

        // The response is handled by CommitCallback, which receives this fragment.
        httpManager.request(params, "partner/house/entrustHouse", new CommitCallback(this));

    }


    /**
     * 校验
     */
    private boolean checkInput() {
        // Trimming makes whitespace-only input count as empty in the checks below.
        String name = tvName.getText().toString().trim();
        String phone = tvPhone.getText().toString().trim();
        String content = tvRequirment.getText().toString().trim();
        // The checks run in a fixed order and only the first failure is reported. For example,
        // with both name and phone empty, only the name toast appears.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(getContext(), "请输入名称");
            return false;
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(getContext(), "请输入电话号码");
            return false;
        } else if (TextUtils.isEmpty(content)) {
            ToastUtils.show(getContext(), "请输入您的找房需求");
            return false;
        }else if (phone.length()<8||phone.length()>12) {
            ToastUtils.show(getContext(), "请输入正确的联系电话");
            return false;
        }


        // The fields are copied only after every check passes, so entrustParams keeps the last
        // valid input.
        entrustParams.name = name;
        entrustParams.phone = phone;
        entrustParams.content = content;
        return true;
    }

    @OnClick({R.id.btn_record, R.id.ll_call, R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_record:
                startActivity(new Intent(getContext(), EntrustRecordActivity.class));
                RecordClickListener.logEvent(getContext(),"Entrust_page_record");
                break;
            case R.id.ll_call:
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL opens the dialer with the number filled in, but the user still has
                // to place the call.
                Uri data = Uri.parse("tel:" + "400-0000000");
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.btn_commit:
                submitEntrust();
                // This event is logged after submitEntrust returns, including when validation
                // stopped the submit.
                RecordClickListener.logEvent(getContext(),"Entrust_find_plant_submit");
                break;
        }
    }
}
