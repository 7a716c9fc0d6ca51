/*
 * Binds the group manager list layout, a title bar and a RecyclerView under a ConstraintLayout
 * root, to typed fields. inflate builds the tree from R.layout.activity_group_manager_list and
 * returns bind(root). bind finds both children by ID and constructs the binding, or throws naming
 * the first ID it could not find.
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

public final class ActivityGroupManagerListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutTitleActivity layoutTitleGroupManagerList;

  @NonNull
  public final RecyclerView rvGroupMemberList;

  private ActivityGroupManagerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleActivity layoutTitleGroupManagerList,
      @NonNull RecyclerView rvGroupMemberList) {
    this.rootView = rootView;
    this.layoutTitleGroupManagerList = layoutTitleGroupManagerList;
    this.rvGroupMemberList = rvGroupMemberList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupManagerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving a detached tree whose root gets no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupManagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_group_manager_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupManagerListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The title bar is checked before the RecyclerView, so when both are absent only
    // layout_title_group_manager_list is reported.
    missingId: {
      id = R.id.layout_title_group_manager_list;
      LayoutTitleActivity layoutTitleGroupManagerList = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleGroupManagerList == null) {
        break missingId;
      }

      id = R.id.rv_group_member_list;
      RecyclerView rvGroupMemberList = ViewBindings.findChildViewById(rootView, id);
      if (rvGroupMemberList == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new ActivityGroupManagerListBinding((ConstraintLayout) rootView,
          layoutTitleGroupManagerList, rvGroupMemberList);
    }
    // getResourceName gives the ID's full resource name, which goes into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
