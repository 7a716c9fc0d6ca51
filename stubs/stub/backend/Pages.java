// Stand-in for the app's REST backend: written pages of the cloud notebooks, their stroke records, page images and bookmarks.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qualezo.note.global.GlobalUrl;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

/**
 * A page is a pen address "penBook.penPage" written by one user; it exists once strokes were uploaded to it
 * (writeTask). Each upload is one stroke record (codeId) holding its dots as the app sends them
 * (x, y, fx, fy, force, type, alpha, color). A page belongs to the user's cloud book whose printed book covers
 * its address (Books). Each upload or erasure (and saveWriteIconV2) draws the page's visible dots into a PNG
 * (writeIcon) and a small copy (shrinkIcon), served under /files/.
 */
public class Pages {

    public static class Record {
        public final long codeId;
        public final String pageId;
        public final JsonArray dots;

        Record(long codeId, String pageId, JsonArray dots) {
            this.codeId = codeId;
            this.pageId = pageId;
            this.dots = dots;
        }
    }

    public static class Page {
        public final String userId;
        public final String pageId;
        public final List<Record> records = new ArrayList<>();
        public final long created = System.currentTimeMillis();
        public long modified = created;
        public boolean bookmark;
        public boolean sealed;
        public String writeIcon = "";
        public String shrinkIcon = "";
        /** Set by a published task (Tasks): the page was handed in. */
        public String taskId = "";

        Page(String userId, String pageId) {
            this.userId = userId;
            this.pageId = pageId;
        }

        public int penBook() {
            return Integer.parseInt(pageId.split("\\.")[0]);
        }

        public int penPage() {
            return Integer.parseInt(pageId.split("\\.")[1]);
        }
    }

    /** Pages by userId + "/" + pageId, in writing order. */
    static final Map<String, Page> PAGES = new LinkedHashMap<>();
    static final Map<Long, Record> RECORDS = new LinkedHashMap<>();
    private static long nextCodeId = 500001;

    static void install() {
        System.setProperty("java.awt.headless", "true");
        Backend.register(GlobalUrl.API_UPLOAD_DOT, Pages::writeTask);
        Backend.register(GlobalUrl.API_SAVE_WRITE_ICON_V2, Pages::saveWriteIcon);
        Backend.register(GlobalUrl.API_GET_NOTE_CLOUD_BOOK, Pages::noteCloudBook);
        Backend.register(GlobalUrl.API_GET_BOOK_POINT_CODE, Pages::bookPointCode);
        Backend.register(GlobalUrl.API_GET_POINT_CODE_DATA_ID, Pages::pointCodeDataId);
        Backend.register(GlobalUrl.API_GET_BOOK_POINT_CODE_ID, Pages::pointCodeData);
        Backend.register(GlobalUrl.API_UPDATE_POINT_CODE_DATA, Pages::erase);
        Backend.register(GlobalUrl.API_DELETED_POINT_CODE, Pages::deletePages);
        Backend.register(GlobalUrl.API_SAVE_BOOK_MARK, Pages::bookmark);
        Backend.register(GlobalUrl.API_GET_MARK, call -> list(call, true));
        Backend.register(GlobalUrl.API_GET_THUMBNAIL, call -> list(call, false));
        Backend.register(GlobalUrl.API_GET_NOTE_INFO, Pages::noteInfo);
        Backend.register(GlobalUrl.API_AUTO_SEALED, Pages::seal);
        Backend.register(GlobalUrl.API_GET_TEACHER_LIST, Pages::teachers);
        Books.pageImages = book -> {
            Map<Integer, String> images = new TreeMap<>();
            for (Page page : pagesOf(book)) {
                images.put(page.penPage(), page.writeIcon);
            }
            return images;
        };
        // The printed pages' backgrounds (Format.ip() + "penBook.page.png"): blank paper.
        byte[] paper = png(new Page("", "0.0"), 891, 1275);
        for (Books.Format f : Books.FORMATS.values()) {
            for (int p = f.firstPage; p <= f.lastPage; p++) {
                Account.FILES_STORE.put(Account.FILES + "format/" + f.id + "/" + f.penBook + "." + p + ".png", paper);
            }
        }
    }

    /** The user's written page at the pen address, or null. */
    public static synchronized Page page(String userId, String pageId) {
        return PAGES.get(userId + "/" + pageId);
    }

    /** The written pages of the cloud book (its owner's pages inside its printed range), by page number. */
    public static synchronized List<Page> pagesOf(Books.Book book) {
        List<Page> pages = new ArrayList<>();
        Books.Format f = book.format;
        for (Page page : PAGES.values()) {
            if (page.userId.equals(book.owner) && page.penBook() == f.penBook
                    && page.penPage() >= f.firstPage && page.penPage() <= f.lastPage) {
                pages.add(page);
            }
        }
        pages.sort((a, b) -> a.penPage() - b.penPage());
        return pages;
    }

    /** The page's number in its book (1 = the first printed page). */
    static int exercisePage(Books.Book book, Page page) {
        return page.penPage() - book.format.firstPage + 1;
    }

    static int pageTotal(Books.Book book) {
        return book.format.lastPage - book.format.firstPage + 1;
    }

    /** The book named by bookId, which the caller owns or has been shared. */
    private static Books.Book book(Call call) {
        Account.User user = call.user();
        Books.Book book = Books.get(call.str("bookId"));
        if (!book.owner.equals(user.id)) {
            boolean shared = false;
            for (long teamId : book.shares.keySet()) {
                shared |= book.sharedWith(teamId, user.id);
            }
            if (!shared) {
                throw new Backend.Fail(403, "该笔记本未共享给你");
            }
        }
        return book;
    }

    private static String pageId(Call call, String key) {
        String pageId = call.str(key);
        if (!pageId.matches("\\d+\\.\\d+")) {
            throw new Backend.Fail(400, "页码错误：" + pageId);
        }
        return pageId;
    }

    /** The page of the signed-in user (or of studentId when given), 404 when nothing was written there. */
    private static Page written(Call call, String userId) {
        Page page = page(userId, pageId(call, "pageId"));
        if (page == null) {
            throw new Backend.Fail(404, "页面没有笔迹");
        }
        return page;
    }

    /** The caller's own book named by bookId. */
    private static Books.Book own(Call call) {
        Books.Book book = book(call);
        if (!book.owner.equals(call.user().id)) {
            throw new Backend.Fail(403, "不是自己的笔记本");
        }
        return book;
    }

    /** Whose writing is asked for: studentId when given, else the book's owner. */
    private static String student(Call call) {
        String studentId = call.str("studentId").trim();
        return studentId.isEmpty() ? book(call).owner : studentId;
    }

    /** One batch of dots ("{..},{..}") for a page: stored as a new stroke record. */
    private static synchronized Object writeTask(Call call) {
        Account.User user = call.user();
        String pageId = pageId(call, "addressId");
        JsonArray dots = JsonParser.parseString("[" + call.str("text") + "]").getAsJsonArray();
        if (dots.size() == 0 || dots.size() != call.num("dataCount")) {
            throw new Backend.Fail(400, "笔迹数据不完整");
        }
        String key = user.id + "/" + pageId;
        Page page = PAGES.get(key);
        if (page == null) {
            page = new Page(user.id, pageId);
            PAGES.put(key, page);
        }
        Record record = new Record(nextCodeId++, pageId, dots);
        page.records.add(record);
        page.modified = System.currentTimeMillis();
        RECORDS.put(record.codeId, record);
        drawIcons(page);
        return String.valueOf(record.codeId);
    }

    /** Draws each listed page's visible dots into its writeIcon and shrinkIcon; answers the last page's icons. */
    private static synchronized Object saveWriteIcon(Call call) {
        Account.User user = call.user();
        Map<String, Object> data = new LinkedHashMap<>();
        for (JsonElement id : call.body.getAsJsonArray("pageIds")) {
            Page page = page(user.id, id.getAsString());
            if (page == null) {
                continue;
            }
            drawIcons(page);
            data.put("writeIcon", page.writeIcon);
            data.put("shrinkIcon", page.shrinkIcon);
        }
        if (data.isEmpty()) {
            throw new Backend.Fail(404, "页面没有笔迹");
        }
        return data;
    }

    /** The page's pictures, redrawn from its visible dots. */
    private static void drawIcons(Page page) {
        page.writeIcon = store(page, "write", png(page, 891, 1275));
        page.shrinkIcon = store(page, "shrink", png(page, 178, 255));
    }

    /** The page on white, each stroke a line through its dots (down, moves, up), as the app maps paper units. */
    private static BufferedImage draw(Page page, int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, height);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setStroke(new BasicStroke(Math.max(1f, width / 300f)));
        for (Record record : page.records) {
            float[] last = null;
            for (JsonElement e : record.dots) {
                JsonObject dot = e.getAsJsonObject();
                float x = (dot.get("x").getAsInt() + dot.get("fx").getAsInt() / 100f) * 0.01f * width;
                float y = (dot.get("y").getAsInt() + dot.get("fy").getAsInt() / 100f) * 0.00703f * height;
                boolean visible = !dot.has("alpha") || dot.get("alpha").getAsInt() != 0;
                if (last != null && visible) {
                    g.setColor(color(dot));
                    g.drawLine((int) last[0], (int) last[1], (int) x, (int) y);
                }
                last = dot.get("type").getAsInt() == 2 ? null : new float[]{x, y};
            }
        }
        g.dispose();
        return image;
    }

    private static Color color(JsonObject dot) {
        try {
            String hex = dot.get("color").getAsString().replace("#", "");
            return new Color((int) Long.parseLong(hex.length() > 6 ? hex.substring(hex.length() - 6) : hex, 16));
        } catch (RuntimeException e) {
            return Color.BLACK;
        }
    }

    private static byte[] png(Page page, int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(draw(page, width, height), "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static String store(Page page, String kind, byte[] png) {
        String path = Account.FILES + "pages/" + page.userId + "_" + page.pageId + "_" + kind + "_" + page.modified + ".png";
        Account.FILES_STORE.put(path, png);
        return Backend.url() + path;
    }

    /** The written pages of a cloud book (NoteCloudBookBean.DataBean). */
    private static Object noteCloudBook(Call call) {
        Books.Book book = book(call);
        List<Object> list = new ArrayList<>();
        for (Page page : pagesOf(book)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", page.userId + "_" + page.pageId);
            item.put("pageId", page.pageId);
            item.put("exercisePage", exercisePage(book, page));
            item.put("pageTotalNum", pageTotal(book));
            item.put("writeIcon", page.writeIcon);
            item.put("shrinkIcon", page.shrinkIcon);
            item.put("isBookmark", page.bookmark ? 1 : 0);
            item.put("isSubmit", page.taskId.isEmpty() ? 0 : 1);
            item.put("taskId", page.taskId);
            item.put("isWrite", true);
            item.put("modify_date", page.modified);
            item.put("type", 0);
            item.put("isCollection", 0);
            item.put("isCorrecting", 0);
            list.add(item);
        }
        return list;
    }

    private static Map<String, Object> record(Record record, String bookId, boolean nextData) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("bookId", bookId);
        data.put("codeId", record == null ? "" : String.valueOf(record.codeId));
        data.put("bookSource", "");
        data.put("nextData", nextData);
        data.put("text", record == null ? new JsonArray() : record.dots);
        return data;
    }

    /** The page's stroke records one by one: orders = 1, 2, ...; nextData tells whether another follows. */
    private static synchronized Object bookPointCode(Call call) {
        String userId = student(call);
        Page page = page(userId, pageId(call, "pageId"));
        int orders = (int) call.num("orders");
        if (orders < 1) {
            throw new Backend.Fail(400, "参数错误：orders");
        }
        if (page == null || orders > page.records.size()) {
            return record(null, call.str("bookId"), false);
        }
        return record(page.records.get(orders - 1), call.str("bookId"), orders < page.records.size());
    }

    /** The ids of the page's records the app lacks or holds with another number of dots. */
    private static synchronized Object pointCodeDataId(Call call) {
        String userId = student(call);
        Page page = page(userId, pageId(call, "pageId"));
        Map<Long, Integer> held = new LinkedHashMap<>();
        if (call.body.has("list") && call.body.get("list").isJsonArray()) {
            for (JsonElement e : call.body.getAsJsonArray("list")) {
                JsonObject item = e.getAsJsonObject();
                held.put(item.get("codeId").getAsLong(), item.get("count").getAsInt());
            }
        }
        List<Object> ids = new ArrayList<>();
        if (page != null) {
            for (Record record : page.records) {
                Integer count = held.get(record.codeId);
                if (count == null || count != record.dots.size()) {
                    Map<String, Object> id = new LinkedHashMap<>();
                    id.put("dataId", String.valueOf(record.codeId));
                    ids.add(id);
                }
            }
        }
        return ids;
    }

    private static synchronized Object pointCodeData(Call call) {
        call.user();
        Record record = RECORDS.get(call.num("dataId"));
        if (record == null) {
            throw new Backend.Fail(404, "笔迹不存在");
        }
        return record(record, "", false);
    }

    /** Erased dots: codeId -> indexes of its dots, made invisible (alpha 0). */
    private static synchronized Object erase(Call call) {
        Account.User user = call.user();
        for (Map.Entry<String, JsonElement> entry : call.body.entrySet()) {
            Record record = RECORDS.get(Long.parseLong(entry.getKey()));
            Page page = record == null ? null : page(user.id, record.pageId);
            if (page == null || !page.records.contains(record)) {
                throw new Backend.Fail(404, "笔迹不存在");
            }
            if (page.sealed) {
                throw new Backend.Fail(400, "页面已封存");
            }
            for (JsonElement index : entry.getValue().getAsJsonArray()) {
                record.dots.get(index.getAsInt()).getAsJsonObject().addProperty("alpha", 0);
            }
            page.modified = System.currentTimeMillis();
            drawIcons(page);
        }
        return true;
    }

    /** Deletes the listed pages' writing; the pages leave the book. */
    private static synchronized Object deletePages(Call call) {
        Account.User user = call.user();
        own(call);
        JsonArray ids = call.body.has("pageIds") ? call.body.getAsJsonArray("pageIds") : new JsonArray();
        if (ids.size() == 0) {
            throw new Backend.Fail(400, "请选择页面");
        }
        for (JsonElement id : ids) {
            Page page = PAGES.remove(user.id + "/" + id.getAsString());
            if (page != null) {
                for (Record record : page.records) {
                    RECORDS.remove(record.codeId);
                }
            }
        }
        return "删除成功";
    }

    /** Toggles the page's bookmark; answers whether it is set now. */
    private static synchronized Object bookmark(Call call) {
        Page page = written(call, own(call).owner);
        page.bookmark = !page.bookmark;
        return page.bookmark;
    }

    /** Bookmarked pages (BookMarkBean) or all pages' thumbnails (BookThumbnailBean) of a cloud book. */
    private static Object list(Call call, boolean marked) {
        Books.Book book = book(call);
        List<Object> list = new ArrayList<>();
        for (Page page : pagesOf(book)) {
            if (marked && !page.bookmark) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("pageId", page.pageId);
            item.put("shrinkIcon", page.shrinkIcon);
            item.put(marked ? "exercisePage" : "isSubmit", marked ? exercisePage(book, page) : page.taskId.isEmpty() ? 0 : 1);
            list.add(item);
        }
        return list;
    }

    private static Object noteInfo(Call call) {
        call.user();
        String userId = call.str("userId");
        Account.User author = Account.USERS.get(userId);
        if (author == null) {
            throw new Backend.Fail(404, "用户不存在");
        }
        Page page = written(call, userId);
        Books.Book book = book(call);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userIcon", author.userIcon);
        data.put("userName", author.name);
        data.put("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(page.created)));
        data.put("exercisePage", exercisePage(book, page));
        data.put("pageTotal", pageTotal(book));
        // Reads, likes and comments are those of the task the page was handed in as.
        Tasks.Task task = page.taskId.isEmpty() ? null : Tasks.get(Long.parseLong(page.taskId));
        data.put("readNum", task == null ? 0 : task.readers.size());
        data.put("likesNum", task == null ? 0 : task.likes.size());
        data.put("commentsNum", task == null ? 0 : task.comments.size());
        return data;
    }

    /**
     * Where the user can hand a page in (PublishTeacherBean): each team or group chat (not the personal team),
     * and per team its owner and administrators (member: groupId = the teacher's user id); isSubmit when the
     * one page named was handed in there already.
     */
    private static synchronized Object teachers(Call call) {
        Account.User user = call.user();
        String bookId = call.str("bookId");
        String pageId = call.str("pageId");
        List<Object> groups = new ArrayList<>();
        List<Object> groupUsers = new ArrayList<>();
        for (Teams.Team team : Teams.of(user)) {
            if (team.type == 2) {
                continue;
            }
            boolean submitted = false;
            for (Tasks.Task task : Tasks.TASKS.values()) {
                submitted |= task.groupId == team.id && task.studentId.equals(user.id)
                        && task.bookId.equals(bookId) && task.pageId.equals(pageId);
            }
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("id", String.valueOf(team.id));
            group.put("groupId", String.valueOf(team.id));
            group.put("groupName", team.name);
            group.put("groupIcon", team.icon);
            group.put("isSubmit", submitted ? 1 : 0);
            groups.add(group);
            List<Object> members = new ArrayList<>();
            for (Teams.Member m : team.members.values()) {
                Account.User teacher = Account.USERS.get(m.userId);
                if (m.post == Teams.MEMBER || teacher == null || teacher == user) {
                    continue;
                }
                Map<String, Object> member = new LinkedHashMap<>();
                member.put("id", teacher.id);
                member.put("groupId", teacher.id);
                member.put("groupName", m.nick.isEmpty() ? teacher.name : m.nick);
                member.put("groupIcon", teacher.userIcon);
                member.put("isSubmit", 0);
                members.add(member);
            }
            if (!members.isEmpty()) {
                Map<String, Object> withMembers = new LinkedHashMap<>(group);
                withMembers.put("member", members);
                groupUsers.add(withMembers);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("groups", groups);
        data.put("groupUsers", groupUsers);
        return data;
    }

    /** A task handed in from a page: the page's picture, place in its book and size; the page knows its task. */
    static synchronized void handedIn(Tasks.Task task) {
        Page page = page(task.studentId, task.pageId);
        Books.Book book = Books.BOOKS.get(task.bookId);
        if (page == null || book == null) {
            return;
        }
        page.taskId = String.valueOf(task.id);
        task.writeIcon = page.writeIcon;
        task.ip = book.format.ip();
        task.width = book.format.width;
        task.height = book.format.height;
        task.currentPage = exercisePage(book, page);
        task.totalPage = pageTotal(book);
    }

    /** Seals the listed pages and so their books (their writing can no longer be erased). */
    private static synchronized Object seal(Call call) {
        Account.User user = call.user();
        JsonArray list = call.body.has("bookPageList") ? call.body.getAsJsonArray("bookPageList") : new JsonArray();
        List<Object> sealed = new ArrayList<>();
        for (JsonElement e : list) {
            JsonObject item = e.getAsJsonObject();
            Books.Book book = Books.get(item.get("bookId").getAsString());
            Page page = page(user.id, item.get("pageId").getAsString());
            if (page == null || !book.owner.equals(user.id)) {
                throw new Backend.Fail(404, "页面没有笔迹");
            }
            page.sealed = true;
            book.sealed = true;
            sealed.add(page.pageId);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pageIds", sealed);
        return data;
    }
}
