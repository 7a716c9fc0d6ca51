/*
 * Turns R.layout.activity_feed_back into a set of typed views. inflate builds the tree and passes
 * it to bind, which finds the title bar, the text field and the submit view by id and wraps them
 * with the LinearLayout root. Both entry points end in bind, so a tree built elsewhere can be
 * wrapped the same way. The returned object only holds references and creates no views of its own.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;
import com.qualezo.note.widget.LayoutTitleActivity;

/**
 * Holds the views of R.layout.activity_feed_back.
 */
public final class ActivityFeedBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutTitleActivity layoutTitleFeedBack;

  @NonNull
  public final EditText etFeedBack;

  @NonNull
  public final TextView tvFeedBackSubmit;

  private ActivityFeedBackBinding(@NonNull LinearLayout rootView, @NonNull LayoutTitleActivity layoutTitleFeedBack, @NonNull EditText etFeedBack, @NonNull TextView tvFeedBackSubmit) {
    this.rootView = rootView;
    this.layoutTitleFeedBack = layoutTitleFeedBack;
    this.etFeedBack = etFeedBack;
    this.tvFeedBackSubmit = tvFeedBackSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so a given parent only supplies layout params.
    // Attaching happens explicitly afterwards, before bind runs.
    View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first absent view,
    // checked in the order title, field, submit.
    missingId: {
      id = R.id.layout_title_feed_back;
      LayoutTitleActivity layoutTitleFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleFeedBack == null) {
        break missingId;
      }

      id = R.id.et_feed_back;
      EditText etFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (etFeedBack == null) {
        break missingId;
      }

      id = R.id.tv_feed_back_submit;
      TextView tvFeedBackSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedBackSubmit == null) {
        break missingId;
      }

      return new ActivityFeedBackBinding((LinearLayout) rootView, layoutTitleFeedBack, etFeedBack, tvFeedBackSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing et_feed_back, for example, throws with that id's resource name rather than
    // returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
