/*
 * Shares a web link or a bitmap through the Umeng social SDK, and wraps its user-info and
 * revoke-authorization calls. One process-wide instance holds the link's URL, title, description
 * and thumbnail, along with the current Activity, ShareAction and UMShareAPI. Values set for one
 * share therefore remain for the next until they are overwritten. Callers call init with an
 * Activity first, then the setters and setShareListener, then a share method; the thumbnail
 * setter, setShareListener, isInstalled and the auth calls all depend on what init stored.
 * shareImage is static and builds its own ShareAction, so it uses none of that state.
 */
package com.quanotor.partner.zg.common_lib.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import b.c.a.b_2;

import com.blankj.utilcode.util.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.quanotor.partner.zg.common_lib.R;
import com.quanotor.partner.zg.common_lib.utils.AppInstallChecker;

/**
 * 分享助手
 */
public class ShareHelper {

    /**
     * 分享外链的Url
     */
    private String targetUrl;

    /**
     * 分享外链的标题
     */
    private String title;

    /**
     * 分享外链的描述
     */
    private String description;

    /**
     * 分享外链的缩略图
     */
    private UMImage thumbImage;

    /**
     * Set only by init; every SDK call in the instance methods passes this Activity.
     */
    private Activity activity;
    private UMShareAPI shareApi;
    private UMAuthListener authListener;


    private ShareHelper() {
        // Registers platform keys when the singleton is built; init repeats this so keys stored
        // later still reach the SDK.
        SharePlatformConfig.getInstance().configure();
    }


    private static ShareHelper instance;

    /**
     * Creates the instance lazily under the class lock; later calls return the same object.
     */
    public static ShareHelper getInstance() {
        synchronized (ShareHelper.class) {
            if (instance == null) {
                instance = new ShareHelper();
            }
        }
        return instance;
    }


    private ShareAction shareAction;

    /**
     * 初始化Activity
     */
    public ShareHelper init(Activity activity) {
        SharePlatformConfig.getInstance().configure();
        this.activity = activity;
        // A fresh ShareAction replaces the old one on every init, so a listener set before this
        // call is dropped and must be set again afterwards.
        shareAction = new ShareAction(activity);
        shareApi = UMShareAPI.get(activity);
        return instance;
    }


    /**
     * 设置缩略图的链接
     */
    public ShareHelper setThumbImage(String imageUrl) {
        // Without init the Activity is null and the image is skipped, leaving any earlier
        // thumbnail in place; an empty URL is skipped the same way.
        if (activity == null || TextUtils.isEmpty(imageUrl)) {
            return instance;
        }
        thumbImage = new UMImage(activity, imageUrl);
        return instance;
    }

    /**
     * 设置目标URL(分享出去的内容跳转的地址)
     */
    public ShareHelper setTargetUrl(String url) {
        targetUrl = url;
        return instance;
    }

    /**
     * 分享出去的描述
     */
    public ShareHelper setDescription(String description) {
        this.description = description;
        return instance;
    }

    /**
     * 设置分享的标题
     */
    public ShareHelper setTitle(String title) {
        this.title = title;
        return instance;
    }

    /**
     * 设置分享监听
     */
    public void setShareListener(UMShareListener umShareListener) {
        // Before the first init there is no ShareAction, and the listener is silently ignored.
        if (shareAction != null) {
            shareAction.setCallback(umShareListener);
        }
    }

    /**
     * 分享到微信好友
     */
    public void shareToWeChat() {
        shareWeb(SHARE_MEDIA.WEIXIN);
    }

    /**
     * 分享到微信朋友圈
     */
    public void shareToWeChatCircle() {
        shareWeb(SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    /**
     * 分享网页(文本、Title、缩略图、Url【点击分享出去的内容 就会跳转到这个url】)
     *
     * @param share_media 表示平台的SHARE_MEDIA
     */
    public void shareWeb(SHARE_MEDIA share_media) {
        // Every platform passed here goes through the WeChat install check; when it fails, a toast
        // is shown and nothing is shared.
        if (!AppInstallChecker.isWeChatInstalled(activity)) {
            ToastUtils.showShort(R.string.install_weChat_toast);
            return;
        }
        //设置分享的外链
        UMWeb web = new UMWeb(targetUrl);
        //设置分享标题
        web.setTitle(title);
        //设置分享缩略图
        web.setThumb(thumbImage);
        //设置描述
        web.setDescription(description);
        shareAction
                .setPlatform(share_media)
                .withMedia(web)
                .share();
    }


    public boolean isInstalled(SHARE_MEDIA media) {
        // Needs init to have run, since shareApi is only assigned there.
        return shareApi.isInstall(activity, media);
    }


    public static void shareImage(final Context context, Bitmap bitmap, SHARE_MEDIA type) {
        if (!AppInstallChecker.isWeChatInstalled(context)) {
            ToastUtils.showShort(R.string.install_weChat_toast);
            return;
        }
        UMImage image = new UMImage(context, bitmap);
        // The context is cast to Activity, so callers must pass an Activity; failures and
        // cancellations are reported with toasts, while start and result are not handled.
        new ShareAction((Activity) context).setPlatform(type).withMedia(image).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {


            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                // An error reported without a throwable shows no toast.
                if (throwable != null) {
                    b_2.a("throw", "throw:" + throwable.getMessage());
                    ToastUtils.showShort("分享失败");
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                ToastUtils.showShort("分享取消");
            }
        }).share();
    }

    public void setAuthListener(UMAuthListener authListener) {
        this.authListener = authListener;
    }


    /**
     * 获取用户信息
     */
    public void getUserInfo(SHARE_MEDIA share_media) {
        // Needs both setAuthListener and init; without a listener nothing is requested and only a
        // log line is written.
        if (authListener != null) {
            shareApi.getPlatformInfo(activity, share_media, authListener);
        } else {
            b_2.d("回调监听为null");
        }
    }

    /**
     * 解除授权
     */
    public void revokeAuth(SHARE_MEDIA share_media) {
        if (authListener != null) {
            shareApi.deleteOauth(activity, share_media, authListener);
        } else {
            b_2.d("回调监听为null");
        }
    }
}
