/*
 * Centered report dialog listing five fixed reasons; tapping any reason calls onResult on the
 * optional listener and closes the dialog.
 */
package com.qualezo.note.widget.pop;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualezo.note.R;
import com.qualezo.note.adapter.TextSimpleAdapter;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.ArrayList;
import java.util.List;

public class ReportPop extends CenterPopupView {
    private OnItemClickListener listener;

    public ReportPop(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        RecyclerView rvReport = findViewById(R.id.rv_report);

        // The reasons are hard-coded in this order and shown through TextSimpleAdapter in the
        // layout's RecyclerView.
        List<String> datas = new ArrayList<>();
        datas.add("色情");
        datas.add("违法犯罪及违禁品");
        datas.add("赌博");
        datas.add("政治谣言");
        datas.add("暴恐血腥");

        TextSimpleAdapter adapter = new TextSimpleAdapter( datas);
        rvReport.setAdapter(adapter);
        // The chosen position is not passed on, so the listener only learns that some reason was
        // picked; it runs before dismiss().
        adapter.setOnItemClickListener(( adapter1, view, position) -> {
            if (listener != null) {
                listener.onResult();
            }
            dismiss();
        });

    }

    public ReportPop setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_report;
    }

    public interface OnItemClickListener {
        void onResult();
    }
}
