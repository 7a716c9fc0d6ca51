/*
 * Lists teachers with a portrait, name and group name inside a checkable layout whose checked
 * state mirrors the teacher's selected flag. A full bind through convert sets everything. A
 * partial bind carrying PAYLOAD_CHECK_STATUS updates only the checked state, so the caller can
 * flip the flag and notify that item with this payload without reloading the portrait.
 */
package com.qualezo.note.adapter;

import android.widget.ImageView;

import com.qualezo.note.R;
import com.qualezo.note.bean.WindowDetailBean;
import com.qualezo.note.util.ImageLoader;
import com.qualezo.note.widget.CheckableConstraintLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 学生老师列表适配器
 */
public class TeacherVoiceAdapter extends BaseQuickAdapter<WindowDetailBean.TeacherVoiceBean, BaseViewHolder> {
    /**
     * Payload value that asks for a check-state-only refresh; convertPayloads matches incoming
     * payloads against it.
     */
    public static final int PAYLOAD_CHECK_STATUS = 1;

    public TeacherVoiceAdapter(List<WindowDetailBean.TeacherVoiceBean> data) {
        super(R.layout.item_teacher_voice, data);
    }

    @Override
    protected void convertPayloads(BaseViewHolder helper, WindowDetailBean.TeacherVoiceBean item, List<Object> payloads) {
        super.convertPayloads(helper, item, payloads);
        // There is nothing to apply when the bind carries no payloads.
        if (payloads.isEmpty()) {
            return;
        }
        // Every payload is cast to Integer, so callers must post only Integer payloads; values the
        // switch does not know are ignored.
        for (Integer payload : (List<Integer>) (List) payloads) {
            switch (payload) {
                case PAYLOAD_CHECK_STATUS:
                    WindowDetailBean.TeacherBean teacherList = item.getTeacherList();
                    CheckableConstraintLayout constraintLayout = helper.getView(R.id.cl_item_teacher);
                    constraintLayout.setChecked(teacherList.isSelected());
                    break;
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, WindowDetailBean.TeacherVoiceBean item) {
        WindowDetailBean.TeacherBean teacherList = item.getTeacherList();
        ImageLoader.loadImage(mContext, teacherList.getTeacherIcon(), (ImageView) helper.getView(R.id.iv_item_portrait));
        helper.setText(R.id.tv_item_name, teacherList.getTeacherName())
                .setText(R.id.tv_item_nick, teacherList.getGroupName());

        CheckableConstraintLayout constraintLayout = helper.getView(R.id.cl_item_teacher);
        constraintLayout.setChecked(teacherList.isSelected());
    }

}
