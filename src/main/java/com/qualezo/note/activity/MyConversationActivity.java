/*
 * Shows one private or group chat: the chat kit fragment fills the container, while a pen surface
 * laid over it turns smart-pen dots into handwriting that can be sent as an image. initData
 * resolves the target id, the title and messageTargetId from the intent, then installs user-info
 * providers that fetch profiles from the app server and push them into the kit's cache. Pen dots
 * arrive as sticky EventBus events, are mapped to screen pixels and drawn, and each one widens the
 * minX/minY/maxX/maxY box. Tapping the circle button crops the screenshot to that box, saves it
 * and sends it, after which the box is reset. The static mActivity and the kit-wide interceptor
 * and click listener belong to the newest instance and are cleared only by that instance in
 * onDestroy.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentTransaction;

import com.qualezo.note.R;
import com.qualezo.note.application.MyApplication;
import com.qualezo.note.application.TemporaryEntity;
import com.qualezo.note.bean.EventBean;
import com.qualezo.note.bean.MessageGroupInfoBean;
import com.qualezo.note.bean.UserInfoBean;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.databinding.ActivityMyConversationBinding;
import com.qualezo.note.fragment.MyConversationFragment;
import com.qualezo.note.global.BaseConstant;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;
import com.qualezo.note.presenter.IBasePresenter;
import com.qualezo.note.util.DotUtils;
import com.qualezo.note.util.Events;
import com.qualezo.note.util.HLog;
import com.qualezo.note.util.ImageLoader;
import com.qualezo.note.widget.LayoutTitleActivity;
import com.tqltech.tqlpencomm.bean.Dot;

import io.rong.imkit.IMCenter;
import io.rong.imkit.MessageInterceptor;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.feature.mention.IMentionedInputListener;
import io.rong.imkit.feature.mention.RongMentionManager;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.UserDataProvider;
import io.rong.imkit.userinfo.model.GroupUserInfo;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyConversationActivity extends BaseActivity<IBasePresenter, ActivityMyConversationBinding> {
    /**
     * Title text; it stays empty when no name can be found, so the title then shows only the
     * member-count suffix.
     */
    private String name = "";
    /**
     * Id of the other user or group; in private chats any "_" suffix from targetId is stripped, so
     * "u1_g1" becomes "u1".
     */
    private String id;
    private String msgName;
    private String msgICon;

    /**
     * Raw conversation type string from the intent, compared with BaseConstant.TYPE_PRIVATE and
     * TYPE_GROUP; any other value is treated as a group in the settings, mention and send paths.
     */
    private String conversationType;
    private MyConversationFragment conversationFragment;
    /**
     * True while a handwritten drawing is in progress and the pen and circle buttons are shown;
     * the first dot seen while it is false clears the pen view.
     */
    private boolean showCircle = false;
    /**
     * Set between onPause and onResume; while it is true, incoming pen dots are dropped.
     */
    private boolean onPause = false;
    /**
     * Bounding box of drawn points in pen-view pixels; the minimum of 10000 acts as "nothing yet"
     * so the first dot replaces it, and the maxima start at 0.
     */
    private float minX = 10000;
    private float minY = 10000;
    private float maxX;
    private float maxY;
    /**
     * Latest created or resumed instance, used as the Context for the settings screens and checked
     * in onDestroy so an older instance does not clear a newer one's kit listeners.
     */
    public static MyConversationActivity mActivity;

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registration lasts until onDestroy, so events posted while paused, including this
        // screen's own EventBean(1) from onPause, still reach it.
        EventBus.getDefault().register(this);
        MyApplication.runConversationFlag = true;
         //会话界面
        conversationFragment = new MyConversationFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, conversationFragment);
        transaction.commit();
        // Stays false when there are no extras, and then the more-options icon is shown.
        boolean searchType = false;
        Bundle myExtras = getIntent().getExtras();
        if (myExtras != null) {
            name = myExtras.getString("name");
            id = myExtras.getString("id");
            searchType = myExtras.getBoolean("search");
        }
        conversationType = getIntent().getStringExtra("ConversationType");
        // Fallback for launches that pass targetId instead of an id extra: the name comes from the
        // chat kit's user cache, and any exception in that lookup leaves it empty.
        if (TextUtils.isEmpty(id)) {
            String targetId = getIntent().getStringExtra("targetId");
            id = targetId;
            try {
                name = RongUserInfoManager.getInstance().getUserInfo(id).getName();
            } catch (Exception e) {
                name = "";
            }
            if (BaseConstant.TYPE_PRIVATE.equals(conversationType)) {
                if (!TextUtils.isEmpty(targetId)) {
                    // Private target ids may carry a suffix after "_"; only the part before the
                    // first "_" is kept as id and used for the name lookup, e.g. "u1_g1" gives
                    // "u1".
                    if (targetId.contains("_")) {
                        id = targetId.split("_")[0];

                        try {
                            name = RongUserInfoManager.getInstance().getUserInfo(id).getName();
                        } catch (Exception e) {
                            name = "";
                        }

                    }
                }
            }

        }
        // messageTargetId is the key the mention manager uses: with a current group id "g1", an id
        // "u1" becomes "u1_g1", while an id that already contains "_", or a missing group id,
        // leaves it unchanged.
        String groupId = UserManager.getCurrentGroupId();
        if (!TextUtils.isEmpty(groupId))
            if (id.contains("_")) {
                messageTargetId = id;
            } else {
                messageTargetId = id + "_" + groupId;
            }
        else {
            messageTargetId = id;
        }


        mBinding.layoutTitleMyConversation.setTitle(name);
        // Search launches show the title without the more-options icon.
        if (!searchType) {
            mBinding.layoutTitleMyConversation.setIcon(R.drawable.bg_bottom_menu_more);
        }
        // The settings icon is hidden for this one fixed id; the portrait click handler also
        // ignores the same id.
        if (TextUtils.equals(id, "666666")) {
            mBinding.layoutTitleMyConversation.hideScanIcon();
        }


        mActivity=this;
        // Keeps the pen surface layered above the window so strokes appear over the conversation.
        mBinding.penViewConversation.setZOrderOnTop(true);
        mBinding.penViewConversation.setZOrderMediaOverlay(true);
        mBinding.penViewConversation.setDrawBg(false);
        // Replaces name and adds a member count when the recent-contact map has an entry for id;
        // otherwise it sets the same name again with no suffix.
        setMyTitle();

        // The providers return null at once and fetch the profile asynchronously; when
        // getUserInfos succeeds it refreshes the kit's cache, which is what later supplies the
        // name and portrait. The system user id is never fetched.
        if (BaseConstant.TYPE_PRIVATE.equals(conversationType)) {

            RongUserInfoManager.getInstance().setUserInfoProvider(new UserDataProvider.UserInfoProvider() {

                @Override
                public UserInfo getUserInfo(String userId) {
                    if ("RONG_SYSTEM_USER".equals(userId)) {
                        return null;
                    } else {
                        getUserInfos(userId, "");
                        return null;
                    }
                }
            }, true);
        } else if (BaseConstant.TYPE_GROUP.equals(conversationType)) {
            RongUserInfoManager.getInstance().setGroupUserInfoProvider(new UserDataProvider.GroupUserInfoProvider() {
                @Override
                public GroupUserInfo getGroupUserInfo(String groupId, String userId) {
                    if ("RONG_SYSTEM_USER".equals(userId)) {
                        return null;
                    } else {
                        getUserInfos(userId, groupId);
                        return null;
                    }
                }
            }, true);
        }


    }





    private void setTitle(String name) {
        mBinding.layoutTitleMyConversation.setTitle(name);

    }

    /**
     * Builds the cache entry by conversation type, read when the response arrives: private chats
     * get a full UserInfo with name and portrait URI, and group chats get a GroupUserInfo holding
     * the member's name for that group. A null response leaves the cache untouched.
     */
    private void getUserInfos(String id, final String groupId) {
        getUserInfo(id, new IResponseView<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean bean) {
                if (bean == null) {
                    return;
                }
                if (BaseConstant.TYPE_PRIVATE.equals(conversationType)) {
                    UserInfo userinfo = new UserInfo(id, bean.getData().getName(), Uri.parse(bean.getData().getUserIcon()));
                    RongUserInfoManager.getInstance().refreshUserInfoCache(userinfo);
                } else if (BaseConstant.TYPE_GROUP.equals(conversationType)) {
                    GroupUserInfo groupUserinfo = new GroupUserInfo(groupId, id, bean.getData().getName());
                    RongUserInfoManager.getInstance().refreshGroupUserInfoCache(groupUserinfo);
                }
            }
        });

    }



    /**
     * Posts userId as JSON to the user-info endpoint of the app API and hands the parsed
     * UserInfoBean to iResponse.
     */
    private void getUserInfo( String userId,IResponseView iResponse) {
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_USER_INFO_BY_ID)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("userId",userId)
                .setOnResponseClass(UserInfoBean.class)
                .setOnResponse(iResponse)
                .request();

    }

    /**
     * Reclaims mActivity, re-enables pen input after a pause and forwards onResume to the hosted
     * fragment.
     */
    protected void onResume() {
        super.onResume();
        mActivity = this;
        onPause = false;
        conversationFragment.onResume();
    }
    /**
     * Member-count suffix appended to the title, either "" or "(n)".
     */
    String groupPeoplenum="";
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReceiveGroupNum(Events.ReceiveGroupNum data) {
        String num = data.num;
        // Only count events for this chat's id change the title; e.g. name "Team" and num "5" give
        // "Team(5)", and an empty num drops the suffix.
        if (data.groupId.equals(id)) {
            if (!TextUtils.isEmpty(num)) {
                groupPeoplenum = "("+num+")";
            } else {
                groupPeoplenum="";
            }
            setTitle(name+  groupPeoplenum);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLoadFriend(EventBean events) {
        if (events==null)return;
        // Codes 9, 11, 16 and 29 close the screen; codes 1 and 8 rebuild the title from the
        // recent-contact map; other codes are ignored.
        switch (events.getCode()){
            case 9:
            case 11:
            case 16:
            case 29:
                finish();
                break;
            case 8:
                setMyTitle();
                break;
            case 1:
                setMyTitle();
                break;
        }

    }

    @Override
    public void setListener() {
        super.setListener();
        // The title bar's back action closes the chat; its scan icon opens the personal or group
        // settings screen for id.
        mBinding.layoutTitleMyConversation.setOnClickListener(() -> finish());
        mBinding.layoutTitleMyConversation.setOnClickSaveListener(new LayoutTitleActivity.OnClickSaveListener() {
            @Override
            public void onClickSave() {
            }

            @Override
            public void onClickScan() {
                if (BaseConstant.TYPE_PRIVATE.equals(conversationType)) {
                    ConversationSettingPersonalActivity.startActivity(mActivity, id);
                } else {
                    ConversationSettingGroupActivity.startActivity(mActivity, id);
                }
            }
        });
        // Sending a drawing hides both pen buttons and clears showCircle so the next dot starts a
        // fresh drawing, then crops the screenshot to the bounding box, saves it and sends the
        // saved file's path. If saving fails only a log line is written, and the box is not reset
        // because initCoordinate runs inside sendMessage.
        mBinding.ivWriteCircle.setOnClickListener(v -> {
            showCircle = false;
            mBinding.ivWritePen.setVisibility(View.GONE);
            mBinding.ivWriteCircle.setVisibility(View.GONE);
            Bitmap bitmap = mBinding.penViewConversation.getScreenshot();
            bitmap = cutBitmap(bitmap);
            if (bitmap != null)
                ImageLoader.saveBitmap(bitmap,  "pageId", new ImageLoader.saveBitmapListener() {
                    @Override
                    public void onSaveSuccess(File file) {
                        sendMessage(file.getPath());
                    }

                    @Override
                    public void onSaveFailure() {
                        HLog.e("保存失败");
                    }
                });
        });
        // Needs messageTargetId from initData, since the mention session is keyed on it.
        initEditListener();
        //消息发出后收起软键盘
        RongIM.getInstance().setMessageInterceptor(new MessageInterceptor() {
            @Override
            public boolean interceptOnSendMessage(Message message) {
                return false;
            }

            @Override
            public boolean interceptOnSentMessage(Message message) {
                // getCurrentFocus is null when no view has focus, and the keyboard is then left
                // alone.
                View view = getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return false;
            }

            @Override
            public boolean interceptReceivedMessage(Message message, int i, boolean b, boolean b1) {
                return false;
            }
        });

        // Kit-wide click listener; only the owning instance removes it in onDestroy.
        IMCenter.setConversationClickListener(new ConversationClickListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                // Portrait taps on this fixed id return true and open nothing.
                if (TextUtils.equals(userInfo.getUserId(), "666666")) return true;

                HLog.e("userinfo " + userInfo.getUserId());
                String pageType = "";
                // Users missing from the contact map open the personal page in add-friend mode,
                // and known contacts get an empty page type; the last argument tells the page
                // whether the tap came from a private chat.
                if (!TemporaryEntity.getInstance().getMapContact().containsKey(userInfo.getUserId())) {
                    //加好友
                    pageType = "type_add";
                }
                HLog.e("type:" + pageType);

                //打开个人主页
                PersonalPageActivity.startActivity(mContext, userInfo.getUserId(), pageType, conversationType == Conversation.ConversationType.PRIVATE);

                return false;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                return false;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String s, Message message) {
                return false;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {

                return false;
            }

            @Override
            public boolean onReadReceiptStateClick(Context context, Message message) {
                return false;
            }
        });
    }

    /**
     * Set once in initData and read by initEditListener.
     */
    private String messageTargetId;

    private void initEditListener() {
        // A new EditText that is not added to any layout here; it only gives the mention manager
        // an input to bind for this target.
        EditText editText = new EditText(this);
        Conversation.ConversationType curConversationType;
        // Mentions are off for private chats and on for any other type; the flag lives in the
        // kit's shared config, so it follows whichever chat screen set it last.
        if (BaseConstant.TYPE_PRIVATE.equals(conversationType)) {
            curConversationType = Conversation.ConversationType.PRIVATE;
            RongConfigCenter.conversationConfig().rc_enable_mentioned_message = false;
        } else {
            curConversationType = Conversation.ConversationType.GROUP;
            RongConfigCenter.conversationConfig().rc_enable_mentioned_message = true;
        }

        RongMentionManager.getInstance().createInstance(curConversationType, messageTargetId, editText);

        // Typing the mention trigger opens the member picker for id with request code 1010;
        // returning true marks the input as handled here, and onActivityResult inserts the chosen
        // member.
        RongMentionManager.getInstance().setMentionedInputListener(new IMentionedInputListener() {
            @Override
            public boolean onMentionedInput(Conversation.ConversationType conversationType, String targetId) {
                SelectRemindActivity.startActivity(MyConversationActivity.this, id, 1010);
                return true;
            }
        });

    }





    private void sendMessage(String fileUri) {
        if (fileUri == null) {
            return;
        }
        Uri uri = Uri.parse("file://" + fileUri);
        ImageMessage content = ImageMessage.obtain(uri);
        content.setIsFull(true);
        content.setThumUri(uri);


        // Private chats send to the raw targetId extra when it is present, so a suffixed id such
        // as "u1_g1" is used as is, and fall back to id; group chats send to id. The local
        // conversationType shadows the field only inside each branch.
        String targetId = getIntent().getStringExtra("targetId");
        if (BaseConstant.TYPE_PRIVATE.equals(conversationType)) {
            Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;//单聊
            Message message = Message.obtain(TextUtils.isEmpty(targetId) ? id : targetId, conversationType, content);
            IMCenter.getInstance().sendMediaMessage(message, null, null, (IRongCallback.ISendMediaMessageCallback) null);

        } else {
            Conversation.ConversationType conversationType = Conversation.ConversationType.GROUP;//群聊
            Message message = Message.obtain(id, conversationType, content);
            IMCenter.getInstance().sendMediaMessage(message, null, null, (IRongCallback.ISendMediaMessageCallback) null);

        }

        // Private chats also send a typing status tagged "RC:ImgMsg" to the same target.
        if (BaseConstant.TYPE_PRIVATE.equals(conversationType)) {
            RongIMClient.getInstance().sendTypingStatus(Conversation.ConversationType.PRIVATE, TextUtils.isEmpty(targetId) ? id : targetId,"RC:ImgMsg");
        }
        // Resets the bounding box so the next drawing is cropped on its own.
        initCoordinate();
    }

    /**
     * Sticky delivery means a dot posted before registration still arrives; removing it at once
     * keeps it from being replayed to later registrations.
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveDot(Events.ReceiveDot event) {
        EventBus.getDefault().removeStickyEvent(event);
        // While paused, dots are ignored; the event has already been removed above, so these dots
        // are lost rather than queued.
        if (onPause) return;
        processDots(event.dot);
        // The first dot event after entry or after a send, whether processDots drew it or not,
        // clears the pen view and shows the send and pen buttons.
        if (!showCircle) {
            mBinding.penViewConversation.reset();
            showCircle = true;
            mBinding.ivWriteCircle.setVisibility(View.VISIBLE);
            mBinding.ivWritePen.setVisibility(View.VISIBLE);

        }

    }

    private void processDots(Dot newDot) {
        // Dots with a negative force, page id or book id are dropped before any drawing or
        // bounding-box update.
        if (newDot.force < 0) {
            return;
        }
        int bookId = newDot.BookID;
        int pageId = newDot.PageID;

        if (pageId < 0) {
            return;
        }

        if (bookId < 0) {
            return;
        }


        // Dots from section 2, owner 200 are shifted into the local coordinates of one of two
        // board areas: x in (405,615) and y in (20,175) have 405 and 20 subtracted, so (500,100)
        // becomes (95,80); x in (0,260) and y in (200,390) lose only 200 from y; any other
        // position is dropped.
        if (newDot.SectionID == 2 && newDot.OwnerID == 200) {
            if (newDot.x > 405 && newDot.y > 20 && newDot.x < 615 && newDot.y < 175) {
                HLog.e("processEachDot: 小尺寸板");
                newDot.x = newDot.x - 405;
                newDot.y = newDot.y - 20;
            } else if (newDot.x > 0 && newDot.y > 200 && newDot.x < 260 && newDot.y < 390) {
                HLog.e("processEachDot: 大尺寸板");
                newDot.x = newDot.x + 0;
                newDot.y = newDot.y - 200;
            } else {
                return;
            }
        }
        // Each coordinate is merged with its companion field (x with fx, y with fy) by
        // DotUtils.joiningTogether.
        float x = DotUtils.joiningTogether(newDot.x, newDot.fx);
        float y = DotUtils.joiningTogether(newDot.y, newDot.fy);

        // Scales to pen-view pixels as dx = x * BG_WIDTH * 0.01 and dy = y * BG_HEIGHT * 0.00703;
        // with BG_WIDTH 1000 and x 50, dx is 500.
        float dx = x * (mBinding.penViewConversation.getBG_WIDTH()*0.01f);
        float dy = y * (mBinding.penViewConversation.getBG_HEIGHT() *0.00703f);
        // Every dot that reaches this point grows the bounding box, including pen-up and
        // zero-force dots that draw nothing.
        checkXY(dx, dy);
        // Action code passed to processDot: 0 for pen down and 1 for move, both only with positive
        // force, and 2 for pen up with zero force.
        if (newDot.force > 0) {
            if (newDot.type == Dot.DotType.PEN_DOWN) {
                if (pageId < 0)
                    return;
                if (bookId < 0)
                    return;
                mBinding.penViewConversation.processDot(dx, dy, newDot.force, 0, newDot.color);
            }
            if (newDot.type == Dot.DotType.PEN_MOVE) {
                mBinding.penViewConversation.processDot(dx, dy, newDot.force, 1, newDot.color);
            }
        } else {
            if (newDot.type == Dot.DotType.PEN_UP) {
                mBinding.penViewConversation.processDot(dx, dy, newDot.force, 2, newDot.color);
            }
        }


    }

    /**
     * Widens the box to include (dx, dy); the 10000 and 0 starting values mean a first point lying
     * between them sets all four sides.
     */
    private void checkXY(float dx, float dy) {
        if (dx < minX) {
            minX = dx;
        }
        if (dx > maxX) {
            maxX = dx;
        }
        if (dy < minY) {
            minY = dy;
        }
        if (dy > maxY) {
            maxY = dy;
        }
    }

    /**
     * Restores the empty-box values after an image is sent.
     */
    private void initCoordinate() {
        minX = 10000;
        minY = 10000;
        maxX = 0;
        maxY = 0;
    }

    /**
     * Crops to the box with a 20-pixel margin, clamped to 0 at the left and top and to the bitmap
     * edge at the right and bottom. Example: minX 100 and maxX 300 on a 1080-wide bitmap give x 80
     * and width 240. Any exception from createBitmap, as with an empty box where the width comes
     * out negative, returns the uncropped screenshot.
     */
    private Bitmap cutBitmap(Bitmap bitmap) {
        int x = (int) (minX - 20 > 0 ? minX - 20 : 0);
        int y = (int) (minY - 20 > 0 ? minY - 20 : 0);
        int width = (int) (maxX + 20 - bitmap.getWidth() > 0 ? bitmap.getWidth() - x : maxX + 20 - x);
        int height = (int) (maxY + 20 - bitmap.getHeight() > 0 ? bitmap.getHeight() - y : maxY + 20 - y);

        try {
            bitmap = Bitmap.createBitmap(bitmap, x, y, width, height);
        } catch (Exception e) {
        }

        return bitmap;
    }

    /**
     * Marks the screen paused so dots are ignored and posts EventBean(1); this activity is still
     * registered, so the code-1 branch in receiveLoadFriend also rebuilds its own title.
     */
    protected void onPause() {
        super.onPause();
        onPause = true;
        EventBus.getDefault().post(new EventBean(1));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.runConversationFlag = false;
        EventBus.getDefault().unregister(this);
        // Only the instance that owns mActivity removes the kit-wide interceptor and click
        // listener, so a newer chat screen keeps its handlers when an older one is destroyed.
        if (mActivity == this) {
            mActivity = null;
            RongIM.getInstance().setMessageInterceptor(null);
            IMCenter.setConversationClickListener(null);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1010:
                // Result of the member picker opened from the mention listener; the returned id
                // and name become a mention without a portrait.
                if (resultCode == RESULT_OK) {
                    String memberName = data.getStringExtra("name");
                    String memberId = data.getStringExtra("id");
                    UserInfo mentionedUserInfo = new UserInfo(memberId, memberName, null);
                    RongMentionManager.getInstance().mentionMember(mentionedUserInfo);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Takes the name from the recent-contact entry for id and appends "(n)" only when its msgNum
     * is above 1, e.g. 3 gives "Name(3)" while 1 or null gives no suffix. An entry without user
     * info keeps the previous suffix.
     */
    private void setMyTitle() {
        if (TemporaryEntity.getInstance().getMapRecentContact().containsKey(id)) {
            MessageGroupInfoBean.DataBean dataBean = TemporaryEntity.getInstance().getMapRecentContact().get(id);
            name = dataBean.getName();
            MessageGroupInfoBean.UserInfoBean userInfo = dataBean.getUserInfo();
            if (userInfo != null) {
                Integer msgNum = userInfo.getMsgNum();
                if (msgNum != null) {
                    if(msgNum>1){
                        groupPeoplenum="("+msgNum+")";
                    }else {
                        groupPeoplenum="";
                    }
                } else {
                    groupPeoplenum="";
                }

            }
        }else {
            groupPeoplenum ="";
        }
        setTitle(name+ groupPeoplenum);
    }
}
