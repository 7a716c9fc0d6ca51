/*
 * Binds R.layout.activity_search to a title bar, an EditText and a RecyclerView under a
 * LinearLayout root. inflate builds the tree and hands it to bind. bind looks up the three ids in
 * order and constructs the object only when all are found; otherwise it throws with the first
 * missing id's resource name.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.qualezo.note.widget.LayoutTitleActivity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutTitleActivity layoutTitleSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView rvSearch;

  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull LayoutTitleActivity layoutTitleSearch, @NonNull EditText etSearch, @NonNull RecyclerView rvSearch) {
    this.rootView = rootView;
    this.layoutTitleSearch = layoutTitleSearch;
    this.etSearch = etSearch;
    this.rvSearch = rvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root itself. addView below then attaches
    // it when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order is title, et_search, rv_search. A break at any step skips the rest, so only the
      // first missing view is reported.
      id = R.id.layout_title_search;
      LayoutTitleActivity layoutTitleSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleSearch == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.rv_search;
      RecyclerView rvSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvSearch == null) {
        break missingId;
      }

      // Every argument here passed a null check except the root, which is cast and must be a
      // LinearLayout.
      return new ActivitySearchBinding((LinearLayout) rootView, layoutTitleSearch, etSearch, rvSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
