/*
 * Uploads pen-stroke dots to the server, then asks it to save page thumbnails. Dots stored for one
 * page are read from the Room database and sent in batches of at most 1000. Each batch's success
 * callback deletes the rows just sent and starts the next batch, and the thumbnail request follows
 * the last one. Dots captured offline are buffered in a shared static list, grouped per book and
 * page, filtered against unsupported books and uploaded one page at a time, with progress and
 * results sent as local broadcasts. Static maps cache colour conversions between hex strings and
 * ints.
 */
package com.qualezo.note.book;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.common.ICallBack;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IRequestCallback;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.NetUtils;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;
import com.qualezo.note.room.AppDatabase;
import com.qualezo.note.room.DrawDot;
import com.qualezo.note.util.ColorUtil;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.HLog;
import com.qualezo.note.util.NumberUtil;
import com.qualezo.note.widget.broadcast.LocalBroadcastUtil;
import com.google.gson.GsonBuilder;
import com.tqltech.tqlpencomm.bean.Dot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BookPointDBRebuildUtil {

    /**
     * Memo caches for the two colour lookups below; an entry is added on the first lookup of a
     * value and kept for the life of the process.
     */
    public static Map<String, Integer> mapColorGetInt = new ArrayMap<>();
    public static Map<Integer, String> mapColorGetString = new ArrayMap<>();

    /**
     * Filled by receiveOfflineDot and emptied only by clearOfflineDot; uploadOfflineData reads it
     * without clearing it.
     */
    public static List<Dot> offlineDotDatas = new ArrayList<>();

    public static int currentColor = Color.BLACK;

    /**
     * Converts once with ColorUtil.hex2Int, then serves later calls for the same string from
     * mapColorGetInt.
     */
    public static int getColorInt(String color) {
        if (!mapColorGetInt.containsKey(color)) {
            int colorInt = ColorUtil.hex2Int(color);
            mapColorGetInt.put(color, colorInt);
        }
        return mapColorGetInt.get(color);
    }

    /**
     * Mirror of getColorInt for ints; processDot2Serverdatas uses it to turn each offline dot's
     * colour into a string.
     */
    public static String getColorString(int color) {
        if (!mapColorGetString.containsKey(color)) {
            String colorStr = ColorUtil.int2Hex(color);
            mapColorGetString.put(color, colorStr);
        }
        return mapColorGetString.get(color);
    }

    /**
     * Returns without doing anything if the page address or the logged-in user id is empty.
     */
    public static void saveWriteTask(final Context context, final String addressId, boolean isOffline, final ICallBack iCallBack) {
        final String currentUserId = UserManager.getUserId();
        if (TextUtils.isEmpty(addressId) || TextUtils.isEmpty(currentUserId)) {
            return;
        }
        if (isOffline) {
            //上传前先删除所有已上传的数据
            AppDatabase.getInstance().drawDotDao().deleteAllUploaded();
        }
        // addressId must be "bookId.pageId" with numeric parts, e.g. "12.3" loads the dots of book
        // 12, page 3.
        final String[] ids = addressId.split("\\.");
        final List<DrawDot> allDatas = AppDatabase.getInstance().drawDotDao().getAllWithBookAndPageID(Integer.parseInt(ids[0]), Integer.parseInt(ids[1]));
        if (allDatas == null || allDatas.size() <= 0) {
            return;
        }
        // Shared with doUploadDatas, which refills it on every batch so the callback below knows
        // what was just sent (key 1) and what is left (key 0).
        final Map<Integer,LinkedList<DrawDot>> nextUploadDatas = new HashMap<>();
        LinkedList<DrawDot> drawDots = new LinkedList<>(allDatas);
        doUploadDatas(drawDots, addressId,  nextUploadDatas, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean data) {
                super.onSuccess(data);
                List<DrawDot> drawDots = nextUploadDatas.get(1);
                // Deleting the sent batch before starting the next one means rows still in the
                // database are exactly the dots that were never confirmed.
                AppDatabase.getInstance().drawDotDao().delete(drawDots.toArray(new DrawDot[0]));
                if (nextUploadDatas.get(0)!=null) {
                    // Passing this reuses the same callback, so batches run one after another,
                    // each started only after the previous one succeeds.
                    doUploadDatas(nextUploadDatas.get(0),addressId,nextUploadDatas,this);
                }else{
                    //上传完成，保存缩略图
                    saveWriteIcon(addressId, new IRequestCallback() {
                        @Override
                        public void onSuccess(String content) {

                        }

                        @Override
                        public void onError(String errorCode, String content) {

                        }

                        @Override
                        public void onFailure(Throwable t) {

                        }
                    }, context);
                    HLog.e("XYZ --- iCallBack is null:" + (iCallBack == null));
                    if (iCallBack != null) {
                        iCallBack.onSuccess();
                    }
                }
            }

            // On failure the chain stops, the remaining dots stay in the database and iCallBack is
            // not called.
            @Override
            public void onFailure(String errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);

            }
        });

    }








    /**
     * Same batch flow as saveWriteTask, but the thumbnail is saved even when the page has no dots,
     * and both the thumbnail result and any upload failure are passed to iCallBack.
     */
    public static void saveWriteTaskMustSaveIcon(final Context context, final String addressId, boolean isOffline, final IRequestCallback iCallBack) {
        final String currentUserId = UserManager.getUserId();
        if (TextUtils.isEmpty(addressId) || TextUtils.isEmpty(currentUserId)) {
            return;
        }
        if (isOffline) {
            //上传前先删除所有已上传的数据
            AppDatabase.getInstance().drawDotDao().deleteAllUploaded();
        }
        final String[] ids = addressId.split("\\.");
        final List<DrawDot> allDatas = AppDatabase.getInstance().drawDotDao().getAllWithBookAndPageID(Integer.parseInt(ids[0]), Integer.parseInt(ids[1]));
        if (allDatas == null || allDatas.size() <= 0) {
            //无数据，直接保存缩略图
            saveWriteIcon(addressId, iCallBack, context);
            return;
        }
        final Map<Integer,LinkedList<DrawDot>> nextUploadDatas = new HashMap<>();
        LinkedList<DrawDot> drawDots = new LinkedList<>(allDatas);
        doUploadDatas(drawDots, addressId,  nextUploadDatas, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean data) {
                super.onSuccess(data);
                List<DrawDot> drawDots = nextUploadDatas.get(1);
                AppDatabase.getInstance().drawDotDao().delete(drawDots.toArray(new DrawDot[0]));
                if (nextUploadDatas.get(0)!=null) {
                    doUploadDatas(nextUploadDatas.get(0),addressId,nextUploadDatas,this);
                }else{
                    //上传完成，保存缩略图
                    saveWriteIcon(addressId,iCallBack, context);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);
                if (iCallBack != null) {
                    iCallBack.onError(errorCode, errorMsg);
                }
            }
        });

    }










    /**
     * 执行笔迹上传,处理上传数据截取，每次上传1000条以内数据
     * @param drawSource 要上传的数据源
     * @param addressId 上传页面地址
     * @param nextUploadDatas key 0 为剩余未上传数据，key 1 为本次上传的数据
     * @param callBack 成功回调
     */
    private static void doUploadDatas(LinkedList<DrawDot> drawSource,final String addressId,Map<Integer,LinkedList<DrawDot>> nextUploadDatas,IResponseView<BaseStringBean> callBack) {
        // Worked case: 2500 dots send 1000 and keep 1500 under key 0, then 1000 and keep 500; the
        // 500 fit in one batch, so key 0 becomes null and the chain ends.
        if (drawSource.size() <= 1000) {
            String json = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(drawSource);
            // Gson writes a JSON array; dropping its first and last characters strips the
            // brackets, so "[{..},{..}]" is sent as "{..},{..}".
            final String result = json.substring(1, json.length() - 1);
            uploadDot(result, addressId, drawSource.size(), callBack);
            // Both keys are written on every call because the success callback reads them to
            // decide what to delete and whether to continue.
            nextUploadDatas.put(0,null);
            nextUploadDatas.put(1,drawSource);
        } else {
            LinkedList<DrawDot> uploadDatas = new LinkedList<>();
            for (int i = 0; i < 1000; i++) {
                // remove() takes from the head, so dots are uploaded in the order the database
                // query returned them.
                uploadDatas.add(drawSource.remove());
            }
            String json = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(uploadDatas);
            final String result = json.substring(1, json.length() - 1);
            uploadDot(result, addressId, uploadDatas.size(), callBack);
            nextUploadDatas.put(0,drawSource);
            nextUploadDatas.put(1,uploadDatas);
        }
    }



    public static void receiveOfflineDot(Dot dot) {
        offlineDotDatas.add(dot);
    }

    public static void clearOfflineDot() {
        offlineDotDatas.clear();
    }


    /**
     * With nothing buffered, the success broadcast is still sent so listeners do not wait.
     */
    public static void uploadOfflineData(final Context context) {
        if (offlineDotDatas == null || offlineDotDatas.size() == 0) {
            LocalBroadcastUtil.sendBroadcast("CODE_OFFLINE_DATA_UPDATE_SUCCESS");
            return;
        }
        //先塞值到map中
        final Map<String, List<Dot>> uploadDatas = new HashMap<>();
        for (Dot dot : offlineDotDatas) {
            // Dots are grouped by "BookID.PageID", the same address form that uploadDot and the
            // thumbnail request take.
            String key = dot.BookID + "." + dot.PageID;
            if (uploadDatas.keySet().contains(key)) {
                List<Dot> dots = uploadDatas.get(key);
                if (dots != null) {
                    dots.add(dot);
                }
            } else {
                List<Dot> dots = new ArrayList<>();
                dots.add(dot);
                uploadDatas.put(key, dots);
            }
        }
        //去除不支持的图书地址
        Set<String> keys = uploadDatas.keySet();
        Iterator<String> iterator = keys.iterator();
        while (iterator.hasNext()) {
            String id = iterator.next();
            if (!TextUtils.isEmpty(id) && id.contains(".")) {
                String[] ids = id.split("\\.");
                if (AppDatabase.getInstance().bookLibraryDao().notSupportedBook(NumberUtil.parseInt(ids[0]), NumberUtil.parseInt(ids[1]))) {
                    HLog.e("not support book " + id);
                    iterator.remove();
                }
            }
        }
        final int size = keys.size();
        if (size <= 0) {
            LocalBroadcastUtil.sendBroadcast("CODE_OFFLINE_DATA_UPDATE_SUCCESS");
            return;
        }
        final String[] pageIds = keys.toArray(new String[0]);
        final List<String> successIds = new ArrayList<>();
        // A one-element array gives the anonymous callback a page index it can advance between
        // uploads.
        final int[] position = {0};
        String dots = processDot2Serverdatas(uploadDatas.get(pageIds[position[0]]));
        uploadDot(dots, pageIds[position[0]], uploadDatas.get(pageIds[position[0]]).size(), new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean data) {
                super.onSuccess(data);
                successIds.add(pageIds[position[0]]);
                position[0]++;
                Intent intent = new Intent("CODE_OFFLINE_DATA_UPLOAD_PROGRESS");
                if (position[0] >= size) {
                    // Only pages that uploaded successfully are sent for thumbnails; with a null
                    // callback the result is ignored.
                    saveWriteIconList(successIds, null, context);
                    intent.putExtra("progress", 100);
                    LocalBroadcastUtil.sendBroadcast("CODE_OFFLINE_DATA_UPDATE_SUCCESS");
                }else{
                    // Progress is the integer share of pages done, e.g. with 3 pages it reports
                    // 33, then 66, then 100 on the last success.
                    intent.putExtra("progress", position[0] * 100 / size);
                }
                LocalBroadcastUtil.sendBroadcast(intent);
                // The next page is sent only from this success path, so a failure stops the
                // remaining pages after the fail broadcast.
                if (position[0] < size) {
                    String dots = processDot2Serverdatas(uploadDatas.get(pageIds[position[0]]));
                    uploadDot(dots, pageIds[position[0]], uploadDatas.get(pageIds[position[0]]).size(), this);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);
                LocalBroadcastUtil.sendBroadcast("CODE_OFFLINE_DATA_UPDATE_FAIL");
            }
        });

    }

    private static String processDot2Serverdatas(List<Dot> dots) {
        List<DrawDot> drawDots = new ArrayList<>();
        for (Dot dot : dots) {
            DrawDot dot1 = new DrawDot();
            dot1.x = dot.x;
            dot1.y = dot.y;
            dot1.fx = dot.fx;
            dot1.fy = dot.fy;
            // Pen states map to 0 for down, 1 for move and 2 for up; any other type leaves type at
            // the value DrawDot gives it by default.
            if (dot.type == Dot.DotType.PEN_DOWN) {
                dot1.type = 0;
            } else if (dot.type == Dot.DotType.PEN_MOVE) {
                dot1.type = 1;
            } else if (dot.type == Dot.DotType.PEN_UP) {
                dot1.type = 2;
            }
            dot1.force = dot.force;
            dot1.color = getColorString(dot.color);
            // Offline dots carry no alpha of their own, so each one is sent with alpha set to 1.
            dot1.alpha = 1;
            drawDots.add(dot1);
        }
        // Only fields marked with @Expose are serialized, and the brackets are stripped as in
        // doUploadDatas.
        String json = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(drawDots);
        return json.substring(1, json.length() - 1);
    }

    /**
     * Posts one JSON body with the bracketless dot text, the page address, the dot count and the
     * current user id; the callback receives the reply parsed as BaseStringBean.
     */
    public static void uploadDot(String datas, String addr, int dataCount, IResponseView callback) {
        new RequestParams()
                .setUrl(GlobalUrl.API_UPLOAD_DOT)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("text", datas)
                .addParams("addressId", addr)
                .addParams("dataCount", dataCount)
                .addParams("listID", " ")
                .addParams("studentId", UserManager.getUserId())
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(callback)
                .request();
    }

    /**
     * Wraps the single page in a list so the body has the same {"pageIds":[...]} shape that
     * saveWriteIconList sends.
     */
    private static void saveWriteIcon(String pageId,  IRequestCallback callback, Context mContext) {
        Map<String,Object> params = new ArrayMap<>();
        List<String> pageIds = new ArrayList<>();
        pageIds.add(pageId);
        params.put("pageIds",pageIds);
        String strEntity = GsonUtil.toJson(params);
        String reqURL = GlobalUrl.BASE_URL + GlobalUrl.API_SAVE_WRITE_ICON_V2;
        NetUtils.getInstance().post(reqURL,strEntity,callback, mContext);
    }

    /**
     * Sends every page id in one request, e.g. ["12.3","12.4"] for two uploaded pages.
     */
    private static void saveWriteIconList(List<String> pageIds,IRequestCallback callback, Context mContext) {
        Map<String,Object> params = new ArrayMap<>();
        params.put("pageIds",pageIds);
        String strEntity = GsonUtil.toJson(params);
        String reqURL = GlobalUrl.BASE_URL + GlobalUrl.API_SAVE_WRITE_ICON_V2;
        NetUtils.getInstance().post(reqURL,strEntity,callback, mContext);
    }

}
