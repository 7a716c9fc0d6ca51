/*
 * Binds the new-contact screen's views to typed fields: inflate builds
 * R.layout.activity_new_contact, and bind looks up the title bar, the RecyclerView and the app's
 * own SearchView by ID before building the binding. A missing view makes bind throw instead of
 * returning a partly filled object, so every public field is non-null once construction succeeds.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;
import com.qualezo.note.widget.LayoutTitleActivity;
import com.qualezo.note.widget.SearchView;

public final class ActivityNewContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutTitleActivity layoutTitleNewContact;

  @NonNull
  public final RecyclerView rvNewContact;

  @NonNull
  public final SearchView search;

  /**
   * Takes views already resolved and checked by bind; it performs no lookups or checks itself.
   */
  private ActivityNewContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleActivity layoutTitleNewContact, @NonNull RecyclerView rvNewContact,
      @NonNull SearchView search) {
    this.rootView = rootView;
    this.layoutTitleNewContact = layoutTitleNewContact;
    this.rvNewContact = rvNewContact;
    this.search = search;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_contact, parent, false);
    // Reached only when the caller asked for attaching; parent must then be non-null or addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewContactBinding bind(@NonNull View rootView) {
    int id;
    // id is declared outside the labeled block and reassigned before each lookup, so after any
    // break it holds exactly the ID whose view came back null.
    missingId: {
      id = R.id.layout_title_new_contact;
      LayoutTitleActivity layoutTitleNewContact = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleNewContact == null) {
        break missingId;
      }

      id = R.id.rv_new_contact;
      RecyclerView rvNewContact = ViewBindings.findChildViewById(rootView, id);
      if (rvNewContact == null) {
        break missingId;
      }

      id = R.id.search;
      // This must be com.qualezo.note.widget.SearchView; a view with this ID of another class throws
      // ClassCastException.
      SearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views; the root must still be a
      // ConstraintLayout or the cast throws ClassCastException.
      return new ActivityNewContactBinding((ConstraintLayout) rootView, layoutTitleNewContact,
          rvNewContact, search);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
