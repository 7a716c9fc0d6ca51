/*
 * Binds the views of the member-list layout to typed fields: inflate builds the view tree from
 * R.layout.activity_member_list and hands its root to bind, which looks up the title bar and
 * RecyclerView by ID and throws at once if either is absent. The resulting object holds only
 * references to those views, so it is useful only while that inflated tree is in use.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;
import com.qualezo.note.widget.LayoutTitleActivity;

public final class ActivityMemberListBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutTitleActivity layoutTitleMemberList;

  @NonNull
  public final RecyclerView rvMemberList;

  /**
   * Private, so instances come only from bind, which has already checked every reference for null.
   */
  private ActivityMemberListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleActivity layoutTitleMemberList, @NonNull RecyclerView rvMemberList) {
    this.rootView = rootView;
    this.layoutTitleMemberList = layoutTitleMemberList;
    this.rvMemberList = rvMemberList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, but attaching is always
    // deferred; with attachToParent true and parent null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_member_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_title_member_list;
      LayoutTitleActivity layoutTitleMemberList = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleMemberList == null) {
        break missingId;
      }

      id = R.id.rv_member_list;
      RecyclerView rvMemberList = ViewBindings.findChildViewById(rootView, id);
      if (rvMemberList == null) {
        break missingId;
      }

      return new ActivityMemberListBinding((ConstraintLayout) rootView, layoutTitleMemberList,
          rvMemberList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
