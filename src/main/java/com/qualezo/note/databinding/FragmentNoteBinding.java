/*
 * Collects five children of the note fragment layout into one immutable holder: a TextView, a
 * title bar, two LinearLayouts and a RecyclerView. The inflate overloads create the tree and
 * delegate to bind. bind searches the IDs in declaration order and throws at the first one it
 * cannot find. Otherwise it passes all five views, with the cast root, to the private constructor.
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
import com.qualezo.note.widget.LayoutTitleMain;

/**
 * Holds the views of R.layout.fragment_note.
 */
public final class FragmentNoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name mirrors the ID R.id.empty it is bound to.
   */
  @NonNull
  public final TextView empty;

  @NonNull
  public final LayoutTitleMain layoutTitleNote;

  @NonNull
  public final LinearLayout llLayoutNoteMaterial;

  @NonNull
  public final LinearLayout noteMaterialLabel;

  @NonNull
  public final RecyclerView rvNote;

  private FragmentNoteBinding(@NonNull ConstraintLayout rootView, @NonNull TextView empty,
      @NonNull LayoutTitleMain layoutTitleNote, @NonNull LinearLayout llLayoutNoteMaterial,
      @NonNull LinearLayout noteMaterialLabel, @NonNull RecyclerView rvNote) {
    this.rootView = rootView;
    this.empty = empty;
    this.layoutTitleNote = layoutTitleNote;
    this.llLayoutNoteMaterial = llLayoutNoteMaterial;
    this.noteMaterialLabel = noteMaterialLabel;
    this.rvNote = rvNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the same order as the constructor's parameters. If both empty and rv_note
      // were absent, id would still hold R.id.empty at the throw, because the block is left at the
      // first null.
      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.layout_title_note;
      LayoutTitleMain layoutTitleNote = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleNote == null) {
        break missingId;
      }

      id = R.id.ll_layout_note_material;
      LinearLayout llLayoutNoteMaterial = ViewBindings.findChildViewById(rootView, id);
      if (llLayoutNoteMaterial == null) {
        break missingId;
      }

      id = R.id.note_material_label;
      // findChildViewById returns the found view as the requested type without checking it first.
      // If the layout's view with this ID is not a LinearLayout, the assignment throws a
      // ClassCastException.
      LinearLayout noteMaterialLabel = ViewBindings.findChildViewById(rootView, id);
      if (noteMaterialLabel == null) {
        break missingId;
      }

      id = R.id.rv_note;
      RecyclerView rvNote = ViewBindings.findChildViewById(rootView, id);
      if (rvNote == null) {
        break missingId;
      }

      return new FragmentNoteBinding((ConstraintLayout) rootView, empty, layoutTitleNote,
          llLayoutNoteMaterial, noteMaterialLabel, rvNote);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, which makes the
    // exception readable in logs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
