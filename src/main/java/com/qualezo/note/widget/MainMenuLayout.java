/*
 * Main navigation menu of five groups, each an icon and a label, with one group highlighted at a
 * time. A click first clears every highlight with setUnSelect. The matching handler then notifies
 * the ClickListener and highlights its icon and label, and the icon's selected state doubles as
 * the record of which group is active. Badge methods show or hide count labels for messages,
 * calendar, window and contact, and the menu starts with messages highlighted.
 */
package com.qualezo.note.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.qualezo.note.R;
import com.qualezo.note.bean.BubbleCountBean;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.databinding.LayoutMainMenuBinding;
import com.qualezo.note.util.WindowUtil;

import java.util.List;

public class MainMenuLayout extends ConstraintLayout implements View.OnClickListener {
    private ClickListener mListener;
    private final LayoutMainMenuBinding mBinding;
    /**
     * Label colour for groups that are not highlighted.
     */
    private final int colorUnSelect;
    /**
     * Highlight colour, chosen once at construction from the landscape check. Because the field is
     * final, a change of mode needs a new instance to pick the other colour.
     */
    private final int colorSelect;

    public MainMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = LayoutMainMenuBinding.inflate(LayoutInflater.from(context), this, true);
        colorUnSelect = ContextCompat.getColor(context, R.color.color_666666);
        colorSelect = ContextCompat.getColor(context, WindowUtil.landscapeMode()
                ? R.color.color_3d5cff : R.color.color_668cff);
        // Messages begin highlighted, and no listener is told because none can be set yet.
        mBinding.ivMainMenuMessage.setSelected(true);
        mBinding.tvMainMenuMessage.setTextColor(colorSelect);
        setListener();
    }

    private void setListener() {
        mBinding.groupMessage.setOnClickListener(this);
        mBinding.groupCalendar.setOnClickListener(this);
        mBinding.groupWindow.setOnClickListener(this);
        mBinding.groupNote.setOnClickListener(this);
        mBinding.groupContact.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        setUnSelect();
        int id = view.getId();
        if (id == R.id.group_contact) {
            clickContact();
        } else if (id == R.id.group_window) {
            clickWindow();
        } else if (id == R.id.group_calendar) {
            clickCalendar();
        } else if (id == R.id.group_message) {
            clickMessage();
        } else if (id == R.id.group_note) {
            // toNote clears again and then calls clickNote, so notes follow the same
            // clear-then-highlight order as the other groups.
            toNote();
        }
    }

    /**
     * Public and without clearing, so a caller wanting a single highlight calls setUnSelect first
     * or uses toNote instead.
     */
    public void clickNote() {
        if (mListener != null) {
            mListener.onClickCloudNote();
        }
        mBinding.ivMainMenuCloudNote.setSelected(true);
        mBinding.tvMainMenuCloudNote.setTextColor(colorSelect);
    }

    private void clickContact() {
        if (mListener != null) {
            mListener.onClickContact();
        }
        mBinding.ivMainMenuContact.setSelected(true);
        mBinding.tvMainMenuContact.setTextColor(colorSelect);
    }

    private void clickWindow() {
        if (mListener != null) {
            mListener.onClickWindow();
        }
        mBinding.ivMainMenuWindow.setSelected(true);
        mBinding.tvMainMenuWindow.setTextColor(colorSelect);
    }

    private void clickCalendar() {
        if (mListener != null) {
            mListener.onClickCalendar();
        }
        mBinding.ivMainMenuCalendar.setSelected(true);
        mBinding.tvMainMenuCalendar.setTextColor(colorSelect);
    }

    /**
     * Hides or shows the window entry as a whole. GONE removes it from layout instead of leaving
     * an empty slot.
     */
    public void checkShowWindow(boolean isShow) {
        int visible = isShow ? View.VISIBLE : View.GONE;
        mBinding.tvMainMenuWindow.setVisibility(visible);
        mBinding.ivMainMenuWindow.setVisibility(visible);
        if (!isShow) {
            mBinding.groupWindow.setVisibility(View.GONE);
        } else {
            mBinding.groupWindow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears only the window highlight, leaving every other group as it is.
     */
    public void unSelectShowWindow () {
        mBinding.ivMainMenuWindow.setSelected(false);
        mBinding.tvMainMenuWindow.setTextColor(colorUnSelect);
    }

    /**
     * Message badge: 7 shows "7", while 0 or a negative count hides it.
     */
    public void setUnReadCount(int count) {
        if (count <= 0) {
            mBinding.tvItemMessageCount.setVisibility(GONE);
        } else {
            mBinding.tvItemMessageCount.setVisibility(VISIBLE);
            mBinding.tvItemMessageCount.setText("" + count);
        }
    }

    public void clearAllUnReadCount() {
        mBinding.tvItemMessageCount.setVisibility(View.GONE);
        mBinding.tvItemCalendarCount.setVisibility(View.GONE);
        mBinding.tvItemWindowCount.setVisibility(View.GONE);
        mBinding.tvItemContactCount.setVisibility(View.GONE);
    }

    /**
     * Only the entry whose id equals the current group id is used, and the loop stops after it. If
     * no entry matches, the three badges keep their old state, and the message badge is never
     * touched here.
     */
    public void setAllUnReadCount(List<BubbleCountBean.DataBean> list) {
        for (BubbleCountBean.DataBean bean: list){
            if (!TextUtils.equals(bean.getId(), UserManager.getCurrentGroupId())) {
                continue;
            }
            // Each count follows the same rule: a positive value shows the number, zero or less
            // hides the badge.
            if (bean.getTaskCount() <= 0) {
                mBinding.tvItemCalendarCount.setVisibility(GONE);
            } else {
                mBinding.tvItemCalendarCount.setVisibility(VISIBLE);
                mBinding.tvItemCalendarCount.setText("" + bean.getTaskCount());
            }
            if (bean.getPromptCount() <= 0) {
                mBinding.tvItemWindowCount.setVisibility(GONE);
            } else {
                mBinding.tvItemWindowCount.setVisibility(VISIBLE);
                mBinding.tvItemWindowCount.setText("" + bean.getPromptCount());
            }
            if (bean.getApplyCount() <= 0) {
                mBinding.tvItemContactCount.setVisibility(GONE);
            } else {
                mBinding.tvItemContactCount.setVisibility(VISIBLE);
                mBinding.tvItemContactCount.setText("" + bean.getApplyCount());
            }
            break;
        }
    }

    /**
     * Public like clickNote, so a call from outside needs a prior setUnSelect to keep the
     * highlight single.
     */
    public void clickMessage() {
        if (mListener != null) {
            mListener.onClickMessage();
        }
        mBinding.ivMainMenuMessage.setSelected(true);
        mBinding.tvMainMenuMessage.setTextColor(colorSelect);
    }

    public void setUnSelect() {
        mBinding.ivMainMenuMessage.setSelected(false);
        mBinding.ivMainMenuCalendar.setSelected(false);
        mBinding.ivMainMenuWindow.setSelected(false);
        mBinding.ivMainMenuCloudNote.setSelected(false);
        mBinding.ivMainMenuContact.setSelected(false);
        mBinding.tvMainMenuMessage.setTextColor(colorUnSelect);
        mBinding.tvMainMenuCalendar.setTextColor(colorUnSelect);
        mBinding.tvMainMenuWindow.setTextColor(colorUnSelect);
        mBinding.tvMainMenuCloudNote.setTextColor(colorUnSelect);
        mBinding.tvMainMenuContact.setTextColor(colorUnSelect);
    }

    /**
     * Reads the icon's selected state, which the click handlers and setUnSelect keep in step with
     * the highlight.
     */
    public boolean isSelectWindow() {
        return mBinding.ivMainMenuWindow.isSelected();
    }

    public void setClickListener(ClickListener listener) {
        this.mListener = listener;
    }

    public void toNote() {
        setUnSelect();
        clickNote();
    }

    public interface ClickListener {
        void onClickContact();
        void onClickMessage();
        void onClickCalendar();
        void onClickWindow();
        void onClickCloudNote();
    }
}
