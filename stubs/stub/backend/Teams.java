// Stand-in for the app's REST backend: the teams and group chats users belong to, their members and roles.
package stub.backend;

import io.rong.imlib.RongServer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every user has a personal team (type 2) whose id is the user's id; teams (type 1) and group chats (type 0) are
 * created with the next free id. Each team is an IM group of the same id that its members join.
 * A user's active team is Account.User.activeTeam (0: the personal one).
 */
public class Teams {

    public static final int OWNER = 1;
    public static final int ADMIN = 2;
    public static final int MEMBER = 0;

    public static class Member {
        public final String userId;
        public String nick = "";
        public int post;

        Member(String userId, int post) {
            this.userId = userId;
            this.post = post;
        }
    }

    public static class Team {
        public final long id;
        public String name;
        public final int type;
        public String icon = "";
        public String teamCode;
        public final Map<String, Member> members = new LinkedHashMap<>();
        /** Manager switches, 1 = on: only the owner operates, members share notebooks, joining needs approval, all muted. */
        public int onlyLeaderOperation, isMemberSharing, isExamine, allProhibitionsSpeak;

        Team(long id, String name, int type) {
            this.id = id;
            this.name = name;
            this.type = type;
        }

        public Member member(String userId) {
            return members.get(userId);
        }

        public String owner() {
            for (Member m : members.values()) {
                if (m.post == OWNER) {
                    return m.userId;
                }
            }
            return "";
        }
    }

    static final Map<Long, Team> TEAMS = new LinkedHashMap<>();
    private static long nextId = 900001;

    /** The user's personal team, made on first use. */
    public static synchronized Team personal(Account.User user) {
        long id = Long.parseLong(user.id);
        Team team = TEAMS.get(id);
        if (team == null) {
            team = new Team(id, user.name, 2);
            TEAMS.put(id, team);
            join(team, user.id, OWNER);
        }
        return team;
    }

    /** A new team (type 1) or group chat (type 0) owned by the user. */
    public static synchronized Team create(Account.User owner, String name, int type) {
        Team team = new Team(nextId++, name, type);
        TEAMS.put(team.id, team);
        join(team, owner.id, OWNER);
        return team;
    }

    /** The team of that id; answers code 404 when there is none. */
    public static synchronized Team get(String id) {
        Team team = null;
        try {
            team = TEAMS.get(Long.parseLong(id.trim()));
        } catch (NumberFormatException ignored) {
        }
        if (team == null) {
            throw new Backend.Fail(404, "团队不存在");
        }
        return team;
    }

    /** The teams (personal and type 1) the user is a member of, the personal one first: the app's team list. */
    public static synchronized List<Team> of(Account.User user) {
        List<Team> teams = new ArrayList<>();
        for (Team team : all(user)) {
            if (team.type != 0) {
                teams.add(team);
            }
        }
        return teams;
    }

    /** The teams and group chats the user is a member of, the personal one first. */
    public static synchronized List<Team> all(Account.User user) {
        personal(user);
        List<Team> teams = new ArrayList<>();
        for (Team team : TEAMS.values()) {
            if (team.members.containsKey(user.id)) {
                teams.add(team);
            }
        }
        return teams;
    }

    /** The team with that team code, or null. */
    public static synchronized Team byCode(String code) {
        for (Team team : TEAMS.values()) {
            if (code.equals(team.teamCode)) {
                return team;
            }
        }
        return null;
    }

    /** Disbands the team: every member leaves and the team is gone. */
    public static synchronized void remove(Team team) {
        for (String userId : new ArrayList<>(team.members.keySet())) {
            leave(team, userId);
        }
        TEAMS.remove(team.id);
    }

    public static synchronized void join(Team team, String userId, int post) {
        if (!team.members.containsKey(userId)) {
            team.members.put(userId, new Member(userId, post));
            RongServer.joinGroup(String.valueOf(team.id), Chat.imId(userId, team));
        }
    }

    public static synchronized void leave(Team team, String userId) {
        team.members.remove(userId);
        RongServer.quitGroup(String.valueOf(team.id), Chat.imId(userId, team));
        mute(team);
        Account.User user = Account.USERS.get(userId);
        if (user != null && user.activeTeam == team.id) {
            user.activeTeam = 0;
        }
    }

    /** Tells the IM the team's "all muted" switch: while it is on, only the owner and the administrators may send in its group. */
    static synchronized void mute(Team team) {
        Set<String> speakers = null;
        if (team.allProhibitionsSpeak == 1) {
            speakers = new HashSet<>();
            for (Member member : team.members.values()) {
                if (member.post != MEMBER) {
                    speakers.add(Chat.imId(member.userId, team));
                }
            }
        }
        RongServer.banGroup(String.valueOf(team.id), speakers);
    }

    /** The user's active team: the one chosen last that the user is still in, else the personal one. */
    public static synchronized Team active(Account.User user) {
        Team team = TEAMS.get(user.activeTeam);
        return team != null && team.members.containsKey(user.id) ? team : personal(user);
    }
}
