/*
 * Binds R.layout.activity_main, whose root is a DrawerLayout, to typed references for the drawer
 * and two menu layouts. inflate builds the tree and calls bind. bind takes the drawer from the
 * root itself and looks up the other two by id, throwing if either is absent.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;
import com.qualezo.note.widget.LayoutLeftMenu;
import com.qualezo.note.widget.MainMenuLayout;

/**
 * Holds the views of R.layout.activity_main.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * This is the same instance as rootView; it is taken from the root, not found by id.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LayoutLeftMenu layoutLeftMenu;

  @NonNull
  public final MainMenuLayout layoutMainMenu;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull LayoutLeftMenu layoutLeftMenu, @NonNull MainMenuLayout layoutMainMenu) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.layoutLeftMenu = layoutLeftMenu;
    this.layoutMainMenu = layoutMainMenu;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so the root may already be in the parent when a missing view
    // makes bind throw.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a DrawerLayout fails with
      // ClassCastException rather than the missing-id error.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // Only these two ids can reach the error path. layout_left_menu is checked first, so it is
      // the one reported when both are missing.
      id = R.id.layout_left_menu;
      LayoutLeftMenu layoutLeftMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeftMenu == null) {
        break missingId;
      }

      id = R.id.layout_main_menu;
      MainMenuLayout layoutMainMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainMenu == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, drawerLayout, layoutLeftMenu,
          layoutMainMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
