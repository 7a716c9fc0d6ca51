/*
 * Binds the paint screen's views to typed fields: inflate builds R.layout.activity_paint and
 * passes its root to bind, which resolves six child views by ID in order and stops at the first
 * one it cannot find. The fields are two LinearLayout containers, a RecyclerView, a title bar and
 * two TextViews, all held as final references into the one inflated tree. Renaming an ID or
 * changing a view's class in the layout changes what bind finds, so a mismatch fails at runtime
 * with an exception.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;
import com.qualezo.note.widget.LayoutTitleActivity;

public final class ActivityPaintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutMyDevice;

  @NonNull
  public final LinearLayout layoutOtherDevice;

  @NonNull
  public final RecyclerView layoutOtherDeviceGrid;

  @NonNull
  public final LayoutTitleActivity layoutTitlePaint;

  @NonNull
  public final TextView tvMyDevice;

  @NonNull
  public final TextView tvOtherDevice;

  /**
   * Only stores the references; argument order must match the call in bind, since the two
   * LinearLayouts and the two TextViews share a type and a swap would still compile.
   */
  private ActivityPaintBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutMyDevice, @NonNull LinearLayout layoutOtherDevice,
      @NonNull RecyclerView layoutOtherDeviceGrid,
      @NonNull LayoutTitleActivity layoutTitlePaint, @NonNull TextView tvMyDevice,
      @NonNull TextView tvOtherDevice) {
    this.rootView = rootView;
    this.layoutMyDevice = layoutMyDevice;
    this.layoutOtherDevice = layoutOtherDevice;
    this.layoutOtherDeviceGrid = layoutOtherDeviceGrid;
    this.layoutTitlePaint = layoutTitlePaint;
    this.tvMyDevice = tvMyDevice;
    this.tvOtherDevice = tvOtherDevice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_paint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaintBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup's result is assigned to its declared type, so a view with the right ID but a
    // different class throws ClassCastException rather than breaking to the error path.
    missingId: {
      id = R.id.layout_my_device;
      LinearLayout layoutMyDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyDevice == null) {
        break missingId;
      }

      id = R.id.layout_other_device;
      LinearLayout layoutOtherDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtherDevice == null) {
        break missingId;
      }

      id = R.id.layout_other_device_grid;
      RecyclerView layoutOtherDeviceGrid = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtherDeviceGrid == null) {
        break missingId;
      }

      id = R.id.layout_title_paint;
      LayoutTitleActivity layoutTitlePaint = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitlePaint == null) {
        break missingId;
      }

      id = R.id.tv_my_device;
      TextView tvMyDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvMyDevice == null) {
        break missingId;
      }

      id = R.id.tv_other_device;
      TextView tvOtherDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherDevice == null) {
        break missingId;
      }

      return new ActivityPaintBinding((ConstraintLayout) rootView, layoutMyDevice,
          layoutOtherDevice, layoutOtherDeviceGrid, layoutTitlePaint, tvMyDevice,
          tvOtherDevice);
    }
    // Only reached via a break, when id holds the ID that failed; with tv_other_device missing,
    // for example, the message ends in com.qualezo.note:id/tv_other_device.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
