/*
 * Wraps the item_note_material_folder layout in a typed holder for its ConstraintLayout root and
 * five child views. Both inflate methods end in bind, and bind can also be given a view that was
 * already inflated elsewhere. bind looks up each child by id in a fixed order. It either returns a
 * holder whose final fields are all set, or throws an exception that names the first id it could
 * not find.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;

/**
 * Holds the views of R.layout.item_note_material_folder.
 */
public final class ItemNoteMaterialFolderBinding implements ViewBinding {
  /**
   * This is the object passed to bind, cast to ConstraintLayout. getRoot hands it back, so it is
   * the view a caller attaches or displays.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivItemNoteMaterialFolder;

  @NonNull
  public final ImageView ivItemNoteMaterialFolderSwitch;

  @NonNull
  public final LinearLayout llItemNoteMaterialFolder;

  @NonNull
  public final TextView tvItemNoteMaterialFolderName;

  @NonNull
  public final TextView tvItemNoteMaterialFolderTime;

  private ItemNoteMaterialFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivItemNoteMaterialFolder,
      @NonNull ImageView ivItemNoteMaterialFolderSwitch,
      @NonNull LinearLayout llItemNoteMaterialFolder,
      @NonNull TextView tvItemNoteMaterialFolderName,
      @NonNull TextView tvItemNoteMaterialFolderTime) {
    this.rootView = rootView;
    this.ivItemNoteMaterialFolder = ivItemNoteMaterialFolder;
    this.ivItemNoteMaterialFolderSwitch = ivItemNoteMaterialFolderSwitch;
    this.llItemNoteMaterialFolder = llItemNoteMaterialFolder;
    this.tvItemNoteMaterialFolderName = tvItemNoteMaterialFolderName;
    this.tvItemNoteMaterialFolderTime = tvItemNoteMaterialFolderTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params derived from a parent and is left detached. The
   * caller must add it somewhere later.
   */
  @NonNull
  public static ItemNoteMaterialFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoteMaterialFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. LayoutInflater still uses a non-null parent to build the
    // root's layout params, but returns the inflated root itself rather than the parent, so bind
    // receives a view it can cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.item_note_material_folder, parent, false);
    // A true attachToParent needs a non-null parent. If parent is null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoteMaterialFolderBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after any break it still holds the id whose
    // lookup failed, and the error message can report it.
    int id;
    missingId: {
      // Lookups stop at the first missing view, so when several are absent only the earliest is
      // named. For example, if both the switch image and the name text are missing, the message
      // names iv_item_note_material_folder_switch.
      id = R.id.iv_item_note_material_folder;
      ImageView ivItemNoteMaterialFolder = ViewBindings.findChildViewById(rootView, id);
      if (ivItemNoteMaterialFolder == null) {
        break missingId;
      }

      id = R.id.iv_item_note_material_folder_switch;
      ImageView ivItemNoteMaterialFolderSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivItemNoteMaterialFolderSwitch == null) {
        break missingId;
      }

      id = R.id.ll_item_note_material_folder;
      LinearLayout llItemNoteMaterialFolder = ViewBindings.findChildViewById(rootView, id);
      if (llItemNoteMaterialFolder == null) {
        break missingId;
      }

      id = R.id.tv_item_note_material_folder_name;
      TextView tvItemNoteMaterialFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemNoteMaterialFolderName == null) {
        break missingId;
      }

      id = R.id.tv_item_note_material_folder_time;
      TextView tvItemNoteMaterialFolderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemNoteMaterialFolderTime == null) {
        break missingId;
      }

      // If rootView is not a ConstraintLayout, this cast throws ClassCastException, even when
      // every child was found.
      return new ItemNoteMaterialFolderBinding((ConstraintLayout) rootView, ivItemNoteMaterialFolder,
          ivItemNoteMaterialFolderSwitch, llItemNoteMaterialFolder, tvItemNoteMaterialFolderName,
          tvItemNoteMaterialFolderTime);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
