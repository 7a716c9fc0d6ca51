/*
 * Shows a user's profile and runs the actions on it through PersonalPageModel calls, whose
 * callbacks update the views or post EventBus codes. The "type" extra decides friendship: any
 * value except "type_add" counts as a friend, which shows the more menu and loads the shared
 * notebooks, while "type_add" turns the chat button into a friend request. The page owner's id is
 * compared with the logged-in id, so the user's own page hides the chat and menu controls. The
 * "isPrivate" flag makes the chat button just close the page.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualezo.note.R;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.CloudBookBean;
import com.qualezo.note.bean.EventBean;
import com.qualezo.note.bean.GroupSharedBooksBean;
import com.qualezo.note.bean.PersonalDynamicBean;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.databinding.ActivityPersonalPageBinding;
import com.qualezo.note.model.PersonalPageModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.popup.EditNamePopup;
import com.qualezo.note.popup.PersonalPagePop;
import com.qualezo.note.presenter.IBasePresenter;
import com.qualezo.note.util.ImageLoader;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.util.WindowUtil;

import org.greenrobot.eventbus.EventBus;

import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;

/**
 * A user's page: name, team, dynamics and shared notebooks; a friend can be renamed, deleted or
 * chatted with, anyone else ("type_add") can be asked to be a friend.
 */
public class PersonalPageActivity extends BaseActivity<IBasePresenter, ActivityPersonalPageBinding> {

    private final PersonalPageModel mModel = new PersonalPageModel();
    private String userId;
    private String type;
    /**
     * True when the page was opened from a private chat, in which case the chat button only
     * finishes this screen.
     */
    private boolean fromPrivateChat;

    public static void startActivity(Context context, String userId, String type) {
        startActivity(context, userId, type, false);
    }

    public static void startActivity(Context context, String userId, String type, boolean isPrivate) {
        Intent intent = new Intent(context, PersonalPageActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("type", type);
        intent.putExtra("isPrivate", isPrivate);
        context.startActivity(intent);
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        userId = getIntent().getStringExtra("userId");
        type = getIntent().getStringExtra("type");
        fromPrivateChat = getIntent().getBooleanExtra("isPrivate", false);
        // TextUtils.equals compares content and accepts null, so a missing extra matches only a
        // missing logged-in id.
        boolean self = TextUtils.equals(userId, UserManager.getUserId());
        mBinding.ivPersonalPageMore.setVisibility(isFriend() && !self ? View.VISIBLE : View.GONE);
        mBinding.tvPersonalPageStartChat.setVisibility(self ? View.GONE : View.VISIBLE);
        mBinding.ivIconChat.setVisibility(self ? View.GONE : View.VISIBLE);
        // The button label follows the same type check as isFriend.
        mBinding.tvPersonalPageStartChat.setText("type_add".equals(type) ? R.string.add_friend : R.string.start_chat);
        // Asks for page "1" with "10" items, and the user card and thumbnails come only from this
        // response.
        mModel.getDynamic(userId, "1", "10", new IResponseView<PersonalDynamicBean>() {
            @Override
            public void onSuccess(PersonalDynamicBean data) {
                super.onSuccess(data);
                if (data != null && data.getData() != null) showUser(data.getData());
            }
        });
        // Shared notebooks are fetched only for another user who is a friend, which is the same
        // condition as for the more button.
        if (isFriend() && !self) {
            mModel.getFriendSharedNoteBook(userId, new IResponseView<GroupSharedBooksBean>() {
                @Override
                public void onSuccess(GroupSharedBooksBean data) {
                    super.onSuccess(data);
                    if (data == null || data.getData() == null) return;
                    // Adds one plain TextView per notebook. This runs once per screen, so nothing
                    // is cleared first.
                    for (CloudBookBean.BookCollectionBean book : data.getData()) {
                        TextView tv = new TextView(mContext);
                        tv.setText(book.getBookName());
                        mBinding.llFriendSharedBooks.addView(tv);
                    }
                }
            });
        }
    }

    private boolean isFriend() {
        // A null or empty type counts as a friend, and SearchActivity opens contacts with "".
        return !"type_add".equals(type);
    }

    private void showUser(PersonalDynamicBean.DataBean user) {
        // A null name becomes "" so the length checks below cannot fail.
        String name = user.getUserName() == null ? "" : user.getUserName();
        mBinding.tvPersonalPageName.setText(name);
        mBinding.tvPersonalPageGroupName.setText(user.getGroupName());
        if (TextUtils.isEmpty(user.getUserIcon())) {
            // Without an icon, the last two characters are drawn over the portrait; e.g. "ABCD"
            // shows "CD", while a name of two or fewer characters is shown whole.
            mBinding.tvPersonalPageNameOnPortrait.setText(name.length() <= 2 ? name : name.substring(name.length() - 2));
            mBinding.tvPersonalPageNameOnPortrait.setVisibility(View.VISIBLE);
        } else {
            ImageLoader.loadImagePortrait(mContext, user.getUserIcon(), mBinding.ivPersonalPagePortrait);
            mBinding.tvPersonalPageNameOnPortrait.setVisibility(View.GONE);
        }
        // Cleared first so that a repeated response does not stack thumbnails.
        mBinding.llPersonalPage.removeAllViews();
        for (PersonalDynamicBean.PublicityMsgListBean day : user.getPublicityMsgList()) {
            for (PersonalDynamicBean.MsgListBean msg : day.getMsgList()) {
                ImageView iv = new ImageView(mContext);
                // Each message of each day adds one image, 80dp square, in the order the server
                // gives.
                mBinding.llPersonalPage.addView(iv, WindowUtil.dp2px(mContext, 80), WindowUtil.dp2px(mContext, 80));
                ImageLoader.loadImage(mContext, msg.getShrinkIcon(), iv);
            }
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        // Sends taps on these five views to onClick below.
        getOnClicksViewList(mBinding.ivLayoutTitleBack, mBinding.ivPersonalPageMore, mBinding.tvPersonalPageStartChat, mBinding.ivIconChat, mBinding.tvPersonalPageGroupName);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The order of the tests matters: the two chat controls have no branch of their own and
        // fall through to the friendship and origin checks at the end.
        if (v == mBinding.ivLayoutTitleBack) {
            finish();
        } else if (v == mBinding.ivPersonalPageMore) {
            PersonalPagePop pop = new PersonalPagePop(mContext);
            pop.setClickListener(new PersonalPagePop.ClickListener() {
                @Override
                public void onClickEditName() {
                    editRemarks();
                }

                @Override
                public void onClickDelete() {
                    mModel.deleteFriend(userId, new IResponseView<BaseStringBean>() {
                        @Override
                        public void onSuccess(BaseStringBean data) {
                            super.onSuccess(data);
                            // Code 10 is the same code posted after a remark change.
                            EventBus.getDefault().post(new EventBean(10));
                            // The private chat with the deleted friend closes (MyConversationActivity, code 11).
                            EventBus.getDefault().post(new EventBean(11));
                            // The page closes only after the server confirms, so a failed delete
                            // leaves it open.
                            finish();
                        }
                    });
                }
            });
            pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        } else if (v == mBinding.tvPersonalPageGroupName) {
            FriendJoinTeamActivity.startActivity(mContext, userId);
        } else if (!isFriend()) {
            mModel.addContact(userId, new IResponseView<BaseStringBean>() {
                @Override
                public void onSuccess(BaseStringBean data) {
                    super.onSuccess(data);
                    // Only a toast is shown, and the page keeps its add label.
                    ToastUtil.showToast(R.string.friend_request_sent);
                }
            });
        } else if (fromPrivateChat) {
            // The page was opened from that chat, so closing returns to it instead of opening a
            // second conversation.
            finish();
        } else {
            // Inside a team the chat goes to the member's identity there (userId_teamId), as the app's other senders address it.
            String groupId = UserManager.getCurrentGroupId();
            RouteUtils.routeToConversationActivity(mContext, Conversation.ConversationType.PRIVATE, TextUtils.isEmpty(groupId) ? userId : userId + "_" + groupId, null);
        }
    }

    private void editRemarks() {
        // Pre-filled with the name shown on screen, which may already be a remark.
        EditNamePopup popup = new EditNamePopup(mContext, mBinding.tvPersonalPageName.getText().toString());
        popup.setTitle(getString(R.string.edit_remarks));
        popup.setEditNameListener(name -> mModel.updateRemarks(userId, name, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean data) {
                super.onSuccess(data);
                // The label changes only after the server accepts the new remark.
                mBinding.tvPersonalPageName.setText(name);
                EventBus.getDefault().post(new EventBean(10));
            }
        }));
        popup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
