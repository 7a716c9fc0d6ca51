// Stand-in for the app's REST backend: what the chat screens ask of it (names of conversation targets, pin and do-not-disturb, unread bubbles).
package stub.backend;

import com.google.gson.JsonElement;
import com.qualezo.note.global.GlobalUrl;

import io.rong.imlib.RongServer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Each user's chat settings are kept per conversation (a friend, or a group when groupId is given):
 * type 1 = pinned, type 2 = do-not-disturb. The app sends no on/off value, so an update toggles the setting.
 */
public class Chat {

    public static final int TOP = 1;
    public static final int DO_NOT_DISTURB = 2;
    /** The IM user the backend's own notices come from. */
    public static final String SYSTEM_USER = "666666";
    private static final Map<String, Set<Integer>> SETTINGS = new ConcurrentHashMap<>();

    static void install() {
        Backend.register(GlobalUrl.API_GET_MESSAGE_GROUP_INFO, Chat::targets);
        Backend.register(GlobalUrl.API_GET_USERINFO_SETTING, Chat::setting);
        Backend.register(GlobalUrl.API_UPDATE_USERINFO_SETTING, Chat::updateSetting);
        Backend.register(GlobalUrl.API_BUBBLE_COUNT, Chat::bubbleCount);
    }

    /** The team (0: the personal one) each group chat was made in: its members are reached by their identity there. */
    private static final Map<Long, Long> MADE_IN = new ConcurrentHashMap<>();

    /**
     * The user's IM identity in the team: "userId_teamId" in a normal team (type 1), the plain user id in the personal
     * one; in a group chat (type 0) the identity in the team its creator was in when making it.
     */
    public static String imId(String userId, Teams.Team team) {
        long in = team.type == 1 ? team.id : team.type == 2 ? 0 : MADE_IN.computeIfAbsent(team.id, k -> {
            Account.User creator = Account.USERS.get(userId);
            Teams.Team active = creator == null ? null : Teams.active(creator);
            return active == null || active.type != 1 ? 0L : active.id;
        });
        return in == 0 ? userId : userId + "_" + in;
    }

    /** The identity the user's app is connected as (that of the active team); any other id as it is. */
    public static String imId(String userId) {
        Account.User user = Account.USERS.get(userId);
        return user == null ? userId : imId(userId, Teams.active(user));
    }

    /** The IM token the team hands the user (that of the identity in a normal team, else the user's own), registered with the IM. */
    static String token(Account.User user, Teams.Team team) {
        if (team.type != 1) {
            return user.rongToken;
        }
        String id = imId(user.id, team);
        RongServer.issueToken("token-" + id, id);
        return "token-" + id;
    }

    private static String key(String userId, String groupId, String friendId) {
        return userId + (groupId.isEmpty() ? ":u:" + friendId : ":g:" + groupId);
    }

    /** Whether the user turned that setting (TOP, DO_NOT_DISTURB) on for the group (groupId) or the friend. */
    public static boolean isOn(String userId, String groupId, String friendId, int type) {
        Set<Integer> on = SETTINGS.get(key(userId, groupId, friendId));
        return on != null && on.contains(type);
    }

    private static synchronized Object updateSetting(Call call) {
        Account.User user = call.user();
        int type = (int) call.num("type");
        if (type != TOP && type != DO_NOT_DISTURB) {
            throw new Backend.Fail(400, "参数错误：type");
        }
        String groupId = call.str("groupId");
        if (groupId.isEmpty()) {
            Account.User friend = Account.USERS.get(call.str("friendId"));
            if (friend == null) {
                throw new Backend.Fail(404, "用户不存在");
            }
        } else if (Teams.get(groupId).member(user.id) == null) {
            throw new Backend.Fail(403, "不是群成员");
        }
        Set<Integer> on = SETTINGS.computeIfAbsent(key(user.id, groupId, call.str("friendId")), k -> new HashSet<>());
        if (!on.remove(type)) {
            on.add(type);
        }
        return "";
    }

    private static Object setting(Call call) {
        Account.User user = call.user();
        Account.User friend = Account.USERS.get(call.str("friendId"));
        if (friend == null) {
            throw new Backend.Fail(404, "用户不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("isTopping", isOn(user.id, "", friend.id, TOP) ? 1 : 0);
        data.put("isAlert", isOn(user.id, "", friend.id, DO_NOT_DISTURB) ? 1 : 0);
        data.put("name", friend.name);
        data.put("userIcon", friend.userIcon);
        return data;
    }

    /** Name, icon and (for groups) members of each conversation target: type 1 a user, 2 a group, 3 "userId_groupId". */
    private static Object targets(Call call) {
        call.user();
        Map<String, Object> data = new LinkedHashMap<>();
        JsonElement ids = call.body.get("userIds");
        if (ids == null || !ids.isJsonArray()) {
            throw new Backend.Fail(400, "参数错误：userIds");
        }
        for (JsonElement e : ids.getAsJsonArray()) {
            String id = e.getAsJsonObject().get("id").getAsString();
            String type = e.getAsJsonObject().get("type").getAsString();
            Map<String, Object> entry = new LinkedHashMap<>();
            if ("2".equals(type)) {
                Teams.Team team;
                try {
                    team = Teams.get(id);
                } catch (Backend.Fail gone) {
                    continue;
                }
                List<Object> users = new ArrayList<>();
                for (Teams.Member m : team.members.values()) {
                    Account.User u = Account.USERS.get(m.userId);
                    if (u == null) {
                        continue;
                    }
                    Map<String, Object> one = new LinkedHashMap<>();
                    one.put("id", u.id);
                    one.put("userName", u.name);
                    one.put("userIcon", u.userIcon);
                    users.add(one);
                }
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("team", team.type == 1);
                info.put("msgNum", team.members.size());
                info.put("userList", users);
                entry.put("name", team.name);
                entry.put("userIcon", team.icon);
                entry.put("userInfo", info);
            } else if (SYSTEM_USER.equals(id)) {
                entry.put("name", "系统通知");
                entry.put("userIcon", "");
            } else {
                Account.User u = Account.USERS.get(id.split("_")[0]);
                if (u == null) {
                    continue;
                }
                entry.put("name", u.name);
                entry.put("userIcon", u.userIcon);
            }
            data.put(id, entry);
        }
        return data;
    }

    /** The enterprise's invitation into a team: a request from the team's owner and its card (RZ:RZGroupAuthenticationMsg) to the user. */
    public static void inviteIntoTeam(Teams.Team team, String userId) {
        Account.User owner = Account.USERS.get(team.owner());
        Contacts.Apply apply = Contacts.apply(owner, userId, 0, team.id, "邀请你加入“" + team.name + "”");
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("contentId", apply.id);
        card.put("msgTitle", owner.name + "邀请你加入“" + team.name + "”");
        card.put("msgDate", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        RongServer.publishSystemMessage(SYSTEM_USER, imId(userId), "RZ:RZGroupAuthenticationMsg", Backend.GSON.toJson(card), null);
    }

    /**
     * What waits in each of the user's teams: tasks the user reviews and has not corrected, the window's interactive
     * messages on the user's tasks not seen yet (prompts, as API_GET_NEW_PUBLIC_DYNAMIC_COUNT counts them), and
     * requests to the user not answered yet (friend requests count in the personal team).
     */
    private static Object bubbleCount(Call call) {
        Account.User user = call.user();
        List<Object> counts = new ArrayList<>();
        for (Teams.Team team : Teams.of(user)) {
            int tasks = 0;
            synchronized (Tasks.class) {
                for (Tasks.Task task : Tasks.TASKS.values()) {
                    tasks += task.groupId == team.id && !task.corrected.contains(user.id) && Tasks.reviewer(task, user) ? 1 : 0;
                }
            }
            int applies = 0;
            synchronized (Contacts.class) {
                for (Contacts.Apply apply : Contacts.APPLIES) {
                    applies += apply.to.equals(user.id) && apply.groupId == (team.type == 2 ? 0 : team.id) && apply.agreed == 0 ? 1 : 0;
                }
            }
            int prompts = Tasks.unseen(user, team.id);
            Map<String, Object> count = new LinkedHashMap<>();
            count.put("id", String.valueOf(team.id));
            count.put("totalCount", tasks + prompts + applies);
            count.put("taskCount", tasks);
            count.put("promptCount", prompts);
            count.put("applyCount", applies);
            counts.add(count);
        }
        return counts;
    }
}
