/*
 * Stand-in for the IM SDK's message service, working locally (the IM server can't be had): the
 * messages sent and received are kept in memory per session, the recent-contact list and unread
 * counts are computed from them, and the MsgServiceObserve observers are told of each change; a
 * message that arrives outside the open chat is also notified in the status bar (NIMClient.notifyIncoming).
 * receiveMessage / receiveCustomMessage / receiveBroadcastMessage are the stand-in's own: they do
 * what the server does when someone else sends to the logged-in account (tests drive them).
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.antispam.ThesaurusLoader;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.LocalFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MsgService {

    /** setChattingAccount: no session is open. */
    public static final String MSG_CHATTING_ACCOUNT_NONE = "";
    /** setChattingAccount: the user is looking at all sessions (none counts unread). */
    public static final String MSG_CHATTING_ACCOUNT_ALL = "all";

    private final Map<String, List<IMMessage>> sessions = new HashMap<>();
    private final Map<String, RecentContactImpl> recents = new LinkedHashMap<>();
    private MsgAttachmentParser parser;
    private IMMessageFilter filter;
    private String chattingAccount = MSG_CHATTING_ACCOUNT_NONE;
    private long broadcastId;
    private boolean thesaurusLoaded;

    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    public void registerIMMessageFilter(IMMessageFilter filter) {
        this.filter = filter;
    }

    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        store(message, false);
        return LocalFuture.success(null);
    }

    /** Up to limit messages of the session, oldest first, leaving out the newest offset ones. */
    public InvocationFuture<List<IMMessage>> queryMessageList(String account, SessionTypeEnum sessionType,
                                                              long offset, int limit) {
        List<IMMessage> all = session(account, sessionType);
        int end = (int) Math.max(0, all.size() - offset);
        return LocalFuture.success(new ArrayList<>(all.subList(Math.max(0, end - limit), end)));
    }

    /** The recent contacts, newest message first. */
    public List<RecentContact> queryRecentContactsBlock() {
        List<RecentContact> list = new ArrayList<RecentContact>(recents.values());
        Collections.sort(list, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        return list;
    }

    public void deleteRecentContact(RecentContact recent) {
        if (recents.remove(key(recent.getContactId(), recent.getSessionType())) != null) {
            NIMClient.getService(MsgServiceObserve.class).notifyRecentDeleted(recent);
        }
    }

    public int getTotalUnreadCount() {
        int total = 0;
        for (RecentContactImpl recent : recents.values()) {
            total += recent.unreadCount;
        }
        return total;
    }

    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        RecentContactImpl recent = recents.get(key(account, sessionType));
        if (recent != null && recent.unreadCount != 0) {
            recent.unreadCount = 0;
            NIMClient.getService(MsgServiceObserve.class).notifyRecent(Collections.<RecentContact>singletonList(recent));
        }
    }

    /** The session the user is looking at: its messages don't count as unread, and it is marked read. */
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        chattingAccount = account == null ? MSG_CHATTING_ACCOUNT_NONE : account;
        if (!MSG_CHATTING_ACCOUNT_NONE.equals(chattingAccount) && !MSG_CHATTING_ACCOUNT_ALL.equals(chattingAccount)) {
            clearUnreadCount(account, sessionType);
        }
    }

    /**
     * Checks the text against the sensitive-word list, as the SDK does with the list the IM server
     * hands it; the stand-in's list is thesaurus.json next to this class, loaded on first use.
     */
    public LocalAntiSpamResult checkLocalAntiSpam(String content, String replacement) {
        if (!thesaurusLoaded) {
            try (InputStream in = MsgService.class.getResourceAsStream("thesaurus.json")) {
                File file = File.createTempFile("thesaurus", ".json");
                file.deleteOnExit();
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                ThesaurusLoader.load(file);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            thesaurusLoaded = true;
        }
        return ThesaurusLoader.check(content, replacement);
    }

    public void clearMsgDatabase(boolean clearRecent) {
        sessions.clear();
        if (clearRecent) {
            recents.clear();
        }
    }

    /** The stand-in's own: a text message from fromAccount to the logged-in account arrives. */
    public IMMessage receiveMessage(String fromAccount, String text) {
        return receive(new IMMessageImpl(fromAccount, SessionTypeEnum.P2P, MsgTypeEnum.text,
                MsgDirectionEnum.In, fromAccount, text, null));
    }

    /**
     * The stand-in's own: a custom message arrives; its attachment is read from the JSON text by
     * the registered parser.
     */
    public IMMessage receiveCustomMessage(String fromAccount, String attachmentJson) {
        MsgAttachment attachment = parser == null ? null : parser.parse(attachmentJson);
        return receive(new IMMessageImpl(fromAccount, SessionTypeEnum.P2P, MsgTypeEnum.custom,
                MsgDirectionEnum.In, fromAccount, null, attachment));
    }

    /** The stand-in's own: a broadcast to all users arrives. */
    public void receiveBroadcastMessage(String content) {
        NIMClient.getService(MsgServiceObserve.class).notifyBroadcast(
                new BroadcastMessage(++broadcastId, null, System.currentTimeMillis(), content));
    }

    private IMMessage receive(IMMessage message) {
        if (filter != null && filter.shouldIgnore(message)) {
            return null;
        }
        boolean outside = !chattingAccount.equals(message.getSessionId())
                && !MSG_CHATTING_ACCOUNT_ALL.equals(chattingAccount);
        store(message, outside);
        if (outside) {
            NIMClient.notifyIncoming(message);
        }
        return message;
    }

    private void store(IMMessage message, boolean unread) {
        session(message.getSessionId(), message.getSessionType()).add(message);
        String key = key(message.getSessionId(), message.getSessionType());
        RecentContactImpl recent = recents.get(key);
        if (recent == null) {
            recent = new RecentContactImpl(message.getSessionId(), message.getSessionType());
            recents.put(key, recent);
        }
        recent.last = message;
        if (unread) {
            recent.unreadCount++;
        }
        NIMClient.getService(MsgServiceObserve.class).notifyRecent(Collections.<RecentContact>singletonList(recent));
    }

    private List<IMMessage> session(String account, SessionTypeEnum sessionType) {
        String key = key(account, sessionType);
        List<IMMessage> list = sessions.get(key);
        if (list == null) {
            list = new ArrayList<>();
            sessions.put(key, list);
        }
        return list;
    }

    private static String key(String account, SessionTypeEnum sessionType) {
        return sessionType + "/" + account;
    }
}
