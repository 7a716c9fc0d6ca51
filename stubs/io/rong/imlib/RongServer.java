// Stand-in for the RongCloud IM server: tokens the app backend issued, message routing, whole-group bans, offline inboxes, system messages.
package io.rong.imlib;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.rong.imlib.model.Conversation;

public class RongServer {
    static class Envelope {
        Conversation.ConversationType type;
        String targetId, sender, objectName, extra;
        byte[] data;
        long time;
        /** A copy of a message the user sent, for the user's own conversation with targetId. */
        boolean sent;
    }

    private static final Map<String, String> TOKENS = new HashMap<>();
    private static final Map<String, List<Envelope>> INBOX = new HashMap<>();
    private static final Map<String, Set<String>> GROUPS = new HashMap<>();
    /** Groups whose members are all muted, each with its whitelist: the members who may still send. */
    private static final Map<String, Set<String>> BANNED = new HashMap<>();

    /** The app backend registers each IM token it hands out, with the IM user id it stands for. */
    public static synchronized void issueToken(String token, String userId) {
        TOKENS.put(token, userId);
    }

    static synchronized String userOf(String token) {
        return token == null ? null : TOKENS.get(token);
    }

    public static synchronized void joinGroup(String groupId, String userId) {
        Set<String> members = GROUPS.get(groupId);
        if (members == null) GROUPS.put(groupId, members = new HashSet<>());
        members.add(userId);
    }

    public static synchronized void quitGroup(String groupId, String userId) {
        if (GROUPS.containsKey(groupId)) GROUPS.get(groupId).remove(userId);
    }

    /** Mutes the whole group but the whitelisted members (the IM server's group ban and its whitelist); null lifts the ban. */
    public static synchronized void banGroup(String groupId, Set<String> whitelist) {
        if (whitelist == null) BANNED.remove(groupId);
        else BANNED.put(groupId, whitelist);
    }

    /** A system message (e.g. "RZ:CommandMessageNtf") from fromUserId to toUserId; extra becomes the message's extra. */
    public static void publishSystemMessage(String fromUserId, String toUserId, String objectName, String contentJson, String extra) {
        Envelope e = envelope(fromUserId, fromUserId, objectName, contentJson);
        e.extra = extra;
        post(toUserId, e);
    }

    /** A private message sent in fromUserId's name (e.g. a schedule card); like any sent message, it is also kept in the sender's conversation. */
    public static void publishPrivateMessage(String fromUserId, String toUserId, String objectName, String contentJson) {
        publishSystemMessage(fromUserId, toUserId, objectName, contentJson, null);
        Envelope e = envelope(toUserId, fromUserId, objectName, contentJson);
        e.sent = true;
        post(fromUserId, e);
    }

    private static Envelope envelope(String targetId, String sender, String objectName, String contentJson) {
        Envelope e = new Envelope();
        e.type = Conversation.ConversationType.PRIVATE;
        e.targetId = targetId;
        e.sender = sender;
        e.objectName = objectName;
        e.data = contentJson.getBytes(StandardCharsets.UTF_8);
        e.time = System.currentTimeMillis();
        return e;
    }

    /** Another device signed in as userId: the connected client is put offline. */
    public static void kickOffline(String userId) {
        RongIMClient.onMain(() -> {
            if (userId.equals(RongIMClient.getInstance().getCurrentUserId())) RongIMClient.getInstance().kicked();
        });
    }

    /** Delivers a sent message; answers false, delivering nothing, when the sender is muted in the group. */
    static boolean route(String sender, Conversation.ConversationType type, String targetId, String objectName, byte[] data, long time) {
        List<String> to = new ArrayList<>();
        synchronized (RongServer.class) {
            if (type == Conversation.ConversationType.GROUP) {
                if (BANNED.containsKey(targetId) && !BANNED.get(targetId).contains(sender)) return false;
                if (GROUPS.containsKey(targetId)) to.addAll(GROUPS.get(targetId));
            } else to.add(targetId);
        }
        to.remove(sender);
        for (String user : to) {
            Envelope e = new Envelope();
            e.type = type;
            e.targetId = type == Conversation.ConversationType.GROUP ? targetId : sender;
            e.sender = sender;
            e.objectName = objectName;
            e.data = data;
            e.time = time;
            post(user, e);
        }
        return true;
    }

    private static void post(String user, Envelope e) {
        synchronized (RongServer.class) {
            List<Envelope> box = INBOX.get(user);
            if (box == null) INBOX.put(user, box = new ArrayList<>());
            box.add(e);
        }
        RongIMClient.onMain(() -> {
            if (user.equals(RongIMClient.getInstance().getCurrentUserId())) flush(user, false);
        });
    }

    /** Hands the connected user what waited in the inbox, oldest first. */
    static void flush(String user, boolean offline) {
        List<Envelope> box;
        synchronized (RongServer.class) {
            box = INBOX.remove(user);
        }
        if (box == null) return;
        for (int i = 0; i < box.size(); i++) RongIMClient.getInstance().receive(box.get(i), box.size() - 1 - i, offline);
    }
}
