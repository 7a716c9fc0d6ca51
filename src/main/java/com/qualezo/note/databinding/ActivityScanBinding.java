/*
 * Binds R.layout.activity_scan to its title bar and a TextView under a LinearLayout root. inflate
 * builds the tree and passes it to bind, which finds the two children by id and returns the object
 * only if both are present.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.qualezo.note.widget.LayoutTitleActivity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;

public final class ActivityScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutTitleActivity layoutTitleScan;

  @NonNull
  public final TextView tvScanPickPicture;

  private ActivityScanBinding(@NonNull LinearLayout rootView, @NonNull LayoutTitleActivity layoutTitleScan, @NonNull TextView tvScanPickPicture) {
    this.rootView = rootView;
    this.layoutTitleScan = layoutTitleScan;
    this.tvScanPickPicture = tvScanPickPicture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params come from a container, and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to that view's id, for example
    // tv_scan_pick_picture's when only that view is absent.
    missingId: {
      id = R.id.layout_title_scan;
      LayoutTitleActivity layoutTitleScan = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleScan == null) {
        break missingId;
      }

      id = R.id.tv_scan_pick_picture;
      TextView tvScanPickPicture = ViewBindings.findChildViewById(rootView, id);
      if (tvScanPickPicture == null) {
        break missingId;
      }

      return new ActivityScanBinding((LinearLayout) rootView, layoutTitleScan, tvScanPickPicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource name, so callers learn which id the layout lacks rather
    // than receiving a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
