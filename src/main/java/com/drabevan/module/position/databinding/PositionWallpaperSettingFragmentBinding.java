/*
 * Inflates the position_wallpaper_setting_fragment layout and keeps typed references to its
 * LinearLayout root and ten children: toolbar parts, a plain divider View, a MagicIndicator tab
 * strip and two RecyclerViews. inflate builds the view tree and passes its root to bind, which
 * finds each child by ID in a fixed order. bind either builds the binding with every child present
 * or throws with the first missing view's resource name, so an instance from bind has no null
 * fields. The fields are final and the class holds no other state.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.drabevan.module.position.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class PositionWallpaperSettingFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as plain View, so any view type at divide_line satisfies the lookup.
   */
  @NonNull
  public final View divideLine;

  /**
   * appBar, navImage and the toolbar fields come from the public_* IDs, the same IDs bound in
   * PositionRoomManagerFragmentBinding.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView navImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout toolbarBack;

  @NonNull
  public final TextView toolbarRight;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Tab strip from the net.lucode.hackware.magicindicator library, bound from room_tabs.
   */
  @NonNull
  public final MagicIndicator roomTabs;

  /**
   * itemList comes from rv_items and roomBgList from rv_room_bg; both are RecyclerViews, so only
   * the ID tells them apart.
   */
  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final RecyclerView roomBgList;

  /**
   * Assigns the eleven views without checks; bind ensures each one is non-null.
   */
  public PositionWallpaperSettingFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull View divideLine, @NonNull AppBarLayout appBar, @NonNull ImageView navImage,
      @NonNull Toolbar toolbar, @NonNull FrameLayout toolbarBack, @NonNull TextView toolbarRight,
      @NonNull TextView toolbarTitle, @NonNull MagicIndicator roomTabs,
      @NonNull RecyclerView itemList, @NonNull RecyclerView roomBgList) {
    this.rootView = rootView;
    this.divideLine = divideLine;
    this.appBar = appBar;
    this.navImage = navImage;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarRight = toolbarRight;
    this.toolbarTitle = toolbarTitle;
    this.roomTabs = roomTabs;
    this.itemList = itemList;
    this.roomBgList = roomBgList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionWallpaperSettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not resolved against a container and
    // the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionWallpaperSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it afterwards when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.position_wallpaper_setting_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionWallpaperSettingFragmentBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its ID for the error message.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it names the view that was not found.
      id = R.id.divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.public_appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.public_nav;
      ImageView navImage = ViewBindings.findChildViewById(rootView, id);
      if (navImage == null) {
        break missingId;
      }

      id = R.id.public_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.public_toolbar_back;
      FrameLayout toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.public_toolbar_right;
      TextView toolbarRight = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRight == null) {
        break missingId;
      }

      id = R.id.public_toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.room_tabs;
      MagicIndicator roomTabs = ViewBindings.findChildViewById(rootView, id);
      if (roomTabs == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.rv_room_bg;
      RecyclerView roomBgList = ViewBindings.findChildViewById(rootView, id);
      if (roomBgList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new PositionWallpaperSettingFragmentBinding((LinearLayout) rootView, divideLine,
          appBar, navImage, toolbar, toolbarBack, toolbarRight, toolbarTitle, roomTabs, itemList,
          roomBgList);
    }
    // Runs only after a break; getResourceName turns the numeric ID into its resource name, and it
    // throws Resources.NotFoundException if the ID has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
