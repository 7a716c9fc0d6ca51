/*
 * Inflates or binds the activity_share_note_2_members layout, whose root is a ConstraintLayout
 * holding a title bar, a member RecyclerView and two TextViews for a count and a submit action.
 * Both inflate overloads create the tree and pass it to bind, the single place where children are
 * resolved. bind looks up the four children in a fixed order and returns an instance only when
 * every lookup succeeds. Otherwise it throws a NullPointerException carrying the first missing
 * id's resource name.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;
import com.qualezo.note.widget.LayoutTitleActivity;

/**
 * Holds the views of R.layout.activity_share_note_2_members.
 */
public final class ActivityShareNote2MembersBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ConstraintLayout, so callers get the concrete root type without
   * casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutTitleActivity layoutTitleShareNoteMembers;

  @NonNull
  public final RecyclerView rvShareNote2MemberUserlist;

  @NonNull
  public final TextView tvShareNote2MemberCount;

  @NonNull
  public final TextView tvShareNote2MemberSubmit;

  private ActivityShareNote2MembersBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleActivity layoutTitleShareNoteMembers,
      @NonNull RecyclerView rvShareNote2MemberUserlist, @NonNull TextView tvShareNote2MemberCount,
      @NonNull TextView tvShareNote2MemberSubmit) {
    this.rootView = rootView;
    this.layoutTitleShareNoteMembers = layoutTitleShareNoteMembers;
    this.rvShareNote2MemberUserlist = rvShareNote2MemberUserlist;
    this.tvShareNote2MemberCount = tvShareNote2MemberCount;
    this.tvShareNote2MemberSubmit = tvShareNote2MemberSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareNote2MembersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached; the caller must add it to a
    // hierarchy or set it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareNote2MembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false for the inflater call, so the root is added at most once, by
    // the addView below. That branch requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_share_note_2_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareNote2MembersBinding bind(@NonNull View rootView) {
    int id;
    // The checks run title, user list, count, submit; the first view not found breaks out with id
    // pointing at it. For example, a layout lacking both count and submit reports only
    // tv_share_note_2_member_count.
    missingId: {
      id = R.id.layout_title_share_note_members;
      LayoutTitleActivity layoutTitleShareNoteMembers = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleShareNoteMembers == null) {
        break missingId;
      }

      id = R.id.rv_share_note_2_member_userlist;
      RecyclerView rvShareNote2MemberUserlist = ViewBindings.findChildViewById(rootView, id);
      if (rvShareNote2MemberUserlist == null) {
        break missingId;
      }

      id = R.id.tv_share_note_2_member_count;
      TextView tvShareNote2MemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShareNote2MemberCount == null) {
        break missingId;
      }

      id = R.id.tv_share_note_2_member_submit;
      TextView tvShareNote2MemberSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvShareNote2MemberSubmit == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a root of any other type makes this cast throw
      // ClassCastException even though all four children were found.
      return new ActivityShareNote2MembersBinding((ConstraintLayout) rootView,
          layoutTitleShareNoteMembers, rvShareNote2MemberUserlist, tvShareNote2MemberCount,
          tvShareNote2MemberSubmit);
    }
    // The message is the fixed prefix followed by the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
