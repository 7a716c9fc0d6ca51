// Stand-in for the app's REST backend: submitted pages (tasks), their review with voice corrections, the window
// showcase of published tasks with comments, likes, collections and pins, and the interactive messages about them.
package stub.backend;

import com.qualezo.note.global.GlobalUrl;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * A task is one page of a student's book submitted to a team (reviewed by its owner and administrators) or to one
 * member of it (reviewed by that member). A reviewer corrects it with voice notes placed on the page and may publish
 * it: a published task is a post of the team's window, seen by the team's members, who like and comment on it; any
 * viewer may collect it. Likes, comments and collections by others are the author's interactive messages until read.
 */
public class Tasks {

    public static class Voice {
        public final long id;
        public final String teacherId;
        public final String url;
        public final int x;
        public final int y;
        public final int seconds;

        Voice(long id, String teacherId, String url, int x, int y, int seconds) {
            this.id = id;
            this.teacherId = teacherId;
            this.url = url;
            this.x = x;
            this.y = y;
            this.seconds = seconds;
        }
    }

    public static class Comment {
        public final long id;
        public final String userId;
        public final String content;
        public final long parentId;

        Comment(long id, String userId, String content, long parentId) {
            this.id = id;
            this.userId = userId;
            this.content = content;
            this.parentId = parentId;
        }
    }

    public static class Task {
        /** The task id; msgId is the id of its window post. */
        public final long id;
        public final long msgId;
        public final String studentId;
        public final String bookId;
        public final String pageId;
        public final long groupId;
        /** The member it was submitted to; "" = the team's owner and administrators. */
        public final String reviewerId;
        public final long submitted;
        /** The page as a picture, its size, the base of the page's background images. */
        public String writeIcon = "";
        public int width = 1000;
        public int height = 1414;
        public String ip = "";
        public int currentPage;
        public int totalPage;
        /** The reviewers who corrected it (each reviewer corrects on their own). */
        public final Set<String> corrected = new LinkedHashSet<>();
        public boolean published;
        public long sendTime;
        public boolean topping;
        public final Set<String> likes = new LinkedHashSet<>();
        /** Who other than the author opened the task's detail. */
        public final Set<String> readers = new LinkedHashSet<>();
        public final Set<String> collectors = new LinkedHashSet<>();
        public final List<Comment> comments = new ArrayList<>();
        public final List<Voice> voices = new ArrayList<>();
        /** Interactive events by others (likes, comments, collections), numbered by EVENTS. */
        final List<Long> events = new ArrayList<>();

        Task(long id, long msgId, String studentId, String bookId, String pageId, long groupId, String reviewerId) {
            this.id = id;
            this.msgId = msgId;
            this.studentId = studentId;
            this.bookId = bookId;
            this.pageId = pageId;
            this.groupId = groupId;
            this.reviewerId = reviewerId == null ? "" : reviewerId;
            this.submitted = System.currentTimeMillis();
        }
    }

    static final Map<Long, Task> TASKS = new LinkedHashMap<>();
    /** Per user: the last interactive event the user has seen. */
    private static final Map<String, Long> SEEN = new LinkedHashMap<>();
    private static long nextId = 700001;
    private static long nextMsg = 800001;
    private static long nextNumber = 1;

    static void install() {
        Backend.register(GlobalUrl.API_SUBMIT_TASK, Tasks::submitTask);
        Backend.register(GlobalUrl.API_GET_STUDENT_TASK, Tasks::studentTask);
        Backend.register(GlobalUrl.API_GET_WINDOW_DETAIL, call -> detail(call.user(), task(call.str("taskId"))));
        Backend.register(GlobalUrl.API_GET_WINDOW_DETAIL1, call -> {
            Account.User user = call.user();
            Task task = call.str("msgId").isEmpty() ? task(call.str("id")) : byMsg(call.str("msgId"));
            return detail(user, task);
        });
        Backend.register(GlobalUrl.API_GET_WINDOW_DATA, Tasks::window);
        Backend.register(GlobalUrl.API_GET_WINDOW_COMMENT_DATA, Tasks::comments);
        Backend.register(GlobalUrl.API_ADD_WINDOW_COMMENT_DATA, Tasks::addComment);
        Backend.register(GlobalUrl.API_LIKE_WINDOW_TASK, Tasks::like);
        Backend.register(GlobalUrl.API_COLLECTION_WINDOW_TASK, call -> collect(call.user(), byMsg(call.str("msgId"))));
        Backend.register(GlobalUrl.API_COLLECT_BOOK, call -> collect(call.user(), byPage(call.str("bookId"), call.str("pageId"))));
        Backend.register(GlobalUrl.API_DELETE_COLLECT, Tasks::deleteCollect);
        Backend.register(GlobalUrl.API_GET_COLLECT_DATA, Tasks::collected);
        Backend.register(GlobalUrl.API_TOP_WINDOW_TASK, Tasks::top);
        Backend.register(GlobalUrl.API_PUBLISH_TASK, Tasks::release);
        Backend.register(GlobalUrl.API_CORRECTION_TASK, Tasks::correct);
        Backend.register(GlobalUrl.API_DELETE_CORRECTION_VOICE, Tasks::deleteVoice);
        Backend.register(GlobalUrl.API_GET_NEW_PUBLIC_DYNAMIC_COUNT, call -> unseen(call.user(), null));
        Backend.register(GlobalUrl.API_GET_NEW_PUBLIC_DYNAMIC, Tasks::unread);
    }

    // ---- the store, for the other areas ----

    /** A page of the student's book submitted to a team, or to one member of it when reviewerId is not empty. */
    public static synchronized Task submit(Account.User student, String bookId, String pageId, long groupId, String reviewerId) {
        Task task = new Task(nextId++, nextMsg++, student.id, bookId, pageId, groupId, reviewerId);
        TASKS.put(task.id, task);
        Pages.handedIn(task);
        return task;
    }

    /** The task of that id, or null. */
    public static synchronized Task get(long id) {
        return TASKS.get(id);
    }

    /** The tasks the user reviews that were submitted on the day ("yyyy-M-d"), oldest first. */
    public static synchronized List<Task> toReview(Account.User user, String day) {
        List<Task> tasks = new ArrayList<>();
        for (Task task : TASKS.values()) {
            if (reviewer(task, user) && day.equals(day(task.submitted))) {
                tasks.add(task);
            }
        }
        return tasks;
    }

    /** Whether the user reviews the task: the member it was sent to, else the team's owner or an administrator. */
    public static synchronized boolean reviewer(Task task, Account.User user) {
        if (!task.reviewerId.isEmpty()) {
            return task.reviewerId.equals(user.id);
        }
        Teams.Team team = Teams.TEAMS.get(task.groupId);
        Teams.Member member = team == null ? null : team.member(user.id);
        return member != null && (member.post == Teams.OWNER || member.post == Teams.ADMIN);
    }

    static String day(long time) {
        return new SimpleDateFormat("yyyy-M-d", Locale.US).format(new Date(time));
    }

    private static String time(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(time));
    }

    // ---- lookups and rights ----

    static synchronized Task task(String id) {
        Task task = null;
        try {
            task = TASKS.get(Long.parseLong(id.trim()));
        } catch (NumberFormatException ignored) {
        }
        if (task == null) {
            throw new Backend.Fail(404, "任务不存在");
        }
        return task;
    }

    static synchronized Task byMsg(String msgId) {
        for (Task task : TASKS.values()) {
            if (String.valueOf(task.msgId).equals(msgId.trim())) {
                return task;
            }
        }
        throw new Backend.Fail(404, "动态不存在");
    }

    /** The latest task of that book page. */
    static synchronized Task byPage(String bookId, String pageId) {
        Task found = null;
        for (Task task : TASKS.values()) {
            if (task.bookId.equals(bookId) && task.pageId.equals(pageId)) {
                found = task;
            }
        }
        if (found == null) {
            throw new Backend.Fail(404, "任务不存在");
        }
        return found;
    }

    private static boolean member(Task task, Account.User user) {
        Teams.Team team = Teams.TEAMS.get(task.groupId);
        return team != null && team.member(user.id) != null;
    }

    /** Its student and reviewers see a task; the team's members see it once published. */
    private static boolean visible(Task task, Account.User user) {
        return task.studentId.equals(user.id) || reviewer(task, user) || task.published && member(task, user);
    }

    private static Task seen(Task task, Account.User user) {
        if (!visible(task, user)) {
            throw new Backend.Fail(403, "无权查看");
        }
        return task;
    }

    private static Task published(Task task, Account.User user) {
        if (!task.published || !visible(task, user)) {
            throw new Backend.Fail(403, "动态未公开");
        }
        return task;
    }

    private static void event(Task task, Account.User by) {
        if (!task.studentId.equals(by.id)) {
            task.events.add(nextNumber++);
        }
    }

    // ---- answers ----

    private static synchronized Object submitTask(Call call) {
        Account.User user = call.user();
        List<Object> pageIds = list(call, "pageIds");
        List<Object> groups = list(call, "groups");
        if (pageIds.isEmpty() || groups.isEmpty() || call.str("bookId").isEmpty()) {
            throw new Backend.Fail(400, "请选择页面和团队");
        }
        for (Object g : groups) {
            Map<?, ?> group = (Map<?, ?>) g;
            Teams.Team team = Teams.get(String.valueOf(group.get("groupId")));
            if (team.member(user.id) == null) {
                throw new Backend.Fail(403, "不是团队成员");
            }
            Object memberId = group.get("memberId");
            for (Object pageId : pageIds) {
                submit(user, call.str("bookId"), String.valueOf(pageId), team.id, memberId == null ? "" : String.valueOf(memberId));
            }
        }
        return "提交成功";
    }

    private static List<Object> list(Call call, String key) {
        Object value = Backend.GSON.fromJson(call.body.get(key), Object.class);
        return value instanceof List ? (List<Object>) value : new ArrayList<>();
    }

    private static synchronized Object studentTask(Call call) {
        Account.User user = call.user();
        boolean reviewed = call.num("type") == 1;
        List<Object> data = new ArrayList<>();
        for (Task task : toReview(user, call.str("date"))) {
            if (task.corrected.contains(user.id) != reviewed) {
                continue;
            }
            Account.User student = Account.USERS.get(task.studentId);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("taskId", task.id);
            item.put("userName", student == null ? "" : student.name);
            item.put("groupName", groupName(task));
            item.put("shrinkIcon", task.writeIcon);
            item.put("currentPage", String.valueOf(task.currentPage));
            item.put("totalPage", String.valueOf(task.totalPage));
            item.put("isCorrecting", task.corrected.contains(user.id) ? 1 : 0);
            item.put("submitDate", day(task.submitted));
            item.put("submitTime", time(task.submitted));
            item.put("isRead", task.corrected.contains(user.id) ? 1 : 0);
            data.add(item);
        }
        return data;
    }

    private static String groupName(Task task) {
        Teams.Team team = Teams.TEAMS.get(task.groupId);
        if (team == null) {
            return "";
        }
        Account.User owner = Account.USERS.get(team.owner());
        return team.type == 2 && owner != null ? owner.name : team.name;
    }

    private static Map<String, Object> record(Task task, Account.User user) {
        Account.User student = Account.USERS.get(task.studentId);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", task.msgId);
        r.put("taskId", String.valueOf(task.id));
        r.put("studentId", task.studentId);
        r.put("userId", task.studentId);
        r.put("teacherId", task.reviewerId);
        r.put("userName", student == null ? "" : student.name);
        r.put("userIcon", student == null ? "" : student.userIcon);
        r.put("groupId", String.valueOf(task.groupId));
        r.put("groupName", groupName(task));
        r.put("pageId", task.pageId);
        r.put("bookId", parseInt(task.bookId));
        r.put("exerciseId", "");
        r.put("originalMsg", "");
        r.put("msgIcon", task.writeIcon);
        r.put("width", task.width);
        r.put("height", task.height);
        r.put("sendTime", time(task.published ? task.sendTime : task.submitted));
        r.put("isTopping", task.topping ? 1 : 0);
        r.put("isLike", task.likes.contains(user.id) ? 1 : 0);
        r.put("likesNum", task.likes.size());
        r.put("isCollections", task.collectors.contains(user.id) ? 1 : 0);
        r.put("collectionsNum", task.collectors.size());
        return r;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static synchronized Object detail(Account.User user, Task task) {
        seen(task, user);
        if (!user.id.equals(task.studentId)) {
            task.readers.add(user.id);
        }
        Account.User student = Account.USERS.get(task.studentId);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("isPublic", task.published ? 1 : 0);
        d.put("isTeacher", reviewer(task, user) ? "1" : "0");
        d.put("commentsNum", task.comments.size());
        d.put("likesNum", task.likes.size());
        d.put("collectionsNum", task.collectors.size());
        d.put("isLike", task.likes.contains(user.id) ? 1 : 0);
        d.put("isCollections", task.collectors.contains(user.id) ? 1 : 0);
        d.put("isTopping", task.topping ? 1 : 0);
        d.put("isCorrecting", task.corrected.contains(user.id) ? 1 : 0);
        d.put("userName", student == null ? "" : student.name);
        d.put("userIcon", student == null ? "" : student.userIcon);
        d.put("studentId", task.studentId);
        d.put("groupName", groupName(task));
        d.put("width", task.width);
        d.put("height", task.height);
        d.put("sendTime", time(task.published ? task.sendTime : task.submitted));
        d.put("submitTime", time(task.submitted));
        d.put("framework", "");
        d.put("pageId", task.pageId);
        d.put("bookId", task.bookId);
        d.put("cloudBookId", task.bookId);
        d.put("msgIcon", task.writeIcon);
        d.put("writeIcon", task.writeIcon);
        d.put("currentPage", String.valueOf(task.currentPage));
        d.put("totalPage", String.valueOf(task.totalPage));
        d.put("ip", task.ip);
        List<Object> all = new ArrayList<>();
        Map<String, List<Object>> byTeacher = new LinkedHashMap<>();
        for (Voice v : task.voices) {
            Map<String, Object> voice = new LinkedHashMap<>();
            voice.put("voiceId", String.valueOf(v.id));
            voice.put("voice", v.url);
            voice.put("voiceTime", String.valueOf(v.seconds));
            voice.put("coordinateX", String.valueOf(v.x));
            voice.put("coordinateY", String.valueOf(v.y));
            all.add(voice);
            byTeacher.computeIfAbsent(v.teacherId, k -> new ArrayList<>()).add(voice);
        }
        d.put("voiceCorrection", all);
        List<Object> teachers = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : byTeacher.entrySet()) {
            Account.User teacher = Account.USERS.get(e.getKey());
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("teacherId", e.getKey());
            t.put("teacherName", teacher == null ? "" : teacher.name);
            t.put("teacherIcon", teacher == null ? "" : teacher.userIcon);
            t.put("groupId", String.valueOf(task.groupId));
            t.put("groupName", groupName(task));
            t.put("selected", false);
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("teacherList", t);
            entry.put("voiceList", e.getValue());
            teachers.add(entry);
        }
        d.put("teacherVoiceMap", teachers);
        return d;
    }

    /** Published tasks of the user's teams and the user's own: pinned first, then the newest. */
    private static synchronized Object window(Call call) {
        Account.User user = call.user();
        List<Task> posts = new ArrayList<>();
        for (Task task : TASKS.values()) {
            if (task.published && visible(task, user)) {
                posts.add(task);
            }
        }
        posts.sort((a, b) -> a.topping != b.topping ? (a.topping ? -1 : 1) : Long.compare(b.sendTime, a.sendTime));
        return page(posts, user, call);
    }

    /**
     * The personal page's posts: the author's published tasks the viewer may see (as in the window
     * feed), newest first, one page of them grouped by day as PersonalDynamicBean reads them.
     */
    static synchronized List<Object> postsByDay(Account.User author, Account.User viewer, long page, long limit) {
        List<Task> posts = new ArrayList<>();
        for (Task task : TASKS.values()) {
            if (task.studentId.equals(author.id) && task.published && visible(task, viewer)) {
                posts.add(task);
            }
        }
        posts.sort((a, b) -> Long.compare(b.sendTime, a.sendTime));
        page = Math.max(1, page);
        limit = Math.max(1, limit);
        List<Object> days = new ArrayList<>();
        Map<String, List<Object>> byDay = new LinkedHashMap<>();
        for (long i = (page - 1) * limit; i < Math.min(posts.size(), page * limit); i++) {
            Task task = posts.get((int) i);
            String day = day(task.sendTime);
            List<Object> msgs = byDay.get(day);
            if (msgs == null) {
                msgs = new ArrayList<>();
                byDay.put(day, msgs);
                String[] ymd = day.split("-");
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("year", ymd[0]);
                d.put("month", ymd[1]);
                d.put("day", ymd[2]);
                d.put("msgList", msgs);
                days.add(d);
            }
            Map<String, Object> msg = new LinkedHashMap<>();
            msg.put("id", task.msgId);
            msg.put("msgIcon", task.writeIcon);
            msg.put("shrinkIcon", task.writeIcon);
            msgs.add(msg);
        }
        return days;
    }

    private static Map<String, Object> page(List<Task> tasks, Account.User user, Call call) {
        long page = Math.max(1, call.num("page"));
        long limit = Math.max(1, call.num("limit"));
        List<Object> records = new ArrayList<>();
        for (long i = (page - 1) * limit; i < Math.min(tasks.size(), page * limit); i++) {
            records.add(record(tasks.get((int) i), user));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("records", records);
        data.put("current", page);
        data.put("size", limit);
        data.put("total", tasks.size());
        data.put("pages", (tasks.size() + limit - 1) / limit);
        return data;
    }

    private static synchronized Object comments(Call call) {
        Account.User user = call.user();
        Task task = published(byMsg(call.str("msgId")), user);
        Map<Long, Comment> byId = new LinkedHashMap<>();
        for (Comment c : task.comments) {
            byId.put(c.id, c);
        }
        List<Object> data = new ArrayList<>();
        for (Comment c : task.comments) {
            Account.User author = Account.USERS.get(c.userId);
            Comment parent = byId.get(c.parentId);
            Account.User replied = parent == null ? null : Account.USERS.get(parent.userId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", String.valueOf(c.id));
            m.put("commentContent", c.content);
            m.put("commentUserId", Long.parseLong(c.userId));
            m.put("parentId", c.parentId == 0 ? "" : String.valueOf(c.parentId));
            m.put("commentName", author == null ? "" : author.name);
            m.put("commentIcon", author == null ? "" : author.userIcon);
            m.put("replyName", replied == null ? "" : replied.name);
            data.add(m);
        }
        return data;
    }

    private static synchronized Object addComment(Call call) {
        Account.User user = call.user();
        Task task = published(byMsg(call.str("msgId")), user);
        String content = call.str("commentContent").trim();
        if (content.isEmpty()) {
            throw new Backend.Fail(400, "评论内容不能为空");
        }
        long parentId = 0;
        if (!call.str("parentId").isEmpty()) {
            parentId = call.num("parentId");
            boolean found = false;
            for (Comment c : task.comments) {
                found |= c.id == parentId;
            }
            if (!found) {
                throw new Backend.Fail(404, "评论不存在");
            }
        }
        task.comments.add(new Comment(nextNumber++, user.id, content, parentId));
        event(task, user);
        return null;
    }

    private static synchronized Object like(Call call) {
        Account.User user = call.user();
        Task task = published(byMsg(call.str("msgId")), user);
        if (task.likes.remove(user.id)) {
            return false;
        }
        task.likes.add(user.id);
        event(task, user);
        return true;
    }

    private static synchronized Object collect(Account.User user, Task task) {
        seen(task, user);
        if (task.collectors.remove(user.id)) {
            return false;
        }
        task.collectors.add(user.id);
        event(task, user);
        return true;
    }

    /** recordId: the collected task's id. */
    private static synchronized Object deleteCollect(Call call) {
        Account.User user = call.user();
        if (!task(call.str("recordId")).collectors.remove(user.id)) {
            throw new Backend.Fail(404, "未收藏");
        }
        return "取消收藏成功";
    }

    private static synchronized Object collected(Call call) {
        Account.User user = call.user();
        List<Task> tasks = new ArrayList<>();
        for (Task task : TASKS.values()) {
            if (task.collectors.contains(user.id)) {
                tasks.add(task);
            }
        }
        return page(tasks, user, call);
    }

    /** Its student or a reviewer pins or unpins a task. */
    private static synchronized Object top(Call call) {
        Account.User user = call.user();
        Task task = task(call.str("taskId"));
        if (!task.studentId.equals(user.id) && !reviewer(task, user)) {
            throw new Backend.Fail(403, "无权操作");
        }
        task.topping = !task.topping;
        return task.topping;
    }

    /** type 1: a reviewer publishes or withdraws the task; type 0: its student or a reviewer deletes it. */
    private static synchronized Object release(Call call) {
        Account.User user = call.user();
        Task task = task(call.str("taskId"));
        long type = call.num("type");
        if (type == 0) {
            if (!task.studentId.equals(user.id) && !reviewer(task, user)) {
                throw new Backend.Fail(403, "无权操作");
            }
            TASKS.remove(task.id);
            return true;
        }
        if (!reviewer(task, user)) {
            throw new Backend.Fail(403, "无权操作");
        }
        task.published = !task.published;
        if (task.published) {
            task.sendTime = System.currentTimeMillis();
        }
        return task.published;
    }

    /**
     * Voice files named voice_x_y_time.*: each one a voice note at (x, y), as long as the MPEG-4 recording says; the
     * task is then corrected by this reviewer.
     */
    private static synchronized Object correct(Call call) {
        Account.User user = call.user();
        Task task = task(call.str("taskId"));
        if (!reviewer(task, user)) {
            throw new Backend.Fail(403, "无权批改");
        }
        Object[] file = call.files.get("file");
        if (file == null || ((byte[]) file[1]).length == 0) {
            throw new Backend.Fail(400, "没有语音文件");
        }
        String name = (String) file[0];
        String[] parts = name.split("_");
        int x = parts.length > 2 ? parseInt(parts[1]) : 0;
        int y = parts.length > 2 ? parseInt(parts[2]) : 0;
        String path = Account.FILES + Account.FILES_STORE.size() + "_" + name.replaceAll("[^\\w.]", "_");
        Account.FILES_STORE.put(path, (byte[]) file[1]);
        task.voices.add(new Voice(nextNumber++, user.id, Backend.url() + path, x, y, seconds((byte[]) file[1])));
        task.corrected.add(user.id);
        return "批改成功";
    }

    /** The length of an MPEG-4 recording in whole seconds (at least 1): its movie header's (moov/mvhd) duration over its time scale. */
    private static int seconds(byte[] mp4) {
        ByteBuffer b = ByteBuffer.wrap(mp4);
        for (int at = 0; at >= 0 && at + 8 <= mp4.length; ) {
            int size = b.getInt(at);
            String type = new String(mp4, at + 4, 4, StandardCharsets.ISO_8859_1);
            if (type.equals("mvhd")) {
                boolean wide = mp4[at + 8] == 1;
                long scale = b.getInt(at + (wide ? 28 : 20)) & 0xffffffffL;
                long duration = wide ? b.getLong(at + 32) : b.getInt(at + 24) & 0xffffffffL;
                return (int) Math.max(1, Math.round((double) duration / scale));
            }
            // Into the movie box; past any other.
            at += type.equals("moov") ? 8 : size > 0 ? size : mp4.length;
        }
        throw new Backend.Fail(400, "不是MPEG-4录音");
    }

    private static synchronized Object deleteVoice(Call call) {
        Account.User user = call.user();
        for (Task task : TASKS.values()) {
            for (Voice v : task.voices) {
                if (String.valueOf(v.id).equals(call.str("voiceId"))) {
                    // Another teacher's voice is not deleted: the app reads data as whether it was.
                    return v.teacherId.equals(user.id) && task.voices.remove(v);
                }
            }
        }
        throw new Backend.Fail(404, "语音不存在");
    }

    private static List<Task> unreadTasks(Account.User user) {
        long seen = SEEN.getOrDefault(user.id, 0L);
        List<Task> tasks = new ArrayList<>();
        for (Task task : TASKS.values()) {
            if (task.studentId.equals(user.id) && !task.events.isEmpty() && task.events.get(task.events.size() - 1) > seen) {
                tasks.add(task);
            }
        }
        return tasks;
    }

    /** The number of likes, comments and collections by others on the user's tasks (of the team; null: of all) not seen yet. */
    static synchronized int unseen(Account.User user, Long groupId) {
        long seen = SEEN.getOrDefault(user.id, 0L);
        int count = 0;
        for (Task task : unreadTasks(user)) {
            for (long e : task.events) {
                count += e > seen && (groupId == null || task.groupId == groupId) ? 1 : 0;
            }
        }
        return count;
    }

    /** The user's tasks with unseen interactions; they count as seen from now on. */
    private static synchronized Object unread(Call call) {
        Account.User user = call.user();
        List<Task> tasks = unreadTasks(user);
        SEEN.put(user.id, nextNumber - 1);
        return page(tasks, user, call);
    }
}
