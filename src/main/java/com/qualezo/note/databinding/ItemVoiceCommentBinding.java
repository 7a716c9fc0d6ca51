/*
 * Binds the item_voice_comment layout, which exposes no child views; the binding holds only its
 * ConstraintLayout root.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qualezo.note.R;

public final class ItemVoiceCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemVoiceCommentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoiceCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoiceCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the row's own root comes back; it is added to parent below
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_voice_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoiceCommentBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only validation bind performs: a null root throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root that is not a ConstraintLayout fails here with ClassCastException.
    return new ItemVoiceCommentBinding((ConstraintLayout) rootView);
  }
}
