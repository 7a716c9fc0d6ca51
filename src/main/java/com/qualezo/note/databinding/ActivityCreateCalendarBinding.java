/*
 * Binds the views of the activity_create_calendar layout to typed fields, so calling code can
 * reach them without repeated lookups. Both inflate overloads end in bind, which looks up fourteen
 * child views by id in a fixed order. When all of them are present, bind passes them with the root
 * to the private constructor. The first id that cannot be found stops the walk and is reported by
 * resource name in a NullPointerException, so a returned binding never holds a null view.
 * Instances keep only final references and no other state.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;
import com.qualezo.note.widget.ItemSetting;
import com.qualezo.note.widget.ItemSettingSwitch;
import com.qualezo.note.widget.LayoutTitleActivity;

/**
 * Holds the views of R.layout.activity_create_calendar.
 */
public final class ActivityCreateCalendarBinding implements ViewBinding {
  /**
   * The inflated layout root; getRoot returns it, and every public field below refers to a view
   * somewhere beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etCreateCalendarDescription;

  @NonNull
  public final EditText etCreateCalendarTitle;

  @NonNull
  public final ItemSettingSwitch itemAllDay;

  @NonNull
  public final ItemSetting itemEnd;

  @NonNull
  public final ItemSetting itemLevel;

  @NonNull
  public final ItemSetting itemPlace;

  @NonNull
  public final ItemSetting itemRemind;

  @NonNull
  public final ItemSetting itemRepeat;

  @NonNull
  public final ItemSetting itemStart;

  @NonNull
  public final ImageView ivCreateCalendarDescription;

  @NonNull
  public final ImageView ivCreateCalendarWrite;

  @NonNull
  public final LayoutTitleActivity layoutTitleCreateCalendar;

  @NonNull
  public final RecyclerView rvJoiner;

  @NonNull
  public final TextView tvJoiner;

  /**
   * Private so that bind is the only way to build an instance, which guarantees each argument has
   * already passed its null check.
   */
  private ActivityCreateCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etCreateCalendarDescription, @NonNull EditText etCreateCalendarTitle,
      @NonNull ItemSettingSwitch itemAllDay, @NonNull ItemSetting itemEnd,
      @NonNull ItemSetting itemLevel, @NonNull ItemSetting itemPlace,
      @NonNull ItemSetting itemRemind, @NonNull ItemSetting itemRepeat,
      @NonNull ItemSetting itemStart, @NonNull ImageView ivCreateCalendarDescription,
      @NonNull ImageView ivCreateCalendarWrite,
      @NonNull LayoutTitleActivity layoutTitleCreateCalendar, @NonNull RecyclerView rvJoiner,
      @NonNull TextView tvJoiner) {
    this.rootView = rootView;
    this.etCreateCalendarDescription = etCreateCalendarDescription;
    this.etCreateCalendarTitle = etCreateCalendarTitle;
    this.itemAllDay = itemAllDay;
    this.itemEnd = itemEnd;
    this.itemLevel = itemLevel;
    this.itemPlace = itemPlace;
    this.itemRemind = itemRemind;
    this.itemRepeat = itemRepeat;
    this.itemStart = itemStart;
    this.ivCreateCalendarDescription = ivCreateCalendarDescription;
    this.ivCreateCalendarWrite = ivCreateCalendarWrite;
    this.layoutTitleCreateCalendar = layoutTitleCreateCalendar;
    this.rvJoiner = rvJoiner;
    this.tvJoiner = tvJoiner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached; the caller must place getRoot() itself, for example by handing it to setContentView.
   */
  @NonNull
  public static ActivityCreateCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to inflate with attach set to false, so it only supplies layout params;
   * attaching is done afterwards with addView. When attachToParent is true the parent must not be
   * null, since addView is called on it directly.
   */
  @NonNull
  public static ActivityCreateCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_create_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a ConstraintLayout root whose subtree holds all fourteen ids; it does not inflate
   * anything, so it also works for views that were inflated elsewhere.
   */
  @NonNull
  public static ActivityCreateCalendarBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    // Each break leaves this block and skips the return, landing on the exception below; the block
    // can only be left without a break by returning.
    missingId: {
      id = R.id.et_create_calendar_description;
      // findChildViewById searches under the root for the id; the result is cast to the declared
      // type at this assignment, so a view of another class fails with ClassCastException instead
      // of the missing-id message.
      EditText etCreateCalendarDescription = ViewBindings.findChildViewById(rootView, id);
      if (etCreateCalendarDescription == null) {
        break missingId;
      }

      id = R.id.et_create_calendar_title;
      EditText etCreateCalendarTitle = ViewBindings.findChildViewById(rootView, id);
      if (etCreateCalendarTitle == null) {
        break missingId;
      }

      id = R.id.item_all_day;
      ItemSettingSwitch itemAllDay = ViewBindings.findChildViewById(rootView, id);
      if (itemAllDay == null) {
        break missingId;
      }

      id = R.id.item_end;
      ItemSetting itemEnd = ViewBindings.findChildViewById(rootView, id);
      if (itemEnd == null) {
        break missingId;
      }

      id = R.id.item_level;
      ItemSetting itemLevel = ViewBindings.findChildViewById(rootView, id);
      if (itemLevel == null) {
        break missingId;
      }

      id = R.id.item_place;
      ItemSetting itemPlace = ViewBindings.findChildViewById(rootView, id);
      if (itemPlace == null) {
        break missingId;
      }

      id = R.id.item_remind;
      ItemSetting itemRemind = ViewBindings.findChildViewById(rootView, id);
      if (itemRemind == null) {
        break missingId;
      }

      id = R.id.item_repeat;
      ItemSetting itemRepeat = ViewBindings.findChildViewById(rootView, id);
      if (itemRepeat == null) {
        break missingId;
      }

      id = R.id.item_start;
      ItemSetting itemStart = ViewBindings.findChildViewById(rootView, id);
      if (itemStart == null) {
        break missingId;
      }

      id = R.id.iv_create_calendar_description;
      ImageView ivCreateCalendarDescription = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateCalendarDescription == null) {
        break missingId;
      }

      id = R.id.iv_create_calendar_write;
      ImageView ivCreateCalendarWrite = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateCalendarWrite == null) {
        break missingId;
      }

      id = R.id.layout_title_create_calendar;
      LayoutTitleActivity layoutTitleCreateCalendar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleCreateCalendar == null) {
        break missingId;
      }

      id = R.id.rv_joiner;
      RecyclerView rvJoiner = ViewBindings.findChildViewById(rootView, id);
      if (rvJoiner == null) {
        break missingId;
      }

      id = R.id.tv_joiner;
      TextView tvJoiner = ViewBindings.findChildViewById(rootView, id);
      if (tvJoiner == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityCreateCalendarBinding((ConstraintLayout) rootView, etCreateCalendarDescription,
          etCreateCalendarTitle, itemAllDay, itemEnd, itemLevel, itemPlace, itemRemind, itemRepeat,
          itemStart, ivCreateCalendarDescription, ivCreateCalendarWrite, layoutTitleCreateCalendar,
          rvJoiner, tvJoiner);
    }
    // Turns the saved int id into its full resource name; for example, if the first six views
    // exist but item_remind does not, id still equals R.id.item_remind here and the message names
    // that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
