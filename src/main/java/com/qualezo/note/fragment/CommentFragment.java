package com.qualezo.note.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.qualezo.note.activity.CommentDetailActivity;
import com.qualezo.note.adapter.CommentAdapter;
import com.qualezo.note.bean.CommentBean;
import com.qualezo.note.databinding.FragmentCommentBinding;
import com.qualezo.note.presenter.IBasePresenter;
import com.qualezo.note.util.WindowUtil;

import java.util.ArrayList;
import java.util.List;

public class CommentFragment extends BaseFragment<IBasePresenter, FragmentCommentBinding> {
    private CommentAdapter mAdapter;
    private List<CommentBean.DataBean> mList;
    private int type;


    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // The day's tasks may arrive before this view is made: setData keeps them for here.
        if (mList == null) mList = new ArrayList<>();
        mAdapter = new CommentAdapter(mContext, mList);
        // In landscape, the list shows as a 4-column grid.
        mBinding.rvCommentFragment.setLayoutManager(WindowUtil.landscapeMode() ? new GridLayoutManager(mContext, 4) : new LinearLayoutManager(mContext));
        mBinding.rvCommentFragment.setAdapter(mAdapter);
    }

    @Override
    protected IBasePresenter createPresenter() {
        // There is no presenter, so mPresenter stays null and the base onDestroy skips destroy().
        return null;
    }

    @Override
    public void onClick(View v) {

    }

    public void setData(List<CommentBean.DataBean> taskList, int type) {
        // The list reference is replaced so that the click handler indexes the list last passed
        // in. Before initData there is no adapter yet; initData then shows this list.
        this.mList = taskList;
        this.type = type;
        if (mAdapter != null) mAdapter.setNewData(mList);
    }

    @Override
    public void setListener() {
        super.setListener();
        // The index i refers to mList as set by the latest setData.
        mAdapter.setOnItemChildClickListener((adapter, view, i) -> CommentDetailActivity.startActivity(mContext, mList.get(i).getTaskId(),type));
    }

}
