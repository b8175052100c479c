/*
 * Stand-in for the IM UIKit's P2P chat screen: a plain screen listing the session's messages kept
 * by the local MsgService and sending text through it. Messages with a registered view holder
 * (NimUIKit.registerMsgItemViewHolder) are shown through it; the title bar holds the
 * customization's buttons; a sender's name stands for the avatar (click and long click go to the
 * session listener); the unsent text is kept as the chat's draft. Beside the input are the kit's
 * own input-panel actions (album and camera pictures).
 */
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.actions.CameraAction;
import com.netease.nim.uikit.business.session.actions.LocalImageAction;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderFactory;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.dbs.DatabaseManager;
import com.netease.nim.uikit.dbs.NimCommonContext;
import com.netease.nim.uikit.dbs.dao.MsgUserInfoDao;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public class P2PMessageActivity extends Activity {

    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_DRAFT = "draft";

    private String account;
    private ScrollView scrollView;
    private LinearLayout messageList;
    private EditText input;
    private final BaseAction[] actions = {new LocalImageAction(), new CameraAction()};

    /** Any change to this session (a message sent or received) shows the list again. */
    private final Observer<List<RecentContact>> sessionObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> contacts) {
            for (RecentContact contact : contacts) {
                if (contact.getSessionType() == SessionTypeEnum.P2P && contact.getContactId().equals(account)) {
                    showMessages();
                    return;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_p2p_message);
        // The title shows the account id as given, where the UIKit's chat title shows the user's
        // display name.
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        ((TextView) findViewById(R.id.im_chat_title)).setText(account);
        scrollView = (ScrollView) findViewById(R.id.im_chat_scroll);
        messageList = (LinearLayout) findViewById(R.id.im_chat_messages);
        input = (EditText) findViewById(R.id.im_chat_input);
        input.setText(getIntent().getStringExtra(EXTRA_DRAFT));
        findViewById(R.id.im_chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        addOptionButtons();
        for (final BaseAction action : actions) {
            action.setContainer(new Container(this, account, SessionTypeEnum.P2P));
            ImageView view = new ImageView(this);
            view.setImageResource(action.getIconResId());
            view.setContentDescription(getString(action.getTitleId()));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.onClick();
                }
            });
            ((ViewGroup) input.getParent()).addView(view, 0);
        }
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(sessionObserver, true);
        showMessages();
    }

    @Override
    protected void onResume() {
        super.onResume();
        NIMClient.getService(MsgService.class).setChattingAccount(account, SessionTypeEnum.P2P);
    }

    /** Leaving the chat keeps the unsent text as its draft in MsgUserInfoDao, which the app hands back next time. */
    @Override
    protected void onPause() {
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE,
                SessionTypeEnum.None);
        if (!TextUtils.isEmpty(NimUIKit.getAccount())) {
            ContentValues draft = new ContentValues();
            draft.put(MsgUserInfoDao.USER_DRAFT, input.getText().toString());
            DatabaseManager.instance().initCtx(NimCommonContext.getInstance().getContext());
            new MsgUserInfoDao().update(draft, account);
            DatabaseManager.instance().closeDB();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(sessionObserver, false);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (BaseAction action : actions) {
            action.onActivityResult(requestCode, resultCode, data);
        }
        SessionCustomization customization = NimUIKitImpl.getCommonP2PSessionCustomization();
        if (customization != null) {
            customization.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    private void addOptionButtons() {
        SessionCustomization customization = NimUIKitImpl.getCommonP2PSessionCustomization();
        if (customization == null || customization.buttons == null) {
            return;
        }
        LinearLayout titleBar = (LinearLayout) findViewById(R.id.im_chat_title_bar);
        for (final SessionCustomization.OptionsButton button : customization.buttons) {
            ImageView view = new ImageView(this);
            view.setImageResource(button.iconId);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    button.onClick(P2PMessageActivity.this, v, account);
                }
            });
            titleBar.addView(view);
        }
    }

    /** Sends the input's text unless the customization refuses the message; a sent text clears the input. */
    private void sendText() {
        String text = input.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        IMMessage message = MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, text);
        SessionCustomization customization = NimUIKitImpl.getCommonP2PSessionCustomization();
        if (customization != null && !customization.isAllowSendMessage(message)) {
            return;
        }
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        input.setText("");
    }

    private void showMessages() {
        // Loads the whole session in one query (offset 0, up to Integer.MAX_VALUE messages) and
        // rebuilds every row on each change, while the UIKit's chat list loads history a page at a
        // time as the user scrolls back.
        NIMClient.getService(MsgService.class).queryMessageList(account, SessionTypeEnum.P2P, 0, Integer.MAX_VALUE)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> messages, Throwable exception) {
                        messageList.removeAllViews();
                        for (IMMessage message : messages) {
                            messageList.addView(messageView(message));
                        }
                        scrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                scrollView.fullScroll(View.FOCUS_DOWN);
                            }
                        });
                    }
                });
    }

    private View messageView(final IMMessage message) {
        LinearLayout row = (LinearLayout) getLayoutInflater().inflate(R.layout.im_chat_message_item, messageList, false);
        row.setGravity(message.getDirect() == MsgDirectionEnum.Out ? Gravity.END : Gravity.START);
        TextView avatar = (TextView) row.findViewById(R.id.im_chat_message_from);
        avatar.setText(message.getFromAccount());
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionEventListener listener = NimUIKitImpl.getSessionListener();
                if (listener != null) {
                    listener.onAvatarClicked(P2PMessageActivity.this, message);
                }
            }
        });
        avatar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                SessionEventListener listener = NimUIKitImpl.getSessionListener();
                if (listener != null) {
                    listener.onAvatarLongClicked(P2PMessageActivity.this, message);
                }
                return true;
            }
        });
        FrameLayout content = (FrameLayout) row.findViewById(R.id.im_chat_message_content);
        Class<? extends MsgViewHolderBase> holderClass = MsgViewHolderFactory.getViewHolderByType(message);
        if (holderClass != null) {
            try {
                // Each holder gets a null adapter, where the UIKit's message list passes its own
                // adapter to every holder, so a holder that reaches for adapter finds nothing
                // here.
                MsgViewHolderBase holder = holderClass.getConstructor(BaseMultiItemFetchLoadAdapter.class)
                        .newInstance((Object) null);
                content.addView(holder.convert(this, message));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        } else {
            TextView text = new TextView(this);
            if (message.getMsgType() == MsgTypeEnum.text || message.getMsgType() == MsgTypeEnum.tip) {
                text.setText(message.getContent());
            } else {
                text.setText(message.getMsgType() == MsgTypeEnum.image ? R.string.im_chat_digest_image
                        : R.string.im_chat_digest_custom);
            }
            content.addView(text);
        }
        return row;
    }
}
