/*
 * Inflates or binds the activity_select_level layout, a LinearLayout holding a title bar and one
 * RecyclerView. The one-argument inflate delegates to the three-argument form, which always calls
 * bind. bind resolves both children by id and either returns a fully populated instance or throws
 * a NullPointerException naming the missing id.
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

public final class ActivitySelectLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutTitleActivity layoutTitleSelectLevel;

  @NonNull
  public final RecyclerView rvSelectLevel;

  private ActivitySelectLevelBinding(@NonNull LinearLayout rootView, @NonNull LayoutTitleActivity layoutTitleSelectLevel, @NonNull RecyclerView rvSelectLevel) {
    this.rootView = rootView;
    this.layoutTitleSelectLevel = layoutTitleSelectLevel;
    this.rvSelectLevel = rvSelectLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and has no layout params
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true the root is added by the
    // addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectLevelBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order (title, then list), and the first null leaves this labeled
    // block with id set to that view's id.
    missingId: {
      id = R.id.layout_title_select_level;
      LayoutTitleActivity layoutTitleSelectLevel = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleSelectLevel == null) {
        break missingId;
      }

      id = R.id.rv_select_level;
      RecyclerView rvSelectLevel = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectLevel == null) {
        break missingId;
      }

      // Only reached after both lookups succeed; the cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new ActivitySelectLevelBinding((LinearLayout) rootView, layoutTitleSelectLevel, rvSelectLevel);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception text
    // shows a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
