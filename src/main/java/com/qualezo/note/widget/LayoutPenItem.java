/*
 * A row built in code for one pen. It shows the pen's name, an edit icon while connected, and a
 * button whose text and action depend on the connection state. It must be created with a
 * PenActivity as context, because edit, connect and disconnect are all handed to that activity.
 */
package com.qualezo.note.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualezo.note.R;
import com.qualezo.note.activity.PenActivity;
import com.qualezo.note.bean.PenBean;

/**
 * One pen of the pen screen: its name (renamable while connected) and connect or disconnect.
 */
public class LayoutPenItem extends LinearLayout {
    private final PenBean mBean;

    public LayoutPenItem(Context context, PenBean bean) {
        super(context);
        mBean = bean;
        setGravity(Gravity.CENTER_VERTICAL);
        // 16dp converted to pixels for each side: a density of 2 gives 32px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        LayoutInflater.from(context).inflate(R.layout.layout_pen_item, this, true);
        // The cast throws if the context is not a PenActivity.
        PenActivity activity = (PenActivity) context;
        TextView tvName = findViewById(R.id.tv_pen_item_name);
        tvName.setText(bean.getName());
        View ivEdit = findViewById(R.id.iv_pen_item_edit);
        // The icon and the label read the connection state once, at build time; a later change
        // needs a new row.
        ivEdit.setVisibility(bean.isConnect() ? VISIBLE : GONE);
        ivEdit.setOnClickListener(v -> activity.onClickEdit(tvName, bean));
        TextView tvConnect = findViewById(R.id.tv_pen_item_connect);
        tvConnect.setText(bean.isConnect() ? "断开" : "连接");
        tvConnect.setOnClickListener(v -> {
            // Read at click time, so the action follows the bean's current flag even if the label
            // was set earlier.
            if (bean.isConnect()) {
                activity.onClickDisConnect(this);
            } else {
                activity.onClickConnect(bean.getName(), bean.getId(), this);
            }
        });
    }

    /**
     * Id of the pen this row was built for.
     */
    public String getPenId() {
        return mBean.getId();
    }
}
