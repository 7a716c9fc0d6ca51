/*
 * Keeps app data as strings and booleans in a private SharedPreferences file named "file", and
 * uploads a file to the app API. Each public save/get pair builds a key from a constant prefix,
 * often joined directly to an id or code, and goes through saveString/getString or
 * saveBoolean/getBoolean. Those helpers share one lazily created SharedPreferences instance and
 * one cached Editor. A missing string reads back as "" and a missing boolean as true. The
 * window-show flag is one JSON map from user id to boolean, looked up with the current user id
 * stored in the same file. The upload helpers wrap a multipart request and turn its outcome into
 * UploadFileListener callbacks, and cleanCache empties the app's external cache and files
 * directories.
 */
package com.qualezo.note.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.qualezo.note.application.MyApplication;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.HLog;
import com.qualezo.note.util.NumberUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FileManager {
    private static final String TABLE_NAME = "file";
    /**
     * Every write in this class reuses this one editor, so a put sits in it until the apply or
     * commit that follows.
     */
    private static SharedPreferences.Editor mEditor;
    private static SharedPreferences mSharedPreferences;

    private static final String BOOK_LIST = "book_list";
    private static final String ALL_BOOK = "all_book";
    private static final String BOOK_MATERIAL = "book_material";
    private static final String BOOK_POINT = "book_point";
    private static final String BOOK_INFO = "book_info";
    private static final String BOOK_COLLECT = "book_collect";
    private static final String BOOK_PAGE_INFO = "book_page_info";
    private static final String CODE_ID = "code_id";
    private static final String CUSTOM_RECOMMEND = "custom_recommend";
    private static final String CALENDAR_DATA = "calendar_data";
    private static final String WINDOW_DATA = "window_data";
    private static final String CONTACT_DATA = "contact_data";

    private static final String COMMENT_ITEM = "comment_item";
    private static final String BOOK_THUMBNAIL = "book_thumbnail";
    private static final String BOOK_MARK = "book_mark";
    private static final String WINDOW_OPEN = "window_open";
    private static final String WINDOW_OPEN_LIST = "window_open_list";

    private static final String CURRENT_USER_ID = "current_user_id";

    private static final String MESSAGE_LIST = "message_list";

    public static void saveBookList(String bookList) {
        saveString(BOOK_LIST, bookList);
    }

    public static String getBookList() {
        return getString(BOOK_LIST);
    }

    public static void saveAllBook(String allBook) {
        saveString(ALL_BOOK, allBook);
    }

    public static String getAllBook() {
        return getString(ALL_BOOK);
    }

    /**
     * The id is appended with no separator, so bookId "12" gives the key "book_material12". The
     * other per-id methods below build their keys the same way.
     */
    public static void saveBookMaterial(String bookId, String bookMaterial) {
        saveString(BOOK_MATERIAL + bookId, bookMaterial);
    }

    public static String getBookMaterial(String bookId) {
        return getString(BOOK_MATERIAL + bookId);
    }

    public static void saveBookPoint(String bookId, String bookPoint) {
        saveString(BOOK_POINT + bookId, bookPoint);
    }

    public static String getBookPoint(String bookId) {
        return getString(BOOK_POINT + bookId);
    }

    public static void saveBookInfo(String bookId, String bookInfo) {
        saveString(BOOK_INFO + bookId, bookInfo);
    }

    public static String getBookInfo(String bookId) {
        return getString(BOOK_INFO + bookId);
    }

    public static void saveBookCollect(String bookId, String bookCollect) {
        saveString(BOOK_COLLECT + bookId, bookCollect);
    }

    public static String getBookCollect(String bookId) {
        return getString(BOOK_COLLECT + bookId);
    }

    public static void saveBookPage(String pageId, String bookPage) {
        saveString(BOOK_PAGE_INFO + pageId, bookPage);
    }

    public static String getBookPage(String pageId) {
        return getString(BOOK_PAGE_INFO + pageId);
    }

    /**
     * The page id is stored as decimal text. For example, saveCodeId("abc", 42) writes "42" under
     * "code_idabc".
     */
    public static void saveCodeId(String code, int pageId) {
        saveString(CODE_ID + code, "" + pageId);
    }

    /**
     * Returns 0 when the key was never saved, because getString yields "". It also returns 0 when
     * the stored text is not an integer according to NumberUtil.isInteger.
     */
    public static int getCodeId(String code) {
        String id = getString(CODE_ID + code);
        if (id != null && id.length() > 0 && NumberUtil.isInteger(id)) {
            return Integer.parseInt(id);
        }
        return 0;
    }

    public static void saveCustomRecommend(String code, boolean recommend) {
        saveBoolean(CUSTOM_RECOMMEND + code, recommend);
    }

    /**
     * Yields true for a code that was never saved, because getBoolean uses true as its default.
     */
    public static boolean getCustomRecommend(String code) {
        return getBoolean(CUSTOM_RECOMMEND + code);
    }

    public static void saveCalendarData(String code, String calendarData) {
        saveString(CALENDAR_DATA + code, calendarData);
    }

    public static String getCalendarData(String code) {
        return getString(CALENDAR_DATA + code);
    }

    public static void saveContactData(String code, String contactData) {
        saveString(CONTACT_DATA + code, contactData);
    }

    public static String getContactData(String code) {
        return getString(CONTACT_DATA + code);
    }

    public static void saveWindowData(String code, String windowData) {
        saveString(WINDOW_DATA + code, windowData);
    }

    public static String getWindowData(String code) {
        return getString(WINDOW_DATA + code);
    }

    public static void saveBookThumbnail(String bookId, String bookThumbnail) {
        saveString(BOOK_THUMBNAIL + bookId, bookThumbnail);
    }

    public static String getBookThumbnail(String bookId) {
        return getString(BOOK_THUMBNAIL + bookId);
    }

    public static void saveBookMark(String bookId, String bookMark) {
        saveString(BOOK_MARK + bookId, bookMark);
    }

    public static String getBookMark(String bookId) {
        return getString(BOOK_MARK + bookId);
    }

    /**
     * Returns false when the stored map is empty or there is no current user id, and an empty map
     * is not seeded. When the map is non-empty and lacks the current user, that user gets true,
     * which is written back. For example, the map {"7":false} with current user "9" becomes
     * {"7":false,"9":true} and the method returns true.
     */
    public static boolean getWindowShow() {
        Boolean windowOpen = false;

        String windowOpenList = getWindowShowList();
        if (windowOpenList != null && windowOpenList.length() > 0) {
            Map<String, Boolean> openMap = GsonUtil.fromJson(windowOpenList, Map.class);
            String userId = getCurreatUserId();
            if (!TextUtils.isEmpty(userId)) {
                if (openMap.containsKey(userId)) {
                    windowOpen = openMap.get(userId);
                } else {
                    windowOpen = true;
                    openMap.put(userId, windowOpen);
                    saveWindowShowList(GsonUtil.toJson(openMap));
                }
            }

        }
        return windowOpen;
    }

    /**
     * Reads, changes and rewrites the whole map: the existing JSON is loaded, the entry for userId
     * is replaced, and everything is saved again. An empty userId leaves the entries as they were
     * but still rewrites the map.
     */
    public static void setWindowShow(String userId, boolean windowOpen) {
        String windowOpenList = getWindowShowList();
        Map<String, Boolean> openMap = new HashMap<>();
        if (windowOpenList != null && windowOpenList.length() > 0) {
            openMap = GsonUtil.fromJson(windowOpenList, Map.class);
        }

        // A parse that yields null falls back to an empty map, so the put and the save below still
        // run.
        if (openMap == null) {
            openMap = new HashMap<>();
        }

        if (!TextUtils.isEmpty(userId)) {
            openMap.put(userId, windowOpen);
        }

        saveWindowShowList(GsonUtil.toJson(openMap));
    }

    /**
     * Overwrites the whole map, so callers must pass the complete JSON and not just one entry.
     */
    public static void saveWindowShowList(String windowOpenList) {
        saveString(WINDOW_OPEN_LIST, windowOpenList);
    }

    private static String getWindowShowList() {
        return getString(WINDOW_OPEN_LIST);
    }

    /**
     * This id is the key that getWindowShow and setWindowShow use in the window map.
     * UserManager.saveUserInfo sets it to the team id when there is one, and otherwise to the user
     * id.
     */
    public static void saveCurreatUserId(String userId) {
        saveString(CURRENT_USER_ID, userId);
    }

    public static String getCurreatUserId() {
        return getString(CURRENT_USER_ID);
    }

    public static void saveMessageList(String messageList) {
        saveString(MESSAGE_LIST, messageList);
    }

    public static String getMessageList() {
        return getString(MESSAGE_LIST);
    }

    /**
     * apply updates the in-memory values at once, so a getString right after sees the new value,
     * while the disk write happens in the background. Under SharedPreferences rules, passing a
     * null value removes the key.
     */
    private static void saveString(String key, String value) {
        getEditor().putString(key, value);
        getEditor().apply();
    }

    /**
     * Absent keys come back as "", not null, so callers' null checks alone do not catch a missing
     * value.
     */
    private static String getString(String key) {
        return getSharedPreferences().getString(key, "");
    }

    private static void saveBoolean(String key, Boolean value) {
        getEditor().putBoolean(key, value);
        getEditor().apply();
    }

    private static boolean getBoolean(String key) {
        return getSharedPreferences().getBoolean(key, true);
    }


    /**
     * Created on first use from the application instance, so MyApplication.getInstance() must
     * already return it.
     */
    private static SharedPreferences getSharedPreferences() {
        if (mSharedPreferences == null) {
            mSharedPreferences = MyApplication.getInstance().getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        }

        return mSharedPreferences;
    }

    private static SharedPreferences.Editor getEditor() {
        if (mEditor == null) {
            mEditor = getSharedPreferences().edit();
        }

        return mEditor;
    }

    /**
     * Clears every key in the "file" preferences, including the window map and current user id,
     * and uses commit so it finishes before returning. The "user" preferences that UserManager
     * keeps are not touched.
     */
    public static void cleanFile() {
        getEditor().clear();
        getEditor().commit();
    }

    /**
     * Turns the response callbacks into listener calls. On success the listener receives the
     * response's data string, and on failure it receives only the error message, while the code
     * appears only in the log. A null listener is allowed and then only logging happens.
     */
    public static void uploadFile(File portrait, final UploadFileListener mListener) {
        uploadFile(portrait, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean data) {
                // The super calls run IResponseView's own handling before the listener is told.
                super.onSuccess(data);
                if(mListener != null) {
                    mListener.uploadSuccess(data.getData());
                }
                HLog.e("头像上传成功：" + GsonUtil.toJson(data));
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                HLog.e("头像上传失败："+code + "  errorMsg:" + errorMsg);
                if(mListener != null) {
                    mListener.uploadFailure(errorMsg);
                }
            }
        });
    }

    /**
     * Sends a POST_FILE request to the app API base URL with the file under the form field "file".
     * The response is parsed as BaseStringBean and handed to iResponseView.
     */
    public static void uploadFile(File portrait, IResponseView iResponseView) {
        new RequestParams()
                .setUrl(GlobalUrl.API_FILE_UPLOAD)
                .setMethod(RequestMethod.POST_FILE)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParamFiles("file", portrait)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponseView)
                .request();
    }

    public interface UploadFileListener {
        void uploadSuccess(String fileUrl);

        void uploadFailure(String failueMsg);
    }

    /**
     * 清理缓存文件
     */
    public static void cleanCache() {
        // Android's getExternalCacheDir and getExternalFilesDir can return null when external
        // storage is unavailable, so each directory is emptied only when it exists. The
        // directories themselves are kept.
        File externalCacheDir = MyApplication.getInstance().getExternalCacheDir();
        if (externalCacheDir != null) {
            deleteAllFiles(externalCacheDir);
        }

        File externalFilesDir = MyApplication.getInstance().getExternalFilesDir(null);
        if (externalFilesDir != null) {
            deleteAllFiles(externalFilesDir);
        }
    }

    /**
     * Works depth first: a directory's children are removed before the directory itself, because
     * File.delete only removes empty directories. For a plain file, the recursive call returns at
     * once because listFiles returns null for non-directories. fileRoot itself is not deleted.
     * File.delete reports failure by returning false, so a file that cannot be removed simply
     * stays.
     */
    public static void deleteAllFiles(File fileRoot) {
        File files[] = fileRoot.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteAllFiles(f);
                    try {
                        f.delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (f.exists()) {
                        deleteAllFiles(f);
                        try {
                            f.delete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
