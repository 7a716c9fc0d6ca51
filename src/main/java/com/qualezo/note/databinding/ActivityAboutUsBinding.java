/*
 * Binds the about-us screen layout. inflate builds the view tree from R.layout.activity_about_us
 * and hands its root to bind, which looks up the logo image, title bar and version text by id and
 * stores them with the root. A binding is built only after all three views are found, so callers
 * can read its public fields without null checks; a missing view ends the process with an
 * exception naming that id.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;
import com.qualezo.note.widget.LayoutTitleActivity;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAboutUsLogo;

  @NonNull
  public final LayoutTitleActivity layoutTitleAboutUs;

  @NonNull
  public final TextView tvAboutUsVersion;

  /**
   * Private so that bind is the only way in, which means every field was found before
   * construction.
   */
  private ActivityAboutUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAboutUsLogo, @NonNull LayoutTitleActivity layoutTitleAboutUs,
      @NonNull TextView tvAboutUsVersion) {
    this.rootView = rootView;
    this.ivAboutUsLogo = ivAboutUsLogo;
    this.layoutTitleAboutUs = layoutTitleAboutUs;
    this.tvAboutUsVersion = tvAboutUsVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when a parent is given, because with true the inflater
    // would return the parent instead of the new root; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_about_us_logo;
      ImageView ivAboutUsLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAboutUsLogo == null) {
        break missingId;
      }

      id = R.id.layout_title_about_us;
      LayoutTitleActivity layoutTitleAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleAboutUs == null) {
        break missingId;
      }

      id = R.id.tv_about_us_version;
      TextView tvAboutUsVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutUsVersion == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a ConstraintLayout; any other root
      // type throws ClassCastException here.
      return new ActivityAboutUsBinding((ConstraintLayout) rootView, ivAboutUsLogo,
          layoutTitleAboutUs, tvAboutUsVersion);
    }
    // Reached only via break, with id holding the first lookup that failed; e.g. if the title bar
    // is absent, id is R.id.layout_title_about_us and the message ends with its full name in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
