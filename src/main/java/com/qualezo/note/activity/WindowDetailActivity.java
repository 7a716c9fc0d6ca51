/*
 * Shows one window post in detail: its picture and author, teacher voice markers placed over the
 * picture and, depending on the launch source, a comment list, a like/share/comment bar and a
 * top/delete or delete-collect menu. initData reads the taskId, id and from extras, sets which
 * views are visible for that source, and asks WindowDetailPresenter for the detail, plus the
 * comments in the default source. The presenter answers through the WindowDetailView callbacks
 * here, and getWindowDetailSuccess stores the result in bean, which the video button, the top
 * menu, marker scaling and sharing all read. Write actions show loading, and their success
 * callbacks either reload with getData or finish after posting an EventBus event. Sharing comes
 * back through onActivityResult with the chosen conversations.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.qualezo.note.R;
import com.qualezo.note.adapter.TeacherVoiceAdapter;
import com.qualezo.note.bean.BaseBean;
import com.qualezo.note.bean.BaseBooleanBean;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.EventBean;
import com.qualezo.note.bean.GroupInfoBean;
import com.qualezo.note.bean.WindowDetailBean;
import com.qualezo.note.bean.WindowDetailCommentBean;
import com.qualezo.note.bean.WorkImageMessageBean;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.databinding.ActivityWindowDetailBinding;
import com.qualezo.note.message.WorkImageMessage;
import com.qualezo.note.popup.PopupTop;
import com.qualezo.note.popup.TipPopup;
import com.qualezo.note.presenter.WindowDetailPresenter;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.ImageLoader;
import com.qualezo.note.util.NumberUtil;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.util.WindowUtil;
import com.qualezo.note.view.WindowDetailView;
import com.qualezo.note.widget.InputTextMsgDialog;
import com.qualezo.note.widget.ItemVoiceComment;
import com.qualezo.note.widget.ItemWindowDetailComment;
import com.qualezo.note.widget.LayoutTitleActivity;
import com.qualezo.note.widget.LayoutWindowDetail;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.rong.imkit.IMCenter;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WindowDetailActivity extends BaseActivity<WindowDetailPresenter, ActivityWindowDetailBinding> implements WindowDetailView {

    /**
     * Values for the from extra. Any other value, including null, takes the default branch of
     * initData, which loads comments and keeps the comment, like and share bar.
     */
    public static final String FROM_COLLECT = "from_collect";
    public static final String FROM_ANNOTATION = "from_annotation";
    public static final String FROM_CONVERSATION = "from_conversation";
    /**
     * Work id used for detail, comments, likes and the shared message. It is parsed as a long only
     * for the comment request.
     */
    private String id;
    /**
     * Set only by getWindowDetailSuccess and null until the first detail arrives, which the video
     * click and sendWindowMessage check for.
     */
    private WindowDetailBean.DataBean bean;
    private TeacherVoiceAdapter teacherVoiceAdapter;
    private InputTextMsgDialog inputTextMsgDialog;
    private int type = 1; //1 备注信息 0 批注信息
    private int bitmapWidthHalf; //批注
    /**
     * taskId identifies the item for top, delete and delete-collect requests and goes with id into
     * the detail request. from selects the display mode.
     */
    private String from, taskId;

    /**
     * The extra keys "taskId", "id" and "from" must match the ones read in initData.
     */
    public static void startActivity(Context mContext, String taskId, String id, String from) {
        Intent intent = new Intent(mContext, WindowDetailActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("id", id);
        intent.putExtra("from", from);
        mContext.startActivity(intent);
    }

    @Override
    protected WindowDetailPresenter createPresenter() {
        return new WindowDetailPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        taskId = getIntent().getStringExtra("taskId");
        id = getIntent().getStringExtra("id");
        from = getIntent().getStringExtra("from");

        // Starts empty and is filled in getWindowDetailSuccess. The same listener is also called
        // from code to show the first teacher's markers.
        teacherVoiceAdapter = new TeacherVoiceAdapter(new ArrayList<>());
        teacherVoiceAdapter.setOnItemClickListener(onItemClickListener);
        mBinding.rvItemWindowDetailAllCommit.setAdapter(teacherVoiceAdapter);

        // Half of the sw_26dp dimension in pixels. For example, a dimension of 52px gives 26.
        bitmapWidthHalf = (int) (getResources().getDimension(R.dimen.sw_26dp) * 0.5f);

        // Collect mode hides the comments and the action bar, shows a share icon and sets the
        // title icon to delete, so onClickScan opens the delete-collect dialog.
        if (FROM_COLLECT.equals(from)) {
            mBinding.ivWindowDetailShared.setVisibility(View.VISIBLE);
            mBinding.layoutWindowDetail.setVisibility(View.GONE);
            mBinding.layoutTitleWindowDetail.setIcon(R.drawable.icon_delete_detail);
            mBinding.llWindowDetail.setVisibility(View.GONE);
            mBinding.tvItemWindowDetailCommit.setVisibility(View.GONE);
        } else if (FROM_ANNOTATION.equals(from)) { //批注
            // Type 0 is sent with the detail request in place of the default 1. This mode hides
            // the author header, video and comment views, and comments are not fetched.
            type = 0;
            mBinding.ivItemWindowDetailPortrait.setVisibility(View.GONE);
            mBinding.tvItemWindowDetailNameOnPortrait.setVisibility(View.GONE);
            mBinding.tvItemWindowDetailName.setVisibility(View.GONE);
            mBinding.ivItemWindowDetailTop.setVisibility(View.GONE);
            mBinding.tvItemWindowDetailTime.setVisibility(View.GONE);
            mBinding.ivItemWindowDetailVideo.setVisibility(View.GONE);
            mBinding.tvItemWindowDetailVideo.setVisibility(View.GONE);
            mBinding.tvItemWindowDetailCommit.setVisibility(View.GONE);
            mBinding.llWindowDetail.setVisibility(View.GONE);
            mBinding.layoutWindowDetail.setVisibility(View.GONE);
            mBinding.layoutTitleWindowDetail.setTitle(getString(R.string.annotation_detail));

        } else {
            // Only the default mode loads comments. getData then runs in every mode.
            getComment();
        }
        getData();
    }

    private void getComment() {
        // Comments are requested only when id passes NumberUtil.isInteger, so Long.parseLong
        // receives a string already checked. The strings "0" and "1000" are passed as given.
        if (id != null && id.length() > 0 && NumberUtil.isInteger(id)) {
            mPresenter.getWindowDetailCommentData(Long.parseLong(id), "0", "1000");
        }
    }

    private void getData() {
        // Also called after top, like and collect succeed, to redraw from fresh data.
        mPresenter.getWindowDetailDetailData(taskId, id, type);
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleWindowDetail.setOnClickListener(this::finish);

        mBinding.layoutWindowDetail.setClickListener(new LayoutWindowDetail.ClickListener() {
            @Override
            public void onClickComment() {
                // An empty parent id makes a top-level comment. clickReply passes a comment id
                // instead.
                showComment("", "评论");
            }

            @Override
            public void onClickShared() {
                // The selected conversations return in onActivityResult under the "select" extra.
                LastContactActivity.startActivity(mActivity);
            }

            @Override
            public void onClickLike() {
                // Loading is cleared in articleLikeSuccess or articleLikeFailure.
                showLoading();
                mPresenter.likeWindowData(id);
            }
        });

        mBinding.ivItemWindowDetailVideo.setOnClickListener(view -> {
            // Does nothing until the detail has loaded.
            if (bean != null) {
                WindowVideoActivity.startActivity(mActivity, bean);
            }
        });

        mBinding.layoutTitleWindowDetail.setOnClickSaveListener(new LayoutTitleActivity.OnClickSaveListener() {
            @Override
            public void onClickSave() {

            }

            @Override
            public void onClickScan() {
                // In collect mode this opens the delete-collect dialog. Otherwise it opens the
                // top/delete menu with the current topping flag. The menu icon is set only for the
                // author or a group administrator.
                if (FROM_COLLECT.equals(from)) {
                    showPopDeleteCollect();
                } else {
                    showPopTop(taskId, bean.getIsTopping());
                }
            }
        });

        mBinding.ivWindowDetailShared.setOnClickListener(view -> LastContactActivity.startActivity(mActivity));
    }

    private void showPopDeleteCollect() {
        // Dims the window to 0.5 alpha while the popup is open. The dismiss listener restores it
        // to 1.
        WindowUtil.setBgAlpha(mActivity, 0.5f);
        TipPopup tipPop = new TipPopup(mActivity);
        tipPop.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        tipPop.setTip("是否删除此收藏", "");
        tipPop.setOnDismissListener(() -> WindowUtil.setBgAlpha(mActivity, 1f));
        tipPop.setClickListener(new TipPopup.ClickListener() {
            @Override
            public void onClickSure() {
                // deleteCollectSuccess posts event code 4 and closes the screen.
                mPresenter.deleteCollect(taskId);
                showLoading();
            }

            @Override
            public void onClickCancel() {

            }
        });
    }


    private void showPopDelete() {
        WindowUtil.setBgAlpha(mActivity, 0.5f);
        TipPopup tipPop = new TipPopup(mActivity);
        tipPop.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        tipPop.setTip("是否删除此信息", "");
        tipPop.setOnDismissListener(() -> WindowUtil.setBgAlpha(mActivity, 1f));
        tipPop.setClickListener(new TipPopup.ClickListener() {
            @Override
            public void onClickSure() {
                // Deletes the item by taskId. deleteSuccess closes the screen.
                mPresenter.deleteWindowData(taskId);
                showLoading();
            }

            @Override
            public void onClickCancel() {

            }
        });
    }

    private void showPopTop(String taskId, int isTop) {
        WindowUtil.setBgAlpha(mActivity, 0.5f);
        PopupTop popupTop = new PopupTop(mActivity);
        // A flag of 1 labels the first action "cancel top". Any other value labels it "top".
        if (isTop == 1) {
            popupTop.setTip1("取消置顶");
        } else {
            popupTop.setTip1("置顶");
        }
        popupTop.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        popupTop.setOnDismissListener(() -> WindowUtil.setBgAlpha(mActivity, 1f));
        popupTop.setClickListener(new PopupTop.ClickListener() {
            @Override
            public void onClickTop() {
                // No loading is shown here. topWindowSuccess reloads the detail so the pin icon
                // updates.
                mPresenter.topWindowData(taskId);
            }

            @Override
            public void onClickDelete() {
                // The confirm dialog is posted 100 ms later on this thread's Looper instead of
                // being shown inside the menu's click callback.
                new Handler().postDelayed(() -> showPopDelete(), 100);
            }
        });
    }


    @Override
    public void getWindowDetailSuccess(WindowDetailBean windowDetailBean) {
        // Replaced on every reload. All later reads in this class use the latest detail.
        bean = windowDetailBean.getData();
        mBinding.layoutWindowDetail.setData(windowDetailBean);
        String iconUrl = bean.getUserIcon();
        String name = bean.getUserName();
        if (iconUrl != null && iconUrl.length() > 0) {
            ImageLoader.loadImage(mContext, iconUrl, mBinding.ivItemWindowDetailPortrait);
        } else {
            ImageLoader.loadImage(mContext, R.drawable.bg_default_portrait, mBinding.ivItemWindowDetailPortrait);
            // Without an icon, the last two characters of the name are drawn on the default
            // portrait. For example, "Li Ming" gives "ng", and names of two characters or fewer
            // are shown whole.
            String text = name.length() <= 2 ? name : (name.substring(name.length() - 2));
            mBinding.tvItemWindowDetailNameOnPortrait.setText(text);
        }
        mBinding.tvItemWindowDetailName.setText(name);
        mBinding.tvItemWindowDetailTime.setText(bean.getSendTime());
        mBinding.ivItemWindowDetailTop.setVisibility(bean.getIsTopping() == 1 ? View.VISIBLE : View.GONE);
        // The picture's aspect ratio is height over width. For example, 1500 / 1000 gives 1.5.
        mBinding.ivItemWindowDetailPic.setRatio(bean.getHeight() * 1f / bean.getWidth());
        ImageLoader.loadImage(mContext, bean.getMsgIcon(), mBinding.ivItemWindowDetailPic);
        // The ownership check runs only outside annotation and conversation modes. The author gets
        // the menu icon at once, and for anyone else the group info is fetched so an administrator
        // can get it.
        if (!(FROM_ANNOTATION.equals(from) || FROM_CONVERSATION.equals(from))) {
            if (bean.getStudentId().equals(UserManager.getUserId())) {
                mBinding.layoutTitleWindowDetail.setIcon(R.drawable.bg_bottom_menu_more);
            } else { //非本人
                mPresenter.getGroupInfo();
            }
        }

        // An empty map clears the list. Otherwise the first teacher is selected through a click
        // posted to the picture view, so it runs after this callback rather than inside it.
        if (bean.getTeacherVoiceMap().isEmpty()) {
            teacherVoiceAdapter.setNewData(null);
        } else {
            teacherVoiceAdapter.setNewData(bean.getTeacherVoiceMap());
            mBinding.ivItemWindowDetailPic.post(() -> onItemClickListener.onItemClick(teacherVoiceAdapter, null, 0));
        }
    }

    @Override
    public void getTeamInfoSuccess(GroupInfoBean bean) {
        // A null response or a missing administrator list leaves the title icon unchanged.
        if (bean == null || bean.getData() == null || bean.getData().getAdministratorList() == null) {
            return;
        }
        // The first administrator whose friend id matches the current user sets the icon, and the
        // loop stops.
        for (GroupInfoBean.TeamUserBean teamUserBean : bean.getData().getAdministratorList()) {
            if (TextUtils.equals(teamUserBean.getFriendId(), UserManager.getUserId())) {
                mBinding.layoutTitleWindowDetail.setIcon(R.drawable.bg_bottom_menu_more);
                return;
            }
        }
    }

    @Override
    public void getTeamInfoFailure(String message) {

    }

    private final BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Single selection: every teacher is cleared, the clicked one is marked, and all rows
            // are rebound with payload 1.
            for (WindowDetailBean.TeacherVoiceBean t : teacherVoiceAdapter.getData()) {
                t.getTeacherList().setSelected(false);
            }
            teacherVoiceAdapter.getData().get(position).getTeacherList().setSelected(true);
            teacherVoiceAdapter.notifyItemRangeChanged(0, teacherVoiceAdapter.getData().size(), 1);

            //分类展示老师的评论语音
            mBinding.ivItemWindowDetailPicContainer.removeAllViews();
            // Replaces the markers with one ItemVoiceComment for each voice correction of the
            // selected teacher.
            for (WindowDetailBean.VoiceCorrectionBean b : teacherVoiceAdapter.getData().get(position).getVoiceList()) {
                ItemVoiceComment itemVoiceComment = new ItemVoiceComment(WindowDetailActivity.this, b);
                mBinding.ivItemWindowDetailPicContainer.addView(itemVoiceComment);
                // The cast needs the container to be a RelativeLayout. addView has already given
                // the child its params.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemVoiceComment.getLayoutParams();

                // Marker x: the stored x is the marker's left edge in source pixels, scaled by
                // displayed width / source width. For example, x 400, image 1000 wide shown at
                // 500: 400 * 0.5 = 200. This relies on the picture view already having its
                // laid-out size. A non-numeric coordinate makes Float.parseFloat throw.
                layoutParams.leftMargin = (int) (Float.parseFloat(b.getCoordinateX()) * (mBinding.ivItemWindowDetailPic.getWidth() * 1f / bean.getWidth()));
                // Y is scaled the same way by displayed height over source height. For example, y
                // 300 on a 1200-high image shown at 600 gives 150.
                layoutParams.topMargin = (int) (Float.parseFloat(b.getCoordinateY()) * (mBinding.ivItemWindowDetailPic.getHeight() * 1f / bean.getHeight()));

                // Assigned again so the new margins take effect.
                itemVoiceComment.setLayoutParams(layoutParams);
            }
        }
    };


    @Override
    public void getWindowDetailFailure(String message) {
        // A null message shows nothing. Any other message is shown with a "Server Data Error:"
        // prefix.
        if (message == null) {
            return;
        }
        ToastUtil.showToast("Server Data Error:" + message);
    }

    @Override
    public void getWindowCommentSuccess(WindowDetailCommentBean bean) {
        // A null or empty list returns before clearing, so the views and count already shown stay
        // as they were.
        if (bean == null || bean.getData().size() <= 0) {
            return;
        }
        // Rebuilds the list: the views are cleared, the header and bar counts are set, and one
        // view is added per comment in server order. For example, 3 comments give "评论（3)".
        mBinding.llWindowDetail.removeAllViews();
        mBinding.tvItemWindowDetailCommit.setText("评论（" + bean.getData().size() + ")");
        mBinding.layoutWindowDetail.setCommentCount(bean.getData().size());
        for (WindowDetailCommentBean.DataBean dataBean : bean.getData()) {
            ItemWindowDetailComment commentView = new ItemWindowDetailComment(mContext);
            commentView.setData(dataBean);
            mBinding.llWindowDetail.addView(commentView);
        }
    }

    /**
     * Public so comment views can call it. A reply uses the comment's id as parent id and shows
     * the commenter's name in the hint.
     */
    public void clickReply(WindowDetailCommentBean.DataBean item) {
        showComment(item.getId(), "回复：" + item.getCommentName());
    }

    //评论
    private void showComment(String parendId, String hintText) {
        // A new dialog is created on each call and the previous one is dismissed. Only the latest
        // one is kept for hiding in addWindowCommentSuccess and for dismissing in onDestroy.
        if (inputTextMsgDialog != null) {
            inputTextMsgDialog.dismiss();
        }
        inputTextMsgDialog = new InputTextMsgDialog(mContext, R.style.dialog_center, hintText);
        inputTextMsgDialog.setOnTextSendListener(s -> {
            // Empty text shows a toast and keeps the dialog open without sending a request.
            if (s == null || s.length() == 0) {
                ToastUtil.showToast("请输入评论内容");
                return;
            }
            // Loading is cleared in addWindowCommentSuccess or addWindowCommentFailure.
            mPresenter.addWindowDetailCommentData(id, s, parendId);
            showLoading();
        });
        inputTextMsgDialog.show();
    }


    @Override
    public void getWindowCommentFailure(String message) {
        if (message == null) {
            return;
        }
        ToastUtil.showToast("Server Data Error:" + message);
    }

    @Override
    public void addWindowCommentSuccess(BaseBean baseBean) {
        hideLoading();
        // Hides the latest dialog, then fetches the comments again to rebuild the list.
        inputTextMsgDialog.hide();
        getComment();
    }

    @Override
    public void addWindowCommentFailure(String message) {
        hideLoading();
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showToast("Server Data Error:" + message);
        }
    }

    @Override
    public void topWindowSuccess(BaseBooleanBean bean) {
        // Reloads the detail so the pin icon and menu label follow the new state.
        getData();
        EventBus.getDefault().post(new EventBean(5));
    }

    @Override
    public void topWindowFailure(String message) {
        if (message == null) {
            return;
        }
        ToastUtil.showToast("Server Data Error:" + message);
    }

    @Override
    public void deleteSuccess(BaseBooleanBean bean) {
        hideLoading();
        EventBus.getDefault().post(new EventBean(5));
        finish();
    }

    @Override
    public void deleteFailure(String message) {
        hideLoading();
        if (message == null) {
            return;
        }
        ToastUtil.showToast("Server Data Error:" + message);
    }


    @Override
    public void articleIsCollectionSuccess(BaseBooleanBean bean) {
        // The detail is reloaded and the popup is chosen by isData: true shows the collected
        // message and false the uncollected one.
        hideLoading();
        getData();
        if (bean.isData()) {
            showResultPopup("收藏成功");
        } else {
            showResultPopup("取消收藏");
        }
        EventBus.getDefault().post(new EventBean(5));
    }


    @Override
    public void articleIsCollectionFailure(String message) {
        hideLoading();
        if (message == null) {
            return;
        }
        ToastUtil.showToast("Server Data Error:" + message);
    }

    @Override
    public void articleLikeSuccess(BaseBooleanBean bean) {
        hideLoading();
        // Same pattern as collection: isData picks the liked or unliked popup, then the detail is
        // reloaded.
        if (bean.isData()) {
            showResultPopup("点赞成功");
        } else {
            showResultPopup("取消点赞");
        }
        getData();
        EventBus.getDefault().post(new EventBean(5));
    }

    @Override
    public void articleLikeFailure(String message) {
        hideLoading();
        if (message == null) {
            return;
        }
        ToastUtil.showToast("Server Data Error:" + message);
    }

    @Override
    public void deleteCollectSuccess(BaseStringBean bean) {
        hideLoading();
        // Uses event code 4, unlike the code 5 posted by the other success paths.
        EventBus.getDefault().post(new EventBean(4));
        finish();
    }

    @Override
    public void deleteCollectFailure(String message) {
        hideLoading();
        if (message == null) {
            return;
        }
        ToastUtil.showToast("Server Data Error:" + message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted. Only a non-empty "select" list leads to sending.
        if (data != null) {
            List<Conversation> mList = data.getParcelableArrayListExtra("select");
            if (mList != null && mList.size() > 0) {
                sendWindowMessage(mList);
            }
        }
    }

    private void sendWindowMessage(List<Conversation> mList) {
        if (bean == null) {
            return;
        }
        // One JSON payload is built and shared by all recipients. workId holds id and the
        // payload's id holds taskId.
        WorkImageMessageBean messageBean = new WorkImageMessageBean();
        messageBean.setMsgTitle("笔记");
        messageBean.setMsgSource("窗口");
        messageBean.setWorkId(id);
        messageBean.setId(taskId);
        messageBean.setMsgAuthor(bean.getUserName());
        messageBean.setMsgImageUrl(bean.getMsgIcon());
        String messageStr = GsonUtil.toJson(messageBean);

        String groupId = UserManager.getCurrentGroupId();
        for (Conversation conversation : mList) {
            String targetId = conversation.getTargetId();
            // For a private chat while a current group id is set, "_" plus the group id is
            // appended unless the target already contains "_" or equals "666666". For example,
            // target "1001" with group "g7" becomes "1001_g7". Other conversation types keep their
            // target.
            if (!TextUtils.isEmpty(groupId) && !targetId.contains("_") &&
                    conversation.getConversationType() == Conversation.ConversationType.PRIVATE
                    && !"666666".equals(targetId)) {
                targetId += "_" + groupId;
            }

            // New message content is built for each conversation. The send uses push text "分享消息",
            // empty push data and no callback, so the success toast after the loop does not depend
            // on delivery.
            WorkImageMessage messageContent = WorkImageMessage.obtain(messageStr);
            Message message = Message.obtain(targetId, conversation.getConversationType(), messageContent);
            IMCenter.getInstance().sendMessage(message, "分享消息", "", null);
        }
        ToastUtil.showToast("发送成功");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the last comment dialog if one was ever created.
        if (inputTextMsgDialog != null) {
            inputTextMsgDialog.dismiss();
        }
    }
}
