/*
 * Hosts two SelectTeamContactFragment lists, one of created teams and one of joined teams, in one
 * container and switches between them by hiding one. Each fragment keeps its own selection map
 * keyed by team id. On save both maps are merged into group conversations and returned; the public
 * countSelect reads both maps to show the combined count in the title.
 */
package com.qualezo.note.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.qualezo.note.R;
import com.qualezo.note.application.TemporaryEntity;
import com.qualezo.note.bean.MessageGroupInfoBean;
import com.qualezo.note.databinding.ActivitySelectTeamContactBinding;
import com.qualezo.note.fragment.SelectTeamContactFragment;
import com.qualezo.note.presenter.IBasePresenter;
import com.qualezo.note.widget.LayoutTitleActivity;

import java.util.ArrayList;
import java.util.Map;

import io.rong.imlib.model.Conversation;

/**
 * Picks teams from those I created and those I joined; they go back as group conversations under
 * "select".
 */
public class SelectTeamContactActivity extends BaseActivity<IBasePresenter, ActivitySelectTeamContactBinding> {

    private SelectTeamContactFragment mCreate;
    private SelectTeamContactFragment mJoin;

    public static void startActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SelectTeamContactActivity.class), requestCode);
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mCreate = new SelectTeamContactFragment(this, SelectTeamContactFragment.TYPE_CREATE);
        mJoin = new SelectTeamContactFragment(this, SelectTeamContactFragment.TYPE_JOIN);
        // commitNow adds both fragments synchronously, so they exist as soon as initData returns;
        // the joined list starts hidden.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_select_team_contact, mCreate)
                .add(R.id.fl_select_team_contact, mJoin)
                .hide(mJoin)
                .commitNow();
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleSelectTeamContact.setOnClickListener(() -> finish());
        // Switching only toggles visibility, so checks in the hidden list are kept and still count
        // on save.
        mBinding.tvSelectTeamContactCreate.setOnClickListener(view -> getSupportFragmentManager().beginTransaction().show(mCreate).hide(mJoin).commit());
        mBinding.tvSelectTeamContactJoin.setOnClickListener(view -> getSupportFragmentManager().beginTransaction().show(mJoin).hide(mCreate).commit());
        mBinding.layoutTitleSelectTeamContact.setOnClickSaveListener(new LayoutTitleActivity.OnClickSaveListener() {
            @Override
            public void onClickSave() {
                ArrayList<Conversation> select = new ArrayList<>();
                // Created teams are added first, then joined ones.
                addSelected(mCreate.getMapSelect(), select);
                addSelected(mJoin.getMapSelect(), select);
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("select", select));
                finish();
            }

            @Override
            public void onClickScan() {
            }
        });
    }

    /**
     * Adds one group conversation for each entry whose value is true; its title is the team name
     * cached in TemporaryEntity, or the team id when nothing is cached. Example: {t1: true, t2:
     * false} with no cache for t1 adds one conversation titled t1.
     */
    private void addSelected(Map<String, Boolean> map, ArrayList<Conversation> select) {
        for (Map.Entry<String, Boolean> entry : map.entrySet()) {
            if (entry.getValue()) {
                MessageGroupInfoBean.DataBean team = TemporaryEntity.getInstance().getMapRecentContact(entry.getKey());
                select.add(Conversation.obtain(Conversation.ConversationType.GROUP, entry.getKey(), team == null ? entry.getKey() : team.getName()));
            }
        }
    }

    /**
     * Counts true entries across both maps; example: two checked created teams and one checked
     * joined team give 3, formatted into select_team_count.
     */
    public void countSelect() {
        int count = 0;
        for (Boolean selected : mCreate.getMapSelect().values()) if (selected) count++;
        for (Boolean selected : mJoin.getMapSelect().values()) if (selected) count++;
        mBinding.layoutTitleSelectTeamContact.setTitle(getString(R.string.select_team_count, count));
    }
}
