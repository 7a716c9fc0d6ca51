/*
 * Inflates or binds the activity_share_note layout, whose ConstraintLayout root holds a title bar,
 * three LinearLayouts for group, members and partner sharing, and a close TextView. Both inflate
 * paths end in bind. bind resolves the five children in that order and constructs the object only
 * after all are found. Any missing child stops binding with a NullPointerException that names it.
 * Fields are final and public, so callers read the views directly after one successful bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;
import com.qualezo.note.widget.LayoutTitleActivity;

/**
 * Holds the views of R.layout.activity_share_note.
 */
public final class ActivityShareNoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutTitleActivity layoutTitleShareNote;

  @NonNull
  public final LinearLayout llShareNoteShareGroup;

  @NonNull
  public final LinearLayout llShareNoteShareMembers;

  @NonNull
  public final LinearLayout llShareNoteSharePartner;

  @NonNull
  public final TextView tvShareNoteClose;

  private ActivityShareNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleActivity layoutTitleShareNote,
      @NonNull LinearLayout llShareNoteShareGroup, @NonNull LinearLayout llShareNoteShareMembers,
      @NonNull LinearLayout llShareNoteSharePartner, @NonNull TextView tvShareNoteClose) {
    this.rootView = rootView;
    this.layoutTitleShareNote = layoutTitleShareNote;
    this.llShareNoteShareGroup = llShareNoteShareGroup;
    this.llShareNoteShareMembers = llShareNoteShareMembers;
    this.llShareNoteSharePartner = llShareNoteSharePartner;
    this.tvShareNoteClose = tvShareNoteClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, no attachment, no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so layout params can be generated; attachment is manual below. If
    // attachToParent is true and parent is null, addView cannot be called.
    View root = inflater.inflate(R.layout.activity_share_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareNoteBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups share one id variable; each break leaves it at the failed id, so at most one
    // missing view is reported per call, the earliest in this order.
    missingId: {
      id = R.id.layout_title_share_note;
      LayoutTitleActivity layoutTitleShareNote = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleShareNote == null) {
        break missingId;
      }

      id = R.id.ll_share_note_share_group;
      LinearLayout llShareNoteShareGroup = ViewBindings.findChildViewById(rootView, id);
      if (llShareNoteShareGroup == null) {
        break missingId;
      }

      // The members and partner rows are separate required ids; removing either from the layout
      // makes bind throw.
      id = R.id.ll_share_note_share_members;
      LinearLayout llShareNoteShareMembers = ViewBindings.findChildViewById(rootView, id);
      if (llShareNoteShareMembers == null) {
        break missingId;
      }

      id = R.id.ll_share_note_share_partner;
      LinearLayout llShareNoteSharePartner = ViewBindings.findChildViewById(rootView, id);
      if (llShareNoteSharePartner == null) {
        break missingId;
      }

      id = R.id.tv_share_note_close;
      TextView tvShareNoteClose = ViewBindings.findChildViewById(rootView, id);
      if (tvShareNoteClose == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; the cast throws ClassCastException otherwise.
      return new ActivityShareNoteBinding((ConstraintLayout) rootView, layoutTitleShareNote,
          llShareNoteShareGroup, llShareNoteShareMembers, llShareNoteSharePartner, tvShareNoteClose);
    }
    // getResourceName gives the textual name of the id that failed, which is appended to the fixed
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
