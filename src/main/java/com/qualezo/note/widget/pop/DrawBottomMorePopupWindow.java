/*
 * Bottom sheet of note actions: share, send, delete, reply and note details. The showSend flag
 * picks whether the send row or the shared row is visible, and every icon routes through one
 * onClick. Most actions close the sheet and then call the listener set with setClickListener; the
 * send icon instead opens LastContactActivity directly.
 */
package com.qualezo.note.widget.pop;

import android.app.Activity;
import android.view.View;

import com.qualezo.note.R;
import com.qualezo.note.activity.LastContactActivity;
import com.lxj.xpopup.core.BottomPopupView;

public class DrawBottomMorePopupWindow extends BottomPopupView implements View.OnClickListener {

    private final Activity mContext;
    private final String bookId;
    private final String pageId;
    private ClickListener mListener;
    private final boolean showSend;

    public DrawBottomMorePopupWindow(Activity context, String pageId, String bookId, boolean showSend) {
        super(context);

        mContext = context;
        this.bookId= bookId;
        this.pageId= pageId;
        this.showSend= showSend;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        setListener();
        // The two rows are mutually exclusive: true shows only the send row, false only the shared
        // row.
        findViewById(R.id.cl_popup_draw_bottom_send).setVisibility(showSend?VISIBLE:GONE );
        findViewById(R.id.cl_popup_draw_bottom_shared).setVisibility(showSend?GONE: VISIBLE );

    }

    private void setListener() {
        findViewById(R.id.iv_popup_more_shared_pic).setOnClickListener(this);
        //删除
        findViewById(R.id.iv_popup_more_delete).setOnClickListener(this);
        //笔记详情
        findViewById(R.id.tv_popup_more_node_info).setOnClickListener(this);
        //回复
        findViewById(R.id.tv_popup_more_replay).setOnClickListener(this);
        //发布
        findViewById(R.id.iv_popup_more_shared1).setOnClickListener(this);
        //点击发送
        findViewById(R.id.iv_popup_more_send).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Without a listener every tap is ignored and the sheet stays open, including the send
        // icon even though it does not use the listener.
        if (mListener == null)return;

        switch (v.getId()) {

            // Both share icons lead to the same onClickSend callback.
            case R.id.iv_popup_more_shared_pic:
            case R.id.iv_popup_more_shared1:
                dismiss();
                mListener.onClickSend();
                break;
            case R.id.tv_popup_more_replay:
                dismiss();
                mListener.onClickReplay();
                break;
            case R.id.iv_popup_more_delete:
                dismiss();
                mListener.onClickDelete();
                break;
            case R.id.tv_popup_more_node_info:
                dismiss();
                mListener.onClickNoteInfo();
                break;
            // Sending uses the hosting Activity kept in mContext to start LastContactActivity;
            // dismiss runs first, as in the other cases.
            case R.id.iv_popup_more_send:
                dismiss();
                LastContactActivity.startActivity(mContext);
                break;
        }
    }

    /**
     * Returns this so it can be chained after construction, before the sheet is shown.
     */
    public DrawBottomMorePopupWindow setClickListener(ClickListener clickListener) {
        mListener = clickListener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_draw_bottom_more;
    }

    public interface ClickListener{
        void onClickSend();
        void onClickReplay();
        void onClickDelete();
        void onClickNoteInfo();
    }

    public DrawBottomMorePopupWindow showSend() {
        return this;
    }
}
