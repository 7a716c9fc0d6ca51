// Stand-in for the app's REST backend: friends, friend requests and team invitations, teams and group chats
// (create, join, switch, quit, members, managers, announcements, team codes).
package stub.backend;

import com.google.gson.JsonElement;
import com.qualezo.note.global.GlobalUrl;

import io.rong.imlib.RongServer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Friendship is mutual and carries each side's remark. A request (apply) goes from one user to another:
 * type 0 an invitation into a team, 1 a request to join one (to its owner), 2 a friend request; agreeing does
 * what it asks. Members hear of changes through the IM command notices the app listens for
 * (RZ:CommandMessageNtf extras addNumExtra, welcomeJoinGroup, groupNumEdit, leaveGroup, beyExtra;
 * RZ:RZGroupInvitation; RC:InfoNtf helloExtra), sent by the system user 666666.
 */
public class Contacts {

    static final String SYSTEM = "666666";

    static class Apply {
        final int id;
        final String from;
        final String to;
        final int type;
        final long groupId;
        final String explain;
        int agreed;
        boolean seen;

        Apply(int id, String from, String to, int type, long groupId, String explain) {
            this.id = id;
            this.from = from;
            this.to = to;
            this.type = type;
            this.groupId = groupId;
            this.explain = explain;
        }
    }

    static class Notice {
        final int id;
        final long groupId;
        final String author;
        String content;
        final String time;
        int top;

        Notice(int id, long groupId, String author, String content) {
            this.id = id;
            this.groupId = groupId;
            this.author = author;
            this.content = content;
            this.time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        }
    }

    /** user id → (friend id → the user's remark for that friend, "" for none). */
    static final Map<String, Map<String, String>> FRIENDS = new LinkedHashMap<>();
    static final List<Apply> APPLIES = new ArrayList<>();
    static final List<Notice> NOTICES = new ArrayList<>();
    private static int nextId = 1;
    private static final Random RANDOM = new Random();

    static void install() {
        Backend.register(GlobalUrl.API_GET_CONTACT_LIST, Contacts::contactList);
        Backend.register(GlobalUrl.API_GET_USER_INFO_BY_PHONE, Contacts::userByPhone);
        Backend.register(GlobalUrl.API_ADD_FRIEND_BY_PHONE, Contacts::addFriendByPhone);
        Backend.register(GlobalUrl.API_ADD_CONTACT, call -> friendRequest(call.user(), user(call.str("userId")), call.str("explain")));
        Backend.register(GlobalUrl.API_GET_NEW_Apply_UNREAD, call -> unread(call.user().id));
        Backend.register(GlobalUrl.API_GET_NEW_CONTACT_LIST, Contacts::applies);
        Backend.register(GlobalUrl.API_AGREE_APPLY, Contacts::agree);
        Backend.register(GlobalUrl.API_DELETE_APPLY, Contacts::deleteApply);
        Backend.register(GlobalUrl.API_GET_NEW_Apply_GROUP, Contacts::invitations);
        Backend.register(GlobalUrl.API_GET_DYNAMIC_BY_ID, Contacts::personalPage);
        Backend.register(GlobalUrl.API_UPDATE_REMARKS, Contacts::remarks);
        Backend.register(GlobalUrl.API_DELETE_FRIEND, Contacts::deleteFriend);

        Backend.register(GlobalUrl.API_GET_MY_TEAM, Contacts::myTeams);
        Backend.register(GlobalUrl.API_ALL_TEAM_INFO, Contacts::teamsOf);
        Backend.register(GlobalUrl.API_CREATE_TEAM, Contacts::createTeam);
        Backend.register(GlobalUrl.API_CREATE_GROUP_CAT, Contacts::createGroupChat);
        Backend.register(GlobalUrl.API_CREATE_TEAM_CODE, Contacts::teamCode);
        Backend.register(GlobalUrl.API_ADD_FRIEND_TO_GROUP, Contacts::teamByCode);
        Backend.register(GlobalUrl.API_ADD_GROUP, Contacts::joinTeam);
        Backend.register(GlobalUrl.API_CHANGE_ACTIVE, Contacts::changeActive);
        Backend.register(GlobalUrl.API_QUIT_GROUP, Contacts::quit);
        Backend.register(GlobalUrl.API_GET_GROUP_INFO, Contacts::groupInfo);
        Backend.register(GlobalUrl.API_ADD_GROUP_PEOPLE, Contacts::addMembers);
        Backend.register(GlobalUrl.API_ADD_TEAM_PEOPLE, Contacts::invite);
        Backend.register(GlobalUrl.API_REMOVE_TEAM_PEOPLE, Contacts::removeMembers);
        Backend.register(GlobalUrl.API_TRANSFER_GROUP, Contacts::transfer);
        Backend.register(GlobalUrl.API_ADD_OR_DELETED_ADMIN, Contacts::admins);
        Backend.register(GlobalUrl.API_EDIT_TEAM_NAME, Contacts::editTeam);
        Backend.register(GlobalUrl.API_EDIT_TEAM_NICK, Contacts::editNick);
        Backend.register(GlobalUrl.API_GROUP_MANAGER, call -> managerStatus(memberTeam(call)));
        Backend.register(GlobalUrl.API_SET_GROUP_MANAGER, Contacts::setManager);
        Backend.register(GlobalUrl.API_DISBAND_GROUP, Contacts::disband);
        Backend.register(GlobalUrl.API_GET_TEAM_ANNOUNCEMENT, Contacts::notices);
        Backend.register(GlobalUrl.API_ADD_TEAM_ANNOUNCEMENT, Contacts::addNotice);
        Backend.register(GlobalUrl.API_EDIT_TEAM_ANNOUNCEMENT, Contacts::editNotice);
        Backend.register(GlobalUrl.API_TOP_TEAM_ANNOUNCEMENT, Contacts::topNotice);
        Backend.register(GlobalUrl.API_DELETE_TEAM_ANNOUNCEMENT, Contacts::deleteNotice);
    }

    // ---- helpers ----

    static Account.User user(String id) {
        Account.User user = Account.USERS.get(id);
        if (user == null) {
            throw new Backend.Fail(404, "用户不存在");
        }
        return user;
    }

    static synchronized Map<String, String> friends(String userId) {
        return FRIENDS.computeIfAbsent(userId, k -> new LinkedHashMap<>());
    }

    /** Makes the two users friends, as an agreed friend request does. */
    public static synchronized void befriend(String a, String b) {
        friends(a).put(b, "");
        friends(b).put(a, "");
    }

    public static synchronized boolean areFriends(String a, String b) {
        return friends(a).containsKey(b);
    }

    /** The name the viewer sees for the user: the viewer's remark, else the user's name. */
    static String nameFor(String viewerId, Account.User user) {
        String remark = friends(viewerId).get(user.id);
        return remark == null || remark.isEmpty() ? user.name : remark;
    }

    static String teamName(Account.User user) {
        Teams.Team team = Teams.active(user);
        return team.type == 2 ? user.name : team.name;
    }

    /** The team of the call's groupId that the signed-in user is a member of. */
    static Teams.Team memberTeam(Call call) {
        Teams.Team team = Teams.get(call.str("groupId"));
        if (team.member(call.user().id) == null) {
            throw new Backend.Fail(403, "你不在该群组中");
        }
        return team;
    }

    /** As memberTeam, for the owner or an administrator only. */
    static Teams.Team managedTeam(Call call) {
        Teams.Team team = memberTeam(call);
        if (team.member(call.user().id).post == Teams.MEMBER) {
            throw new Backend.Fail(403, "只有群主或管理员可以操作");
        }
        return team;
    }

    static List<String> ids(Call call) {
        List<String> ids = new ArrayList<>();
        JsonElement e = call.body.get("ids");
        if (e != null && e.isJsonArray()) {
            for (JsonElement id : e.getAsJsonArray()) {
                ids.add(id.getAsString());
            }
        }
        return ids;
    }

    static Map<String, Object> userBean(String friendId, String name, String icon) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("friendId", friendId);
        bean.put("name", name);
        bean.put("friendIcon", icon);
        return bean;
    }

    /** A command notice (RZ:CommandMessageNtf) as MyApplication reads it: {content: MessageNTFBean JSON}, extra = the command. */
    static void command(String to, String extra, Teams.Team team, String message) {
        Map<String, Object> ntf = new LinkedHashMap<>();
        ntf.put("extra", extra);
        ntf.put("groupId", team == null ? "" : String.valueOf(team.id));
        ntf.put("groupName", team == null ? "" : team.name);
        ntf.put("message", message);
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("content", Backend.GSON.toJson(ntf));
        RongServer.publishSystemMessage(SYSTEM, Chat.imId(to), "RZ:CommandMessageNtf", Backend.GSON.toJson(content), extra);
    }

    /** Tells every member of the team its new member count. */
    static void numberChanged(Teams.Team team) {
        for (String member : new ArrayList<>(team.members.keySet())) {
            command(member, "groupNumEdit", team, String.valueOf(team.members.size()));
        }
    }

    static synchronized int unread(String userId) {
        int count = 0;
        for (Apply apply : APPLIES) {
            if (apply.to.equals(userId) && apply.agreed == 0 && !apply.seen) {
                count++;
            }
        }
        return count;
    }

    static synchronized Apply apply(Account.User from, String to, int type, long groupId, String explain) {
        for (Apply old : APPLIES) {
            if (old.from.equals(from.id) && old.to.equals(to) && old.type == type && old.groupId == groupId && old.agreed == 0) {
                APPLIES.remove(old);
                break;
            }
        }
        Apply apply = new Apply(nextId++, from.id, to, type, groupId, explain);
        APPLIES.add(apply);
        command(to, "addNumExtra", null, String.valueOf(unread(to)));
        return apply;
    }

    // ---- friends ----

    private static Object contactList(Call call) {
        Account.User me = call.user();
        Teams.Team team = Teams.active(me);
        List<Object> list = new ArrayList<>();
        // In a team the contacts are its members; in the personal team they are the user's friends.
        Iterable<String> ids = team.type == 2 ? new ArrayList<>(friends(me.id).keySet()) : new ArrayList<>(team.members.keySet());
        for (String id : ids) {
            Account.User user = Account.USERS.get(id);
            if (user == null || id.equals(me.id)) {
                continue;
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("friendId", user.id);
            bean.put("name", team.type == 2 ? nameFor(me.id, user) : nick(team, user));
            bean.put("friendIcon", user.userIcon);
            bean.put("groupName", teamName(user));
            bean.put("convenient", 0);
            list.add(bean);
        }
        return list;
    }

    static String nick(Teams.Team team, Account.User user) {
        Teams.Member member = team.member(user.id);
        return member == null || member.nick.isEmpty() ? user.name : member.nick;
    }

    private static Object userByPhone(Call call) {
        Account.User me = call.user();
        List<Object> list = new ArrayList<>();
        Account.User user = Account.byPhone(call.str("phone"));
        if (user != null) {
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("id", user.id);
            bean.put("userIcon", user.userIcon);
            bean.put("name", user.name);
            bean.put("teamName", teamName(user));
            bean.put("flag", user.id.equals(me.id) || areFriends(me.id, user.id));
            list.add(bean);
        }
        return list;
    }

    private static Object addFriendByPhone(Call call) {
        Account.User me = call.user();
        Account.User user = Account.byPhone(call.str("phone"));
        if (user == null) {
            throw new Backend.Fail(404, "该手机号未注册");
        }
        return friendRequest(me, user, "");
    }

    private static Object friendRequest(Account.User me, Account.User user, String explain) {
        if (user.id.equals(me.id)) {
            throw new Backend.Fail(400, "不能添加自己为好友");
        }
        if (areFriends(me.id, user.id)) {
            throw new Backend.Fail(400, "你们已经是好友");
        }
        apply(me, user.id, 2, 0, explain);
        return "申请已发送";
    }

    private static synchronized Object applies(Call call) {
        Account.User me = call.user();
        List<Object> list = new ArrayList<>();
        for (int i = APPLIES.size() - 1; i >= 0; i--) {
            Apply apply = APPLIES.get(i);
            if (!apply.to.equals(me.id)) {
                continue;
            }
            apply.seen = true;
            Account.User from = Account.USERS.get(apply.from);
            Teams.Team team = Teams.TEAMS.get(apply.groupId);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("id", apply.id);
            bean.put("applyExplain", apply.explain);
            bean.put("inviteesId", apply.from);
            bean.put("inviteesName", from == null ? "" : from.name);
            bean.put("inviteesIcon", from == null ? "" : from.userIcon);
            bean.put("phone", from == null ? "" : from.phone);
            bean.put("isAgree", apply.agreed);
            bean.put("inviteesType", apply.type);
            bean.put("inviteesGroupName", team == null ? "" : team.name);
            list.add(bean);
        }
        return list;
    }

    static synchronized Apply myApply(Call call) {
        long id = call.num("id");
        String me = call.user().id;
        for (Apply apply : APPLIES) {
            if (apply.id == id && apply.to.equals(me)) {
                return apply;
            }
        }
        throw new Backend.Fail(404, "申请不存在");
    }

    private static synchronized Object agree(Call call) {
        Apply apply = myApply(call);
        if (apply.agreed == 0) {
            if (apply.type == 2) {
                befriend(apply.from, apply.to);
                Map<String, Object> hello = new LinkedHashMap<>();
                hello.put("message", "我们已经是好友了");
                hello.put("extra", "helloExtra");
                RongServer.publishSystemMessage(SYSTEM, Chat.imId(apply.from), "RC:InfoNtf", Backend.GSON.toJson(hello), null);
            } else {
                Teams.Team team = Teams.get(String.valueOf(apply.groupId));
                String joiner = apply.type == 0 ? apply.to : apply.from;
                Teams.join(team, joiner, Teams.MEMBER);
                command(joiner, "welcomeJoinGroup", team, "");
                numberChanged(team);
            }
            for (Apply same : APPLIES) {
                // A join request went to every manager: one agreeing answers them all.
                if (same == apply || same.type == 1 && apply.type == 1 && same.from.equals(apply.from) && same.groupId == apply.groupId) {
                    same.agreed = 1;
                }
            }
        }
        return "已同意";
    }

    private static synchronized Object deleteApply(Call call) {
        APPLIES.remove(myApply(call));
        return "已删除";
    }

    /** Team invitations not yet answered, as the left menu's temporary teams. */
    private static synchronized Object invitations(Call call) {
        Account.User me = call.user();
        List<Object> list = new ArrayList<>();
        for (Apply apply : APPLIES) {
            Teams.Team team = Teams.TEAMS.get(apply.groupId);
            if (apply.to.equals(me.id) && apply.type == 0 && apply.agreed == 0 && team != null) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("id", String.valueOf(team.id));
                bean.put("applyId", String.valueOf(apply.id));
                bean.put("teamName", team.name);
                bean.put("icon", team.icon);
                list.add(bean);
            }
        }
        return list;
    }

    private static Object personalPage(Call call) {
        Account.User me = call.user();
        Account.User user = user(call.str("id"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userIcon", user.userIcon);
        data.put("groupName", teamName(user));
        data.put("userName", nameFor(me.id, user));
        data.put("convenient", 0);
        // Published pages (window posts) are kept by the window's store.
        data.put("publicityMsgList", Tasks.postsByDay(user, me, call.num("page"), call.num("limit")));
        return data;
    }

    private static synchronized Object remarks(Call call) {
        Account.User me = call.user();
        String friendId = call.str("friendId");
        if (!areFriends(me.id, friendId)) {
            throw new Backend.Fail(404, "对方不是你的好友");
        }
        friends(me.id).put(friendId, call.str("remarks"));
        return "修改成功";
    }

    private static Object deleteFriend(Call call) {
        Account.User me = call.user();
        String friendId = call.str("friendId");
        boolean was;
        synchronized (Contacts.class) {
            was = friends(me.id).remove(friendId) != null;
            friends(friendId).remove(me.id);
        }
        if (was) {
            command(friendId, "beyExtra", null, "");
        }
        return was;
    }

    // ---- teams and group chats ----

    private static Map<String, Object> teamBean(Teams.Team team) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", String.valueOf(team.id));
        bean.put("groupName", team.name);
        bean.put("icon", team.icon);
        bean.put("isTeam", team.type == 1 ? 1 : 0);
        List<Object> users = new ArrayList<>();
        for (String id : team.members.keySet()) {
            Account.User user = Account.USERS.get(id);
            if (user != null) {
                Map<String, Object> u = new LinkedHashMap<>();
                u.put("id", user.id);
                u.put("userName", nick(team, user));
                u.put("userIcon", user.userIcon);
                users.add(u);
            }
        }
        bean.put("userList", users);
        return bean;
    }

    /** type 1: the teams and group chats I own; 2: those I joined. */
    private static Object myTeams(Call call) {
        Account.User me = call.user();
        boolean created = "1".equals(call.str("type"));
        List<Object> list = new ArrayList<>();
        for (Teams.Team team : Teams.all(me)) {
            if (team.type != 2 && (team.member(me.id).post == Teams.OWNER) == created) {
                list.add(teamBean(team));
            }
        }
        return list;
    }

    /** The teams the user is in (not the personal one), as UserGroupBean without the user's IM tokens. */
    private static Object teamsOf(Call call) {
        call.user();
        Account.User user = user(call.str("userId"));
        List<Object> list = new ArrayList<>();
        for (Teams.Team team : Teams.of(user)) {
            if (team.type == 1) {
                Map<String, Object> group = Home.group(team, user, false);
                group.remove("rongToken");
                list.add(group);
            }
        }
        return list;
    }

    private static Object createTeam(Call call) {
        Account.User me = call.user();
        String name = call.str("groupName").trim();
        if (name.isEmpty()) {
            throw new Backend.Fail(400, "请输入团队名称");
        }
        return String.valueOf(Teams.create(me, name, 1).id);
    }

    /** A group chat of me and the chosen users (NetUtils body {"ids":[..]}), named after its first members. */
    private static Object createGroupChat(Call call) {
        Account.User me = call.user();
        List<String> ids = ids(call);
        if (ids.isEmpty()) {
            throw new Backend.Fail(400, "请选择联系人");
        }
        StringBuilder name = new StringBuilder(me.name);
        for (String id : ids) {
            Account.User user = user(id);
            if (name.length() < 20) {
                name.append("、").append(user.name);
            }
        }
        Teams.Team team = Teams.create(me, name.toString(), 0);
        for (String id : ids) {
            Teams.join(team, id, Teams.MEMBER);
            command(id, "welcomeJoinGroup", team, "");
        }
        numberChanged(team);
        return String.valueOf(team.id);
    }

    /** The team's code (made on first request), by which others find and join it. */
    private static synchronized Object teamCode(Call call) {
        Teams.Team team = memberTeam(call);
        if (team.onlyLeaderOperation == 1 && team.member(call.user().id).post == Teams.MEMBER) {
            throw new Backend.Fail(403, "只有群主可以邀请");
        }
        if (team.teamCode == null) {
            String code;
            do {
                code = String.format("%06d", RANDOM.nextInt(1000000));
            } while (Teams.byCode(code) != null);
            team.teamCode = code;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("teamCode", team.teamCode);
        return data;
    }

    private static Object teamByCode(Call call) {
        Account.User me = call.user();
        Teams.Team team = Teams.byCode(call.str("teamCode").trim());
        if (team == null) {
            throw new Backend.Fail(404, "团队码无效");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", String.valueOf(team.id));
        data.put("groupName", team.name);
        data.put("isTeam", team.type == 1 ? "1" : "0");
        data.put("in", team.member(me.id) != null);
        return data;
    }

    /**
     * Joins the team and makes it the active one; answers the team as UserGroupBean. When joining needs approval
     * (isExamine), a non-member's join is a request (type 1) to the owner and each administrator instead; answers no data.
     */
    private static Object joinTeam(Call call) {
        Account.User me = call.user();
        Teams.Team team = Teams.get(call.str("groupId"));
        if (team.type == 2) {
            throw new Backend.Fail(400, "不能加入个人团队");
        }
        if (team.isExamine == 1 && team.member(me.id) == null) {
            for (Teams.Member manager : new ArrayList<>(team.members.values())) {
                if (manager.post != Teams.MEMBER) {
                    apply(me, manager.userId, 1, team.id, "申请加入“" + team.name + "”");
                }
            }
            return null;
        }
        if (team.member(me.id) == null) {
            Teams.join(team, me.id, Teams.MEMBER);
            numberChanged(team);
        }
        if (team.type == 1) {
            me.activeTeam = team.id;
        }
        return Home.group(team, me, team.type == 1);
    }

    private static Object changeActive(Call call) {
        Account.User me = call.user();
        Teams.Team team;
        try {
            team = Teams.get(call.str("groupId"));
        } catch (Backend.Fail fail) {
            throw new Backend.Fail(218, "团队已解散");
        }
        if (team.member(me.id) == null || team.type == 0) {
            throw new Backend.Fail(218, "你已不在该团队");
        }
        me.activeTeam = team.type == 2 ? 0 : team.id;
        return Home.group(team, me, true);
    }

    private static Object quit(Call call) {
        Account.User me = call.user();
        Teams.Team team = memberTeam(call);
        if (team.type == 2) {
            throw new Backend.Fail(400, "不能退出个人团队");
        }
        boolean owner = team.member(me.id).post == Teams.OWNER;
        Teams.leave(team, me.id);
        if (team.members.isEmpty()) {
            Teams.remove(team);
            return "已退出";
        }
        if (owner) {
            // The owner's place passes to the longest-standing member.
            team.members.values().iterator().next().post = Teams.OWNER;
            Teams.mute(team);
        }
        numberChanged(team);
        return "已退出";
    }

    private static Object groupInfo(Call call) {
        Account.User me = call.user();
        Teams.Team team = memberTeam(call);
        Teams.Member mine = team.member(me.id);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("groupName", team.type == 2 ? me.name : team.name);
        data.put("groupIcon", team.icon);
        data.put("groupNick", mine.nick);
        List<Notice> notices = noticesOf(team);
        data.put("noticeContent", notices.isEmpty() ? "" : notices.get(0).content);
        data.put("post", mine.post);
        data.put("admin", mine.post == Teams.OWNER);
        data.put("team", team.type == 1);
        data.put("isMemberSharing", team.isMemberSharing);
        String groupId = String.valueOf(team.id);
        data.put("isTopping", Chat.isOn(me.id, groupId, me.id, Chat.TOP) ? 1 : 0);
        data.put("isAlert", Chat.isOn(me.id, groupId, me.id, Chat.DO_NOT_DISTURB) ? 1 : 0);
        data.put("onlyLeaderOperation", team.onlyLeaderOperation);
        List<Object> admins = new ArrayList<>();
        List<Object> users = new ArrayList<>();
        for (Teams.Member member : team.members.values()) {
            Account.User user = Account.USERS.get(member.userId);
            if (user == null) {
                continue;
            }
            Map<String, Object> bean = userBean(user.id, nick(team, user), user.userIcon);
            users.add(bean);
            if (member.post == Teams.ADMIN) {
                admins.add(bean);
            }
        }
        data.put("administratorList", admins);
        data.put("groupUserList", users);
        return data;
    }

    /** Adds the chosen users to a group chat at once (NetUtils body {"ids":[..],"groupId":".."}). */
    private static Object addMembers(Call call) {
        Teams.Team team = memberTeam(call);
        if (team.onlyLeaderOperation == 1 && team.member(call.user().id).post == Teams.MEMBER) {
            throw new Backend.Fail(403, "只有群主可以添加成员");
        }
        List<String> ids = ids(call);
        for (String id : ids) {
            user(id);
            if (team.member(id) == null) {
                Teams.join(team, id, Teams.MEMBER);
                command(id, "welcomeJoinGroup", team, "");
            }
        }
        numberChanged(team);
        return "添加成功";
    }

    /** Invites the chosen friends into a team: each gets a request and an RZ:RZGroupInvitation card. */
    private static Object invite(Call call) {
        Account.User me = call.user();
        Teams.Team team = memberTeam(call);
        for (String id : ids(call)) {
            user(id);
            if (team.member(id) != null) {
                continue;
            }
            Apply apply = apply(me, id, 0, team.id, "邀请你加入“" + team.name + "”");
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("contentId", apply.id);
            card.put("msgTitle", me.name + "邀请你加入“" + team.name + "”");
            card.put("msgDate", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
            card.put("groupId", String.valueOf(team.id));
            card.put("groupName", team.name);
            card.put("groupIcon", team.icon);
            RongServer.publishSystemMessage(SYSTEM, Chat.imId(id), "RZ:RZGroupInvitation", Backend.GSON.toJson(card), null);
        }
        return "邀请已发送";
    }

    private static Object removeMembers(Call call) {
        Account.User me = call.user();
        Teams.Team team = managedTeam(call);
        for (String id : ids(call)) {
            Teams.Member member = team.member(id);
            if (member == null || member.post == Teams.OWNER || id.equals(me.id)) {
                continue;
            }
            // Told first, while the app may still be connected as the member's identity in the team.
            command(id, "leaveGroup", team, "");
            Teams.leave(team, id);
        }
        numberChanged(team);
        return "移除成功";
    }

    private static synchronized Object transfer(Call call) {
        Account.User me = call.user();
        Teams.Team team = memberTeam(call);
        if (team.member(me.id).post != Teams.OWNER) {
            throw new Backend.Fail(403, "只有群主可以转让");
        }
        Teams.Member to = team.member(call.str("friendId"));
        if (to == null || to.userId.equals(me.id)) {
            throw new Backend.Fail(400, "请选择其他成员");
        }
        to.post = Teams.OWNER;
        team.member(me.id).post = Teams.MEMBER;
        Teams.mute(team);
        return "转让成功";
    }

    /** status "1" makes the members administrators, "2" makes them plain members again. */
    private static synchronized Object admins(Call call) {
        Account.User me = call.user();
        Teams.Team team = memberTeam(call);
        if (team.member(me.id).post != Teams.OWNER) {
            throw new Backend.Fail(403, "只有群主可以设置管理员");
        }
        boolean add = "1".equals(call.str("status"));
        for (String id : ids(call)) {
            Teams.Member member = team.member(id);
            if (member != null && member.post != Teams.OWNER) {
                member.post = add ? Teams.ADMIN : Teams.MEMBER;
            }
        }
        Teams.mute(team);
        return add ? "设置成功" : "已取消";
    }

    /** Renames the team (groupName) or sets its icon (groupIcon). */
    private static Object editTeam(Call call) {
        Teams.Team team = memberTeam(call);
        if (team.onlyLeaderOperation == 1 && team.member(call.user().id).post == Teams.MEMBER) {
            throw new Backend.Fail(403, "只有群主可以修改");
        }
        if (call.body.has("groupName")) {
            String name = call.str("groupName").trim();
            if (name.isEmpty()) {
                throw new Backend.Fail(400, "名称不能为空");
            }
            team.name = name;
        }
        if (call.body.has("groupIcon")) {
            team.icon = call.str("groupIcon");
        }
        return "修改成功";
    }

    private static Object editNick(Call call) {
        Teams.Team team = memberTeam(call);
        team.member(call.user().id).nick = call.str("groupNick").trim();
        return "修改成功";
    }

    private static Map<String, Object> managerStatus(Teams.Team team) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("onlyLeaderOperation", team.onlyLeaderOperation);
        data.put("isMemberSharing", team.isMemberSharing);
        data.put("isExamine", team.isExamine);
        data.put("allProhibitionsSpeak", team.allProhibitionsSpeak);
        return data;
    }

    /** Turns one switch over ("1" only-owner, "2" member sharing, "3" approval, "4" all muted); answers its new state. */
    private static synchronized Object setManager(Call call) {
        Teams.Team team = managedTeam(call);
        switch (call.str("status")) {
            case "1":
                return (team.onlyLeaderOperation ^= 1) == 1;
            case "2":
                return (team.isMemberSharing ^= 1) == 1;
            case "3":
                return (team.isExamine ^= 1) == 1;
            case "4":
                team.allProhibitionsSpeak ^= 1;
                Teams.mute(team);
                return team.allProhibitionsSpeak == 1;
            default:
                throw new Backend.Fail(400, "参数错误：status");
        }
    }

    private static Object disband(Call call) {
        Account.User me = call.user();
        Teams.Team team = memberTeam(call);
        if (team.type == 2 || team.member(me.id).post != Teams.OWNER) {
            throw new Backend.Fail(403, "只有群主可以解散");
        }
        List<String> members = new ArrayList<>(team.members.keySet());
        for (String id : members) {
            if (!id.equals(me.id)) {
                command(id, "leaveGroup", team, "");
            }
        }
        Teams.remove(team);
        return "已解散";
    }

    // ---- announcements ----

    /** The team's announcements, pinned first, newest first. */
    static synchronized List<Notice> noticesOf(Teams.Team team) {
        List<Notice> list = new ArrayList<>();
        for (Notice notice : NOTICES) {
            if (notice.groupId == team.id) {
                list.add(notice);
            }
        }
        Collections.reverse(list);
        list.sort((a, b) -> b.top - a.top);
        return list;
    }

    private static Object notices(Call call) {
        List<Object> list = new ArrayList<>();
        for (Notice notice : noticesOf(memberTeam(call))) {
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("id", String.valueOf(notice.id));
            Account.User author = Account.USERS.get(notice.author);
            bean.put("name", author == null ? "" : author.name);
            bean.put("noticeContent", notice.content);
            bean.put("createTime", notice.time);
            bean.put("isTop", notice.top);
            list.add(bean);
        }
        return list;
    }

    private static synchronized Object addNotice(Call call) {
        Teams.Team team = managedTeam(call);
        String content = call.str("noticeContent").trim();
        if (content.isEmpty()) {
            throw new Backend.Fail(400, "请输入公告内容");
        }
        NOTICES.add(new Notice(nextId++, team.id, call.user().id, content));
        return "发布成功";
    }

    /** The announcement of the call's id, in a team the signed-in user manages. */
    static synchronized Notice managedNotice(Call call) {
        long id = call.num("id");
        for (Notice notice : NOTICES) {
            if (notice.id == id) {
                Teams.Member member = Teams.get(String.valueOf(notice.groupId)).member(call.user().id);
                if (member == null || member.post == Teams.MEMBER) {
                    throw new Backend.Fail(403, "只有群主或管理员可以操作");
                }
                return notice;
            }
        }
        throw new Backend.Fail(404, "公告不存在");
    }

    private static synchronized Object editNotice(Call call) {
        Notice notice = managedNotice(call);
        String content = call.str("noticeContent").trim();
        if (content.isEmpty()) {
            throw new Backend.Fail(400, "请输入公告内容");
        }
        notice.content = content;
        return "修改成功";
    }

    private static synchronized Object topNotice(Call call) {
        managedNotice(call).top = (int) call.num("top") == 1 ? 1 : 0;
        return "设置成功";
    }

    private static synchronized Object deleteNotice(Call call) {
        NOTICES.remove(managedNotice(call));
        return "已删除";
    }
}
