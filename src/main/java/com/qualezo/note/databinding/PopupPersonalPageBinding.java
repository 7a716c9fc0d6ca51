/*
 * Binds popup_personal_page, a LinearLayout with three text views for cancel, delete and editing
 * the name. inflate builds the view tree and bind turns it into a typed holder. bind can also wrap
 * a root inflated elsewhere, as long as it contains all three ids.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;

/**
 * Holds the views of R.layout.popup_personal_page.
 */
public final class PopupPersonalPageBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view callers add to a window or container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPopupPageCancel;

  @NonNull
  public final TextView tvPopupPageDelete;

  @NonNull
  public final TextView tvPopupPageEditName;

  private PopupPersonalPageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPopupPageCancel, @NonNull TextView tvPopupPageDelete,
      @NonNull TextView tvPopupPageEditName) {
    this.rootView = rootView;
    this.tvPopupPageCancel = tvPopupPageCancel;
    this.tvPopupPageDelete = tvPopupPageDelete;
    this.tvPopupPageEditName = tvPopupPageEditName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPersonalPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPersonalPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach set to false gives the root the parent's
    // LayoutParams type without adding it yet.
    View root = inflater.inflate(R.layout.popup_personal_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPersonalPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_popup_page_cancel;
      // findChildViewById searches the root's children for the id; a null result means the layout
      // lacks that view.
      TextView tvPopupPageCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupPageCancel == null) {
        break missingId;
      }

      id = R.id.tv_popup_page_delete;
      TextView tvPopupPageDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupPageDelete == null) {
        break missingId;
      }

      id = R.id.tv_popup_page_edit_name;
      TextView tvPopupPageEditName = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupPageEditName == null) {
        break missingId;
      }

      return new PopupPersonalPageBinding((LinearLayout) rootView, tvPopupPageCancel, tvPopupPageDelete,
          tvPopupPageEditName);
    }
    // Reached only through one of the breaks, with id naming the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
