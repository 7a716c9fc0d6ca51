/*
 * Wraps R.layout.activity_find_message in an object exposing its title bar, text field and
 * RecyclerView as final fields. Both inflate overloads create the tree and end in bind, and bind
 * can also be called on an existing tree. bind returns an object only after every looked-up view
 * has been found, and otherwise throws.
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

public final class ActivityFindMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutTitleActivity layoutTitleFindMessage;

  @NonNull
  public final EditText etFindMessage;

  @NonNull
  public final RecyclerView rvFindMessage;

  private ActivityFindMessageBinding(@NonNull LinearLayout rootView, @NonNull LayoutTitleActivity layoutTitleFindMessage, @NonNull EditText etFindMessage, @NonNull RecyclerView rvFindMessage) {
    this.rootView = rootView;
    this.layoutTitleFindMessage = layoutTitleFindMessage;
    this.etFindMessage = etFindMessage;
    this.rvFindMessage = rvFindMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent, if any, only provides layout params. The explicit
    // addView below does the attaching when it is requested.
    View root = inflater.inflate(R.layout.activity_find_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindMessageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the value that failed.
    missingId: {
      id = R.id.layout_title_find_message;
      LayoutTitleActivity layoutTitleFindMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleFindMessage == null) {
        break missingId;
      }

      id = R.id.et_find_message;
      EditText etFindMessage = ViewBindings.findChildViewById(rootView, id);
      if (etFindMessage == null) {
        break missingId;
      }

      id = R.id.rv_find_message;
      RecyclerView rvFindMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvFindMessage == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's top view has
      // another type.
      return new ActivityFindMessageBinding((LinearLayout) rootView, layoutTitleFindMessage, etFindMessage, rvFindMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the missing id, such as the one for rv_find_message
    // when the list is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
