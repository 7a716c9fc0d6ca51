/*
 * Binds the layout_window_message layout to a root ConstraintLayout and one TextView with id
 * tv_un_read_message. inflate builds the tree and passes it to bind, which throws an exception
 * naming that id when the TextView is not found.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;

/**
 * Holds the views of R.layout.layout_window_message.
 */
public final class LayoutWindowMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvUnReadMessage;

  private LayoutWindowMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvUnReadMessage) {
    this.rootView = rootView;
    this.tvUnReadMessage = tvUnReadMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWindowMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWindowMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately after inflation, so the returned root is the inflated layout
    // even when a parent is given.
    View root = inflater.inflate(R.layout.layout_window_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWindowMessageBinding bind(@NonNull View rootView) {
    int id;
    // The single lookup still uses the label-and-break form; a null result skips the return and
    // reaches the throw with id already set.
    missingId: {
      id = R.id.tv_un_read_message;
      TextView tvUnReadMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvUnReadMessage == null) {
        break missingId;
      }

      return new LayoutWindowMessageBinding((ConstraintLayout) rootView, tvUnReadMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
