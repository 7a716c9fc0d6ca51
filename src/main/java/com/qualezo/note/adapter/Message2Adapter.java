/*
 * A plain RecyclerView adapter for a conversation list. It holds its own copy of the conversations
 * and inflates item_message rows whose child views are looked up once in ViewHolder. setData
 * replaces the whole list, and onRemove drops one entry with an item-removed notification.
 * getContent turns a conversation's latest message into preview text by its object name, and
 * getTime formats the sent time depending on whether it falls on today. Callers register an
 * onClickListener for click, delete and top actions.
 */
package com.qualezo.note.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.qualezo.note.R;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.TimeUtil;
import com.qualezo.note.widget.GroupPortraitView;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class Message2Adapter extends RecyclerView.Adapter<Message2Adapter.ViewHolder> {
    private final String TOP = "置顶";
    private final String CANCEL_TOP = "取消置顶";
    /**
     * The adapter's own list. setData copies elements into it, so later changes to the caller's
     * list don't reach the adapter.
     */
    private List<Conversation> data = new ArrayList<>();
    private final Context mContext;

    public Message2Adapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<Conversation> data) {
        // Clearing and then adding makes this a full replace, and notifyDataSetChanged rebinds
        // every row.
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * The index must be valid in the current list. notifyItemRemoved lets the RecyclerView animate
     * just that row and shift the ones below it.
     */
    public void onRemove(int poition) {
        data.remove(poition);
        notifyItemRemoved(poition);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the row itself while the parent still
        // supplies layout params.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        Conversation conversation = data.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Object names compared with Conversation.getObjectName() in getContent to choose a preview.
     */
    public static final String MESSAGE_TYPE_TEXT = "RC:TxtMsg";
    public static final String MESSAGE_TYPE_PIC = "RC:ImgMsg";
    public static final String MESSAGE_TYPE_VOICE = "RC:HQVCMsg";
    public static final String MESSAGE_TYPE_CALENDAR = "RZ:ScheduleMsg";
    public static final String MESSAGE_TYPE_WORK_IMAGE = "RZ:WorkImageMsg";
    public static final String MESSAGE_IMAGE_VOICE = "RZ:ImageVoiceMessage";
    public static final String MESSAGE_TYPE_INFO_NTF = "RC:InfoNtf";
    public static final String MESSAGE_GROUP_INVITATION = "RZ:RZGroupInvitation";
    public static final String MESSAGE_BUY_NOTICE = "RZ:RZBuyNoticeMsg";
    public static final String MESSAGE_TYPE_NTF = "RZ:CommandMessageNtf";
    public static final String MESSAGE_TYPE_BUBBLE = "RZ:RZBubbleCount";

    //自定义message字段
    public static final String EXTRA_SCHEDULE = "sendSchedule";
    public static final String EXTRA_GROUP_NUM_EDIT = "groupNumEdit";
    public static final String EXTRA_ADD_NUM_EXTRA = "addNumExtra";
    public static final String EXTRA_GROUP_NICK_NAME_EDIT = "groupNickNameEdit";
    public static final int PAYLOAD_STATUS = 0;
    /**
     * Set through setOnClickListener. It stays null until one is registered.
     */
    onClickListener onClickListener;

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout mClItemMessageContent;
        private CardView mCvItemMessagePortrait;
        private ImageView mIvItemMessagePortrait;
        private GroupPortraitView mIvItemMessagePortraitGroup;
        private TextView mTvItemMessageNameOnPortrait;
        private TextView mTvItemMessageCount;
        private ImageView mIvItemMessageDot;
        private TextView mTvItemMessageName;
        private ImageView mIvItemMessageTeam;
        private TextView mTvItemMessageContent;
        private TextView mTvItemMessageTime;
        private ConstraintLayout mClItemMessageRight;
        private TextView mTvItemMessageTop;
        private TextView mTvItemMessageDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            mClItemMessageContent = itemView.findViewById(R.id.cl_item_message_content);
            mCvItemMessagePortrait = itemView.findViewById(R.id.cv_item_message_portrait);
            mIvItemMessagePortrait = itemView.findViewById(R.id.iv_item_message_portrait);
            mIvItemMessagePortraitGroup = itemView.findViewById(R.id.iv_item_message_portrait_group);
            mTvItemMessageNameOnPortrait = itemView.findViewById(R.id.tv_item_message_name_on_portrait);
            mTvItemMessageCount = itemView.findViewById(R.id.tv_item_message_count);
            mIvItemMessageDot = itemView.findViewById(R.id.iv_item_message_dot);
            mTvItemMessageName = itemView.findViewById(R.id.tv_item_message_name);
            mIvItemMessageTeam = itemView.findViewById(R.id.iv_item_message_team);
            mTvItemMessageContent = itemView.findViewById(R.id.tv_item_message_content);
            mTvItemMessageTime = itemView.findViewById(R.id.tv_item_message_time);
            mClItemMessageRight = itemView.findViewById(R.id.cl_item_message_right);
            mTvItemMessageTop = itemView.findViewById(R.id.tv_item_message_top);
            mTvItemMessageDelete = itemView.findViewById(R.id.tv_item_message_delete);
        }
    }

    public void setOnClickListener(onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Row action callbacks. Each receives the conversation and its adapter position.
     */
    public interface onClickListener {
        void onClick(Conversation conversation, int position);

        void onDelete(Conversation conversation, int position);

        void onTop(Conversation conversation, int position);
    }

    /**
     * Text and info-notification messages are parsed into TextMessageBean and read from the
     * content or message field respectively, then trimmed. Each other listed type maps to a fixed
     * bracketed label, and any unrecognised object name gets a no-message placeholder.
     */
    private String getContent(Conversation item) {
        String latestMessageContent;
        if (MESSAGE_TYPE_TEXT.equals(item.getObjectName())) {
            // Serialising the message to JSON and parsing it back picks fields by JSON name, so
            // only "content" and "message" keys are carried over.
            TextMessageBean textMessageBean = GsonUtil.fromJson(GsonUtil.toJson(item.getLatestMessage()), TextMessageBean.class);
            latestMessageContent = textMessageBean.getContent().trim();
        } else if (MESSAGE_TYPE_PIC.equals(item.getObjectName())) {
            latestMessageContent = "[图片]";
        } else if (MESSAGE_TYPE_VOICE.equals(item.getObjectName())) {
            latestMessageContent = "[语音]";
        } else if (MESSAGE_TYPE_CALENDAR.equals(item.getObjectName())) {
            latestMessageContent = "[日程]";
        } else if (MESSAGE_TYPE_WORK_IMAGE.equals(item.getObjectName())) {
            latestMessageContent = "[分享消息]";
        } else if (MESSAGE_IMAGE_VOICE.equals(item.getObjectName())) {
            latestMessageContent = "[书写回复]";
        } else if (MESSAGE_TYPE_INFO_NTF.equals(item.getObjectName())) {
            TextMessageBean textMessageBean = GsonUtil.fromJson(GsonUtil.toJson(item.getLatestMessage()), TextMessageBean.class);
            latestMessageContent = textMessageBean.getMessage().trim();
        } else if (MESSAGE_GROUP_INVITATION.equals(item.getObjectName())) {
            latestMessageContent = "[企业邀请]";
        } else if (MESSAGE_BUY_NOTICE.equals(item.getObjectName())) {
            latestMessageContent = "[交易通知]";
        } else {
            latestMessageContent = "暂无消息";
        }
        return latestMessageContent;
    }

    private String getTime(Conversation item) {
        String formatDate;
        long sentTime = item.getSentTime();
        long millis = System.currentTimeMillis();
        // When TimeUtil.getDayCount gives the same value for the sent time and now, only the
        // minute-level time is shown. Otherwise the date form is used.
        if (TimeUtil.getDayCount(sentTime) == TimeUtil.getDayCount(millis)) {//同一天
            formatDate = TimeUtil.getDateWithMinuteOnly(sentTime);
        } else {
            formatDate = TimeUtil.getDateWithDay(sentTime);
        }
        return formatDate;
    }

    /**
     * Target type for the Gson round trip in getContent. Absent fields come back as empty strings,
     * so trim() always has a string to work on.
     */
    public class TextMessageBean {

        private String content;
        private String message;

        public String getContent() {
            return content == null ? "" : content;
        }

        public String getMessage() {
            return message == null ? "" : message;
        }
    }
}
