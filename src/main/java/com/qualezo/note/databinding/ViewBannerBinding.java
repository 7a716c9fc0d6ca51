/*
 * Wraps view_banner, a LinearLayout root that contains carouselLayoutPage and a FixedViewPager
 * named gallery. inflate builds the tree and passes it to bind. bind looks up both children by ID
 * in that order and constructs the binding only when both are found; otherwise it throws a
 * NullPointerException naming the missing resource.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;
import com.qualezo.note.widget.FixedViewPager;

public final class ViewBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout carouselLayoutPage;

  @NonNull
  public final FixedViewPager gallery;

  private ViewBannerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout carouselLayoutPage, @NonNull FixedViewPager gallery) {
    this.rootView = rootView;
    this.carouselLayoutPage = carouselLayoutPage;
    this.gallery = gallery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent calls addView on parent, so parent must then be non-null. With false,
   * bind still receives the layout's own root.
   */
  @NonNull
  public static ViewBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * carouselLayoutPage is checked first, so if both children are missing the message names
   * carouselLayoutPage. A root that is not a LinearLayout fails the cast with ClassCastException.
   */
  @NonNull
  public static ViewBannerBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its ID.
    int id;
    missingId: {
      id = R.id.carouselLayoutPage;
      LinearLayout carouselLayoutPage = ViewBindings.findChildViewById(rootView, id);
      if (carouselLayoutPage == null) {
        break missingId;
      }

      id = R.id.gallery;
      FixedViewPager gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      return new ViewBannerBinding((LinearLayout) rootView, carouselLayoutPage, gallery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
