package com.qualezo.note.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.qualezo.note.databinding.LayoutContactHeadBinding;
import com.qualezo.note.fragment.ContactFragment;

/**
 * Head of the contact list: search, new contacts (with the count of open requests), my teams,
 * add a team member and add a contact.
 */
public class LayoutContactHead extends LinearLayout {
    private final LayoutContactHeadBinding mBinding;

    public LayoutContactHead(Activity activity, ContactFragment fragment) {
        super(activity);
        setOrientation(VERTICAL);
        mBinding = LayoutContactHeadBinding.inflate(LayoutInflater.from(activity), this, true);
        mBinding.tvLayoutContactHeadSearch.setOnClickListener(v -> fragment.onClickSearch());
        mBinding.itemContactHeadNewContact.setOnClickListener(v -> fragment.onClickNewContact());
        mBinding.itemContactHeadMyTeam.setOnClickListener(v -> fragment.onClickMyTeam());
        mBinding.itemContactHeadAddTeamMember.setOnClickListener(v -> fragment.onClickAddTeamMember());
        mBinding.itemContactHeadAddContact.setOnClickListener(v -> fragment.onClickAddContact());
    }

    /**
     * type 0: no current team, 1: inside a team. Adding a team member is offered in both, under the
     * same name: its picker lists the contacts shown (the user's friends outside a team, the team's
     * members inside one), to invite into one of the user's teams.
     */
    public void refreshItemName(int type) {
    }

    public void setNewContactMessage(int count) {
        mBinding.itemContactHeadNewContact.setMessage(count);
    }
}
