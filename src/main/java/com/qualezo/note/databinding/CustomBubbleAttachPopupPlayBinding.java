/*
 * Binds the custom_bubble_attach_popup_play layout, whose root is a LinearLayout, to an ImageView
 * field audioPlayerAnim and a TextView field time. inflate inflates the layout without attaching
 * it and calls bind on the root. bind finds both children in order and builds the binding, or
 * throws naming the first id absent from the tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;

public final class CustomBubbleAttachPopupPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView audioPlayerAnim;

  @NonNull
  public final TextView time;

  private CustomBubbleAttachPopupPlayBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView audioPlayerAnim, @NonNull TextView time) {
    this.rootView = rootView;
    this.audioPlayerAnim = audioPlayerAnim;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBubbleAttachPopupPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBubbleAttachPopupPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached so the returned view is this layout's root, not parent; attaching happens
    // separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_bubble_attach_popup_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomBubbleAttachPopupPlayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.audio_player_anim;
      ImageView audioPlayerAnim = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerAnim == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even with both children
      // present.
      return new CustomBubbleAttachPopupPlayBinding((LinearLayout) rootView, audioPlayerAnim, time);
    }
    // id is the first missing one, with audio_player_anim checked before time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
