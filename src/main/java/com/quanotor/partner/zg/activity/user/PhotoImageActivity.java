/*
 * Lets the user view and replace their avatar. The saved photo from the user session, or a
 * placeholder, is shown as a screen-width square. The add icon opens a sheet for taking a picture
 * or choosing one from the album, cropped to 720 by 720. The picked file is compressed and its md5
 * is sent to the server. The returned entry with that md5 supplies the icon URL; if the server
 * returns none, the file goes to ImageUploader along with the handler. Once an icon URL is known,
 * initInviteCodeDialog sends it to the profile, saves it in the session and posts an event.
 */
package com.quanotor.partner.zg.activity.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ToastUtils;

import com.netease.nim.uikit.common.media.picker.PickImageHelper;
import com.netease.nim.uikit.common.media.picker.activity.PickImageActivity;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.umeng.analytics.MobclickAgent;
import com.netease.nim.uikit.R;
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
import com.quanotor.partner.zg.common_lib.utils.ScreenUtils;
import com.quanotor.partner.zg.common_lib.widget.ActionSheetDialog;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class PhotoImageActivity extends BaseActivity {
    private ImageView avatarView;
    /**
     * imageUrl and md5 carry the last compressed file's URL and checksum from handleUploadResult
     * into its server callback.
     */
    private String imageUrl = "";
    private String md5 = "";
    /**
     * The icon URL the profile update sends; it must be set before initInviteCodeDialog runs.
     */
    private String iconUrl;

    @Override
    protected void initData() {
        // avatarView is only assigned in initViews, so initViews must run before this.
        if (!TextUtils.isEmpty(UserSession.getUserPhoto(appContext))) {
            ImageLoader.loadSizedImage(appContext, UserSession.
                    getUserPhoto(appContext), avatarView, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth(), R.drawable.icon_preview);
        } else {
            avatarView.setImageResource(R.drawable.icon_preview);
            // With no saved photo, the placeholder is still sized as a square as wide as the
            // screen, matching the size used when a photo loads.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth());
            avatarView.setLayoutParams(linearParams); //将图片控件的布局设置为该LinearLayout.LayoutParams 对象
        }
    }

    @Override
    protected void initViews() {
        setTitleText(getString(R.string.modify_avatar));
        setRightIconClickListener(R.drawable.icon_add, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final PickImageHelper.PickImageOption pickOption = new PickImageHelper.PickImageOption();
                pickOption.titleResId = R.string.set_head_icon;
                // Crop is on with a 720 by 720 output, and both picker calls below pass these
                // sizes on.
                pickOption.crop = true;
                pickOption.multiSelect = false;
                pickOption.cropOutputImageWidth = 720;
                pickOption.cropOutputImageHeight = 720;
                final ActionSheetDialog dialog = new ActionSheetDialog(PhotoImageActivity.this);
                dialog.builder();
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.addSheetItem("相机", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        MobclickAgent.onEvent(getSelf(), "ClickTakeAPicture_Information");
                        // Request code 14 here is the one onActivityResult checks. The two sheet
                        // items differ only in the second argument: 2 here and 1 for the album
                        // item.
                        PickImageActivity.start(PhotoImageActivity.this,
                                14, 2, pickOption.outputPath, false, 1, false, true, pickOption.cropOutputImageWidth, pickOption.cropOutputImageHeight);
                    }
                });
                dialog.addSheetItem("从手机相册选择", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        MobclickAgent.onEvent(getSelf(), "ClickSystemAlbum_Information");
                        PickImageActivity.start(PhotoImageActivity.this,
                                14, 1, pickOption.outputPath, false, 1, false, true, pickOption.cropOutputImageWidth, pickOption.cropOutputImageHeight);
                    }
                });
                dialog.show();
            }
        });
        avatarView = (ImageView) findViewById(R.id.avatar_view);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored; on success the picker's file_path
        // extra names the picked image file.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 14:
                    final String picturePath = data.getStringExtra("file_path");
                    uploadFile(picturePath);
                    break;
            }
        }
    }

    /**
     * Sends only the icon field. On success the same URL is stored in the session and an
     * AvatarUpdatedEvent lets listening screens refresh; on failure the session keeps the old
     * photo.
     */
    public void initInviteCodeDialog() {
        ReqUpdateUserInfo updateUserInfo = new ReqUpdateUserInfo();
        updateUserInfo.setIcon(iconUrl);
        RequestApi.updateUserInfo(updateUserInfo, new RequestObserver<Data>() {

            @Override
            public void onStart(io.reactivex.disposables.Disposable disposable) {

            }

            @Override
            public void onFailures(ApiException e) {
                ToastUtils.showShort(e.getDisplayMessage());
            }

            @Override
            public void onResponses(Response<ApiResponse<Data>> response) {
                if (response.body().isSuccess()) {
                    UserSession.setUserPhoto(appContext, iconUrl);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new AvatarUpdatedEvent());
                } else {
                    showToast(response.body().getMsg());
                }
            }
        });
    }

    private void uploadFile(String path) {
        // Compression runs synchronously on the calling thread, here the main thread from
        // onActivityResult, before the md5 check starts.
        ResultMd5 map = ImageCompressUtils.compressImageToCache(path);
        handleUploadResult(map);
    }

    //处理图片
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // The handler is created with the activity on the main thread, so these cases run there.
        // Only code 5 carries data, a PhotoEvent under the "PhotoEvent" key; its URL becomes the
        // icon and is displayed and saved, the same way as the md5-match path. The other codes
        // only log or toast.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 6: //请求超时
                    showToast("请求超时...");
                    break;
                case 5:
                    Bundle bundle = msg.getData();
                    PhotoEvent photoEvent = (PhotoEvent) bundle.getSerializable("PhotoEvent");
                    ToastUtils.showShort("PhotoEvent");
                    ToastUtils.showShort(photoEvent.getUrl());
                    iconUrl = photoEvent.getUrl();
                    ImageLoader.loadSizedImage(appContext, iconUrl, avatarView, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth(), R.drawable.icon_preview);
                    initInviteCodeDialog();
                    break;
                case 2: //上传成功
                    AbsNimLog.d("User", "上传成功...");
                    break;
                case 0: //开始上传
                    AbsNimLog.d("User", "开始上传...");
                    break;
                case 1://更新头像成功
                    showToast("更新头像成功");
                    AbsNimLog.d("User", "更新头像成功...");
                    break;
                case 3://上传失败
                    showToast("上传失败..");
                    break;
            }
        }
    };

    private void handleUploadResult(ResultMd5 requestBean) {
        // A missing or empty URL list ends the upload here without any message to the user.
        if (requestBean.getUrls() == null || requestBean.getUrls().size() == 0) {
            return;
        }
        // The loop keeps only the last entry's values: with entries a and b, b's md5 and URL are
        // the ones used.
        for (int i = 0; i < requestBean.getUrls().size(); i++) {
            md5 = requestBean.getUrls().get(i).getMd5();
            imageUrl = requestBean.getUrls().get(i).getUrl();
        }
        RequestApi.submitMd5(
                new ReqMd5(md5),
                new RequestObserver<ResultMd5>() {

                    @Override
                    public void onStart(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onFailures(ApiException e) {
                        showToast("上传失败");
                        ToastUtils.showShort(e.getDisplayMessage());
                    }

                    @Override
                    public void onResponses(Response<ApiResponse<ResultMd5>> response) {
                        if (response.body().isSuccess()) {
                            ResultMd5 result = response.body().getData();
                            // When the server returns no URLs, a one-entry list is built from the
                            // local URL and md5 and handed to ImageUploader together with the
                            // handler, and uploadNext starts the upload.
                            if (result.getUrls().size() == 0) {
                                List<ResultMd5.UrlListBean> list = new ArrayList<>();
                                ResultMd5.UrlListBean bean = new ResultMd5.UrlListBean(imageUrl, md5);
                                list.add(bean);

                                result.setUrls(list);
                                ImageUploader imageUploader = new ImageUploader(result, handler);
                                imageUploader.uploadNext();
                            } else {
                                // Otherwise the server entry whose md5 equals the local one
                                // supplies the icon URL, which is shown at once and then saved
                                // through initInviteCodeDialog; if no entry matches, nothing
                                // changes.
                                for (ResultMd5.UrlListBean bean : result.getUrls()) {
                                    if (md5.equals(bean.getMd5())) {
                                        iconUrl = bean.getUrl();
                                        ImageLoader.loadSizedImage(appContext, iconUrl, avatarView, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth(), R.drawable.icon_preview);
                                        initInviteCodeDialog();
                                    }
                                }
                            }
                        } else {
                            showToast(response.body().getMsg());
                        }
                    }
                }
        );
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_photo_image;
    }

    @Override
    protected void initListeners() {

    }
}
