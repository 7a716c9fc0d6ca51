/*
 * Typed handle to the collect screen: a title bar above a RecyclerView. bind finds both by id and
 * throws NullPointerException naming the first missing one; inflate creates the tree and delegates
 * to bind.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.qualezo.note.widget.LayoutTitleActivity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;

public final class ActivityCollectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutTitleActivity layoutTitleCollect;

  @NonNull
  public final RecyclerView rvCollect;

  /**
   * Private; bind is the only caller, so both public fields are never null on a built instance.
   */
  private ActivityCollectBinding(@NonNull LinearLayout rootView, @NonNull LayoutTitleActivity layoutTitleCollect, @NonNull RecyclerView rvCollect) {
    this.rootView = rootView;
    this.layoutTitleCollect = layoutTitleCollect;
    this.rvCollect = rvCollect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so bind receives the inflated root; the addView
    // call afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_title_collect;
      LayoutTitleActivity layoutTitleCollect = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleCollect == null) {
        break missingId;
      }

      // If the title bar lookup succeeded but rv_collect is missing, id already points at
      // rv_collect, so the error names the list, not the title bar.
      id = R.id.rv_collect;
      RecyclerView rvCollect = ViewBindings.findChildViewById(rootView, id);
      if (rvCollect == null) {
        break missingId;
      }

      return new ActivityCollectBinding((LinearLayout) rootView, layoutTitleCollect, rvCollect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
