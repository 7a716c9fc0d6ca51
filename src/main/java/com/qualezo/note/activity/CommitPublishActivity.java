/*
 * Lets the user pick whole teams and individual group members as targets for submitting or
 * publishing a set of pages of one book. The presenter loads the candidates. getMyTeamSuccess
 * fills two lists: plain groups in rvCommitPublish, and a sectioned list in rvCommitPublish2 with
 * one header per group followed by its members. A vertical tab chooses which list is visible. Each
 * tap updates a running count of selections. The confirm button turns all selections into
 * GroupBean entries and calls submitTask. On success the screen posts an EventBus event and
 * closes. A loading indicator covers the screen from first window focus until the candidate list
 * arrives.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.qualezo.note.R;
import com.qualezo.note.adapter.CommitPublishAdapter;
import com.qualezo.note.adapter.CommitPublishGroupUserAdapter;
import com.qualezo.note.bean.BaseBean;
import com.qualezo.note.bean.CommitPublishParameterBean;
import com.qualezo.note.bean.EventBean;
import com.qualezo.note.bean.PublishTeacherBean;
import com.qualezo.note.bean.SectionGroupUser;
import com.qualezo.note.databinding.ActivityCommitPublishBinding;
import com.qualezo.note.presenter.CommitPublishPresenter;
import com.qualezo.note.util.HLog;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.CommitPublishView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import q.rorbin.verticaltablayout.VerticalTabLayout;
import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.ITabView;
import q.rorbin.verticaltablayout.widget.TabView;

/**
 * 提交发布界面
 */
public class CommitPublishActivity extends BaseActivity<CommitPublishPresenter , ActivityCommitPublishBinding> implements CommitPublishView {
    private CommitPublishAdapter mAdapter;
    private CommitPublishGroupUserAdapter mAdapter2;
    private List<String> titles;
    /**
     * selectCount mirrors the group adapter's selection count and selectCount2 mirrors the member
     * adapter's; the label always shows their sum.
     */
    private int selectCount = 0, selectCount2 = 0; //已选择的团队和群组数量
    /**
     * Set once the candidate list has arrived; it stops onWindowFocusChanged from showing the
     * loading indicator again.
     */
    private boolean loadFinish ;
    private ArrayList<String> mListPageId ;
    private String mBookId ;

    /**
     * @param mContext
     * @param pageId pageId集合
     * @param bookId bookId
     */
    public static void startActivity(Context mContext ,ArrayList<String> pageId , String bookId) {
        Intent intent = new Intent(mContext, CommitPublishActivity.class);
        intent.putStringArrayListExtra("pageId" , pageId);
        intent.putExtra("bookId" , bookId);
        mContext.startActivity(intent);
    }

    @Override
    protected CommitPublishPresenter createPresenter() {
        return new CommitPublishPresenter(CommitPublishActivity.this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titles = new ArrayList<String>();
        titles.add("发布");
        titles.add("提交");

        // May be null; it is checked only when choosing the request below and is passed to
        // submitTask unchanged.
        mListPageId = getIntent().getStringArrayListExtra("pageId");
        mBookId = getIntent().getStringExtra("bookId");

        String limitContent = String.format(getString(R.string.select_team_count) , 0);
        mBinding.tvSelectTeamCount.setText(limitContent);

        // Exactly one page sends that page id; zero pages, several pages or a null list send an
        // empty string instead.
        if(mListPageId != null && mListPageId.size()==1) {
            mPresenter.getTeacherList(mListPageId.get(0), mBookId);
        }else {
            mPresenter.getTeacherList("", mBookId);
        }
        // Both adapters start empty and are replaced by setNewData in getMyTeamSuccess.
        mAdapter = new CommitPublishAdapter(mContext, new ArrayList<PublishTeacherBean.GroupUserBean>());
        mBinding.rvCommitPublish.setAdapter(mAdapter);
        mBinding.rvCommitPublish.setLayoutManager(new LinearLayoutManager(this));

        mAdapter2 = new CommitPublishGroupUserAdapter(mContext,new ArrayList<SectionGroupUser>());
        mBinding.rvCommitPublish2.setAdapter(mAdapter2);
        mBinding.rvCommitPublish2.setLayoutManager(new LinearLayoutManager(this));

        mBinding.tab.setTabAdapter(new MyAdapter());
        mBinding.tab.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabView tab, int position) {
                // Tab 0 shows the group list and any other tab shows the member list, so exactly
                // one of the two is visible.
                mBinding.rvCommitPublish.setVisibility(position == 0?View.VISIBLE:View.GONE);
                mBinding.rvCommitPublish2.setVisibility(position == 0?View.GONE:View.VISIBLE);
            }

            @Override
            public void onTabReselected(TabView tab, int position) {
            }
        });
        mBinding.tab.setTabSelected(0);
    }

    @Override
    public void setListener() {
        super.setListener();

        mBinding.layoutTitleCommitPublish.setOnClickListener(v -> finish());

        // Toggles the group list and swaps the two arrow icons; the tab listener also changes this
        // list's visibility without touching the arrows.
        mBinding.tvSelectTeamPublish.setOnClickListener(v -> {
            if (mBinding.rvCommitPublish.getVisibility() == View.VISIBLE){
                mBinding.rvCommitPublish.setVisibility(View.GONE);
                mBinding.ivSelectTeamPublishDown.setVisibility(View.VISIBLE);
                mBinding.ivSelectTeamPublishRight.setVisibility(View.GONE);
            }else {
                mBinding.rvCommitPublish.setVisibility(View.VISIBLE);
                mBinding.ivSelectTeamPublishDown.setVisibility(View.GONE);
                mBinding.ivSelectTeamPublishRight.setVisibility(View.VISIBLE);
            }
        });

        mBinding.tvSelectTeamPublish2.setOnClickListener(v -> {
            if (mBinding.rvCommitPublish2.getVisibility() == View.VISIBLE){
                mBinding.rvCommitPublish2.setVisibility(View.GONE);
                mBinding.ivSelectTeamPublishDown2.setVisibility(View.VISIBLE);
                mBinding.ivSelectTeamPublishRight2.setVisibility(View.GONE);
            }else {
                mBinding.rvCommitPublish2.setVisibility(View.VISIBLE);
                mBinding.ivSelectTeamPublishDown2.setVisibility(View.GONE);
                mBinding.ivSelectTeamPublishRight2.setVisibility(View.VISIBLE);
            }
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            HLog.e("点击了项：" + position);
            CommitPublishAdapter adapter1 = (CommitPublishAdapter) adapter;
            // Only groups with isSubmit 0 can be toggled; the selection is keyed by groupId, and
            // the count is re-read from the adapter rather than incremented.
            if (adapter1.getData().get(position).getIsSubmit() == 0) {
                mAdapter.setSelect(adapter1.getData().get(position).getGroupId());
                selectCount = mAdapter.getSelectCount();
                upgradeStatus();
            }
        });

        mAdapter2.setOnItemChildClickListener((adapter, view, position) -> {
            CommitPublishGroupUserAdapter adapter1 = (CommitPublishGroupUserAdapter) adapter;
            // Header rows and members whose group has a nonzero isSubmit (copied from the group in
            // getMyTeamSuccess) are ignored.
            if (adapter1.getData().get(position).isHeader || adapter1.getData().get(position).t.getIsSubmit() != 0) {
                return;
            }
            // The key joins the parent group id stored in id with the member's own groupId, e.g.
            // parent "12" and member "45" give "12_45".
            mAdapter2.setSelect(adapter1.getData().get(position).t.getId() + "_" + adapter1.getData().get(position).t.getGroupId());
            selectCount2 = mAdapter2.getSelectCount();
            upgradeStatus();
        });

        mBinding.tvCommitPublishSure.setOnClickListener(v -> {
            List<String> selectList = mAdapter.getSelectId();
            List<String> selectList2 = mAdapter2.getSelectId();
            // With nothing selected in either list, the user sees a toast and nothing is
            // submitted.
            if (selectList.size() + selectList2.size() <= 0){ ToastUtil.showToast("请选择团队、群组");
                return;
            }
            List<CommitPublishParameterBean.GroupBean> listAll = new ArrayList<>();
            // Each selected team becomes an entry carrying only its groupId.
            for (String groupId : selectList){
                CommitPublishParameterBean.GroupBean groupBean = new CommitPublishParameterBean.GroupBean();
                groupBean.setGroupId(groupId);
                listAll.add(groupBean);
            }

            // Each member key is matched back to its row by rebuilding the same key. "12_45"
            // yields groupId "12" and memberId "45". Only the first matching row is used, and a
            // key with no matching row adds nothing.
            for (String memberIdList : selectList2){
                CommitPublishParameterBean.GroupBean groupBean = new CommitPublishParameterBean.GroupBean();
                for (SectionGroupUser groupUser : mAdapter2.getData()){
                    if (!groupUser.isHeader && memberIdList.equals(groupUser.t.getId() + "_" + groupUser.t.getGroupId())){
                        groupBean.setGroupId(groupUser.t.getId());
                        groupBean.setMemberId(groupUser.t.getGroupId());
                        listAll.add(groupBean);
                        break;
                    }
                }
            }
            // The loading indicator stays until submitTaskFailure hides it or submitTaskSuccess
            // closes the screen.
            mPresenter.submitTask(mListPageId , mBookId ,listAll , mContext);
            showLoading();
        });
    }

    private void upgradeStatus(){
        String limitContent = String.format(getString(R.string.select_team_count) , selectCount+selectCount2);
        mBinding.tvSelectTeamCount.setText(limitContent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Loading starts on focus rather than in initData; once loadFinish is set, later focus
        // gains no longer show it.
        if(firstCome && hasFocus && !loadFinish) {
            showLoading();
        }
    }

    @Override
    public void getMyTeamSuccess(PublishTeacherBean bean) {
        if (bean!=null){
            mAdapter.setNewData(bean.getData().getGroups());

            List<SectionGroupUser> listAll = new ArrayList<>();
            // Flattens each group into a header row followed by its members. Each member gets the
            // parent's groupId in id and the parent's isSubmit, which the member tap handler and
            // the confirm button rely on.
            for (PublishTeacherBean.GroupUserBean groupUserGroupId : bean.getData().getGroupUsers()){
                listAll.add(new SectionGroupUser(true, groupUserGroupId.getGroupName()));
                for (PublishTeacherBean.GroupUserBean groupUser : groupUserGroupId.getMember()){
                    groupUser.setId(groupUserGroupId.getGroupId());
                    groupUser.setIsSubmit(groupUserGroupId.getIsSubmit());
                    listAll.add(new SectionGroupUser(groupUser));
                }
            }
            mAdapter2.setNewData(listAll);
        }

        // Set even when bean is null, so the indicator is still dismissed.
        loadFinish = true ;
        // Hidden after a 100 ms delay through a Handler on the current thread's looper.
        new Handler().postDelayed(() -> hideLoading(),100);
    }

    @Override
    public void getMyTeamFailure(String msg) {
        hideLoading();
        if(msg == null)
            return;
        ToastUtil.showToast("Server Data Error:" + msg);
    }

    @Override
    public void submitTaskSuccess(BaseBean bean) {
        // A toast appears only for a non-empty message; the event is posted and the screen closes
        // either way.
        if(bean!=null && bean.getMessage().length()>0){
            ToastUtil.showToast(bean.getMessage());
        }
        EventBus.getDefault().post(new EventBean(3));

        finish();
    }

    @Override
    public void submitTaskFailure(String msg) {
        hideLoading();
        if(msg == null)
            return;
        ToastUtil.showToast("Server Data Error:" + msg);
    }

    /**
     * Supplies the vertical tab strip with one tab per entry in titles, each with two text colors,
     * a fixed background and no badge or icon.
     */
    class MyAdapter implements TabAdapter {

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public ITabView.TabTitle getTitle(int position) {
            return new ITabView.TabTitle.Builder()
                    .setContent(titles.get(position))
                    .setTextColor(Color.parseColor("#668cff"), Color.parseColor("#212121"))
                    .build();
        }

        @Override
        public int getBackground(int position) {
            return Color.parseColor("#eff3ff");
        }

        @Override
        public ITabView.TabBadge getBadge(int position) {
            return null;
        }

        @Override
        public ITabView.TabIcon getIcon(int position) {
            return null;
        }
    }

}
