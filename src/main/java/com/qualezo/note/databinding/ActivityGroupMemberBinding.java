/*
 * Binds the group member layout, a title bar and a RecyclerView under a ConstraintLayout root, to
 * typed fields. Both inflate overloads end in bind, which looks up the two children by ID. It
 * either builds the binding with every field non-null or throws naming the missing ID.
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

public final class ActivityGroupMemberBinding implements ViewBinding {
  /**
   * Kept private; callers reach the root only through getRoot, which returns this same instance
   * each time.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutTitleActivity layoutTitleGroupMember;

  @NonNull
  public final RecyclerView rvGroupMember;

  private ActivityGroupMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleActivity layoutTitleGroupMember, @NonNull RecyclerView rvGroupMember) {
    this.rootView = rootView;
    this.layoutTitleGroupMember = layoutTitleGroupMember;
    this.rvGroupMember = rvGroupMember;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so a given parent only supplies layout params; attaching is left
    // to the addView step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_group_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupMemberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is set before each lookup, a missing RecyclerView leaves id equal to
    // R.id.rv_group_member at the break, and that name goes into the exception.
    missingId: {
      id = R.id.layout_title_group_member;
      LayoutTitleActivity layoutTitleGroupMember = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleGroupMember == null) {
        break missingId;
      }

      id = R.id.rv_group_member;
      RecyclerView rvGroupMember = ViewBindings.findChildViewById(rootView, id);
      if (rvGroupMember == null) {
        break missingId;
      }

      return new ActivityGroupMemberBinding((ConstraintLayout) rootView, layoutTitleGroupMember,
          rvGroupMember);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
