/*
 * Builds or wraps the activity_select_contact view tree and exposes its root LinearLayout with
 * three required children: a title bar, a team TextView and a RecyclerView. Both inflate overloads
 * end in bind, which looks each child up by id and creates an instance only when all three are
 * found. If any child is missing, bind throws instead of returning a partial object. The fields
 * are final and set once in the private constructor, so an instance stays tied to the tree it was
 * bound from.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.qualezo.note.widget.LayoutTitleActivity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;

public final class ActivitySelectContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutTitleActivity layoutTitleSelectContact;

  @NonNull
  public final TextView tvSelectContactTeam;

  @NonNull
  public final RecyclerView rvSelectContact;

  private ActivitySelectContactBinding(@NonNull LinearLayout rootView, @NonNull LayoutTitleActivity layoutTitleSelectContact, @NonNull TextView tvSelectContactTeam, @NonNull RecyclerView rvSelectContact) {
    this.rootView = rootView;
    this.layoutTitleSelectContact = layoutTitleSelectContact;
    this.tvSelectContactTeam = tvSelectContactTeam;
    this.rvSelectContact = rvSelectContact;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root gets no parent-derived layout params until
    // the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout params, but attachment is
    // forced off here and done by the explicit addView below. With attachToParent true, parent
    // must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_select_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectContactBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block while id still holds the id that was not found.
    // The message then names the first missing view in check order. For example, if the title bar
    // exists but tv_select_contact_team does not, that id is the one reported.
    missingId: {
      id = R.id.layout_title_select_contact;
      LayoutTitleActivity layoutTitleSelectContact = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleSelectContact == null) {
        break missingId;
      }

      id = R.id.tv_select_contact_team;
      TextView tvSelectContactTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectContactTeam == null) {
        break missingId;
      }

      id = R.id.rv_select_contact;
      RecyclerView rvSelectContact = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectContact == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ActivitySelectContactBinding((LinearLayout) rootView, layoutTitleSelectContact, tvSelectContactTeam, rvSelectContact);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
