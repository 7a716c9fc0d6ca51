// Stand-in for the app's REST backend: printed notebook formats, the users' cloud notebooks, their sharing and teaching materials.
package stub.backend;

import com.google.gson.JsonElement;
import com.qualezo.note.global.GlobalUrl;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;

import javax.imageio.ImageIO;

/**
 * A format is a printed edition (pen book id and page range, page size, the QR code printed on it); a user adds a
 * cloud notebook of a format by its QR code. An owner shares a notebook into a team, with every member or with
 * chosen ones; the members see it among their books as type 5.
 */
public class Books {

    /** A printed edition; id is the exerciseId the app keys its book library with. */
    public static class Format {
        public final String id;
        public final String editionId;
        public final String materialsName;
        public final String code;
        public final String classifyType;
        public final int penBook;
        public final int firstPage;
        public final int lastPage;
        public final int width;
        public final int height;
        /** Teaching-material videos of a textbook format: {videoName, bookVideo}. */
        public final List<String[]> videos = new ArrayList<>();

        Format(String id, String editionId, String materialsName, String code, String classifyType,
               int penBook, int firstPage, int lastPage) {
            this.id = id;
            this.editionId = editionId;
            this.materialsName = materialsName;
            this.code = code;
            this.classifyType = classifyType;
            this.penBook = penBook;
            this.firstPage = firstPage;
            this.lastPage = lastPage;
            this.width = 5600;
            this.height = 7920;
        }

        /** The text of the QR code printed on the cover (QRBean). */
        public String qrCode() {
            Map<String, Object> qr = new LinkedHashMap<>();
            qr.put("code", code);
            qr.put("codeType", "book");
            qr.put("classifyType", classifyType);
            qr.put("editionId", editionId);
            qr.put("materialsName", materialsName);
            return Backend.GSON.toJson(qr);
        }

        /** Where the page backgrounds lie: ip + "bookID.pageID" + ".png". */
        public String ip() {
            return Backend.url() + Account.FILES + "format/" + id + "/";
        }
    }

    public static class Book {
        public final String id;
        public final String owner;
        public final Format format;
        public String name;
        public boolean sealed;
        public final String created;
        /** Team id → members shared with; null = the whole team. */
        public final Map<Long, Set<String>> shares = new LinkedHashMap<>();

        Book(String id, String owner, Format format, String name) {
            this.id = id;
            this.owner = owner;
            this.format = format;
            this.name = name;
            this.created = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        }

        /** Whether the user sees this book as shared in that team. */
        public boolean sharedWith(long teamId, String userId) {
            if (!shares.containsKey(teamId) || owner.equals(userId)) {
                return false;
            }
            Set<String> members = shares.get(teamId);
            Teams.Team team = Teams.TEAMS.get(teamId);
            return team != null && team.members.containsKey(userId) && (members == null || members.contains(userId));
        }
    }

    public static final Map<String, Format> FORMATS = new LinkedHashMap<>();
    public static final Map<String, Book> BOOKS = new LinkedHashMap<>();
    /** The page images of a book (page number → image URL); the pages store fills them in. */
    public static Function<Book, Map<Integer, String>> pageImages = book -> new TreeMap<>();
    private static int nextId = 5001;

    static {
        format(new Format("E1001", "1", "方格笔记本", "M1001", "1", 1, 1, 64));
        Format textbook = format(new Format("E2001", "2", "语文同步练习", "M2001", "2", 100, 100, 164));
        textbook.videos.add(new String[]{"第一课 讲解", "material/E2001/1.mp4"});
        textbook.videos.add(new String[]{"第二课 讲解", "material/E2001/2.mp4"});
    }

    public static synchronized Format format(Format format) {
        FORMATS.put(format.id, format);
        return format;
    }

    /** The format whose printed QR code carries that code, or null. */
    public static synchronized Format formatByCode(String code) {
        for (Format format : FORMATS.values()) {
            if (format.code.equals(code)) {
                return format;
            }
        }
        return null;
    }

    /** The book of that id; answers code 404 when there is none. */
    public static synchronized Book get(String id) {
        Book book = BOOKS.get(id.trim());
        if (book == null) {
            throw new Backend.Fail(404, "笔记本不存在");
        }
        return book;
    }

    /** The user's own book of the format of that pen book and page, or null. */
    public static synchronized Book ofPage(Account.User user, int penBook, int page) {
        for (Book book : BOOKS.values()) {
            Format f = book.format;
            if (book.owner.equals(user.id) && f.penBook == penBook && page >= f.firstPage && page <= f.lastPage) {
                return book;
            }
        }
        return null;
    }

    static void install() {
        Backend.register(GlobalUrl.API_ALL_BOOK, Books::formats);
        Backend.register(GlobalUrl.API_CLOUD_BOOK, Books::cloudBooks);
        Backend.register(GlobalUrl.API_ADD_BOOK, Books::add);
        Backend.register(GlobalUrl.API_RENAME_BOOK, call -> {
            String name = call.str("bookName").trim();
            if (name.isEmpty()) {
                throw new Backend.Fail(400, "名称不能为空");
            }
            own(call).name = name;
            return "";
        });
        Backend.register(GlobalUrl.API_SEALED_BOOK, call -> {
            own(call).sealed = true;
            return "";
        });
        Backend.register(GlobalUrl.API_DELETE_BOOK, Books::delete);
        Backend.register(GlobalUrl.API_GET_NOTE_TEA_MATERIAL_BY_ID, Books::materials);
        Backend.register(GlobalUrl.API_SHARE_NOTEBOOK_TO_GROUP, Books::share);
        Backend.register(GlobalUrl.API_ADD_GROUP_SHARE_BOOK, call -> {
            Book book = own(call);
            Teams.Team team = member(call, call.str("groupId"));
            book.shares.put(team.id, null);
            return "";
        });
        Backend.register(GlobalUrl.API_GET_GROUP_MEMBER, Books::membersSharing);
        Backend.register(GlobalUrl.API_GET_GROUP_MEMBER_SHARE_NOTE, Books::friendShared);
        Backend.register(GlobalUrl.API_GET_GROUP_BOOK_DETAILS, Books::sharedPages);
        // Each format's cover (Format.ip() + "cover.png"): a plain placeholder in a colour of its own.
        for (Format f : FORMATS.values()) {
            BufferedImage cover = new BufferedImage(90, 120, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = cover.createGraphics();
            g.setColor(Color.getHSBColor(Math.floorMod(f.id.hashCode(), 360) / 360f, 0.5f, 0.9f));
            g.fillRect(0, 0, 90, 120);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            try {
                ImageIO.write(cover, "png", png);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            Account.FILES_STORE.put(Account.FILES + "format/" + f.id + "/cover.png", png.toByteArray());
        }
    }

    /**
     * The archive box printed at each page's lower right (type 13, value 1, as the app's seal request names it); writing
     * in it seals the page. In the writing view's pixels, where the app compares the pen's dots.
     */
    private static final Map<String, Object> ARCHIVE_FRAME = new LinkedHashMap<>();

    static {
        ARCHIVE_FRAME.put("type", "13");
        ARCHIVE_FRAME.put("value", "1");
        ARCHIVE_FRAME.put("leftUpX", 200);
        ARCHIVE_FRAME.put("leftUpY", 340);
        ARCHIVE_FRAME.put("width", 50);
        ARCHIVE_FRAME.put("height", 30);
    }

    private static synchronized Object formats(Call call) {
        call.user();
        List<Object> list = new ArrayList<>();
        for (Format f : FORMATS.values()) {
            Map<String, Object> meta = new LinkedHashMap<>();
            meta.put("bookId", f.id);
            meta.put("printingId", f.penBook + "." + f.firstPage + "." + f.lastPage);
            meta.put("qrCode", f.qrCode());
            meta.put("width", f.width);
            meta.put("height", f.height);
            List<Object> pages = new ArrayList<>();
            for (int p = f.firstPage; p <= f.lastPage; p++) {
                Map<String, Object> page = new LinkedHashMap<>();
                page.put("pageId", p);
                page.put("frame", Collections.singletonList(ARCHIVE_FRAME));
                pages.add(page);
            }
            meta.put("page", pages);
            list.add(meta);
        }
        return list;
    }

    private static Map<String, Object> bean(Book book, String userId, Teams.Team sharedIn) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("bookId", book.id);
        bean.put("bookName", book.name);
        bean.put("cover", book.format.ip() + "cover.png");
        bean.put("type", sharedIn != null ? 5 : Integer.parseInt(book.format.classifyType));
        Account.User owner = Account.USERS.get(book.owner);
        bean.put("friendId", sharedIn != null ? book.owner : "");
        bean.put("friendName", sharedIn != null && owner != null ? owner.name : "");
        bean.put("groupId", sharedIn != null ? String.valueOf(sharedIn.id) : "");
        bean.put("isSealed", book.sealed ? "1" : "0");
        bean.put("exerciseId", book.format.id);
        bean.put("ip", book.format.ip());
        return bean;
    }

    private static synchronized Object cloudBooks(Call call) {
        Account.User user = call.user();
        List<Object> books = new ArrayList<>();
        List<Object> textbooks = new ArrayList<>();
        for (Book book : BOOKS.values()) {
            if (book.owner.equals(user.id)) {
                books.add(bean(book, user.id, null));
                if (!book.format.videos.isEmpty()) {
                    Map<String, Object> textbook = new LinkedHashMap<>();
                    textbook.put("bookId", book.id);
                    textbook.put("bookName", book.name);
                    textbook.put("browseTime", book.created);
                    textbook.put("data", videos(book));
                    textbooks.add(textbook);
                }
            } else {
                for (long teamId : book.shares.keySet()) {
                    if (book.sharedWith(teamId, user.id)) {
                        books.add(bean(book, user.id, Teams.TEAMS.get(teamId)));
                        break;
                    }
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("bookCollection", books);
        data.put("textbookCollection", textbooks);
        return data;
    }

    private static synchronized Object add(Call call) {
        Account.User user = call.user();
        Format format = formatByCode(call.str("materialCode"));
        if (format == null || !format.editionId.equals(call.str("editionId"))) {
            throw new Backend.Fail(404, "不支持的笔记本");
        }
        for (Book book : BOOKS.values()) {
            if (book.owner.equals(user.id) && book.format == format) {
                throw new Backend.Fail(409, "已添加过该笔记本");
            }
        }
        return add(user, format, call.str("bookName").trim()).id;
    }

    /** A new notebook of the format for the user; without a name it takes the format's. */
    public static synchronized Book add(Account.User owner, Format format, String name) {
        Book book = new Book(String.valueOf(nextId++), owner.id, format, name.isEmpty() ? format.materialsName : name);
        BOOKS.put(book.id, book);
        return book;
    }

    /** The caller's own book named by bookId. */
    private static Book own(Call call) {
        Account.User user = call.user();
        Book book = get(call.str("bookId"));
        if (!book.owner.equals(user.id)) {
            throw new Backend.Fail(403, "不是自己的笔记本");
        }
        return book;
    }

    private static Teams.Team member(Call call, String teamId) {
        Account.User user = call.user();
        Teams.Team team = Teams.get(teamId);
        if (team.member(user.id) == null) {
            throw new Backend.Fail(403, "不在该团队中");
        }
        return team;
    }

    private static synchronized Object delete(Call call) {
        Account.User user = call.user();
        Book book = get(call.str("bookId"));
        if (call.num("type") == 5) {
            // A book shared by another member leaves only this user's list.
            for (Map.Entry<Long, Set<String>> share : book.shares.entrySet()) {
                if (book.sharedWith(share.getKey(), user.id)) {
                    Set<String> members = share.getValue();
                    if (members == null) {
                        members = new LinkedHashSet<>(Teams.TEAMS.get(share.getKey()).members.keySet());
                        share.setValue(members);
                    }
                    members.remove(user.id);
                }
            }
            return "";
        }
        BOOKS.remove(own(call).id);
        return "";
    }

    private static synchronized Object materials(Call call) {
        Account.User user = call.user();
        Book book = get(call.str("bookId"));
        if (!book.owner.equals(user.id)) {
            throw new Backend.Fail(403, "不是自己的笔记本");
        }
        return videos(book);
    }

    private static List<Object> videos(Book book) {
        List<Object> list = new ArrayList<>();
        for (String[] video : book.format.videos) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("videoName", video[0]);
            item.put("browseTime", book.created);
            item.put("bookVideo", Backend.url() + Account.FILES + video[1]);
            list.add(item);
        }
        return list;
    }

    /** type 1: with the whole team; 0: no longer; 2: with the members in userIds only (none: no longer). */
    private static synchronized Object share(Call call) {
        Book book = own(call);
        Teams.Team team = member(call, call.str("groupId"));
        long type = call.num("type");
        if (type == 1) {
            book.shares.put(team.id, null);
        } else if (type == 0) {
            book.shares.remove(team.id);
        } else if (type == 2) {
            Set<String> members = new LinkedHashSet<>();
            JsonElement ids = call.body.get("userIds");
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement id : ids.getAsJsonArray()) {
                    if (team.members.containsKey(id.getAsString())) {
                        members.add(id.getAsString());
                    }
                }
            }
            if (members.isEmpty()) {
                book.shares.remove(team.id);
            } else {
                book.shares.put(team.id, members);
            }
        } else {
            throw new Backend.Fail(400, "参数错误：type");
        }
        return "";
    }

    /**
     * The team's members as Contacts answers them (MemberListBean); with a bookId, the members other than the caller
     * and whether the book is shared with each (ShareNoteGroupBean). Registered after Contacts, so it answers this path.
     */
    private static synchronized Object membersSharing(Call call) {
        Account.User user = call.user();
        Teams.Team team = member(call, call.str("groupId"));
        Book book = call.str("bookId").isEmpty() ? null : get(call.str("bookId"));
        List<Object> list = new ArrayList<>();
        for (Teams.Member m : team.members.values()) {
            Account.User u = Account.USERS.get(m.userId);
            if (u == null || book != null && m.userId.equals(user.id)) {
                continue;
            }
            Map<String, Object> item = Contacts.userBean(u.id, Contacts.nick(team, u), u.userIcon);
            item.put("userId", u.id);
            item.put("shared", book != null && book.sharedWith(team.id, u.id));
            list.add(item);
        }
        return list;
    }

    /** The books the friend shares with the caller in any team they are both in. */
    private static synchronized Object friendShared(Call call) {
        Account.User user = call.user();
        String friendId = call.str("friendId");
        List<Object> list = new ArrayList<>();
        for (Book book : BOOKS.values()) {
            if (!book.owner.equals(friendId)) {
                continue;
            }
            for (long teamId : book.shares.keySet()) {
                if (book.sharedWith(teamId, user.id)) {
                    list.add(bean(book, user.id, Teams.TEAMS.get(teamId)));
                    break;
                }
            }
        }
        return list;
    }

    /** The written pages of a book shared with the caller: page index, page count, page image. */
    private static synchronized Object sharedPages(Call call) {
        Account.User user = call.user();
        Book book = get(call.str("bookId"));
        long teamId = Teams.get(call.str("groupId")).id;
        if (!book.owner.equals(call.str("friendId")) || !book.sharedWith(teamId, user.id)) {
            throw new Backend.Fail(403, "该笔记本未共享给你");
        }
        int total = book.format.lastPage - book.format.firstPage + 1;
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, String> page : pageImages.apply(book).entrySet()) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("exercisePage", page.getKey() - book.format.firstPage + 1);
            item.put("pageTotalNum", total);
            item.put("writeIcon", page.getValue());
            list.add(item);
        }
        return list;
    }
}
