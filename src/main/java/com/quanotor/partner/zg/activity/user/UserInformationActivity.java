/*
 * Shows the signed-in user's avatar, name and phone from UserSession and lets the user change the
 * name or the avatar. Touching the name makes it editable with a 10-character limit. Save or the
 * keyboard's Done then either puts the stored name back when the input is blank or sends the new
 * name through updateUserInfo(true). A new avatar is shot or picked, cropped and compressed, then
 * its MD5 is checked with the server: a known file reuses the server URL, otherwise ImageUploader
 * is given the file and the handler, whose code 5 message supplies the uploaded URL. Either route
 * ends in updateUserInfo(false); a successful update saves the value in UserSession and posts
 * AvatarUpdatedEvent, which reloads the avatar.
 */
package com.quanotor.partner.zg.activity.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import b.c.a.b_2;

import com.netease.nim.uikit.common.media.picker.PickImageHelper;
import com.netease.nim.uikit.common.media.picker.activity.PickImageActivity;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.umeng.analytics.MobclickAgent;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.common_lib.UserSession;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.bean.Data;
import com.quanotor.partner.zg.common_lib.bean.ReqMd5;
import com.quanotor.partner.zg.common_lib.bean.ReqUpdateUserInfo;
import com.quanotor.partner.zg.common_lib.bean.ResultMd5;
import com.quanotor.partner.zg.common_lib.event.AvatarUpdatedEvent;
import com.quanotor.partner.zg.common_lib.event.PhotoEvent;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.request.RequestApi;
import com.quanotor.partner.zg.common_lib.utils.ImageCompressUtils;
import com.quanotor.partner.zg.common_lib.utils.ImageLoader;
import com.quanotor.partner.zg.common_lib.utils.ImageUploader;
import com.quanotor.partner.zg.common_lib.utils.KeyboardUtils;
import com.quanotor.partner.zg.common_lib.widget.ActionSheetDialog;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前类注释:个人信息
 */
public class UserInformationActivity extends BaseActivity {
    /**
     * Passed to PickImageActivity.start by both action-sheet items and matched again in
     * onActivityResult, so the two must stay equal.
     */
    private static final int REQ_CODE_PICKER_AVATAR = 14;
    private TextView nameView;
    private TextView accountView;
    private ImageView avatarView;
    private ImageView clearView;
    /**
     * Holds the URL from the last entry of the compressed file's ResultMd5; it is reused when the
     * server reply lists no URLs.
     */
    private String uploadUrl = "";
    /**
     * Holds the MD5 from that same last entry; it is sent to the server and later compared with
     * the MD5s the server returns.
     */
    private String md5 = "";
    /**
     * Set either from a PhotoEvent in the handler or from a server entry whose MD5 matches;
     * updateUserInfo(false) sends it and saves it to the session on success.
     */
    private String photoUrl;
    /**
     * Captured when updateUserInfo runs, so the success callback stores the submitted text rather
     * than any later edit.
     */
    private String name;
    /**
     * Receives messages from the ImageUploader built in handleMd5Result; codes 0 and 2 only log, 3
     * and 6 show a toast, 1 confirms the avatar, and 5 applies the uploaded URL.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:

                    AbsNimLog.d("User", "开始上传...");

                    break;

                case 2:
                    AbsNimLog.d("User", "上传成功...");
                    break;

                case 3:
                    showToast("上传失败..");
                    break;
                // Expects the message bundle to carry a PhotoEvent under the key "PhotoEvent"; its
                // URL becomes photoUrl and is shown at once, before the server confirms it.
                case 5: {
                    PhotoEvent photoEvent = (PhotoEvent) msg.getData().getSerializable("PhotoEvent");
                    b_2.c("PhotoEvent");
                    b_2.c(photoEvent.getUrl());
                    photoUrl = photoEvent.getUrl();
                    ImageLoader.loadHeadImage(appContext, avatarView, photoUrl);
                    // Sends only the icon, so the name field is not part of this request.
                    updateUserInfo(false);
                    break;
                }
                case 1:
                    showToast("更新头像成功");
                    AbsNimLog.d("User", "更新头像成功...");
                    break;
                case 6:
                    showToast("请求超时...");
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_user_information;
    }

    @Override
    protected void initViews() {
        setTitleText(getString(R.string.description_me_information));
        avatarView = (ImageView) findViewById(R.id.avatarView);
        nameView = (TextView) findViewById(R.id.name);
        accountView = (TextView) findViewById(R.id.account);
        clearView = (ImageView) findViewById(R.id.clear_iv);
        // The keyboard stays hidden until the user touches the name.
        KeyboardUtils.hideSoftInput(appContext, nameView);
    }

    @Override
    protected void initListeners() {
        nameView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only a touch-down switches the name into edit mode; other actions pass through
                // untouched.
                if (event.getAction() != MotionEvent.ACTION_DOWN) {
                    return false;
                }
                MobclickAgent.onEvent(getSelf(), "ClickName_Information");
                nameView.setFocusable(true);
                nameView.setFocusableInTouchMode(true);
                nameView.requestFocus();
                nameView.findFocus();
                // Limits the name to 10 characters; the filter is re-applied on every touch down.
                nameView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                clearView.setVisibility(View.VISIBLE);
                KeyboardUtils.showSoftInput(appContext, nameView);
                // Returning false lets the TextView still handle the touch itself, for example to
                // place the cursor.
                return false;
            }
        });
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input is not submitted; the stored user name is written
                // back instead.
                if (TextUtils.isEmpty(nameView.getText().toString().trim())) {
                    nameView.setText(UserSession.getUserName(appContext));
                } else {
                    updateUserInfo(true);
                }
                // Both branches leave edit mode the same way, so the next touch-down is needed to
                // edit again.
                KeyboardUtils.hideSoftInput(appContext, nameView);
                clearView.setVisibility(View.GONE);
                nameView.setFocusable(false);
                nameView.setFocusableInTouchMode(false);
                nameView.clearFocus();
            }
        });
        nameView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action submits; returning false leaves the default editor handling
                // in place.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (TextUtils.isEmpty(nameView.getText().toString().trim())) {
                        nameView.setText(UserSession.getUserName(appContext));
                    } else {
                        updateUserInfo(true);
                    }
                    KeyboardUtils.hideSoftInput(appContext, nameView);
                    clearView.setVisibility(View.GONE);
                    nameView.setFocusable(false);
                    nameView.setFocusableInTouchMode(false);
                    nameView.clearFocus();
                }
                return false;
            }
        });
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the field but keeps the keyboard up, so the user can type a new name
                // straight away.
                nameView.setText("");
                KeyboardUtils.showSoftInput(appContext, nameView);
            }
        });
        findViewById(R.id.pictureRl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both sheet items share these options; the crop gives a 720 by 720 square.
                final PickImageHelper.PickImageOption pickOption = new PickImageHelper.PickImageOption();
                pickOption.titleResId = R.string.set_head_image;
                pickOption.crop = true;
                pickOption.multiSelect = false;
                pickOption.cropOutputImageWidth = 720;
                pickOption.cropOutputImageHeight = 720;
                ActionSheetDialog photoDialog = new ActionSheetDialog(UserInformationActivity.this);
                photoDialog.builder();
                photoDialog.setCancelable(true);
                photoDialog.setCanceledOnTouchOutside(true);
                photoDialog.addSheetItem("相机",
                        ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                MobclickAgent.onEvent(getSelf(), "ClickTakeAPicture_Information");
                                // The result arrives in onActivityResult under
                                // REQ_CODE_PICKER_AVATAR, the same as for the album item.
                                PickImageActivity.start(UserInformationActivity.this,
                                        REQ_CODE_PICKER_AVATAR,
                                        PickImageActivity.FROM_CAMERA,
                                        pickOption.outputPath, false,
                                        1, false, true,
                                        pickOption.cropOutputImageWidth, pickOption.cropOutputImageHeight);
                            }
                        });
                photoDialog.addSheetItem("从手机相册选择",
                        ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                MobclickAgent.onEvent(getSelf(), "ClickSystemAlbum_Information");
                                PickImageActivity.start(UserInformationActivity.this,
                                        REQ_CODE_PICKER_AVATAR,
                                        PickImageActivity.FROM_LOCAL,
                                        pickOption.outputPath, false,
                                        1, false, true,
                                        pickOption.cropOutputImageWidth, pickOption.cropOutputImageHeight);
                            }
                        });
                photoDialog.show();
            }
        });
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getSelf(), "ClickPhoto_Information");
                // Tapping the avatar image itself opens PhotoImageActivity rather than the picker,
                // which is reached through the surrounding row.
                navigateTo(PhotoImageActivity.class);
            }
        });
    }

    @Override
    protected void initData() {
        ImageLoader.loadHeadImage(appContext, avatarView, UserSession.getUserPhoto(appContext));
        // Falls back to the phone number when no user name is stored.
        nameView.setText(TextUtils.isEmpty(UserSession.getUserName(appContext)) ? UserSession.getPhone(appContext) : UserSession.getUserName(appContext));
        accountView.setText(UserSession.getPhone(appContext));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick returns here, so data is read only when the result is RESULT_OK.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQ_CODE_PICKER_AVATAR:
                // The picker hands back the cropped image path under the "file_path" extra.
                String path = data.getStringExtra("file_path");
                uploadFile(path);
                break;
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        // Also catches the event this activity posts after a successful update, so the avatar is
        // reloaded from the session either way.
        if (event instanceof AvatarUpdatedEvent) {
            ImageLoader.loadHeadImage(appContext, avatarView, UserSession.getUserPhoto(appContext));
        }
    }

    /**
     * Only the compression and the MD5 list run here; the upload and the final URL submit happen
     * later in the callbacks of handleMd5Result and in the handler.
     */
    private void uploadFile(String filePath) {
        // 1，提交 MD5 ，获取上传地址
        // 2，开始上传，返回真实路径
        // 3，最后提交真实路径
        handleMd5Result(ImageCompressUtils.compressImageToCache(filePath));
    }


    /**
     * 提交修改的用户信息
     */
    public void updateUserInfo(final boolean updateName) {
        // Each request carries either the name or the icon, never both.
        ReqUpdateUserInfo reqUpdateUserInfo = new ReqUpdateUserInfo();
        // The name is read even for icon updates, but it is only used when updateName is true.
        name = nameView.getText().toString().trim();
        if (updateName) {
            reqUpdateUserInfo.setName(name);
        } else {
            reqUpdateUserInfo.setIcon(photoUrl);

        }
        clearView.setVisibility(View.GONE);
        RequestApi.updateUserInfo(reqUpdateUserInfo, new RequestObserver<Data>() {
            @Override
            public void onStart(io.reactivex.disposables.Disposable d) {

            }

            @Override
            public void onResponses(Response<ApiResponse<Data>> response) {
                // The session is written only after the server reports success, using the values
                // captured when the request was built.
                if (response.body().isSuccess()) {
                    if (updateName) {
                        UserSession.setUserName(appContext, name);
                    } else {
                        UserSession.setUserPhoto(appContext, photoUrl);
                    }
                    // Posted for name changes too; onEventMainThread reacts by reloading the
                    // avatar from the session.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new AvatarUpdatedEvent());
                } else {
                    showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailures(ApiException e) {
                // Failure shows the error and puts the stored name back when the name was submitted.
                showToast(e.getDisplayMessage());
                if (updateName) {
                    nameView.setText(TextUtils.isEmpty(UserSession.getUserName(appContext)) ? UserSession.getPhone(appContext) : UserSession.getUserName(appContext));
                }
                b_2.a(e.getDisplayMessage());
            }
        });
    }


    private void handleMd5Result(ResultMd5 result) {
        // With no entries, nothing is uploaded and no message is shown.
        if (result.getUrls() == null
                || result.getUrls().size() == 0) {
            return;
        }
        // Each pass overwrites md5 and uploadUrl, so only the last entry survives; with two
        // entries, the second one's values are sent.
        for (int i = 0; i < result.getUrls().size(); i++) {
            md5 = result.getUrls().get(i).getMd5();
            uploadUrl = result.getUrls().get(i).getUrl();
        }
        // Asks the server whether a file with this MD5 is already stored.
        ReqMd5 reqMd5 = new ReqMd5(md5);
        RequestApi.submitMd5(reqMd5, new RequestObserver<ResultMd5>() {
            @Override
            public void onStart(io.reactivex.disposables.Disposable d) {

            }

            @Override
            public void onResponses(Response<ApiResponse<ResultMd5>> response) {
                if (response.body().isSuccess()) {
                    ResultMd5 result = response.body().getData();
                    // An empty list means the server does not have the file, so a one-entry list
                    // is rebuilt from the remembered uploadUrl and md5 for the uploader.
                    if (result.getUrls().size() == 0) {
                        List<ResultMd5.UrlListBean> list = new ArrayList<>();
                        list.add(new ResultMd5.UrlListBean(uploadUrl, md5));
                        result.setUrls(list);
                        // The uploader receives the activity's handler; the uploaded URL is
                        // applied in the handler's case 5.
                        ImageUploader imageUploader = new ImageUploader(result, handler);
                        imageUploader.uploadNext();
                    } else {
                        for (final ResultMd5.UrlListBean item :
                                result.getUrls()) {

                            // An entry with a matching MD5 is already stored, so its URL is used
                            // directly and no upload happens. Each matching entry sends its own
                            // update request.
                            if (null != item.getMd5()
                                    && md5.equals(item.getMd5())) {

                                photoUrl = item.getUrl();
                                ImageLoader.loadHeadImage(appContext, avatarView, photoUrl);
                                updateUserInfo(false);
                            }
                        }
                    }
                } else {
                    // A rejected MD5 request shows the server message and uploads nothing.
                    showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailures(ApiException e) {
                // A network or server failure only shows a toast; photoUrl and the displayed
                // avatar stay unchanged.
                showToast("上传失败");
                b_2.a(e.getDisplayMessage());
            }
        });
    }
}
