/*
 * Wraps the contact-list screen's layout. inflate builds the view tree from
 * R.layout.activity_contact_list, optionally adds it to a parent, and hands the root to bind. bind
 * looks up five child views by id and stores them, with the root, in final fields. bind either
 * returns a binding with every view set or throws, so code holding an instance can use any field
 * without a null check.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;
import com.qualezo.note.widget.LayoutTitleActivity;
import com.qualezo.note.widget.SideBar;

public final class ActivityContactListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout rather
   * than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etContactList;

  @NonNull
  public final ImageView ivCleanContactList;

  @NonNull
  public final LayoutTitleActivity layoutTitleContactList;

  @NonNull
  public final RecyclerView rvContactList;

  @NonNull
  public final SideBar sideBar;

  private ActivityContactListBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etContactList, @NonNull ImageView ivCleanContactList,
      @NonNull LayoutTitleActivity layoutTitleContactList, @NonNull RecyclerView rvContactList,
      @NonNull SideBar sideBar) {
    this.rootView = rootView;
    this.etContactList = etContactList;
    this.ivCleanContactList = ivCleanContactList;
    this.layoutTitleContactList = layoutTitleContactList;
    this.rvContactList = rvContactList;
    this.sideBar = sideBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build LayoutParams from, so the root
    // element's layout_* attributes are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which is the
    // view bind needs; attaching is then done by hand. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_contact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.et_contact_list;
      // findChildViewById searches rootView's descendants. Its result is cast to EditText on
      // assignment, so a view of another class carrying this id fails with ClassCastException
      // rather than yielding null.
      EditText etContactList = ViewBindings.findChildViewById(rootView, id);
      if (etContactList == null) {
        break missingId;
      }

      id = R.id.iv_clean_contact_list;
      ImageView ivCleanContactList = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanContactList == null) {
        break missingId;
      }

      id = R.id.layout_title_contact_list;
      LayoutTitleActivity layoutTitleContactList = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleContactList == null) {
        break missingId;
      }

      id = R.id.rv_contact_list;
      RecyclerView rvContactList = ViewBindings.findChildViewById(rootView, id);
      if (rvContactList == null) {
        break missingId;
      }

      id = R.id.side_bar;
      SideBar sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout; any other root class throws
      // ClassCastException at this cast.
      return new ActivityContactListBinding((ConstraintLayout) rootView, etContactList,
          ivCleanContactList, layoutTitleContactList, rvContactList, sideBar);
    }
    // For example, this gives "com.qualezo.note:id/side_bar" when the sidebar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the last id tried, so the message names the first absent view in check order.
    // With the EditText present but the clean icon absent, it ends in id/iv_clean_contact_list.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
