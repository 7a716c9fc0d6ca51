// Stand-in for the app's REST backend: what the main screen loads at start (teams, invitations, counts, the tabs' lists).
package stub.backend;

import com.qualezo.note.global.GlobalUrl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The user's teams (from Teams) as the app's UserGroupBean list, and the counts on the main screen's bubbles. */
public class Home {

    static void install() {
        Backend.register(GlobalUrl.API_GET_JOIN_TEAM, call -> groups(call.user()));
        Backend.register(GlobalUrl.API_BUBBLE_COUNT, Home::bubbleCount);
    }

    /** The user's teams as the app's UserGroupBean list. */
    static List<Object> groups(Account.User user) {
        Teams.Team active = Teams.active(user);
        List<Object> groups = new ArrayList<>();
        for (Teams.Team team : Teams.of(user)) {
            groups.add(group(team, user, team == active));
        }
        return groups;
    }

    /** One team as the app's UserGroupBean. */
    static Map<String, Object> group(Teams.Team team, Account.User user, boolean active) {
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("id", team.id);
        group.put("teamName", team.type == 2 ? user.name : team.name);
        group.put("teamType", team.type);
        group.put("icon", team.type == 2 ? user.userIcon : team.icon);
        group.put("rongToken", Chat.token(user, team));
        group.put("active", active);
        return group;
    }

    private static Object bubbleCount(Call call) {
        List<Object> counts = new ArrayList<>();
        for (Object group : groups(call.user())) {
            Map<String, Object> count = new LinkedHashMap<>();
            count.put("id", String.valueOf(((Map<?, ?>) group).get("id")));
            count.put("totalCount", 0);
            count.put("taskCount", 0);
            count.put("promptCount", 0);
            count.put("applyCount", 0);
            counts.add(count);
        }
        return counts;
    }
}
