/*
 * Binds the window fragment layout to a title bar, a SmartRefreshLayout and a RecyclerView. Every
 * path to an instance ends in bind, which finds the three views one after another by ID. It
 * constructs the holder only when all three are present, and reports the first missing ID in a
 * NullPointerException.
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
import com.qualezo.note.widget.LayoutTitleMain;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of R.layout.fragment_window.
 */
public final class FragmentWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutTitleMain layoutTitleWindow;

  /**
   * Each field is found by its own lookup under rootView, so callers reach rvWindow directly
   * without going through refreshLayout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvWindow;

  private FragmentWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleMain layoutTitleWindow, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvWindow) {
    this.rootView = rootView;
    this.layoutTitleWindow = layoutTitleWindow;
    this.refreshLayout = refreshLayout;
    this.rvWindow = rvWindow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for the error: the title bar is checked first, so a layout lacking both
      // it and rv_window reports layout_title_window.
      id = R.id.layout_title_window;
      LayoutTitleMain layoutTitleWindow = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleWindow == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_window;
      RecyclerView rvWindow = ViewBindings.findChildViewById(rootView, id);
      if (rvWindow == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout matches the getRoot return type; a layout with a
      // different root type would fail here.
      return new FragmentWindowBinding((ConstraintLayout) rootView, layoutTitleWindow, refreshLayout,
          rvWindow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
