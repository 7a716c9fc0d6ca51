/*
 * Shows schedule messages whose content is a JSON string parsed into a CalendarMessageBean, with
 * one text line per field. On received messages a refuse button appears. Tapping it posts the
 * schedule id to the server. If that succeeds, the message's extra is set to "已拒绝" through
 * RongIMClient. A non-empty extra then marks the item as refused on later binds and blocks repeat
 * requests. Tapping the item itself opens the schedule detail screen for the parsed id.
 */
package com.qualezo.note.message;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualezo.note.R;
import com.qualezo.note.activity.CalendarDetailActivity;
import com.qualezo.note.bean.BaseBean;
import com.qualezo.note.bean.CalendarMessageBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;
import com.qualezo.note.util.GsonUtil;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.List;

/**
 * 日程消息样式模板
 */
public class CalendarMessageProvider extends BaseMessageItemProvider<CalendarMessage> {

    public CalendarMessageProvider() {
        mConfig.showReadState = true;
        mConfig.showPortrait = true;
        mConfig.showContentBubble = false;
        mConfig.showProgress = true;
        mConfig.showWarning = true;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_calendar, parent, false);
        return new ViewHolder(parent.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, final CalendarMessage model, final UiMessage uiMessage, int position, List<UiMessage> allMessages, IViewProviderListener<UiMessage> listener) {
        TextView tvTheme = holder.getView(R.id.tv_item_message_calendar_theme);
        TextView tvTime = holder.getView(R.id.tv_item_message_calendar_time);
        TextView tvRepeate = holder.getView(R.id.tv_item_message_calendar_repeat);
        TextView tvPosition = holder.getView(R.id.tv_item_message_calendar_position);
        TextView tvContent = holder.getView(R.id.tv_item_message_calendar_describe);
        TextView tvSubmit = holder.getView(R.id.tv_btn);
        // The id stays empty when the content is empty, and the click handler below still uses
        // that empty value.
        String id = "";
        String content = model.getContent();
        // Holders are recycled, so the texts are cleared first. Otherwise a message with empty
        // content would show the previous item's schedule.
        tvTheme.setText(null);
        tvTime.setText(null);
        tvRepeate.setText(null);
        tvPosition.setText(null);
        tvContent.setText(null);
        if (!TextUtils.isEmpty(content)) {
            // Getters are called directly on the result, so any non-empty content must parse into
            // a bean.
            CalendarMessageBean messageBean = GsonUtil.fromJson(content, CalendarMessageBean.class);
            id = messageBean.getId();
            tvTheme.setText("主题：" + messageBean.getTheme());
            tvTime.setText("时间：" + messageBean.getStartTime());
            tvRepeate.setText("重复：" + messageBean.getRepeatLevel());
            tvPosition.setText("位置：" + messageBean.getPosition());
            tvContent.setText("描述：" + messageBean.getDescribe());
        }
        // A one-element array lets the anonymous listeners read and update the extra after bind
        // returns, which a captured local String could not do.
        String[] extra = {uiMessage.getExtra()};
        // Visibility is set in both branches because of recycling. Sent messages hide the button.
        // Received ones show "拒绝" while the extra is empty, and "已拒绝" once it holds any text.
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            tvSubmit.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(extra[0])) {
                tvSubmit.setText("拒绝");
            } else {
                tvSubmit.setText("已拒绝");
            }
            tvSubmit.setVisibility(View.VISIBLE);
            tvSubmit.setTextColor(Color.parseColor("#FFFF7F7F"));
            tvSubmit.setBackgroundResource(R.mipmap.calendar_bg_01);
        }
        // Gives the anonymous listener an effectively final copy of id.
        String finalId = id;
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any non-empty extra counts as already refused, so the click does nothing.
                if (!TextUtils.isEmpty(extra[0])) {
                    return;
                }
                toRefuseSchedule(finalId, new IResponseView<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean response) {
                        super.onSuccess(response);
                        //修改并同步消息扩展字段，回调成功后赋值并刷新
                        RongIMClient.getInstance().setMessageExtra(uiMessage.getMessageId(), "已拒绝", new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                // The button text, the array and the UiMessage extra change only
                                // after the local extra is stored. Updating UiMessage makes the
                                // next bind start in the refused state.
                                tvSubmit.setText("已拒绝");
                                extra[0] = "已拒绝";
                                uiMessage.setExtra("已拒绝");
                            }

                            // Nothing changes on error, so the extra stays empty and the button
                            // can be tapped again.
                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                            }
                        });
                    }

                    @Override
                    public void onFailure(String failure, String errorMsg) {
                        // A failed request leaves the button as "拒绝", so the user can retry.
                        super.onFailure(failure, errorMsg);
                    }
                });
            }
        });
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof CalendarMessage && !messageContent.isDestruct();
    }

    /**
     * Sends scheduleId as a JSON POST to the refuse endpoint on the app API base URL. The reply is
     * parsed as BaseBean and handed to iResponse.
     */
    public void toRefuseSchedule(String id, IResponseView iResponse) {
        new RequestParams()
                .setUrl(GlobalUrl.API_REFUSE_SCHEDULE)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("scheduleId", id)
                .setOnResponseClass(BaseBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    private String getRepeat(int position) {
        // 0: "不重复", 1: "每日重复", 2: "每周重复", 3: "每月重复", 4: "每年重复", 其他: "每周工作日重复"
        String repeat = "";
        switch (position) {
            case 0:
                repeat = "不重复";
                break;
            case 1:
                repeat = "每日重复";
                break;
            case 2:
                repeat = "每周重复";
                break;
            case 3:
                repeat = "每月重复";
                break;
            case 4:
                repeat = "每年重复";
                break;
            default:
                repeat = "每周工作日重复";
                break;
        }
        return repeat;
    }


    @Override
    public Spannable getSummarySpannable(Context context, CalendarMessage model) {
        // Returns null, so no summary text is given for this message type.
        return null;
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, CalendarMessage model, UiMessage uiMessage, int position, List<UiMessage> allMessages, IViewProviderListener<UiMessage> listener) {
        String content = model.getContent();
        if (!TextUtils.isEmpty(content)) {
            CalendarMessageBean messageBean = GsonUtil.fromJson(content, CalendarMessageBean.class);
            // The id string must be numeric, because Integer.parseInt throws a
            // NumberFormatException otherwise.
            CalendarDetailActivity.startActivity(holder.getContext(), Integer.parseInt(messageBean.getId()));
        }
        // Returns false even when the detail screen was started, so the click is reported as not
        // handled.
        return false;
    }
}
