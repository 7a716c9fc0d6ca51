/*
 * Shows one of four fixed label lists chosen by the launch request code and returns the tapped
 * label as text. The request code doubles as the "type" extra, and the "current" label is shown as
 * the screen title, not as a preselected row.
 */
package com.qualezo.note.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.qualezo.note.adapter.TextSimpleAdapter;
import com.qualezo.note.databinding.ActivitySelectLevelBinding;
import com.qualezo.note.presenter.IBasePresenter;

import java.util.Arrays;
import java.util.List;

/**
 * Picks one label of a schedule: urgency (1), repeat (2), remind time (3) or all-day remind time
 * (6); the label goes back under "result" (CreateCalendarActivity turns urgency and repeat labels
 * into levels, so they must stay as it spells them).
 */
public class SelectLevelActivity extends BaseActivity<IBasePresenter, ActivitySelectLevelBinding> {

    /**
     * Four urgency labels; this list is also used for any type other than 2, 3 or 6.
     */
    private static final List<String> LEVELS = Arrays.asList("紧急重要", "紧急不重要", "不紧急重要", "不紧急不重要");
    private static final List<String> REPEATS = Arrays.asList("不重复", "每日重复", "每周重复", "每月重要", "每年重要", "每周工作日重复");
    private static final List<String> REMINDS = Arrays.asList("不提醒", "日程开始时", "5分钟前", "15分钟前", "30分钟前", "1小时前", "1天前");
    private static final List<String> REMINDS_ALL_DAY = Arrays.asList("不提醒", "当天9:00", "1天前9:00", "2天前9:00", "1周前9:00");

    private TextSimpleAdapter mAdapter;

    public static void startActivity(Activity activity, int requestCode, String current) {
        Intent intent = new Intent(activity, SelectLevelActivity.class);
        intent.putExtra("type", requestCode);
        intent.putExtra("current", current);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        int type = getIntent().getIntExtra("type", 1);
        // Example: type 3 shows the seven REMINDS labels, while type 4, or a missing extra that
        // defaults to 1, falls through to LEVELS.
        List<String> items = type == 2 ? REPEATS : type == 3 ? REMINDS : type == 6 ? REMINDS_ALL_DAY : LEVELS;
        mBinding.layoutTitleSelectLevel.setTitle(getIntent().getStringExtra("current"));
        mAdapter = new TextSimpleAdapter(items);
        mBinding.rvSelectLevel.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvSelectLevel.setAdapter(mAdapter);
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleSelectLevel.setOnClickListener(() -> finish());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The label string itself goes back, not its index, so the caller must match these
            // exact strings; backing out returns no result.
            setResult(RESULT_OK, new Intent().putExtra("result", mAdapter.getData().get(position)));
            finish();
        });
    }
}
