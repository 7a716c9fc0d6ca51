/*
 * Binds the group book detail layout, an ImageView, a title bar and a RecyclerView inside a
 * ConstraintLayout root, to public final fields. Both inflate overloads end in bind, which finds
 * the three children by ID in a fixed order and only then constructs the binding, so a returned
 * instance never has a null field. The root itself is kept private and reached through getRoot.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;
import com.qualezo.note.widget.LayoutTitleActivity;

public final class ActivityGroupBookDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBookDetailPage;

  @NonNull
  public final LayoutTitleActivity layoutTitleBookName;

  @NonNull
  public final RecyclerView rvBookDetailIndexlist;

  private ActivityGroupBookDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBookDetailPage, @NonNull LayoutTitleActivity layoutTitleBookName,
      @NonNull RecyclerView rvBookDetailIndexlist) {
    this.rootView = rootView;
    this.ivBookDetailPage = ivBookDetailPage;
    this.layoutTitleBookName = layoutTitleBookName;
    this.rvBookDetailIndexlist = rvBookDetailIndexlist;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the tree is built detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_group_book_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupBookDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run image, then title, then list, and the block is left at the first null with id
    // naming that view; a layout missing both the title and the list reports only
    // layout_title_book_name.
    missingId: {
      id = R.id.iv_book_detail_page;
      ImageView ivBookDetailPage = ViewBindings.findChildViewById(rootView, id);
      if (ivBookDetailPage == null) {
        break missingId;
      }

      id = R.id.layout_title_book_name;
      LayoutTitleActivity layoutTitleBookName = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBookName == null) {
        break missingId;
      }

      id = R.id.rv_book_detail_indexlist;
      RecyclerView rvBookDetailIndexlist = ViewBindings.findChildViewById(rootView, id);
      if (rvBookDetailIndexlist == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if bind is given a root of another
      // view type.
      return new ActivityGroupBookDetailBinding((ConstraintLayout) rootView, ivBookDetailPage,
          layoutTitleBookName, rvBookDetailIndexlist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
