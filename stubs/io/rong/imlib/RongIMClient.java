// Stand-in for RongCloud IMLib's client: in-process connection, message-type registry and per-user local store.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

public class RongIMClient {
    public enum ErrorCode {RC_NET_UNAVAILABLE, PARAMETER_ERROR, FORBIDDEN_IN_GROUP}

    public enum ConnectionErrorCode {RC_CONN_TOKEN_INCORRECT, RC_CONN_TOKEN_EXPIRE, RC_CONNECT_TIMEOUT}

    public enum DatabaseOpenStatus {DATABASE_OPEN_SUCCESS}

    public interface ConnectionStatusListener {
        enum ConnectionStatus {CONNECTED, DISCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT}

        void onChanged(ConnectionStatus status);
    }

    public static abstract class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode code);

        public abstract void onDatabaseOpened(DatabaseOpenStatus code);
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class OnReceiveMessageWrapperListener {
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }

    private static class Store {
        final Map<String, Conversation> conversations = new LinkedHashMap<>();
        final Map<String, List<Message>> messages = new HashMap<>();
        final Map<String, Conversation.ConversationNotificationStatus> statuses = new HashMap<>();
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Map<String, Class<? extends MessageContent>> TYPES = new HashMap<>();
    /**
     * Each user's store lives only in memory and is lost when the process ends, unlike the SDK's
     * on-device database.
     */
    private static final Map<String, Store> STORES = new HashMap<>();
    private static final List<Runnable> WATCHERS = new ArrayList<>();
    private static ConnectionStatusListener statusListener;
    private static OnReceiveMessageWrapperListener receiveListener;
    private static int lastMessageId;
    private String userId;

    static {
        List<Class<? extends MessageContent>> builtIn = new ArrayList<>();
        builtIn.add(TextMessage.class);
        builtIn.add(ImageMessage.class);
        builtIn.add(InformationNotificationMessage.class);
        registerMessageType(builtIn);
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        receiveListener = listener;
    }

    public static void registerMessageType(List<Class<? extends MessageContent>> types) {
        for (Class<? extends MessageContent> c : types) TYPES.put(c.getAnnotation(MessageTag.class).value(), c);
    }

    /** Runs now on the main thread, else posts there (calls from the backend's threads). */
    public static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }

    /** Registers a view that redraws whenever conversations or messages change. */
    public static void watch(Runnable r) {
        WATCHERS.add(r);
    }

    public static void unwatch(Runnable r) {
        WATCHERS.remove(r);
    }

    public static void changed() {
        for (Runnable r : new ArrayList<>(WATCHERS)) r.run();
    }

    private static void status(ConnectionStatusListener.ConnectionStatus s) {
        if (statusListener != null) statusListener.onChanged(s);
    }

    public void connect(String token, ConnectCallback callback) {
        onMain(() -> {
            String id = RongServer.userOf(token);
            if (id == null) {
                if (callback != null) callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
                return;
            }
            userId = id;
            if (!STORES.containsKey(id)) STORES.put(id, new Store());
            if (callback != null) {
                callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                callback.onSuccess(id);
            }
            status(ConnectionStatusListener.ConnectionStatus.CONNECTED);
            changed();
            RongServer.flush(id, true);
        });
    }

    public void disconnect() {
        if (userId == null) return;
        userId = null;
        status(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
        changed();
    }

    void kicked() {
        userId = null;
        status(ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
        changed();
    }

    public String getCurrentUserId() {
        return userId;
    }

    private Store store() {
        return userId == null ? null : STORES.get(userId);
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + ":" + targetId;
    }

    /** Stores a message in its conversation; returns false when no user is connected. */
    private boolean save(Message m, boolean counted) {
        Store s = store();
        if (s == null) return false;
        m.setMessageId(++lastMessageId);
        String k = key(m.getConversationType(), m.getTargetId());
        if ((m.getContent().tag().flag() & MessageTag.ISPERSISTED) == 0) return true;
        List<Message> list = s.messages.get(k);
        if (list == null) s.messages.put(k, list = new ArrayList<>());
        list.add(m);
        Conversation c = s.conversations.get(k);
        if (c == null) {
            c = Conversation.obtain(m.getConversationType(), m.getTargetId(), null);
            Conversation.ConversationNotificationStatus st = s.statuses.get(k);
            if (st != null) c.setNotificationStatus(st);
            s.conversations.put(k, c);
        }
        c.setLatest(m);
        if (counted && (m.getContent().tag().flag() & MessageTag.ISCOUNTED) != 0)
            c.setUnreadMessageCount(c.getUnreadMessageCount() + 1);
        return true;
    }

    /** Sends as the connected user: stores the message and hands its encoded content to the server; answers null when sent, else why not. */
    public ErrorCode send(Message m) {
        m.setSenderUserId(userId);
        m.setMessageDirection(Message.MessageDirection.SEND);
        m.setSentTime(System.currentTimeMillis());
        if (!save(m, false)) return ErrorCode.RC_NET_UNAVAILABLE;
        boolean routed = RongServer.route(userId, m.getConversationType(), m.getTargetId(), m.getObjectName(), m.getContent().encode(), m.getSentTime());
        if (!routed) m.setSentStatus(Message.SentStatus.FAILED);
        changed();
        return routed ? null : ErrorCode.FORBIDDEN_IN_GROUP;
    }

    void receive(RongServer.Envelope e, int left, boolean offline) {
        Class<? extends MessageContent> type = TYPES.get(e.objectName);
        if (type == null || store() == null) {
            Log.e("RongIMClient", "dropped message " + e.objectName);
            return;
        }
        MessageContent content;
        try {
            content = type.getConstructor(byte[].class).newInstance((Object) e.data);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
        Message m = Message.obtain(e.targetId, e.type, content);
        m.setSenderUserId(e.sender);
        m.setMessageDirection(e.sent ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE);
        m.setSentTime(e.time);
        m.setExtra(e.extra);
        save(m, !e.sent);
        changed();
        // hasPackage is always false here, since the in-process server sends no packed batches;
        // the SDK sets it while more offline packages remain.
        if (receiveListener != null && !e.sent) receiveListener.onReceived(m, left, false, offline);
    }

    public List<Conversation> getConversations() {
        Store s = store();
        List<Conversation> list = s == null ? new ArrayList<>() : new ArrayList<>(s.conversations.values());
        Collections.sort(list, (a, b) -> a.isTop() != b.isTop() ? (a.isTop() ? -1 : 1) : Long.compare(b.getSentTime(), a.getSentTime()));
        return list;
    }

    public void getConversationList(ResultCallback<List<Conversation>> cb, Conversation.ConversationType... types) {
        List<Conversation> list = new ArrayList<>();
        for (Conversation c : getConversations())
            for (Conversation.ConversationType t : types) if (t == c.getConversationType()) list.add(c);
        answer(cb, store() == null ? null : list);
    }

    public Conversation getConversation(Conversation.ConversationType type, String targetId) {
        Store s = store();
        return s == null ? null : s.conversations.get(key(type, targetId));
    }

    public List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        Store s = store();
        List<Message> list = s == null ? null : s.messages.get(key(type, targetId));
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** Text messages of one conversation containing keyword, newest first, sent before beginTime (0 = now). */
    public void searchMessages(Conversation.ConversationType type, String targetId, String keyword, int count, long beginTime, ResultCallback<List<Message>> cb) {
        List<Message> found = new ArrayList<>();
        List<Message> all = getMessages(type, targetId);
        for (int i = all.size() - 1; i >= 0 && found.size() < count; i--) {
            Message m = all.get(i);
            if ((beginTime <= 0 || m.getSentTime() < beginTime) && found(m.getContent(), keyword)) found.add(m);
        }
        answer(cb, store() == null ? null : found);
    }

    /** Text messages by their text, custom ones by their searchable words. */
    private static boolean found(MessageContent content, String keyword) {
        if (content instanceof TextMessage) return ((TextMessage) content).getContent().contains(keyword);
        List<String> words = content.getSearchableWord();
        if (words != null) for (String word : words) if (word != null && word.contains(keyword)) return true;
        return false;
    }

    public void clearUnread(Conversation.ConversationType type, String targetId) {
        Conversation c = getConversation(type, targetId);
        if (c != null && c.getUnreadMessageCount() > 0) {
            c.setUnreadMessageCount(0);
            changed();
        }
    }

    /**
     * Every callback here runs at once on the caller's thread, before the calling method returns;
     * the SDK delivers its results later.
     */
    private static <T> void answer(ResultCallback<T> cb, T value) {
        if (cb == null) return;
        if (value == null) cb.onError(ErrorCode.PARAMETER_ERROR);
        else cb.onSuccess(value);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> cb) {
        Store s = store();
        answer(cb, s == null ? null : s.conversations.remove(key(type, targetId)) != null);
        changed();
    }

    public void deleteMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> cb) {
        Store s = store();
        if (s != null) {
            s.messages.remove(key(type, targetId));
            Conversation c = s.conversations.get(key(type, targetId));
            if (c != null) {
                c.setLatest(null);
                c.setUnreadMessageCount(0);
            }
        }
        answer(cb, s == null ? null : true);
        changed();
    }

    public void setMessageExtra(int messageId, String extra, ResultCallback<Boolean> cb) {
        Store s = store();
        if (s != null) for (List<Message> list : s.messages.values())
            for (Message m : list)
                if (m.getMessageId() == messageId) {
                    m.setExtra(extra);
                    answer(cb, true);
                    return;
                }
        answer(cb, null);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop, boolean needCreate, ResultCallback<Boolean> cb) {
        Store s = store();
        Conversation c = getConversation(type, targetId);
        if (c == null && needCreate && s != null) s.conversations.put(key(type, targetId), c = Conversation.obtain(type, targetId, null));
        if (c != null) c.setTop(isTop);
        answer(cb, s == null ? null : true);
        changed();
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId, Conversation.ConversationNotificationStatus status, ResultCallback<Conversation.ConversationNotificationStatus> cb) {
        Store s = store();
        if (s != null) {
            s.statuses.put(key(type, targetId), status);
            Conversation c = s.conversations.get(key(type, targetId));
            if (c != null) c.setNotificationStatus(status);
        }
        answer(cb, s == null ? null : status);
        changed();
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId, ResultCallback<Conversation.ConversationNotificationStatus> cb) {
        Store s = store();
        Conversation.ConversationNotificationStatus st = s == null ? null : s.statuses.get(key(type, targetId));
        answer(cb, s == null ? null : st == null ? Conversation.ConversationNotificationStatus.NOTIFY : st);
    }

    public void getUnreadCount(Conversation.ConversationType[] types, boolean containBlocked, ResultCallback<Integer> cb) {
        if (store() == null) {
            answer(cb, null);
            return;
        }
        int n = 0;
        for (Conversation c : getConversations())
            for (Conversation.ConversationType t : types)
                if (t == c.getConversationType() && (containBlocked || c.getNotificationStatus() == Conversation.ConversationNotificationStatus.NOTIFY))
                    n += c.getUnreadMessageCount();
        answer(cb, n);
    }

    /** Typing state is shown to no one in this single-process stand-in. */
    public void sendTypingStatus(Conversation.ConversationType type, String targetId, String objectName) {
    }
}
