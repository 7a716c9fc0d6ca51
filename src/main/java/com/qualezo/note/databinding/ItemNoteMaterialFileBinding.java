/*
 * Binds a note-material file item layout to two TextViews held in public final fields, plus its
 * ConstraintLayout root. The inflate overloads inflate the layout without attaching it and add it
 * to the parent only when asked. They then hand the root to bind, which finds both TextViews by ID
 * before building the holder.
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
 * Holds the views of R.layout.item_note_material_file.
 */
public final class ItemNoteMaterialFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvItemNoteMaterialFileName;

  /**
   * Both fields are TextViews found by different IDs. The constructor assigns them by position, so
   * the order of arguments in bind decides which text goes where.
   */
  @NonNull
  public final TextView tvItemNoteMaterialFileTime;

  private ItemNoteMaterialFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvItemNoteMaterialFileName, @NonNull TextView tvItemNoteMaterialFileTime) {
    this.rootView = rootView;
    this.tvItemNoteMaterialFileName = tvItemNoteMaterialFileName;
    this.tvItemNoteMaterialFileTime = tvItemNoteMaterialFileTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoteMaterialFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoteMaterialFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_note_material_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoteMaterialFileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_item_note_material_file_name;
      TextView tvItemNoteMaterialFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemNoteMaterialFileName == null) {
        break missingId;
      }

      id = R.id.tv_item_note_material_file_time;
      TextView tvItemNoteMaterialFileTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemNoteMaterialFileTime == null) {
        break missingId;
      }

      return new ItemNoteMaterialFileBinding((ConstraintLayout) rootView, tvItemNoteMaterialFileName,
          tvItemNoteMaterialFileTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached when either lookup returned null, and id then names that one. For example, a layout
    // with the name TextView but no time TextView reports tv_item_note_material_file_time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
