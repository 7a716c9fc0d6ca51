// Stand-in for the app's REST backend: accounts, SMS codes, sign-in sessions, profiles and uploaded files.
package stub.backend;

import com.qualezo.note.global.GlobalUrl;

import io.rong.imlib.MD5;
import io.rong.imlib.RongServer;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A phone number signs in with the last SMS code sent to it; a new number registers.
 * The SMS is printed and can be read with smsCode(phone). Each user owns a personal team (type 2) with the user's id.
 */
public class Account {

    public static class User {
        public final String id;
        public final String phone;
        public String name;
        public String userIcon = "";
        public String gender = "";
        public String password;
        public final String rongToken;
        /** The id of the active team; 0 is the personal team. */
        public long activeTeam;

        User(String id, String phone) {
            this.id = id;
            this.phone = phone;
            this.name = "用户" + phone.substring(Math.max(0, phone.length() - 4));
            this.rongToken = "token-" + id;
        }
    }

    static final String FILES = "/files/";
    static final Map<String, byte[]> FILES_STORE = new ConcurrentHashMap<>();
    public static final Map<String, User> USERS = new ConcurrentHashMap<>();
    private static final Map<String, String> CODES = new ConcurrentHashMap<>();
    private static final Random RANDOM = new Random();
    private static int nextId = 10001;

    /** The last SMS code sent to the phone and not used yet, or null. */
    public static String smsCode(String phone) {
        return CODES.get(phone);
    }

    public static synchronized User byPhone(String phone) {
        for (User user : USERS.values()) {
            if (user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    static void install() {
        Backend.register(GlobalUrl.API_GET_VERIFICATION, Account::sendSms);
        Backend.register(GlobalUrl.API_LOGIN, Account::login);
        Backend.register(GlobalUrl.API_FORGET_PASSWORD, call -> setPassword(call, "password"));
        Backend.register(GlobalUrl.API_UPDATE_PASSWORD, call -> setPassword(call, "newpassword"));
        Backend.register(GlobalUrl.API_LOGOUT, call -> {
            call.signOut();
            return "";
        });
        Backend.register(GlobalUrl.API_EDIT_PERSONAL_INFO, Account::editUserInfo);
        Backend.register(GlobalUrl.API_GET_USER_INFO_BY_ID, Account::userInfo);
        Backend.register(GlobalUrl.API_FILE_UPLOAD, Account::upload);
    }

    private static Object sendSms(Call call) {
        String phone = call.str("phone");
        if (!phone.matches("1\\d{10}")) {
            throw new Backend.Fail(400, "手机号格式不正确");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        CODES.put(phone, code);
        System.out.println("[backend] SMS to " + phone + ": " + code);
        return null;
    }

    private static void checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(CODES.get(phone))) {
            throw new Backend.Fail(402, "验证码错误");
        }
        CODES.remove(phone);
    }

    private static synchronized Object login(Call call) {
        String phone = call.str("phone");
        User user = byPhone(phone);
        String password = call.str("password");
        if (password.isEmpty()) {
            checkCode(phone, call.str("code"));
        } else if (user == null || user.password == null
                || !(password.equals(user.password) || MD5.encrypt(password, true).equals(user.password))) {
            // The password is kept as the last change sent it: plain (forgotten password) or MD5 (change password).
            throw new Backend.Fail(401, "账号或密码错误");
        }
        if (user == null) {
            user = new User(String.valueOf(nextId++), phone);
            USERS.put(user.id, user);
        }
        call.signIn(user);
        RongServer.issueToken(user.rongToken, user.id);
        Map<String, Object> data = profile(user);
        data.put("teamId", String.valueOf(Teams.active(user).id));
        data.put("userGroups", Home.groups(user));
        data.put("vip", Vip.bean(user));
        return data;
    }

    private static Map<String, Object> profile(User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", user.id);
        data.put("userIcon", user.userIcon);
        data.put("name", user.name);
        data.put("gender", user.gender);
        data.put("userPhone", user.phone);
        data.put("rongToken", user.rongToken);
        return data;
    }

    private static Object setPassword(Call call, String key) {
        String phone = call.str("phone");
        User user = byPhone(phone);
        if (user == null) {
            throw new Backend.Fail(404, "账号不存在");
        }
        checkCode(phone, call.str("code"));
        user.password = call.str(key);
        return true;
    }

    private static Object editUserInfo(Call call) {
        User user = call.user();
        if (!call.str("userIcon").isEmpty()) {
            user.userIcon = call.str("userIcon");
        }
        if (!call.str("name").isEmpty()) {
            user.name = call.str("name");
        }
        if (!call.str("gender").isEmpty()) {
            user.gender = call.str("gender");
        }
        return profile(user);
    }

    private static Object userInfo(Call call) {
        // An IM identity "userId_teamId" names the user before "_", as the app's own providers read it.
        User user = USERS.get(call.str("userId").split("_")[0]);
        if (user == null) {
            throw new Backend.Fail(404, "用户不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userIcon", user.userIcon);
        data.put("name", user.name);
        data.put("groupName", "");
        return data;
    }

    private static Object upload(Call call) {
        call.user();
        Object[] file = call.files.get("file");
        if (file == null) {
            throw new Backend.Fail(400, "没有文件");
        }
        String path = FILES + FILES_STORE.size() + "_" + ((String) file[0]).replaceAll("[^\\w.]", "_");
        FILES_STORE.put(path, (byte[]) file[1]);
        return Backend.url() + path;
    }
}
