/*
 * Typed handle to the calendar detail screen: a title bar, text views whose ids name title, time,
 * place, sponsor, joiner and content, an image view, and edit and delete text views. inflate
 * creates the view tree and passes it to bind, which looks up all ten children in a fixed order
 * and builds the instance only when every one is found. The labeled block lets any failed lookup
 * jump straight to one error path that names the missing id.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.qualezo.note.widget.LayoutTitleActivity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;

public final class ActivityCalendarDetailBinding implements ViewBinding {
  /**
   * Declared as LinearLayout because bind casts the inflated root to that type; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutTitleActivity layoutTitleCalendarDetail;

  @NonNull
  public final TextView tvCalendarDetailTitle;

  @NonNull
  public final TextView tvCalendarDetailTime;

  @NonNull
  public final TextView tvCalendarDetailPlace;

  @NonNull
  public final TextView tvCalendarDetailSponsor;

  @NonNull
  public final TextView tvCalendarDetailJoiner;

  @NonNull
  public final TextView tvCalendarDetailContent;

  @NonNull
  public final ImageView ivCalendarDetailContent;

  @NonNull
  public final TextView tvCalendarDetailEdit;

  @NonNull
  public final TextView tvCalendarDetailDelete;

  /**
   * Private, so instances come only from bind, after all ten lookups have succeeded.
   */
  private ActivityCalendarDetailBinding(@NonNull LinearLayout rootView, @NonNull LayoutTitleActivity layoutTitleCalendarDetail, @NonNull TextView tvCalendarDetailTitle, @NonNull TextView tvCalendarDetailTime, @NonNull TextView tvCalendarDetailPlace, @NonNull TextView tvCalendarDetailSponsor, @NonNull TextView tvCalendarDetailJoiner, @NonNull TextView tvCalendarDetailContent, @NonNull ImageView ivCalendarDetailContent, @NonNull TextView tvCalendarDetailEdit, @NonNull TextView tvCalendarDetailDelete) {
    this.rootView = rootView;
    this.layoutTitleCalendarDetail = layoutTitleCalendarDetail;
    this.tvCalendarDetailTitle = tvCalendarDetailTitle;
    this.tvCalendarDetailTime = tvCalendarDetailTime;
    this.tvCalendarDetailPlace = tvCalendarDetailPlace;
    this.tvCalendarDetailSponsor = tvCalendarDetailSponsor;
    this.tvCalendarDetailJoiner = tvCalendarDetailJoiner;
    this.tvCalendarDetailContent = tvCalendarDetailContent;
    this.ivCalendarDetailContent = ivCalendarDetailContent;
    this.tvCalendarDetailEdit = tvCalendarDetailEdit;
    this.tvCalendarDetailDelete = tvCalendarDetailDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent; the root is returned detached and its layout_ attributes are not
    // applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false in the inflater call and honored afterwards with addView, so
    // bind always receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_calendar_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so when a break leaves this block, id still holds
    // the view that was not found.
    missingId: {
      id = R.id.layout_title_calendar_detail;
      LayoutTitleActivity layoutTitleCalendarDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleCalendarDetail == null) {
        break missingId;
      }

      id = R.id.tv_calendar_detail_title;
      TextView tvCalendarDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarDetailTitle == null) {
        break missingId;
      }

      id = R.id.tv_calendar_detail_time;
      TextView tvCalendarDetailTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarDetailTime == null) {
        break missingId;
      }

      // Example: if tv_calendar_detail_place is absent, the three earlier lookups have passed, id
      // now equals R.id.tv_calendar_detail_place, and the break skips the remaining six lookups.
      id = R.id.tv_calendar_detail_place;
      TextView tvCalendarDetailPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarDetailPlace == null) {
        break missingId;
      }

      id = R.id.tv_calendar_detail_sponsor;
      TextView tvCalendarDetailSponsor = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarDetailSponsor == null) {
        break missingId;
      }

      id = R.id.tv_calendar_detail_joiner;
      TextView tvCalendarDetailJoiner = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarDetailJoiner == null) {
        break missingId;
      }

      id = R.id.tv_calendar_detail_content;
      TextView tvCalendarDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarDetailContent == null) {
        break missingId;
      }

      id = R.id.iv_calendar_detail_content;
      // findChildViewById is generic, so the type comes from this declaration; a view with this id
      // but another class fails with ClassCastException rather than returning null.
      ImageView ivCalendarDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendarDetailContent == null) {
        break missingId;
      }

      id = R.id.tv_calendar_detail_edit;
      TextView tvCalendarDetailEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarDetailEdit == null) {
        break missingId;
      }

      id = R.id.tv_calendar_detail_delete;
      TextView tvCalendarDetailDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarDetailDelete == null) {
        break missingId;
      }

      // Reached only when all ten references are non-null; the root cast throws ClassCastException
      // if the layout root is not a LinearLayout.
      return new ActivityCalendarDetailBinding((LinearLayout) rootView, layoutTitleCalendarDetail, tvCalendarDetailTitle, tvCalendarDetailTime, tvCalendarDetailPlace, tvCalendarDetailSponsor, tvCalendarDetailJoiner, tvCalendarDetailContent, ivCalendarDetailContent, tvCalendarDetailEdit, tvCalendarDetailDelete);
    }
    // getResourceName turns the stored id into a package:id/name string, so the message names the
    // exact view, e.g. ending in id/tv_calendar_detail_place for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
