/*
 * Builds a shareable card for one listing from strings in the intent bundle: title, area and
 * location, price, agent name and phone, the listing and agent images, and a QR code of the detail
 * URL. initData reads the extras, fills the card and sets up the shared ShareHelper with its
 * listeners. The two share buttons capture the houseBg view as a bitmap at click time and send it
 * to WeChat friends or Moments. The save button writes the same view out through BitmapUtils, each
 * action logs an analytics event, and the cancel view just finishes.
 */
package com.quanotor.partner.zg.activity.common;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.netease.nim.uikit.common.util.media.ImageUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.share.ShareHelper;
import com.quanotor.partner.zg.common_lib.utils.BitmapUtils;
import com.quanotor.partner.zg.common_lib.utils.ImageLoader;
import com.quanotor.partner.zg.common_lib.utils.QrCodeUtils;

import java.util.Map;

/**
 * =========================================================
 * 类说明： 分享图片的Activity 在需要将布局分享图片上进行相应的填充
 * =========================================================
 */
public class ShareHousePictureActivity extends BaseActivity {

    private ImageView houseImage;
    private ImageView qrCodeImage;
    private ImageView agentImage;
    /**
     * Each of these comes from the intent bundle as a "share_house_" extra and is null when that
     * extra is absent.
     */
    private String houseImageUrl;
    private String houseTitle;
    private String houseArea;
    private String houseLocation;
    private String price;
    private String detailUrl;
    private String agentImageUrl;
    private String agentName;
    private String agentPhone;

    private TextView wechatShareButton;//微信朋友分享
    private TextView momentsShareButton;// 微信朋友圈分享
    private TextView saveButton;//保存

    @Override
    protected void initData() {

        // Each value is cast to String, so an extra of another type throws ClassCastException.
        houseImageUrl = (String) getIntentBundle().get("share_house_img");
        houseTitle = (String) getIntentBundle().get("share_house_title");
        houseArea = (String) getIntentBundle().get("share_house_area");
        houseLocation = (String) getIntentBundle().get("share_house_location");
        price = (String) getIntentBundle().get("share_house_price");
        detailUrl = (String) getIntentBundle().get("share_house_detail_url");
        agentImageUrl = (String) getIntentBundle().get("share_house_agent_img");
        agentName = (String) getIntentBundle().get("share_house_agent_name");
        agentPhone = (String) getIntentBundle().get("share_house_agent_phone");
        // initToolbar fills views found in initViews, so initViews must already have run.
        initToolbar();
        initInviteCodeDialog();
    }

    private void initInviteCodeDialog() {
        // ShareHelper is used as a singleton; it is initialised with this activity, and both
        // listeners below are set on that shared instance.
        shareManager = ShareHelper.getInstance();
        shareManager.init(this);
        UMAuthListener authListener = new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                Toast.makeText(getApplicationContext(), "授权成功", Toast.LENGTH_SHORT).show();
                // only the keys are logged, the values hold the authorization data
                Log.d("user info", "user info:" + data.keySet());
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Toast.makeText(getApplicationContext(), "Authorize fail", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Toast.makeText(getApplicationContext(), "Authorize cancel", Toast.LENGTH_SHORT).show();

            }
        };
        UMShareListener listener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                // Only a Moments share shows the success toast; results from other platforms are
                // ignored.
                if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    ToastUtils.showLong("分享成功");
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }
        };
        shareManager.setAuthListener(authListener);
        shareManager.setShareListener(listener);
    }


    private void initToolbar() {
        // 初始化展示图片数据
        setTextById(R.id.houseTitle, houseTitle); // 标题
        // Area and location are joined by two spaces, a bar and two spaces, so "120" and "A" give
        // "120  |  A". A null part appears as "null" through string concatenation.
        setTextById(R.id.houseType, houseArea + "  |  " + houseLocation);//标签
        setTextById(R.id.priceText, price); // 价格
        setTextById(R.id.tv_agentName, agentName); // 经纪人姓名
        setTextById(R.id.tv_agentPhone, agentPhone); // 经纪人电话
        // The house picture is requested through thumbDetailImage, with default_img as its
        // placeholder.
        ImageLoader.loadPlaceholderImage(appContext, houseImage, ImageUtil.thumbDetailImage(houseImageUrl), R.drawable.default_img);
        ImageLoader.loadHeadImage(appContext, agentImage, agentImageUrl);

        // 二维码图片
        if (!TextUtils.isEmpty(detailUrl)) {
            // Drawn only for a non-empty detail URL, at size 350; otherwise the QR view keeps its
            // layout content.
            Bitmap qrCodeBitmap = QrCodeUtils.createQrCode(detailUrl, 350);
            qrCodeImage.setImageBitmap(qrCodeBitmap);
        }
    }

    @Override
    protected void initListeners() {
        wechatShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card is captured when tapped, so it includes whichever images have loaded by
                // then.
                Bitmap links = BitmapUtils.captureView(findViewById(R.id.houseBg));
                shareManager.shareImage(ShareHousePictureActivity.this, links, SHARE_MEDIA.WEIXIN);
                MobclickAgent.onEvent(getSelf(), "ClickWechatFriendsSharing_Pictures_HouseDetails");
            }
        });
        momentsShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap links = BitmapUtils.captureView(findViewById(R.id.houseBg));
                shareManager.shareImage(ShareHousePictureActivity.this, links, SHARE_MEDIA.WEIXIN_CIRCLE);
                MobclickAgent.onEvent(getSelf(), "ClickWechatMomentsSharing_Pictures_HouseDetails");
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BitmapUtils.saveView(findViewById(R.id.houseBg), appContext);
                MobclickAgent.onEvent(getSelf(), "ClickSavePictures_HouseDetails");
            }
        });

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareHousePictureActivity.this.finish();
            }
        });
    }

    @Override
    protected void initViews() {

        setToolbarVisibility(View.GONE);
        setToolbarTopPadding(false);
        LinearLayout rootView = (LinearLayout) findViewById(R.id.ll_root);
        // Top padding equal to the status bar height keeps the card below the status bar while the
        // toolbar is hidden.
        rootView.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        houseImage = (ImageView) findViewById(R.id.houseImage);
        qrCodeImage = (ImageView) findViewById(R.id.houseQrCode);
        agentImage = (ImageView) findViewById(R.id.iv_agentImage);
        // The view shareFriendsCircle is held in wechatShareButton, whose click shares to WEIXIN;
        // shareWeChat sits in momentsShareButton and shares to WEIXIN_CIRCLE.
        wechatShareButton = (TextView) findViewById(R.id.shareFriendsCircle);
        momentsShareButton = (TextView) findViewById(R.id.shareWeChat);
        saveButton = (TextView) findViewById(R.id.saveToAlbum);
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_share_house_picture;
    }
}
