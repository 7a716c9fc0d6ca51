/*
 * Shows a selectable list of teams for the contact picker, with the list kind fixed by the type
 * passed at construction. Setup asks MyTeamPresenter for that team list, then binds an empty list
 * to a RecyclerView adapter. The presenter fills the adapter through the MyTeamView callbacks.
 * Tapping a row's child view toggles that team's id in the adapter and notifies the owning
 * activity, which can read the selections through getMapSelect.
 */
package com.qualezo.note.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.qualezo.note.activity.SelectTeamContactActivity;
import com.qualezo.note.adapter.SelectTeamContactFragmentAdapter;
import com.qualezo.note.bean.MyCreateJoinTeamBean;
import com.qualezo.note.databinding.FragmentSelectTeamContactBinding;
import com.qualezo.note.presenter.MyTeamPresenter;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.MyTeamView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @package: com.qualezo.note.fragment
 * @Description: 选择联系人的选择班级fragment
 */
public class SelectTeamContactFragment extends BaseFragment<MyTeamPresenter, FragmentSelectTeamContactBinding>
        implements MyTeamView {

    /**
     * Only TYPE_CREATE is ever tested, so it requests team list "1", while TYPE_JOIN or any other
     * value requests "2".
     */
    public static final int TYPE_CREATE = 11;
    public static final int TYPE_JOIN = 12;

    private final int type;
    private final SelectTeamContactActivity mActivity;

    /**
     * Must stay the same list the adapter shows, because the click listener turns a row position
     * into a team id by indexing it.
     */
    private List<MyCreateJoinTeamBean.DataBean> mList;

    private SelectTeamContactFragmentAdapter mAdapter;

    /**
     * Only for the system when it recreates the screen: SelectTeamContactActivity then adds fresh
     * fragments over the restored ones.
     */
    public SelectTeamContactFragment() {
        this(null, TYPE_CREATE);
    }

    public SelectTeamContactFragment(SelectTeamContactActivity activity,int type) {
        this.mActivity = activity;
        this.type = type;
    }

    @Override
    protected MyTeamPresenter createPresenter() {
        return new MyTeamPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPresenter.getMyTeamData(TYPE_CREATE == type ? "1" : "2");

        mList = new ArrayList<>();


        mAdapter = new SelectTeamContactFragmentAdapter(mContext, mList);
        mBinding.rvFragmentSelectTeamContact.setAdapter(mAdapter);
        mBinding.rvFragmentSelectTeamContact.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setListener() {
        super.setListener();
        mAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            // The toggle runs before countSelect, so the activity recounts after this row's
            // selection has changed.
            mAdapter.onClick(mList.get(i).getId());
            mActivity.countSelect();
        });
    }

    public Map<String, Boolean> getMapSelect() {
        return mAdapter.getMapSelect();
    }

    @Override
    public void getMyTeamSuccess(MyCreateJoinTeamBean myCreateJoinTeamBean) {
        if (myCreateJoinTeamBean == null || myCreateJoinTeamBean.getData().size() == 0) return;
        // mList is reassigned along with the adapter data so that row positions match what the
        // click listener indexes. A null or empty response returns early and keeps the previous
        // rows.
        mList = myCreateJoinTeamBean.getData();
        mAdapter.setNewData(mList);
    }

    @Override
    public void getMyTeamFailure(String errStr) {
        // A null error message is ignored, and any other message is shown with a fixed prefix.
        if (errStr == null) return;
        ToastUtil.showToast("Server Data Error:" + errStr);
    }
}
