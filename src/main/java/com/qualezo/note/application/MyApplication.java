/*
 * Application singleton that sets up app-wide services at startup and receives every smart pen
 * callback. onCreate stores the instance and calls initSdk, which registers a network receiver and
 * binds PenCommAgent to this object; it then either initializes the IM, push and share SDKs or, if
 * privacy consent is missing, opens DialogActivity. After that it caches the Room DAO for
 * temporary dots. Incoming IM messages are routed by object name into EventBus events and local
 * broadcasts, and being kicked offline wipes local user data and shows a popup over the activity
 * tracked by ActivityManager. Pen callbacks update the connection state and the pen list, and
 * onReceiveDot uses the book library, the login token and the public static run flags to decide
 * whether to open DrawActivity or start CreateNoteService, and whether to store and forward each
 * dot.
 */
package com.qualezo.note.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import com.alibaba.fastjson.JSONObject;
import com.qualezo.note.R;
import com.qualezo.note.activity.DialogActivity;
import com.qualezo.note.activity.DrawActivity;
import com.qualezo.note.activity.LoginActivity;
import com.qualezo.note.activity.MyConversationActivity;
import com.qualezo.note.activity.WebActivity;
import com.qualezo.note.bean.BookQrCodeBean;
import com.qualezo.note.bean.EventBean;
import com.qualezo.note.bean.EventPentBean;
import com.qualezo.note.bean.MessageGroupInfoBean;
import com.qualezo.note.bean.MessageNTFBean;
import com.qualezo.note.bean.MsgCountAndDisturb;
import com.qualezo.note.bean.PenBean;
import com.qualezo.note.bean.UserGroupBean;
import com.qualezo.note.bean.UserInfoBean;
import com.qualezo.note.book.BookPointDBRebuildUtil;
import com.qualezo.note.broadcast.NetWorkBroadCastReceiver;
import com.qualezo.note.data.FileManager;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.helper.CrashHelper;
import com.qualezo.note.message.BubbleCountsMessage;
import com.qualezo.note.message.BuyNoticeMessage;
import com.qualezo.note.message.BuyNoticeMessageProvider;
import com.qualezo.note.message.CalendarMessage;
import com.qualezo.note.message.CalendarMessageProvider;
import com.qualezo.note.message.CommandMessageMessage;
import com.qualezo.note.message.CustomConversationProvider;
import com.qualezo.note.message.GroupInvitationMessage;
import com.qualezo.note.message.GroupSystemInvitationMessage;
import com.qualezo.note.message.GroupSystemInvitationMessageProvider;
import com.qualezo.note.message.ImageVoiceMessage;
import com.qualezo.note.message.ImageVoiceMessageProvider;
import com.qualezo.note.message.LiveMessage;
import com.qualezo.note.message.LiveMessageProvider;
import com.qualezo.note.message.ServeNoticeMessage;
import com.qualezo.note.message.WorkImageMessage;
import com.qualezo.note.message.WorkImageMessageProvider;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;
import com.qualezo.note.plugin.MyExtensionConfig;
import com.qualezo.note.popup.KickedPopup;
import com.qualezo.note.room.AppDatabase;
import com.qualezo.note.room.BookLibrary;
import com.qualezo.note.room.DrawDotDao;
import com.qualezo.note.room.MyBook;
import com.qualezo.note.service.CreateNoteService;
import com.qualezo.note.service.ServiceUtil;
import com.qualezo.note.util.ActivityManager;
import com.qualezo.note.util.Events;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.HLog;
import com.qualezo.note.util.QRCodeHelper;
import com.qualezo.note.util.SharedUtils.SharedPreferenceUtils;
import com.qualezo.note.util.TimeUtil;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.util.WindowUtil;
import com.qualezo.note.widget.broadcast.LocalBroadcastUtil;
import com.qualezo.note.widget.chat.CustomClickActions;
import com.qualezo.note.widget.chat.CustomNotificationInterceptor;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.tqltech.tqlpencomm.BLEException;
import com.tqltech.tqlpencomm.PenCommAgent;
import com.tqltech.tqlpencomm.bean.Dot;
import com.tqltech.tqlpencomm.bean.ElementCode;
import com.tqltech.tqlpencomm.bean.PenStatus;
import com.tqltech.tqlpencomm.listener.TQLPenSignal;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import io.rong.imkit.GlideKitImageEngine;
import io.rong.imkit.IMCenter;
import io.rong.imkit.MessageItemLongClickAction;
import io.rong.imkit.MessageItemLongClickActionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.RongExtensionManager;
import io.rong.imkit.conversation.extension.component.moreaction.IClickActions;
import io.rong.imkit.conversationlist.provider.PrivateConversationProvider;
import io.rong.imkit.feature.forward.ForwardClickActions;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.push.RongPushClient;
import io.rong.push.pushconfig.PushConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyApplication extends Application implements TQLPenSignal {
    private String TAG = MyApplication.class.getSimpleName();
    /**
     * Set in onCreate, so getInstance returns null until the Application's onCreate has run.
     */
    private static MyApplication instance;
    /**
     * Obtained in initSdk; deviceConnect and deviceDisConnect drive it, and it reports back
     * through the TQLPenSignal methods of this class.
     */
    public PenCommAgent mPenAgent;
    public Handler mHandler = new MyHandler(this);
    /**
     * Address most recently passed to deviceConnect; onConnected copies it into currentPenId and
     * the saved last MAC.
     */
    private String mDeviceAddress;
    /**
     * Set true only by onConnected; deviceConnect, deviceDisConnect, onDisconnected and
     * onConnectFailed all reset it to false.
     */
    private boolean mDeviceConnected;

    private NetWorkBroadCastReceiver receiver;
    public static boolean isDrawStoke = true;
    /**
     * Static and written by deviceConnect, which stores "SmartPen" when the given name is empty;
     * onConnected saves it as the last pen name.
     */
    public static String mDeviceName;

    private static final Map<Integer, Map<Integer, List<Dot>>> mapPageList = new ArrayMap<>();
    /**
     * 临时画笔记录
     */
    private DrawDotDao dotDao;

    // 是否上传了笔记
    public static boolean isUploadData;
    /**
     * These flags gate onReceiveDot. DrawActivity opens only when all five are false. Dots are
     * stored only when upload, reply, voice-draw and conversation are all false. runDrawFlag is
     * the only one this class sets; volatile makes each write visible to any thread that later
     * reads it.
     */
    public static volatile boolean runReplyFlag;

    public static volatile boolean runDrawFlag;
    public static volatile boolean runConversationFlag;
    public static volatile boolean runVoideDrawFlag;

    public static Map<String, MsgCountAndDisturb> mapUnRead = new ArrayMap<>();


    /**
     * Returns the object stored in onCreate, or null if called before then.
     */
    public static MyApplication getInstance() {
        return instance;
    }


    /**
     * onConnected leaves exactly one connected entry here; onDisconnected clears it, and
     * removeUnConnectedDevice may swap in a new list object.
     */
    public List<PenBean> mListPen = new ArrayList<>();
    /**
     * Set to the pen address on connect and matched against PenBean ids by getConnectedPen;
     * onDisconnected does not clear it.
     */
    public String currentPenId;


    public static class MyHandler extends Handler {
        private final WeakReference<MyApplication> mapp;

        public MyHandler(MyApplication application) {
            mapp = new WeakReference<>(application);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

        }
    }


    /**
     * Order matters: instance must be assigned before initSdk, because initRongSdk passes the
     * static instance to CrashReport; the DAO is fetched last.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initSdk();
        initActivityLifeCycle();
        initDataBase();
    }

    private void initDataBase() {
        // Caches the DAO that onReceiveDot uses to insert live dots.
        dotDao = AppDatabase.getInstance().drawDotDao();
    }

    private void initSdk() {
        new CrashHelper().init(this);
        LocalBroadcastUtil.init(this);
        // Listens for both Wi-Fi network state changes and general connectivity changes through a
        // single receiver.
        receiver = new NetWorkBroadCastReceiver();
        IntentFilter intent = new IntentFilter();
        intent.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intent.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(receiver, intent);
        // Binds the pen SDK singleton to this Application so every pen event arrives at the
        // TQLPenSignal methods below.
        mPenAgent = PenCommAgent.GetInstance(this);
        mPenAgent.setTQLPenSignalListener(this);
        // The IM, push, crash and share SDKs start only after privacy consent. Otherwise
        // DialogActivity opens with type 1. initRongSdk is public, so it can be invoked later.
        if (SharedPreferenceUtils.isAgreePrivacy(this)) {
            initRongSdk();
        } else {
            // FLAG_ACTIVITY_NEW_TASK is required because an Application context has no task of its
            // own to start an activity in.
            startActivity(new Intent(this, DialogActivity.class).putExtra("type", 1).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
        // Runs on both branches; initRongSdk registers the same listener object once more after
        // RongIM.init.
        setIMStatusListener();
    }

    private void setIMStatusListener() {
        RongIMClient.setConnectionStatusListener(connectionStatusListener);
    }

    private RongIMClient.ConnectionStatusListener connectionStatusListener = new RongIMClient.ConnectionStatusListener() {
        @Override
        public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {
            Log.e("融云", "onChanged: " + connectionStatus);
            // Only KICKED_OFFLINE_BY_OTHER_CLIENT triggers an action; every other status is only
            // logged.
            switch (connectionStatus) {
                case KICKED_OFFLINE_BY_OTHER_CLIENT:
                    //在其他设备登录
                    showKickedPopup();
                    break;
            }
        }
    };

    @Override
    public void onTerminate() {
        super.onTerminate();

    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // TRIM_MEMORY_MODERATE and COMPLETE drop Glide's memory cache; lower levels such as
        // UI_HIDDEN or RUNNING_LOW leave it alone.
        if (level >= TRIM_MEMORY_MODERATE)
            Glide.get(this).clearMemory();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes in secondary dex files can
        // load on runtimes without native multidex.
        MultiDex.install(this);
    }

    /**
     * Initializes crash reporting, push, the IM kit and its UI hooks, and UMConfigure plus share
     * platform config, then re-registers the connection listener and registers custom message
     * types through initRongCloud.
     */
    public void initRongSdk() {
        CrashReport.initCrashReport(instance, "YOUR_BUGLY_APP_ID", false);
        // The push config, with several vendor channels enabled, is set ahead of RongIM.init in
        // this sequence.
        PushConfig config = new PushConfig.Builder()
                .enableHWPush(true)
                .enableMiPush("YOUR_MI_PUSH_APP_ID", "YOUR_MI_PUSH_APP_KEY")
                .enableOppoPush("YOUR_OPPO_PUSH_APP_KEY", "YOUR_OPPO_PUSH_APP_SECRET")
                .enableVivoPush(true)
                .build();
        RongPushClient.setPushConfig(config);
        RongIM.init(this, "YOUR_RONG_APP_KEY", true);
        // Conversation portraits are loaded through Glide with a circle crop, and the default
        // avatar serves as both placeholder and error image.
        RongConfigCenter.featureConfig().setKitImageEngine(new GlideKitImageEngine() {
            @Override
            public void loadConversationPortrait(Context context, String url, ImageView imageView, io.rong.imlib.model.Message message) {
                super.loadConversationPortrait(context, url, imageView, message);
                Glide.with(imageView)
                        .load(url)
                        .placeholder(R.mipmap.rc_default_avatar)
                        .error(R.mipmap.rc_default_avatar)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(imageView);
            }
        });

        // Removes the first forward action from the kit's more-actions list. The break right after
        // remove matters: continuing a for-each over a list just changed would throw
        // ConcurrentModificationException.
        List<IClickActions> moreClickActions = RongConfigCenter.conversationConfig().getMoreClickActions();
        for (IClickActions action : moreClickActions) {
            if (action instanceof ForwardClickActions) {
                moreClickActions.remove(action);
                break;
            }
        }

        // Adds a long-press item that appears only for image messages. It loads the image's local
        // URI as a bitmap and hands it to QRCodeHelper for QR recognition.
        MessageItemLongClickActionManager.getInstance().addMessageItemLongClickAction(
                new MessageItemLongClickAction
                        .Builder()
                        .title(getString(R.string.recognizer_qr_code))
                        .priority(100)
                        .showFilter((UiMessage uiMessage) -> uiMessage.getContent() instanceof ImageMessage)
                        .actionListener((Context context, UiMessage uiMessage) -> {
                            // Re-checks the message type even though showFilter already limits the
                            // item to images; returns true when handled and false otherwise.
                            if (uiMessage.getContent() instanceof ImageMessage) {
                                ImageMessage imageMessage = (ImageMessage) uiMessage.getContent();
                                // Glide is tied to the application context, so the load is not
                                // cancelled with the conversation screen; recognition uses the
                                // context supplied by the click.
                                Glide.with(getApplicationContext())
                                        .asBitmap()
                                        .load(imageMessage.getLocalUri())
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                QRCodeHelper.recognizerQRCode(context, resource);
                                            }
                                        });
                                return true;
                            }
                            return false;
                        })
                        .build()
        );

        // Index 0 puts the custom action first among the more-actions.
        RongConfigCenter.conversationConfig().addMoreClickAction(0, new CustomClickActions());

        // Routes the kit's conversation and web view screens to the app's own activities.
        RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationActivity, MyConversationActivity.class);
        RouteUtils.registerActivity(RouteUtils.RongActivityType.RongWebViewActivity, WebActivity.class);
        RongExtensionManager.getInstance().setExtensionConfig(new MyExtensionConfig());

        //初始化U-share
        UMConfigure.preInit(this.getApplicationContext(), "YOUR_UMENG_APP_KEY",
                "Umeng");
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng",
                UMConfigure.DEVICE_TYPE_PHONE, "");
        //微信
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID",
                "YOUR_WECHAT_APP_SECRET");
        // The file provider authority is given to the share platform so it can read files shared
        // from this app.
        PlatformConfig.setWXFileProvider("com.qualezo.note.fileprovider");

        setIMStatusListener();
        initRongCloud();
    }

    private void initRongCloud() {
        // Registers ten custom message classes with the IM client, but adds item providers for
        // only six. CommandMessageMessage, BubbleCountsMessage, GroupInvitationMessage and
        // ServeNoticeMessage get no provider here.
        List<Class<? extends MessageContent>> messageList = new ArrayList<>();
        messageList.add(CalendarMessage.class);
        messageList.add(WorkImageMessage.class);
        messageList.add(ImageVoiceMessage.class);
        messageList.add(CommandMessageMessage.class);
        messageList.add(BubbleCountsMessage.class);
        messageList.add(GroupInvitationMessage.class);
        messageList.add(LiveMessage.class);
        messageList.add(ServeNoticeMessage.class);
        messageList.add(BuyNoticeMessage.class);
        messageList.add(GroupSystemInvitationMessage.class);
        RongIMClient.registerMessageType(messageList);
        RongConfigCenter.conversationConfig().addMessageProvider(new CalendarMessageProvider());
        RongConfigCenter.conversationConfig().addMessageProvider(new WorkImageMessageProvider());
        RongConfigCenter.conversationConfig().addMessageProvider(new ImageVoiceMessageProvider());
        RongConfigCenter.conversationConfig().addMessageProvider(new BuyNoticeMessageProvider());
        RongConfigCenter.conversationConfig().addMessageProvider(new GroupSystemInvitationMessageProvider());
        RongConfigCenter.conversationConfig().addMessageProvider(new LiveMessageProvider());
        // Private conversations in the list use CustomConversationProvider in place of the kit's
        // default provider. Read receipts are switched off and notifications pass through the
        // custom interceptor.
        RongConfigCenter.conversationListConfig().getProviderManager().replaceProvider(PrivateConversationProvider.class, new CustomConversationProvider());
        RongConfigCenter.conversationConfig().setEnableReadReceipt(false);
        RongConfigCenter.notificationConfig().setInterceptor(new CustomNotificationInterceptor());
        // The provider always returns null and fills the cache asynchronously through
        // getCollectInfo. For example, "123_abc" is fetched as "123" and cached under "123_abc".
        // RONG_SYSTEM_USER returns without any request.
        RongUserInfoManager.getInstance().setUserInfoProvider(s -> {
            String userId = s;
            if (s.contains("_")) {
                userId = s.split("_")[0];
            }
            if ("RONG_SYSTEM_USER".equals(userId)) {
                return null;
            }
            getCollectInfo(userId, s);
            return null;
        }, true);
        // Seeds the cache with a fixed system-notification user whose avatar is the app's raw
        // robot resource.
        UserInfo info = new UserInfo("666666", "系统通知", Uri.parse("android.resource://" + getPackageName() + "/raw/robot"));
        RongUserInfoManager.getInstance().refreshUserInfoCache(info);
        // Routes each received message to app events by its object name. Anything not matched by a
        // named branch posts EventBean 1.
        IMCenter.getInstance().addOnReceiveMessageListener(new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(io.rong.imlib.model.Message message, int left, boolean hasPackage, boolean offline) {
                // Serializing the whole message with Gson can throw, so the fallback logs it
                // through toString instead.
                try {
                    HLog.e(TAG + " : onReceived : " + "收到" + left + "条消息：" + message.getObjectName() + " extra:" + GsonUtil.toJson(message));
                } catch (Exception ignore) {
                    HLog.e(TAG + " : onReceived : " + "收到" + left + "条消息：" + message.getObjectName() + " extra:" + message);
                }
                // Info notifications post EventBean 10 only when their extra is exactly
                // "helloExtra"; any other info notification posts nothing.
                if ("RC:InfoNtf".equals(message.getObjectName())) {
                    if ("helloExtra".equals(message.getContent().getExtra())) {
                        EventBus.getDefault().post(new EventBean(10));
                    }
                } else if ("RZ:CommandMessageNtf".equals(message.getObjectName())) {
                    CommandMessageMessage messageContent = (CommandMessageMessage) message.getContent();
                    // The command's content is a JSON string parsed into MessageNTFBean, and its
                    // extra picks the case below.
                    MessageNTFBean messageNTFBean = JSONObject.parseObject(messageContent.getContent(), MessageNTFBean.class);
                    // A missing extra and unmatched values are ignored.
                    switch (messageNTFBean.getExtra() == null ? "" : messageNTFBean.getExtra()) {
                        case "beyExtra":
                            EventBus.getDefault().post(new EventBean(1));
                            EventBus.getDefault().post(new EventBean(10));
                            break;
                        case "leaveGroup":
                            Events.ReceiveDeleteGroup delete = new Events.ReceiveDeleteGroup();
                            UserGroupBean userGroupBean = new UserGroupBean();
                            // The group id must be numeric, since Long.parseLong throws
                            // NumberFormatException otherwise; the posted bean carries only the
                            // id.
                            userGroupBean.setId(Long.parseLong(messageNTFBean.getGroupId()));
                            delete.setGroupBean(userGroupBean);
                            EventBus.getDefault().post(delete);
                            break;
                        case "welcomeJoinGroup":
                            EventBus.getDefault().post(new Events.ReceiveAddTeam(messageNTFBean.getGroupName(), messageNTFBean.getGroupId()));
                            break;
                        case "groupNumEdit":
                            // The message field holds the new member count. An empty string counts
                            // as 0, and "12" sets msgNum to 12 on the cached recent contact. The
                            // raw string is posted as ReceiveGroupNum even when no contact is
                            // cached.
                            String groupId = messageNTFBean.getGroupId();
                            EventBus.getDefault().post(new EventBean(1));
                            EventBus.getDefault().post(new EventBean(10));
                            MessageGroupInfoBean.DataBean mapRecentContact = TemporaryEntity.getInstance().getMapRecentContact(groupId);
                            if (mapRecentContact != null) {
                                String userCount = messageNTFBean.getMessage();
                                Integer count = 0;
                                if (TextUtils.isEmpty(userCount)) {
                                    count = 0;
                                } else {
                                    count = Integer.parseInt(userCount);
                                }
                                mapRecentContact.getUserInfo().setMsgNum(count);
                            }
                            EventBus.getDefault().post(new Events.ReceiveGroupNum(messageNTFBean.getMessage(), groupId));
                            break;
                        case "sendSchedule":
                            // A schedule notice becomes the CODE_CALENDAR_MESSAGE local broadcast
                            // with no payload.
                            LocalBroadcastUtil.sendBroadcast("CODE_CALENDAR_MESSAGE");
                            break;
                        case "addNumExtra":
                            // The message text is passed on unchanged inside a ReceiveApply event.
                            EventBus.getDefault().post(new Events.ReceiveApply(messageNTFBean.getMessage()));
                            break;
                    }
                } else if ("RZ:RZGroupInvitation".equals(message.getObjectName())) {
                    // Round-trips the content through JSON to convert it into the event's Content
                    // type; fields are matched by name.
                    Events.ReceiveInvitationMsg.Content receiveInvitationMsg = GsonUtil.fromJson(GsonUtil.toJson(message.getContent()), Events.ReceiveInvitationMsg.Content.class);
                    EventBus.getDefault().post(new Events.ReceiveInvitationMsg(receiveInvitationMsg));
                } else if ("RZ:RZBubbleCount".equals(message.getObjectName())) {
                    // Bubble count messages post EventBean 42 instead of the default 1.
                    EventBus.getDefault().post(new EventBean(42));
                } else {
                    // Every other object name, including other registered custom types, posts
                    // EventBean 1.
                    EventBus.getDefault().post(new EventBean(1));
                }
                return false;
            }
        });
    }

    /**
     * userId is the id sent to the server, and finalUserId is the full id the kit asked for. The
     * cache entry is keyed by finalUserId so the kit can find it. A null bean is ignored.
     */
    private void getCollectInfo(String userId, String finalUserId) {
        getUserInfo(userId, new IResponseView<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean bean) {
                if (bean == null) return;
                UserInfo info = new UserInfo(finalUserId, bean.getData().getName(), Uri.parse(bean.getData().getUserIcon()));
                RongUserInfoManager.getInstance().refreshUserInfoCache(info);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);
            }
        });
    }

    private void getUserInfo(String userId, IResponseView onResponse) {
        // Sends userId as a POST_JSON request to the app API's user-info endpoint and decodes the
        // reply as UserInfoBean for the given callback.
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_USER_INFO_BY_ID)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("userId", userId)
                .setOnResponseClass(UserInfoBean.class)
                .setOnResponse(onResponse)
                .request();
    }

    // 显示被挤下线的弹框
    public void showKickedPopup() {
        // With no tracked activity the method returns before clearing anything, so the user stays
        // logged in locally until a later call finds a window.
        final Activity activity = ActivityManager.getInstance().currentActivity();
        if (activity == null) return;
        // User data, files, the database, cached contacts and the IM session are all cleared
        // before the popup shows, so the popup button only has to navigate.
        UserManager.cleanUser();
        FileManager.cleanFile();
        AppDatabase.getInstance().clear();
        TemporaryEntity.getInstance().clearMapContact();
        TemporaryEntity.getInstance().clearMapRecentContact();
        RongIM.getInstance().logout();

        // Dims the window to half alpha while the popup is open; the dismiss listener restores
        // full alpha.
        WindowUtil.setBgAlpha(activity, 0.5f);
        KickedPopup popup = new KickedPopup(activity);
        popup.showAtLocation(activity.getWindow().getDecorView(),
                Gravity.CENTER,
                0,
                0);
        // Confirming opens login, finishes the current activity and posts EventBean 17.
        popup.setClickListener(() -> {
            LoginActivity.startActivity(activity);
            activity.finish();
            EventBus.getDefault().post(new EventBean(17));
        });
        popup.setOnDismissListener(() -> WindowUtil.setBgAlpha(activity, 1f));
    }

    private void initActivityLifeCycle() {
        // Only onActivityResumed does any work. It pushes each resumed activity onto
        // ActivityManager, which showKickedPopup queries for the current activity.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                ActivityManager.getInstance().pushActivity(activity);
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });
    }

    public boolean isDeviceConnected() {
        return mDeviceConnected;
    }

    @Override
    public void onConnected() {
        mDeviceConnected = true;
        // Persists the name and address recorded by deviceConnect as the last pen.
        TemporaryEntity.getInstance().setLastMac(mDeviceAddress);
        TemporaryEntity.getInstance().setLastPenName(mDeviceName);

        // Replaces the pen list with a single connected PenBean, then posts a connected
        // EventPentBean.
        mListPen.clear();
        currentPenId = mDeviceAddress;
        PenBean penBean = new PenBean(mDeviceAddress, mDeviceName);
        penBean.setConnect(true);
        mListPen.add(penBean);
        EventBus.getDefault().post(new EventPentBean(true));
        HLog.e("连接成功");
    }

    @Override
    public void onDisconnected() {
        mDeviceConnected = false;
        // Empty strings clear the saved last pen. The list is emptied, but currentPenId keeps the
        // old address.
        TemporaryEntity.getInstance().setLastMac("");
        TemporaryEntity.getInstance().setLastPenName("");

        mListPen.clear();
        EventBus.getDefault().post(new EventPentBean(false));
        HLog.e("断开成功");
    }

    @Override
    public void onConnectFailed() {
        // Only the flag is reset; the pen list, saved pen and currentPenId stay as they were, and
        // no event is posted.
        mDeviceConnected = false;
        HLog.e("连接失败");
    }

    @Override
    public void onReceiveDot(Dot dot) {
        // 查询当前页，是否支持并存储
        if (AppDatabase.getInstance().bookLibraryDao().notSupportedBook(dot.BookID, dot.PageID)) {
            // Posted through a main-looper Handler so the toast runs on the UI thread whatever
            // thread delivers the dot.
            new Handler(getMainLooper()).post(() -> ToastUtil.showToast(getString(R.string.book_not_supported)));
            return;
        }

        // Without an IM token the dot is dropped, and isWrite throttles the login prompt. The
        // first dropped dot clears isWrite and sends message 1, which shows the toast and re-arms
        // isWrite 2000 ms later. A long stroke therefore prompts at most about once every two
        // seconds.
        if (TextUtils.isEmpty(UserManager.getRongToken())) {
            if (isWrite) {
                isWrite = false;
                handler.sendEmptyMessage(1);
            }
            return;
        } else {
            // Any dot received while logged in re-arms the prompt for a later logout.
            isWrite = true;
        }

        // runDrawFlag is set before anything is launched, so later dots of the same stroke skip
        // this block.
        if (!runReplyFlag && !runConversationFlag && !isUploadData && !runVoideDrawFlag && !runDrawFlag) {//not runReplyFlag
            runDrawFlag = true;
            Intent intent = new Intent(MyApplication.this, DrawActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Maps the dot's book and page to a library entry, then looks up the user's own book
            // by that entry's sBookId.
            BookLibrary target = AppDatabase.getInstance().bookLibraryDao().getTargetBookLibrary(dot.BookID, dot.PageID);
            MyBook myBook = AppDatabase.getInstance().myBookDao().getTargetBookWithExerciseId(target.sBookId);
            if (myBook == null) {
                // With no user book, CreateNoteService gets the library's QR code JSON and the
                // dot's ids in place of DrawActivity opening.
                BookQrCodeBean parseObject = new Gson().fromJson(target.qrCode, BookQrCodeBean.class);
                Intent intentService = new Intent(MyApplication.this, CreateNoteService.class)
                        .putExtra("data", parseObject)
                        .putExtra("dotBookID", dot.BookID)
                        .putExtra("dotPageID", dot.PageID)
                        .putExtra("bookId", target.sBookId);
                // Skipped during a rapid repeat or while the service is already running.
                // getComponent is non-null because the intent names an explicit class.
                if (!TimeUtil.isFastClick() && !WindowUtil.isServiceRunning(MyApplication.this, intentService.getComponent().getClassName())) {
                    ServiceUtil.startService(MyApplication.this, intentService);
                }
            } else {
                intent.putExtra("bookId", myBook.sBookId);
                // The page id is "BookID.PageID"; for example, book 3, page 12 gives "3.12".
                intent.putExtra("pageId", dot.BookID + "." + dot.PageID);
                intent.putExtra("startType", 1);
                startActivity(intent);
            }
        }
        // Normally the dot takes the current color, is saved to the temporary DAO and is posted
        // sticky. In a conversation it is posted but not saved. During voice drawing without
        // upload it is posted uncolored and unsaved. While uploading, or while replying without
        // voice drawing, it goes nowhere.
        if (!isUploadData && !runReplyFlag && !runVoideDrawFlag) {//not runReplyFlag
            if (!runConversationFlag) {
                dot.setColor(BookPointDBRebuildUtil.currentColor);
                dotDao.insertWrap(dot);
            }
            // A sticky post lets a subscriber that registers afterwards still receive the most
            // recent dot.
            EventBus.getDefault().postSticky(new Events.ReceiveDot(dot));
        } else if (!isUploadData && runVoideDrawFlag) {
            EventBus.getDefault().postSticky(new Events.ReceiveDot(dot));
        }
    }

    /**
     * True means the next dot arriving without a token may show the login prompt; onReceiveDot
     * clears it and message 2 restores it.
     */
    private boolean isWrite = true;

    /**
     * The no-argument constructor binds this handler to the constructing thread's looper, which
     * for an Application is the main thread. Message 1 shows the toast and schedules message 2,
     * which re-enables the prompt.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ToastUtil.showToast("请登录后书写");
                    handler.sendEmptyMessageDelayed(2, 2000);
                    break;
                case 2:
                    isWrite = true;
                    break;
            }
        }
    };

    @Override
    public void onReceiveOfflineStrokes(Dot dot) {
        HLog.e("onReceiveOfflineStrokes");
        // Offline dots from the pen's memory go straight to BookPointDBRebuildUtil, bypassing all
        // the gating in onReceiveDot.
        BookPointDBRebuildUtil.receiveOfflineDot(dot);
    }

    @Override
    public void onOfflineDataList(int count) {
        HLog.e("onOfflineDataList " + count);
        // Broadcasts only when the pen reports at least one item; the count itself is not passed
        // on.
        if (count > 0) LocalBroadcastUtil.sendBroadcast("CODE_RECEIVE_OFFLINE_DATA");
    }

    @Override
    public void onStartOfflineDownload(boolean success) {
        HLog.e("onStartOfflineDownload");
        // The download callbacks map to local broadcast codes whatever success value the pen
        // reports.
        LocalBroadcastUtil.sendBroadcast("CODE_OFFLINE_DATA_DOWNLOAD_START");
    }

    @Override
    public void onStopOfflineDownload(boolean success) {
        HLog.e("onStopOfflineDownload");
        LocalBroadcastUtil.sendBroadcast("CODE_OFFLINE_DATA_DOWNLOAD_STOP");
    }

    @Override
    public void onPenPauseOfflineDataTransferResponse(boolean success) {
        // Most callbacks from here on only write a log line and change no state.
        HLog.e("onPenPauseOfflineDataTransferResponse");
    }

    @Override
    public void onPenContinueOfflineDataTransferResponse(boolean success) {
        HLog.e("onPenContinueOfflineDataTransferResponse");
    }

    @Override
    public void onFinishedOfflineDownload(boolean success) {
        HLog.e("onFinishedOfflineDownload");
        LocalBroadcastUtil.sendBroadcast("CODE_OFFLINE_DATA_DOWNLOAD_SUCCESS");
    }

    @Override
    public void onReceiveOfflineProgress(int progress) {
        HLog.e("onReceiveOfflineProgress " + progress);
        // Progress travels as the int extra "progress" on the broadcast intent.
        LocalBroadcastUtil.sendBroadcast(new Intent("CODE_OFFLINE_DATA_DOWNLOAD_PROGRESS").putExtra("progress", progress));
    }

    @Override
    public void onPenDeleteOfflineDataResponse(boolean success) {
        HLog.e("onPenDeleteOfflineDataResponse");
    }

    @Override
    public void onPenNameSetupResponse(boolean success) {
        HLog.e("onPenNameSetupResponse");
    }

    @Override
    public void onReceivePenName(String penName) {
        HLog.e("onReceiveOfflineStrokes");
    }

    @Override
    public void onReceivePenMac(String penMac) {
        HLog.e("onReceiveOfflineStrokes");
    }

    @Override
    public void onReceivePenBtFirmware(String firmware) {
        HLog.e("onReceiveOfflineStrokes");
    }

    @Override
    public void onReceivePenBattery(int battery, boolean charging) {
        HLog.e("onReceiveOfflineStrokes");
    }

    @Override
    public void onPenTimetickSetupResponse(boolean success) {
        HLog.e("onReceiveOfflineStrokes");
    }

    @Override
    public void onReceivePenTime(long time) {
        HLog.e("onReceiveOfflineStrokes");
    }

    @Override
    public void onPenAutoShutdownSetUpResponse(boolean success) {
        HLog.e("onReceiveOfflineStrokes");
    }

    @Override
    public void onReceivePenAutoOffTime(int offTime) {
        HLog.e("onReceiveOfflineStrokes");
    }

    @Override
    public void onPenFactoryResetSetUpResponse(boolean success) {
        HLog.e("onReceiveOfflineStrokes");

    }

    @Override
    public void onReceivePenMemory(int memory) {
        HLog.e("onReceiveOfflineStrokes");

    }

    @Override
    public void onPenAutoPowerOnSetUpResponse(boolean success) {
        HLog.e("onReceiveOfflineStrokes");

    }

    @Override
    public void onReceivePenAutoPowerOnModel(boolean enabled) {
        HLog.e("onReceiveOfflineStrokes");

    }

    @Override
    public void onPenBeepSetUpResponse(boolean success) {
        HLog.e("onReceiveOfflineStrokes");

    }

    @Override
    public void onReceivePenBeepModel(boolean enabled) {
        HLog.e("onReceiveOfflineStrokes");

    }

    @Override
    public void onPenSensitivitySetUpResponse(boolean success) {
        HLog.e("onReceiveOfflineStrokes");

    }

    @Override
    public void onReceivePenSensitivity(int sensitivity) {
        HLog.e("onReceiveOfflineStrokes");

    }

    @Override
    public void onPenLedConfigResponse(boolean success) {
        HLog.e("onReceiveOfflineStrokes");

    }

    @Override
    public void onReceivePenLedConfig(int ledConfig) {
        HLog.e("onReceiveOfflineStrokes");

    }

    @Override
    public void onPenDotTypeResponse(boolean success) {
        HLog.e("onReceiveOfflineStrokes");

    }

    @Override
    public void onPenWriteCustomerIDResponse(boolean success) {
        HLog.e("onReceiveOfflineStrokes");
    }

    @Override
    public void onPenChangeLedColorResponse(boolean success) {
        HLog.e("onReceiveOfflineStrokes");

    }

    @Override
    public void onReceivePresssureValue(int minPressure, int maxPressure) {
        HLog.e("onReceiveOfflineStrokes");

    }

    @Override
    public void onReceivePenMcuVersion(String mcuVersion) {
        HLog.e("onReceiveOfflineStrokes");

    }

    @Override
    public void onReceivePenCustomer(String customer) {
        HLog.e("onReceiveOfflineStrokes");

    }

    @Override
    public void onReceivePenDotType(int dotType) {
        HLog.e("onReceiveOfflineStrokes");

    }

    @Override
    public void onReceivePenAllStatus(PenStatus penStatus) {
        // Serializes the whole status object to JSON so every field appears in one log line.
        String json = GsonUtil.toJson(penStatus);
        HLog.e("状态：" + json);

    }

    @Override
    public void onReceivePenTypeInt(int penType) {
        HLog.e("onReceiveOfflineStrokes");

    }

    @Override
    public void onReceivePenType(String penType) {
        HLog.e("onReceiveOfflineStrokes");

    }

    @Override
    public void onReceivePenDataType(byte dataType) {
        HLog.e("onReceiveOfflineStrokes");

    }

    @Override
    public void onReceivePenEnableLed(boolean enabled) {
        HLog.e("onReceiveOfflineStrokes");

    }

    @Override
    public void onReceivePenHandwritingColor(int color) {
        HLog.e("onReceiveOfflineStrokes");

    }

    @Override
    public void onReceiveElementCode(ElementCode elementCode) {
        HLog.e("onReceiveOfflineStrokes");

    }

    @Override
    public void onWriteCmdResult(int result) {
        HLog.e("onReceiveOfflineStrokes");

    }

    /**
     * Prunes the list to at most the connected pen. When connected, only the entry whose id equals
     * currentPenId survives, in a new list object, so code holding the old reference still sees
     * the old entries. When not connected, the list is cleared in place, and an empty list is left
     * as is.
     */
    public void removeUnConnectedDevice() {
        if (mListPen != null && mListPen.size() != 0) {
            if (isDeviceConnected()) {
                PenBean connectPen = getConnectedPen();
                mListPen = new ArrayList<PenBean>();
                if (connectPen != null) {
                    mListPen.add(connectPen);
                }
            } else {
                mListPen.clear();
            }
        }
    }

    /**
     * A linear search by id that returns null when the list is empty, currentPenId is empty or
     * nothing matches. For example, currentPenId "AA" with ids "BB" and "AA" returns the second
     * pen.
     */
    private PenBean getConnectedPen() {
        if (mListPen == null || mListPen.size() == 0) return null;
        if (TextUtils.isEmpty(currentPenId)) {
            return null;
        } else {
            for (PenBean p : mListPen) {
                if (currentPenId.equals(p.getId())) {
                    return p;
                }
            }
        }
        return null;
    }


    public final void deviceConnect(String name, String address) {
        // Marks the state disconnected and posts DeviceConnecting, then drops any link to the
        // previously stored address.
        mDeviceConnected = false;
        EventBus.getDefault().post(new Events.DeviceConnecting(name, address));
        if (mPenAgent.isConnect(mDeviceAddress)) {
            mPenAgent.disconnect(mDeviceAddress);
        }
        // The new name and address are stored before connect is called, so onConnected saves these
        // values. An empty name becomes "SmartPen".
        mDeviceName = TextUtils.isEmpty(name) ? "SmartPen" : name;
        mDeviceAddress = address;
        mPenAgent.connect(address);
    }


    public final void deviceDisConnect(String address) {
        // Disconnects the given address, which may differ from the one stored by deviceConnect;
        // the stored name and address are kept.
        mDeviceConnected = false;
        mPenAgent.disconnect(address);
    }


    @Override
    public void onException(BLEException exception) {

    }
}
