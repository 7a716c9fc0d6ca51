/*
 * Binds the layout_main_menu layout, exposing nineteen child views under a LinearLayout root: five
 * LinearLayout groups, five ImageViews, four count TextViews and five label TextViews. inflate
 * creates the view tree and hands its root to bind, and bind can also be called directly on an
 * existing tree. bind checks the nineteen ids in declaration order and stops at the first one
 * missing, throwing an exception that names it. Otherwise it passes every view to the private
 * constructor, so a returned binding always has all nineteen fields set and its root typed as
 * LinearLayout.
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

/**
 * Holds the views of R.layout.layout_main_menu.
 */
public final class LayoutMainMenuBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, this root is a LinearLayout, which is why getRoot returns that
   * type and bind casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five group fields are typed LinearLayout, so the views under their ids must be
   * LinearLayouts or subclasses. Any other class throws ClassCastException in bind instead of
   * taking the missing-id path.
   */
  @NonNull
  public final LinearLayout groupCalendar;

  @NonNull
  public final LinearLayout groupContact;

  @NonNull
  public final LinearLayout groupMessage;

  @NonNull
  public final LinearLayout groupNote;

  @NonNull
  public final LinearLayout groupWindow;

  @NonNull
  public final ImageView ivMainMenuCalendar;

  @NonNull
  public final ImageView ivMainMenuCloudNote;

  @NonNull
  public final ImageView ivMainMenuContact;

  @NonNull
  public final ImageView ivMainMenuMessage;

  @NonNull
  public final ImageView ivMainMenuWindow;

  /**
   * There are four count text views, one each for calendar, contact, message and window. The note
   * group has no count field, while it does have an icon and a label.
   */
  @NonNull
  public final TextView tvItemCalendarCount;

  @NonNull
  public final TextView tvItemContactCount;

  @NonNull
  public final TextView tvItemMessageCount;

  @NonNull
  public final TextView tvItemWindowCount;

  @NonNull
  public final TextView tvMainMenuCalendar;

  @NonNull
  public final TextView tvMainMenuCloudNote;

  @NonNull
  public final TextView tvMainMenuContact;

  @NonNull
  public final TextView tvMainMenuMessage;

  @NonNull
  public final TextView tvMainMenuWindow;

  private LayoutMainMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout groupCalendar,
      @NonNull LinearLayout groupContact, @NonNull LinearLayout groupMessage,
      @NonNull LinearLayout groupNote, @NonNull LinearLayout groupWindow,
      @NonNull ImageView ivMainMenuCalendar, @NonNull ImageView ivMainMenuCloudNote,
      @NonNull ImageView ivMainMenuContact, @NonNull ImageView ivMainMenuMessage,
      @NonNull ImageView ivMainMenuWindow, @NonNull TextView tvItemCalendarCount,
      @NonNull TextView tvItemContactCount, @NonNull TextView tvItemMessageCount,
      @NonNull TextView tvItemWindowCount, @NonNull TextView tvMainMenuCalendar,
      @NonNull TextView tvMainMenuCloudNote, @NonNull TextView tvMainMenuContact,
      @NonNull TextView tvMainMenuMessage, @NonNull TextView tvMainMenuWindow) {
    this.rootView = rootView;
    this.groupCalendar = groupCalendar;
    this.groupContact = groupContact;
    this.groupMessage = groupMessage;
    this.groupNote = groupNote;
    this.groupWindow = groupWindow;
    this.ivMainMenuCalendar = ivMainMenuCalendar;
    this.ivMainMenuCloudNote = ivMainMenuCloudNote;
    this.ivMainMenuContact = ivMainMenuContact;
    this.ivMainMenuMessage = ivMainMenuMessage;
    this.ivMainMenuWindow = ivMainMenuWindow;
    this.tvItemCalendarCount = tvItemCalendarCount;
    this.tvItemContactCount = tvItemContactCount;
    this.tvItemMessageCount = tvItemMessageCount;
    this.tvItemWindowCount = tvItemWindowCount;
    this.tvMainMenuCalendar = tvMainMenuCalendar;
    this.tvMainMenuCloudNote = tvMainMenuCloudNote;
    this.tvMainMenuContact = tvMainMenuContact;
    this.tvMainMenuMessage = tvMainMenuMessage;
    this.tvMainMenuWindow = tvMainMenuWindow;
  }

  /**
   * getRoot returns the same reference bind received, typed as LinearLayout instead of View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root is inflated with no container-derived layout params and is not
   * attached anywhere.
   */
  @NonNull
  public static LayoutMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is always the layout root and never the
    // parent. That keeps the LinearLayout cast in bind valid even when a parent is passed to
    // supply layout params.
    View root = inflater.inflate(R.layout.layout_main_menu, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainMenuBinding bind(@NonNull View rootView) {
    // id is set before each lookup and survives the labeled block, so after a break it holds
    // exactly the id that was not found.
    int id;
    missingId: {
      // The checks run as groups, then icons, then counts, then labels. For example, if both
      // tv_item_window_count and tv_main_menu_window are missing, the counts come first, so the
      // message names tv_item_window_count.
      id = R.id.group_calendar;
      // findChildViewById looks only beneath rootView. A rootView that is not a ViewGroup has no
      // children, so the first check already breaks with group_calendar.
      LinearLayout groupCalendar = ViewBindings.findChildViewById(rootView, id);
      if (groupCalendar == null) {
        break missingId;
      }

      id = R.id.group_contact;
      LinearLayout groupContact = ViewBindings.findChildViewById(rootView, id);
      if (groupContact == null) {
        break missingId;
      }

      id = R.id.group_message;
      LinearLayout groupMessage = ViewBindings.findChildViewById(rootView, id);
      if (groupMessage == null) {
        break missingId;
      }

      id = R.id.group_note;
      LinearLayout groupNote = ViewBindings.findChildViewById(rootView, id);
      if (groupNote == null) {
        break missingId;
      }

      id = R.id.group_window;
      LinearLayout groupWindow = ViewBindings.findChildViewById(rootView, id);
      if (groupWindow == null) {
        break missingId;
      }

      id = R.id.iv_main_menu_calendar;
      ImageView ivMainMenuCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivMainMenuCalendar == null) {
        break missingId;
      }

      id = R.id.iv_main_menu_cloud_note;
      ImageView ivMainMenuCloudNote = ViewBindings.findChildViewById(rootView, id);
      if (ivMainMenuCloudNote == null) {
        break missingId;
      }

      id = R.id.iv_main_menu_contact;
      ImageView ivMainMenuContact = ViewBindings.findChildViewById(rootView, id);
      if (ivMainMenuContact == null) {
        break missingId;
      }

      id = R.id.iv_main_menu_message;
      ImageView ivMainMenuMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMainMenuMessage == null) {
        break missingId;
      }

      id = R.id.iv_main_menu_window;
      ImageView ivMainMenuWindow = ViewBindings.findChildViewById(rootView, id);
      if (ivMainMenuWindow == null) {
        break missingId;
      }

      id = R.id.tv_item_calendar_count;
      TextView tvItemCalendarCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCalendarCount == null) {
        break missingId;
      }

      id = R.id.tv_item_contact_count;
      TextView tvItemContactCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemContactCount == null) {
        break missingId;
      }

      id = R.id.tv_item_message_count;
      TextView tvItemMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMessageCount == null) {
        break missingId;
      }

      id = R.id.tv_item_window_count;
      TextView tvItemWindowCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemWindowCount == null) {
        break missingId;
      }

      id = R.id.tv_main_menu_calendar;
      TextView tvMainMenuCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvMainMenuCalendar == null) {
        break missingId;
      }

      id = R.id.tv_main_menu_cloud_note;
      TextView tvMainMenuCloudNote = ViewBindings.findChildViewById(rootView, id);
      if (tvMainMenuCloudNote == null) {
        break missingId;
      }

      id = R.id.tv_main_menu_contact;
      TextView tvMainMenuContact = ViewBindings.findChildViewById(rootView, id);
      if (tvMainMenuContact == null) {
        break missingId;
      }

      id = R.id.tv_main_menu_message;
      TextView tvMainMenuMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMainMenuMessage == null) {
        break missingId;
      }

      id = R.id.tv_main_menu_window;
      TextView tvMainMenuWindow = ViewBindings.findChildViewById(rootView, id);
      if (tvMainMenuWindow == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many neighbours share a
      // type, so swapping two would compile but bind fields to the wrong views. The cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new LayoutMainMenuBinding((LinearLayout) rootView, groupCalendar, groupContact, groupMessage,
          groupNote, groupWindow, ivMainMenuCalendar, ivMainMenuCloudNote, ivMainMenuContact,
          ivMainMenuMessage, ivMainMenuWindow, tvItemCalendarCount, tvItemContactCount,
          tvItemMessageCount, tvItemWindowCount, tvMainMenuCalendar, tvMainMenuCloudNote,
          tvMainMenuContact, tvMainMenuMessage, tvMainMenuWindow);
    }
    // This line runs only after a break. getResourceName turns the failed numeric id into its
    // package:type/name resource name, which is appended to the fixed prefix of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
