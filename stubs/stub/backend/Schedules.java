// Stand-in for the app's REST backend: schedules (the calendar), their participants and the IM notices sent to them.
package stub.backend;

import com.google.gson.JsonElement;
import com.qualezo.note.global.GlobalUrl;

import io.rong.imlib.RongServer;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A schedule belongs to its sponsor and is shown to its participants until they refuse it. Times are the app's
 * "yyyy-MM-dd HH:mm" (all-day: "yyyy-MM-dd"); repeatLevel 0 none, 1 daily, 2 weekly, 3 monthly, 4 yearly, else
 * weekdays. Publishing with participants sends each new one the schedule card (RZ:ScheduleMsg, kept in the sponsor's
 * conversation too) and the system user's command notice "sendSchedule" through the IM stand-in.
 */
public class Schedules {

    public static class Schedule {
        public final int id;
        public final String sponsorId;
        public String title, startTime, endTime, remindTime, position, details, content;
        public int repeatLevel, isAllDay, urgentLevel;
        public final Set<String> participants = new LinkedHashSet<>();
        public final Set<String> refused = new LinkedHashSet<>();

        Schedule(int id, String sponsorId) {
            this.id = id;
            this.sponsorId = sponsorId;
        }

        boolean shownTo(String userId) {
            return sponsorId.equals(userId) || participants.contains(userId) && !refused.contains(userId);
        }

        /** Whether the schedule falls on that day, its repeats included. */
        boolean on(LocalDate day) {
            LocalDate start = LocalDate.parse(startTime.substring(0, 10));
            LocalDate end = LocalDate.parse(endTime.substring(0, 10));
            if (day.isBefore(start)) {
                return false;
            }
            switch (repeatLevel) {
                case 0:
                    return !day.isAfter(end);
                case 1:
                    return true;
                case 2:
                    return day.getDayOfWeek() == start.getDayOfWeek();
                case 3:
                    return day.getDayOfMonth() == start.getDayOfMonth();
                case 4:
                    return day.getDayOfMonth() == start.getDayOfMonth() && day.getMonth() == start.getMonth();
                default:
                    return day.getDayOfWeek() != DayOfWeek.SATURDAY && day.getDayOfWeek() != DayOfWeek.SUNDAY;
            }
        }
    }

    public static final Map<Integer, Schedule> SCHEDULES = new LinkedHashMap<>();
    private static int nextId = 1;

    static void install() {
        Backend.register(GlobalUrl.API_CALENDAR, Schedules::month);
        Backend.register(GlobalUrl.API_PUBLISH_CALENDAR, Schedules::publish);
        Backend.register(GlobalUrl.API_GET_CALENDAR_DETAIL_BY_ID, Schedules::detail);
        Backend.register(GlobalUrl.API_DELETE_CALENDAR_BY_ID, Schedules::delete);
        Backend.register(GlobalUrl.API_REFUSE_SCHEDULE, Schedules::refuse);
    }

    /** The user's schedules of a month by day ("yyyy-M-d"), with the counts of the day's tasks the user reviews (Tasks). */
    private static synchronized Object month(Call call) {
        Account.User user = call.user();
        YearMonth month = YearMonth.of((int) call.num("year"), (int) call.num("month"));
        Map<String, Object> days = new LinkedHashMap<>();
        for (int d = 1; d <= month.lengthOfMonth(); d++) {
            LocalDate day = month.atDay(d);
            List<Object> list = new ArrayList<>();
            for (Schedule s : SCHEDULES.values()) {
                if (s.shownTo(user.id) && s.on(day)) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", s.id);
                    item.put("title", s.title);
                    item.put("startTime", s.isAllDay == 1 || s.startTime.length() < 16 ? "00:00" : s.startTime.substring(11));
                    item.put("endTime", s.isAllDay == 1 || s.endTime.length() < 16 ? "00:00" : s.endTime.substring(11));
                    item.put("time", s.startTime + "-" + s.endTime);
                    item.put("position", s.position);
                    item.put("details", s.details);
                    item.put("urgentLevel", s.urgentLevel);
                    item.put("isAllDay", s.isAllDay);
                    list.add(item);
                }
            }
            String key = day.getYear() + "-" + day.getMonthValue() + "-" + day.getDayOfMonth();
            List<Tasks.Task> tasks = Tasks.toReview(user, key);
            if (!list.isEmpty() || !tasks.isEmpty()) {
                int toReview = 0;
                for (Tasks.Task task : tasks) {
                    if (!task.corrected.contains(user.id)) {
                        toReview++;
                    }
                }
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("taskCount", toReview);
                info.put("taskTotalCount", tasks.size());
                info.put("scheduleList", list);
                days.put(key, info);
            }
        }
        return days;
    }

    /**
     * Creates a schedule, or updates the one whose id the body carries (its sponsor only). A participantsList
     * replaces the participants; those new to it get the schedule card. A field the update does not send keeps its value.
     */
    private static synchronized Object publish(Call call) {
        Account.User user = call.user();
        if (call.str("title").trim().isEmpty()) {
            throw new Backend.Fail(400, "请输入标题");
        }
        if (!call.str("startTime").matches("\\d{4}-\\d{2}-\\d{2}.*") || !call.str("endTime").matches("\\d{4}-\\d{2}-\\d{2}.*")) {
            throw new Backend.Fail(400, "请选择时间");
        }
        Schedule s;
        if (call.str("id").isEmpty()) {
            s = new Schedule(nextId++, user.id);
            SCHEDULES.put(s.id, s);
        } else {
            s = mine(call, "id", user);
        }
        s.title = call.str("title");
        s.startTime = call.str("startTime");
        s.endTime = call.str("endTime");
        s.isAllDay = (int) call.num("isAllDay");
        s.repeatLevel = (int) call.num("repeatLevel");
        s.urgentLevel = (int) call.num("urgentLevel");
        s.remindTime = call.str("remindTime");
        s.position = call.str("position");
        s.details = call.body.has("details") || s.details == null ? call.str("details") : s.details;
        s.content = call.body.has("content") || s.content == null ? call.str("content") : s.content;
        Set<String> told = new LinkedHashSet<>(s.participants);
        if (call.body.has("participantsList")) {
            Set<String> chosen = new LinkedHashSet<>();
            for (JsonElement id : call.body.getAsJsonArray("participantsList")) {
                chosen.addAll(users(id.getAsString()));
            }
            chosen.remove(user.id);
            for (String userId : chosen) {
                if (!s.participants.contains(userId)) {
                    RongServer.publishPrivateMessage(Chat.imId(user.id), Chat.imId(userId), "RZ:ScheduleMsg", content(card(s)));
                    told.add(userId);
                }
            }
            s.participants.clear();
            s.participants.addAll(chosen);
        }
        // Everyone whose calendar changed reloads it.
        for (String userId : told) {
            notice(userId);
        }
        return s.id;
    }

    /** A participant id is a user, or a team whose members all take part. */
    private static List<String> users(String id) {
        List<String> users = new ArrayList<>();
        if (Account.USERS.containsKey(id)) {
            users.add(id);
        } else {
            users.addAll(Teams.get(id).members.keySet());
        }
        return users;
    }

    private static Object detail(Call call) {
        Account.User user = call.user();
        Schedule s;
        synchronized (Schedules.class) {
            s = SCHEDULES.get((int) call.num("id"));
        }
        if (s == null || !s.shownTo(user.id)) {
            throw new Backend.Fail(404, "日程不存在");
        }
        Account.User sponsor = Account.USERS.get(s.sponsorId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", s.id);
        data.put("sponsorId", s.sponsorId);
        data.put("sponsorName", sponsor.name);
        data.put("sponsorIcon", sponsor.userIcon);
        data.put("isFounder", s.sponsorId.equals(user.id));
        data.put("title", s.title);
        data.put("startTime", s.startTime);
        data.put("endTime", s.endTime);
        data.put("isAllDay", s.isAllDay);
        data.put("repeatLevel", s.repeatLevel);
        data.put("urgentLevel", s.urgentLevel);
        data.put("remindTime", s.remindTime);
        data.put("position", s.position);
        data.put("details", s.details);
        data.put("content", s.content);
        List<Object> joiners = new ArrayList<>();
        for (String id : s.participants) {
            Account.User joiner = Account.USERS.get(id);
            if (joiner != null && !s.refused.contains(id)) {
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("friendId", joiner.id);
                p.put("name", joiner.name);
                p.put("friendIcon", joiner.userIcon);
                joiners.add(p);
            }
        }
        data.put("participantsList", joiners);
        return data;
    }

    /** Deletes the sponsor's schedule; its participants are told to reload their calendars. */
    private static synchronized Object delete(Call call) {
        Account.User user = call.user();
        Schedule s = mine(call, "id", user);
        SCHEDULES.remove(s.id);
        for (String id : s.participants) {
            notice(id);
        }
        return "删除成功";
    }

    /** A participant refuses: the schedule is no longer shown to them. */
    private static synchronized Object refuse(Call call) {
        Account.User user = call.user();
        Schedule s = SCHEDULES.get((int) call.num("scheduleId"));
        if (s == null || !s.participants.contains(user.id)) {
            throw new Backend.Fail(404, "日程不存在");
        }
        s.refused.add(user.id);
        return null;
    }

    private static Schedule mine(Call call, String key, Account.User user) {
        Schedule s = SCHEDULES.get((int) call.num(key));
        if (s == null) {
            throw new Backend.Fail(404, "日程不存在");
        }
        if (!s.sponsorId.equals(user.id)) {
            throw new Backend.Fail(403, "只有发起人可以修改日程");
        }
        return s;
    }

    /** The CalendarMessageBean JSON of the schedule card. */
    private static Map<String, Object> card(Schedule s) {
        String[] repeats = {"不重复", "每日重复", "每周重复", "每月重复", "每年重复"};
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("id", String.valueOf(s.id));
        card.put("theme", s.title);
        card.put("startTime", s.startTime);
        card.put("endTime", s.endTime);
        card.put("position", s.position);
        card.put("describe", s.content);
        card.put("repeatLevel", s.repeatLevel < repeats.length ? repeats[s.repeatLevel] : "每周工作日重复");
        return card;
    }

    /** The command notice on which the app reloads the calendar (MyApplication: "sendSchedule"). */
    private static void notice(String to) {
        Map<String, Object> ntf = new LinkedHashMap<>();
        ntf.put("extra", "sendSchedule");
        ntf.put("message", "");
        RongServer.publishSystemMessage(Chat.SYSTEM_USER, Chat.imId(to), "RZ:CommandMessageNtf", content(ntf), "sendSchedule");
    }

    /** The IM message body {"content": json} of the app's custom messages. */
    private static String content(Object json) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("content", Backend.GSON.toJson(json));
        return Backend.GSON.toJson(body);
    }
}
