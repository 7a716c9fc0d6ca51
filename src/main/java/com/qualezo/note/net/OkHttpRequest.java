/*
 * Sends the app's requests through one OkHttpClient whose CookieJar keeps a process-wide cookie
 * list, loaded lazily from UserManager and written back after each response that sets cookies.
 * request() serves RequestParams: it builds a JSON or multipart body, then checks the HTTP status,
 * then the server code in ResultData, then parses the data with ResponseParser, posting at most
 * one onSuccess or onFailure to the main thread. post() serves NetUtils and hands over the raw
 * body instead. Tagged calls can be dropped with cancelByTag.
 */
package com.qualezo.note.net;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.qualezo.note.bean.ResultData;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.util.GsonUtil;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * OkHttp 请求的发送与解析。会话Cookie由 client 的 CookieJar 保存（存入 UserManager）并随后续请求带上，回调都切回主线程。
 */
public class OkHttpRequest {

    /**
     * Package-visible so NetUtils sends the same content type as request().
     */
    static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType STREAM = MediaType.parse("application/octet-stream");
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Guarded by its own monitor; both jar methods hold it while loading and touching the list, so
     * OkHttp's worker threads do not modify it concurrently.
     */
    private static final List<Cookie> COOKIES = new ArrayList<>();
    /**
     * Set before reading, so a failed or empty load is not retried in this process.
     */
    private static boolean cookiesLoaded;
    private static final String COOKIE_KEY = "cookie";

    static final OkHttpClient CLIENT = new OkHttpClient.Builder().cookieJar(new CookieJar() {
        @Override
        public void saveFromResponse(@NonNull HttpUrl url, @NonNull List<Cookie> cookies) {
            synchronized (COOKIES) {
                loadCookies();
                // A new cookie replaces any stored one with the same name, domain and path; a
                // refreshed session cookie therefore overwrites the old one instead of sitting
                // beside it. Cookies that arrive already expired are still stored and are filtered
                // out later in loadForRequest.
                for (Cookie cookie : cookies) {
                    Iterator<Cookie> it = COOKIES.iterator();
                    while (it.hasNext()) {
                        Cookie old = it.next();
                        if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain()) && old.path().equals(cookie.path())) {
                            it.remove();
                        }
                    }
                    COOKIES.add(cookie);
                }
                // The whole list is re-serialized and rewritten on every response that carries
                // cookies.
                saveCookies();
            }
        }

        @NonNull
        @Override
        public List<Cookie> loadForRequest(@NonNull HttpUrl url) {
            List<Cookie> list = new ArrayList<>();
            synchronized (COOKIES) {
                loadCookies();
                for (Cookie cookie : COOKIES) {
                    // Only cookies that match the URL's domain, path and scheme and have not
                    // expired are sent; expired ones stay in the list.
                    if (cookie.matches(url) && cookie.expiresAt() > System.currentTimeMillis()) {
                        list.add(cookie);
                    }
                }
            }
            return list;
        }
    }).build();

    /** The session outlives the process: the cookies are kept in UserManager, serialized by SerializableOkHttpCookies. */
    private static void loadCookies() {
        // Runs once, on the first jar access, and only from the two jar methods while they hold
        // the COOKIES lock.
        if (cookiesLoaded) return;
        cookiesLoaded = true;
        String saved = UserManager.getCookie(COOKIE_KEY);
        if (saved.isEmpty()) return;
        // A corrupt or unreadable blob is swallowed, keeping whatever cookies were read before the
        // error, so the app carries on without a stored session.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(saved, Base64.NO_WRAP)))) {
            for (Object cookie : (List<?>) in.readObject()) {
                COOKIES.add(((SerializableOkHttpCookies) cookie).getCookies());
            }
        } catch (IOException | ClassNotFoundException ignored) {
        }
    }

    /**
     * Each Cookie is wrapped in SerializableOkHttpCookies because the list is written with Java
     * serialization, then Base64-encoded without line breaks so it fits a string store.
     */
    private static void saveCookies() {
        ArrayList<SerializableOkHttpCookies> list = new ArrayList<>();
        for (Cookie cookie : COOKIES) {
            list.add(new SerializableOkHttpCookies(cookie));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(list);
        } catch (IOException e) {
            // On a write error the stored value is left as it was.
            return;
        }
        UserManager.saveCookie(COOKIE_KEY, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
    }

    static void request(RequestParams params) {
        RequestBody body;
        // POST_FILE sends every param as a text form field through String.valueOf, so a null value
        // becomes the text "null". Each file then follows as an octet-stream part carrying its
        // file name.
        if (params.method == RequestMethod.POST_FILE) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (String key : params.params.keySet()) {
                builder.addFormDataPart(key, String.valueOf(params.params.get(key)));
            }
            for (Pair<String, File> file : params.files) {
                builder.addFormDataPart(file.first, file.second.getName(), RequestBody.create(file.second, STREAM));
            }
            body = builder.build();
        } else {
            // Any other method serializes the params map as one JSON object, so numbers and nested
            // objects keep their JSON types.
            body = RequestBody.create(GsonUtil.toJson(params.params), JSON);
        }
        // The full URL is the base plus the relative path; the tag, possibly null, is what
        // cancelByTag compares against.
        Request request = new Request.Builder().url(params.baseUrlType.getUrl() + params.url).tag(params.tag).post(body).build();
        // Copied out before enqueueing, so the params object is not read again after this point.
        final IResponseView view = params.responseView;
        final Class<?> clazz = params.responseClass;
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // A call cancelled through cancelByTag also lands here; it is skipped so a closed
                // screen gets no callback. Real network failures report code -1.
                if (!call.isCanceled()) {
                    HANDLER.post(() -> fail(view, "-1", "网络连接失败"));
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                String string;
                try {
                    string = response.body().string();
                } catch (IOException e) {
                    // A body that cannot be read is treated like a connection failure.
                    onFailure(call, e);
                    return;
                }
                // HTTP errors report the status code and reason phrase; for example, a 502 gives
                // onFailure("502", reason).
                if (!response.isSuccessful()) {
                    HANDLER.post(() -> fail(view, String.valueOf(response.code()), response.message()));
                    return;
                }
                // The server envelope is checked only after HTTP success; a code other than
                // CODE_SUCCESS passes the server's code and message through unchanged.
                ResultData resultData = new ResultData(string);
                if (resultData.getCode() != ResultData.CODE_SUCCESS) {
                    HANDLER.post(() -> fail(view, String.valueOf(resultData.getCode()), resultData.getMsg()));
                    return;
                }
                Object data;
                try {
                    // A parse error reports -2; a fresh Gson is built for each response.
                    data = new ResponseParser().parse(new Gson(), string, clazz);
                } catch (RuntimeException e) {
                    HANDLER.post(() -> fail(view, "-2", "数据解析失败"));
                    return;
                }
                // view is checked on the main thread, so a request without a view simply drops the
                // result.
                HANDLER.post(() -> {
                    if (view != null) {
                        view.onSuccess(data);
                    }
                });
            }
        });
    }

    /**
     * Tolerates requests made without setOnResponse.
     */
    private static void fail(IResponseView view, String code, String msg) {
        if (view != null) {
            view.onFailure(code, msg);
        }
    }

    /**
     * 在主线程回调 NetUtils 的请求结果
     */
    static void post(Request request, IRequestCallback callback) {
        // Unlike request, this path does not check call.isCanceled. A non-2xx response still
        // delivers the body through onError so the caller can inspect it.
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                if (callback != null) {
                    HANDLER.post(() -> callback.onFailure(e));
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                String string;
                try {
                    string = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                // The body is read even without a callback, so the response is consumed and
                // closed.
                if (callback == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    HANDLER.post(() -> callback.onSuccess(string));
                } else {
                    HANDLER.post(() -> callback.onError(response.message(), string));
                }
            }
        });
    }

    /**
     * Searches both the waiting and the in-flight calls of the shared dispatcher; tag must be
     * non-null because it is dereferenced.
     */
    public static void cancelByTag(String tag) {
        for (Call call : CLIENT.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : CLIENT.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
