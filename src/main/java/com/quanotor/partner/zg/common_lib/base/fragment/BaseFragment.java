/*
 * Base fragment that wires a common lifecycle for subclasses. onAttach stores the context and
 * activity. onActivityCreated builds the loading dialog and confirm-dialog builder, registers with
 * EventBus, then runs initData, initViews and initListeners in that order. It reports page start
 * and end to MobclickAgent on resume and pause. Runtime permissions go through requestPermission,
 * which stores a request code; onRequestPermissionsResult handles only that code and ends in
 * permissionSuccess or permissionFail plus a settings dialog. It also offers view lookup, activity
 * launching and styled toasts.
 */
package com.quanotor.partner.zg.common_lib.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.quanotor.partner.zg.common_lib.R;
import com.quanotor.partner.zg.common_lib.base.view.ViewContract;
import com.quanotor.partner.zg.common_lib.base.view.LoadingContract;
import com.quanotor.partner.zg.common_lib.base.view.RefreshContract;
import com.quanotor.partner.zg.common_lib.widget.LoadingDialog;
import com.quanotor.partner.zg.common_lib.widget.CommonDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment extends Fragment implements ViewContract, RefreshContract, LoadingContract {
    protected Context context;
    public View rootView;
    /**
     * Created in onActivityCreated; showLoadingDialog and onDestroy expect it to exist by then.
     */
    private LoadingDialog loadingDialog;
    /**
     * One builder is reused, so every dialog sets its message and both buttons again before
     * building.
     */
    private CommonDialog.Builder dialogBuilder;
    /**
     * Holds the most recently built dialog; the permission dialog's buttons dismiss whatever this
     * refers to.
     */
    protected CommonDialog dialog;

    private Activity activity;

    //权限相关
    private int requestCode = 0x99;

    public String logTag;

    public BaseFragment() {
        // The simple class name doubles as the page name for MobclickAgent page start and end.
        logTag = getClass().getSimpleName();
    }

    private void initLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(context);
        }
    }

    /**
     * 显示二次确认框dialog
     */
    protected void showDialog(String message, String positiveMsg, String negativeMsg,
                              View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
        // Needs dialogBuilder, which exists only after onActivityCreated.
        dialogBuilder.setMessage(message);
        dialogBuilder.setPositiveButton(positiveMsg, positiveListener);// 确定
        dialogBuilder.setNegativeButton(negativeMsg, negativeListener);// 取消
        dialog = dialogBuilder.buildTwoButtons();
        dialog.show();
    }

    protected void initPage() {
        // Data is prepared before views are set up, and listeners are attached last.
        initData();
        initViews();
        initListeners();
    }

    /**
     * 检查权限是否开启
     */
    public boolean checkPermissions(String[] permissions) {
        // Before Android 6.0 permissions are granted at install, so this returns true; an empty
        // array also returns true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 获得被拒绝的权限
     */
    public List<String> getDeniedPermissions(String[] permissions) {
        List<String> deniedPermission = new ArrayList<>();
        for (String permission : permissions) {
            // Collects permissions not yet granted, plus any for which the system would show a
            // rationale.
            if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission)) {
                deniedPermission.add(permission);
            }
        }
        return deniedPermission;
    }

    public void showLoadingDialog() {
        loadingDialog.show();
    }

    public void showPermissionDialog() {
        dialogBuilder.setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。");
        dialogBuilder.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Sends the user to this app's settings page to grant the permission by hand.
                BaseFragment.this.openAppSettings();
            }
        });
        dialogBuilder.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = dialogBuilder.buildTwoButtons();
        dialog.show();
    }

    public void openAppSettings() {
        final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI opens this app's own details page in system settings.
        final Uri uri = Uri.parse("package:" + getActivity().getPackageName());
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The loading dialog and builder are set up before initPage so subclass init code can use
        // them.
        initLoadingDialog();
        dialogBuilder = new CommonDialog.Builder(context);
        // Registration lets subclasses receive posted events through overrides of
        // onEventMainThread.
        EventBus.getDefault().register(this);
        initPage();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stores both context and activity; openActivity does nothing while activity is unset.
        if (context != null) {
            this.context = context;
            this.activity = getActivity();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A null parent means layout params on the layout's root element are not applied.
        rootView = inflater.inflate(getLayoutResId(), null);
        return rootView;
    }

    @Override
    public void onDestroy() {
        loadingDialog.dismiss();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Eventbus 接受消息用
     *
     * @param event
     */
    @Subscribe
    public void onEventMainThread(Object event) {
    }


    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume to measure how long this page is visible.
        MobclickAgent.onPageEnd(logTag);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the code stored by the last requestPermission call is handled here.
        if (requestCode == this.requestCode) {
            if (verifyPermissions(grantResults)) {
                permissionSuccess(this.requestCode);
            } else {
                permissionFail(this.requestCode);
                // After a denial the user is offered a route to app settings.
                showPermissionDialog();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(logTag);
    }

    public void permissionFail(int requestCode) {

        ToastUtils.showShort("获取权限失败=" + requestCode);
    }

    public void permissionSuccess(int requestCode) {

        ToastUtils.showShort("获取权限成功=" + requestCode);
    }

    public void requestPermission(String[] permissions, int requestCode) {
        this.requestCode = requestCode;
        // If everything is already granted, success is reported at once without a system prompt.
        if (checkPermissions(permissions)) {
            permissionSuccess(this.requestCode);
        } else {
            List<String> needPermissions = getDeniedPermissions(permissions);
            // Only the missing permissions are requested, under the stored code.
            requestPermissions(needPermissions.toArray(new String[needPermissions.size()]), this.requestCode);
        }
    }


    /**
     * 验证所有的权限是否有被获取
     *
     * @param grantResults
     * @return
     */
    public boolean verifyPermissions(int[] grantResults) {
        // An empty array returns false; {0, -1} returns false because -1 is PERMISSION_DENIED.
        if (grantResults.length == 0) {
            return false;
        }
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Activity跳转
     *
     * @param c
     */
    public void openActivity(Class<?> c, Bundle extras) {
        // Does nothing until onAttach has stored the activity.
        if (activity != null) {
            Intent intent = new Intent(activity, c);
            if (extras != null) {
                intent.putExtras(extras);
            }
            startActivity(intent);
        }
    }


    /**
     * 初始化View
     */
    protected abstract void initViews();

    /**
     * 初始化页面数据
     */
    protected abstract void initData();

    /**
     * 初始化监听
     */
    protected abstract void initListeners();

    /**
     * 获取布局资源id
     */
    protected abstract int getLayoutResId();

    /**
     * 查找View
     */
    public <T extends View> T findView(int id) {
        // rootView is set in onCreateView, so this works only from then on.
        return (T) rootView.findViewById(id);
    }

    public <T extends View> T inflateView(int layoutId, ViewGroup parent) {
        return (T) LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    public void openActivity(Class<?> c) {
        openActivity(c, null);
    }

    public void showToast(String msg) {
        // These ToastUtils settings are set through static calls and apply to later toasts too.
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        ToastUtils.setBgResource(R.drawable.bg_toast);
        ToastUtils.setMsgColor(Color.WHITE);
        ToastUtils.setMsgTextSize(15);
        ToastUtils.showShort(msg);
    }
}
