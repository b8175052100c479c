/*
 * Sets up one-to-one chats in the NIM UI kit and opens them, keeping the current peer's details in
 * static fields. init registers the custom attachment parser, the view holder for each attachment
 * class and the avatar-click listener, so it has to run before custom messages arrive or are
 * shown. Each startP2PSession entry point fills the static fields from the local MsgUserInfoDao
 * table, installs the shared customization and then opens the session with the stored draft. The
 * listing variant can also send a listing-link card. The phone button, the avatar listener and the
 * card all read those static fields, so they reflect the last session opened, not the message or
 * view at hand.
 */
package com.quanotor.partner.zg.nim;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.netease.nim.uikit.MsgInfoBean;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.common.event.SendMessageFirstEvent;
import com.netease.nim.uikit.dbs.dao.MsgUserInfoDao;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;
import com.umeng.analytics.MobclickAgent;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.main.consultant.ConsultantDetailActivity;
import com.quanotor.partner.zg.activity.user.UserInformationActivity;
import com.quanotor.partner.zg.common_lib.StorageManager;
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.bean.Data;
import com.quanotor.partner.zg.common_lib.bean.ReqCallPhone;
import com.quanotor.partner.zg.common_lib.filter.DbManager;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.request.ResourceRequests;
import com.quanotor.partner.zg.common_lib.UserSession;
import com.quanotor.partner.zg.common_lib.utils.BundleBuilder;
import com.quanotor.partner.zg.common_lib.widget.CommonDialog;
import com.quanotor.partner.zg.nim.extension.CustomAttachParser;
import com.quanotor.partner.zg.nim.extension.CustomAttachment;
import com.quanotor.partner.zg.nim.extension.LinkAttachment;
import com.quanotor.partner.zg.nim.extension.StickerAttachment;
import com.quanotor.partner.zg.nim.viewholder.MsgViewHolderDefaultItem;
import com.quanotor.partner.zg.nim.viewholder.MsgViewHolderLink;
import com.quanotor.partner.zg.nim.viewholder.MsgViewHolderSticker;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.Disposable;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class SessionHelper {

    /**
     * Because this is true, isAllowSendMessage passes every outgoing message in these sessions
     * through checkLocalAntiSpam.
     */
    public static final boolean USE_LOCAL_ANTISPAM = true;
    /**
     * Set by the account-taking startP2PSession overloads. The avatar listener casts it to
     * BaseActivity, and getUserInfo reads the service number with it.
     */
    public static  Context mContext;
    public static  String userAccount;//用户id
    public static  String sourceID;//房源id
    public static  String sourceImg;//房源图片
    public static  String sourceTitle;//房源标题
    public static  String rentOrSale;//租或售
    public static  String sourceFrom;//信息来源
    /**
     * Shown and dialed by the call button. For accounts starting with "efind", getUserInfo
     * replaces the stored number with the service number.
     */
    public static  String phoneNum;//用户电话
    /**
     * Added to the call record when present and passed as consultant_id to the peer's profile
     * page. When it is empty, clicking the peer's avatar does nothing.
     */
    public static  String agentUserID;//用户id
    /**
     * Read only by sendCustomMsg, which runs right after the listing overload sets it.
     */
    public static  Boolean sendSourceLink = false;

    /**
     * Passed to NimUIKit as the draft when a session opens. It comes from the stored row; when no
     * row matches, there is none.
     */
    public static  String draftContent;//草稿

    /**
     * The dialog and builder of the call button are kept here so that the dialog's own button
     * listeners can dismiss it. Each click on the phone button replaces both.
     */
    private static CommonDialog dialog;
    private static CommonDialog.Builder builder;

    /**
     * Registers the parser first, so incoming custom messages can become the attachment classes
     * the view holders below are registered for.
     */
    public static void init() {
        // 注册自定义消息附件解析器
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());

        // 注册各种扩展消息类型的显示ViewHolder
        registerViewHolders();

        // 设置提供给UIKit的扩展接口
        setSessionListener();
    }

    /**
     * Maps each custom attachment class to the view holder that draws it in the message list.
     */
    private static void registerViewHolders() {
        NimUIKit.registerMsgItemViewHolder(CustomAttachment.class, MsgViewHolderDefaultItem.class);
        NimUIKit.registerMsgItemViewHolder(LinkAttachment.class, MsgViewHolderLink.class);
        NimUIKit.registerMsgItemViewHolder(StickerAttachment.class, MsgViewHolderSticker.class);
    }

    /**
     * Built once by getP2pCustomization and shared by all P2P sessions. Its callbacks read the
     * static fields when clicked, not when built.
     */
    private static SessionCustomization p2pCustomization;

    /**
     * ------------ 单聊 -----------
     */

    public static void startP2PSession(Context context, String account) {
        // Fields must be loaded before the session opens, because the customization and the draft
        // read what is set here.
        mContext = context;
        userAccount = account;
        getUserInfo(account);
        // 设置订制
        NimUIKit.setCommonP2PSessionCustomization(getP2pCustomization());
        // The three-argument overload hands the draft just loaded to NimUIKit.
        startP2PSession(mContext, account, null);
    }

    /**
     * Opens a chat about a listing. The peer data is looked up by sourceid, not by account; the
     * customization's call button offers the phone found there.
     */
    public static void startP2PSession(Context context, String account, String sourceid,boolean sendLink) {
        sendSourceLink = sendLink;
        mContext = context;
        userAccount = account;
        SessionHelper.sourceID = sourceid;
        // Looks up by listing id. A match overwrites sourceID with the stored row's value. With no
        // match, sourceID keeps the argument while the other fields become null.
        getUserInfoBySourceID(sourceID);
        NimUIKit.setCommonP2PSessionCustomization(getP2pCustomization());
        startP2PSession(context, account, null);

        // Runs after the session is opened, and sends the listing card only when sendLink was
        // true.
        sendCustomMsg(account);
    }

    public static void startP2PSession(Context context, String account, IMMessage message) {
        // This overload does no lookup of its own, so draftContent is whatever the last lookup
        // left.
        NimUIKit.startP2PSession(context, account, draftContent, message);
    }

    /**
     * 设置单聊界面定制项
     */
    private static SessionCustomization getP2pCustomization() {
        // Created on first call only. Later calls return the same object, so anything changed here
        // applies to every P2P session.
        if (p2pCustomization == null) {
            p2pCustomization = new SessionCustomization() {

                @Override
                public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                    super.onActivityResult(activity, requestCode, resultCode, data);
                }

                @Override
                public boolean isAllowSendMessage(final IMMessage message) {
                    // Returning false blocks the send. checkLocalAntiSpam may also rewrite the
                    // content or flag the message before it goes out.
                    if (USE_LOCAL_ANTISPAM) {
                        return checkLocalAntiSpam(message);
                    }
                    return true;
                }

                @Override
                public MsgAttachment createStickerAttachment(String category, String item) {
                    // Wraps the picked sticker's category and item in the app's own attachment, so
                    // the sticker travels as a custom message with type 2.
                    return new StickerAttachment(category, item);
                }
            };

            // Turns on stickers, whose picks are built through createStickerAttachment above.
            p2pCustomization.withSticker = true;

            // 示例，定制ActionBar右边的按钮
            List<SessionCustomization.OptionsButton> buttons = new ArrayList<>();
            SessionCustomization.OptionsButton button1 = new SessionCustomization.OptionsButton() {
                @Override
                public void onClick(Context context, View view, String account) {
                    // No dialog opens without a number. None opens either when the last opened
                    // account contains "place"; this checks userAccount, not the account argument.
                    if (TextUtils.isEmpty(phoneNum) || userAccount.contains("place")) {
                        return;
                    }
                    builder = new CommonDialog.Builder(context);
                    builder.setMessage(phoneNum);
                    builder.setPositiveButton("呼叫", new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Checked again because phoneNum is static and may have changed
                            // between opening the dialog and pressing call.
                            if (!TextUtils.isEmpty(phoneNum)) {
                                //用intent启动拨打电话
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
                                ActivityUtils.startActivity(intent);
                                // Reports the dial to the server with the number and the current
                                // time in epoch milliseconds. The user id is added only when one
                                // is known.
                                ReqCallPhone reqCallPhone = new ReqCallPhone(phoneNum, System.currentTimeMillis());
                                if (!TextUtils.isEmpty(agentUserID)) {
                                    reqCallPhone.setUserId(agentUserID);
                                }
                                // The response is only logged and a failure is ignored, so the
                                // report never affects the dial.
                                ResourceRequests.callPhone(reqCallPhone, new RequestObserver<Data>() {
                                    @Override
                                    public void onStart(Disposable d) {

                                    }

                                    @Override
                                    public void onResponses(Response<ApiResponse<Data>> response) {
                                        LogUtils.d(phoneNum);
                                    }

                                    @Override
                                    public void onFailures(ApiException message) {

                                    }
                                });
                                // Reached only when a number exists, so with an empty phoneNum the
                                // dialog stays open.
                                dialog.dismiss();
                            }
                        }
                    });

                    builder.setNegativeButton("取消", new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    // Stored before show so the button listeners, which run later, find it in the
                    // static field.
                    dialog = builder.buildTwoButtons();
                    dialog.show();


                }
            };
            // This is the only action-bar button: a phone icon.
            button1.iconId = R.drawable.phone_black;
            buttons.add(button1);
            p2pCustomization.buttons = buttons;
        }

        return p2pCustomization;
    }

    /**
     * Runs the SDK's local word check with "**" as the replacement text and maps the operator code
     * to send or block. Example: with code 1, the content is swapped for the returned text and the
     * message is still sent.
     */
    private static boolean checkLocalAntiSpam(IMMessage message) {
        LocalAntiSpamResult antiSpamResult = NIMClient.getService(MsgService.class).checkLocalAntiSpam(message.getContent(), "**");
        // A null result maps to 0 and passes unchanged, so case 1 never reads a null result.
        int operator = antiSpamResult == null ? 0 : antiSpamResult.getOperator();
        switch (operator) {
            case 0: // pass&匹配不处理
                return true;
            case 1: // 替换敏感词，然后发送
                message.setContent(antiSpamResult.getContent());
                return true;
            case 2:// 阻断发送
                return false;
            case 3:// 标记为客户端反垃圾后发送
                message.setClientAntiSpam(true);
                return true;
            // Unknown operator codes still allow the send.
            default:
                return true;
        }
    }

    /**
     * Copies the first stored row for the account into the static fields. With no row, the fields
     * are emptied, so none keeps the values of the previous session.
     */
    private static void getUserInfo(String account) {
        // DbManager gets the application context before the DAO is created.
        DbManager.getInstance().setContext(StorageManager.getInstance().getAppContext());
        MsgUserInfoDao msgUserInfoDao = new MsgUserInfoDao();
        List<MsgInfoBean> list = msgUserInfoDao.getQueryUserInfoContent(account);
        // Only the first row is used when several match. A null or empty result reads a fresh
        // MsgInfoBean instead, so every field below is overwritten anyway.
        MsgInfoBean msgInfoBean = list != null && list.size() != 0 ? list.get(0) : new MsgInfoBean();
        agentUserID = msgInfoBean.getUserId();
        phoneNum = msgInfoBean.getUserPhone();
        sourceID = msgInfoBean.getUserSourceId();
        sourceImg = msgInfoBean.getUserSourceImg();
        sourceTitle = msgInfoBean.getUserSourceDetail();
        rentOrSale = msgInfoBean.getUserSourceLink();
        sourceFrom = msgInfoBean.getUserSourceFrom();
        draftContent = msgInfoBean.getUserDraft();
        // Account ids starting with "efind" use the service number from PrefsHelper instead of the
        // stored phone. This reads mContext, so the caller sets it first.
        if (account.startsWith("efind")) {
            phoneNum = PrefsHelper.getServiceTel(mContext);
        }
    }

    /**
     * Does the same copy as getUserInfo, but keyed by listing id and without the "efind" phone
     * override.
     */
    private static void getUserInfoBySourceID(String sourceID) {
        DbManager.getInstance().setContext(StorageManager.getInstance().getAppContext());
        MsgUserInfoDao msgUserInfoDao = new MsgUserInfoDao();
        List<MsgInfoBean> list = msgUserInfoDao.getQuerySourceContent(sourceID);
        if (list != null && list.size() != 0) {
            MsgInfoBean msgInfoBean = list.get(0);
            agentUserID = msgInfoBean.getUserId();
            phoneNum = msgInfoBean.getUserPhone();
            SessionHelper.sourceID = msgInfoBean.getUserSourceId();
            sourceImg = msgInfoBean.getUserSourceImg();
            sourceTitle = msgInfoBean.getUserSourceDetail();
            rentOrSale = msgInfoBean.getUserSourceLink();
            sourceFrom = msgInfoBean.getUserSourceFrom();
            draftContent = msgInfoBean.getUserDraft();
        } else {
            // A null phoneNum here keeps the call dialog from opening, and a null agentUserID
            // disables the peer avatar link.
            agentUserID = null;
            phoneNum = null;
            sourceImg = null;
            sourceTitle = null;
            rentOrSale = null;
            sourceFrom = null;
            draftContent = null;
        }

    }

    /**
     * Builds the card from the static fields, so it must run after the lookup has filled them.
     */
    private static void sendCustomMsg(String account) {
        if (sendSourceLink) {
            LinkAttachment attachment = new LinkAttachment();
            attachment.setHouseTitle(sourceTitle);
            attachment.setLogoUrl(sourceImg);
            attachment.setHouseId(SessionHelper.sourceID);
            attachment.setHouseType(sourceFrom);
            attachment.setRentOrSale(rentOrSale);
            // Addressed to the account as a P2P custom message. The attachment's toJson wraps its
            // data with type 1, which CustomAttachParser reads back as a LinkAttachment.
            IMMessage customMessage = MessageBuilder.createCustomMessage(account, SessionTypeEnum.P2P, attachment);
            NIMClient.getService(MsgService.class).sendMessage(customMessage, true);
            //判断是否是第一条消息
            NIMClient.getService(MsgService.class).queryMessageList(account, SessionTypeEnum.P2P, 0, 20).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                @Override
                public void onResult(int i, List<IMMessage> imMessages, Throwable throwable) {
                    // A null list, or any count other than one, posts nothing.
                    if (imMessages != null && imMessages.size() == 1) {
                        EventBus.getDefault().post(new SendMessageFirstEvent(account));
                    }
                }
            });
        }
    }

    /**
     * Avatar clicks treat mContext as a BaseActivity, so the context given to startP2PSession has
     * to be one.
     */
    private static void setSessionListener() {
        NimUIKit.setSessionListener(new SessionEventListener() {
            @Override
            public void onAvatarClicked(Context context, IMMessage message) {
                // The own avatar, matched against the logged-in NIM account id, opens the user's
                // own profile and logs an analytics event.
                if (message.getFromAccount().equals(UserSession.getNimAccId(mContext))) {
                    //跳转到个人信息
                    ((BaseActivity) mContext).navigateTo(UserInformationActivity.class);
                    MobclickAgent.onEvent(((BaseActivity) mContext).getSelf(), "Click_MyHead_Chat");
                } else {
                    // A peer avatar opens the consultant page only when agentUserID is known and
                    // the sender id contains neither "efind" nor "place". The id comes from the
                    // last lookup, not from the message.
                    if (!((TextUtils.isEmpty(agentUserID)) || (message.getFromAccount().contains("efind") || message.getFromAccount().contains("place")))) {
                        //跳转到个人主页
                        MobclickAgent.onEvent(((BaseActivity) mContext).getSelf(), "Click_OppositeHead_Chat");
                        BundleBuilder builder = new BundleBuilder();
                        builder.putString("consultant_id", agentUserID);
                        Bundle bundle = builder.getBundle();
                        ((BaseActivity) mContext).navigateTo(ConsultantDetailActivity.class, bundle);
                    }
                }
            }

            // Long clicks and read-receipt clicks do nothing.
            @Override
            public void onAvatarLongClicked(Context context, IMMessage message) {

            }

            @Override
            public void onAckMsgClicked(Context context, IMMessage message) {

            }
        });
    }


}
