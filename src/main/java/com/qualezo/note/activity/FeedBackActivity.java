/*
 * Sends the trimmed feedback text as a private text message to a fixed target id through IMCenter.
 * Empty input shows a hint and sends nothing. On success it shows a toast and closes; on failure
 * it shows a toast and keeps the text on screen for another attempt.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qualezo.note.R;
import com.qualezo.note.databinding.ActivityFeedBackBinding;
import com.qualezo.note.presenter.IBasePresenter;
import com.qualezo.note.util.ToastUtil;

import io.rong.imkit.IMCenter;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * 意见反馈：以文字消息发给系统用户 666666
 */
public class FeedBackActivity extends BaseActivity<IBasePresenter, ActivityFeedBackBinding> {

    public static void startActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, FeedBackActivity.class));
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleFeedBack.setOnClickListener(() -> finish());
        mBinding.tvFeedBackSubmit.setOnClickListener(view -> {
            String content = mBinding.etFeedBack.getText().toString().trim();
            // Because the text is trimmed, input made only of whitespace counts as empty.
            if (content.length() == 0) {
                ToastUtil.showToast(getString(R.string.input_feed_back));
                return;
            }
            // Both null arguments are the optional push fields; the result arrives in the callback
            // below.
            IMCenter.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, "666666", TextMessage.obtain(content), null, null, new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(Message message) {

                }

                @Override
                public void onSuccess(Message message) {
                    ToastUtil.showToast(getString(R.string.feed_back_success));
                    // The screen closes only here, so after a failed send the typed text stays.
                    finish();
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                    // The failure toast is the only feedback; the button stays active for a retry.
                    ToastUtil.showToast("发送失败");
                }
            });
        });
    }
}
