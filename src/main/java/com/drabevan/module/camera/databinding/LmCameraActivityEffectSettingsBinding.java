/*
 * Binds the lm_camera_activity_effect_settings layout: a ConstraintLayout root holding a video
 * card, a toolbar inside an app bar, day and night layouts each with a seek bar and light title,
 * label and value texts, and a cloud video switch with its text. inflate builds the layout and
 * hands the root to bind. bind resolves twenty-seven children by ID in a fixed order and throws on
 * the first one absent. The constructor then stores them in final fields that callers read
 * directly.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.VideoCardView;
import com.drabevan.module.camera.ui.LmCameraCustomSeekBar;

public final class LmCameraActivityEffectSettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up by R.id.card_view, the same ID and type the port fence binding uses, so both layouts
   * must declare it as a VideoCardView.
   */
  @NonNull
  public final VideoCardView cardView;

  @NonNull
  public final ConstraintLayout autoSwitchLayout;

  @NonNull
  public final ConstraintLayout dayLayout;

  @NonNull
  public final ConstraintLayout nightLayout;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * A ConstraintLayout Group is a helper view, so bind finds it by ID like any child even though
   * it draws nothing itself.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView navIcon;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout toolbarBack;

  @NonNull
  public final TextView toolbarRight;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final LmCameraCustomSeekBar daySeekBar;

  @NonNull
  public final LmCameraCustomSeekBar nightSeekBar;

  /**
   * space, space2, divider, dayView and nightView are typed as plain View, so any view class in
   * the layout satisfies the lookup.
   */
  @NonNull
  public final View space;

  @NonNull
  public final View space2;

  @NonNull
  public final Switch cloudVideoSwitch;

  @NonNull
  public final TextView cloudVideoText;

  @NonNull
  public final TextView dayLightText;

  @NonNull
  public final TextView dayLightTitleText;

  @NonNull
  public final TextView dayLightValueText;

  @NonNull
  public final TextView nightLightText;

  @NonNull
  public final TextView nightLightTitleText;

  @NonNull
  public final TextView nightLightValueText;

  @NonNull
  public final View divider;

  @NonNull
  public final View dayView;

  @NonNull
  public final View nightView;

  /**
   * Takes the views in the same order bind finds them. Parameters map onto fields with other
   * names, such as clAutoSwitch to autoSwitchLayout and view2 to divider, so the pairing is by
   * position, not by name.
   */
  public LmCameraActivityEffectSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull VideoCardView cardView, @NonNull ConstraintLayout clAutoSwitch,
      @NonNull ConstraintLayout clDay, @NonNull ConstraintLayout clNight,
      @NonNull FrameLayout framelayout, @NonNull Group group, @NonNull AppBarLayout publicAppbar,
      @NonNull ImageView publicNav, @NonNull Toolbar publicToolbar,
      @NonNull FrameLayout publicToolbarBack, @NonNull TextView publicToolbarRight,
      @NonNull TextView publicToolbarTitle, @NonNull LmCameraCustomSeekBar seekDay,
      @NonNull LmCameraCustomSeekBar seekNight, @NonNull View space, @NonNull View space2,
      @NonNull Switch switchCloudVideo, @NonNull TextView tvCloudVideo, @NonNull TextView tvDayLight,
      @NonNull TextView tvDayLightTitle, @NonNull TextView tvDayLightValue,
      @NonNull TextView tvNightLight, @NonNull TextView tvNightLightTitle,
      @NonNull TextView tvNightLightValue, @NonNull View view2, @NonNull View viewDay,
      @NonNull View viewNight) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.autoSwitchLayout = clAutoSwitch;
    this.dayLayout = clDay;
    this.nightLayout = clNight;
    this.frameLayout = framelayout;
    this.group = group;
    this.appBar = publicAppbar;
    this.navIcon = publicNav;
    this.toolbar = publicToolbar;
    this.toolbarBack = publicToolbarBack;
    this.toolbarRight = publicToolbarRight;
    this.toolbarTitle = publicToolbarTitle;
    this.daySeekBar = seekDay;
    this.nightSeekBar = seekNight;
    this.space = space;
    this.space2 = space2;
    this.cloudVideoSwitch = switchCloudVideo;
    this.cloudVideoText = tvCloudVideo;
    this.dayLightText = tvDayLight;
    this.dayLightTitleText = tvDayLightTitle;
    this.dayLightValueText = tvDayLightValue;
    this.nightLightText = tvNightLight;
    this.nightLightTitleText = tvNightLightTitle;
    this.nightLightValueText = tvNightLightValue;
    this.divider = view2;
    this.dayView = viewDay;
    this.nightView = viewNight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraActivityEffectSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraActivityEffectSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from the
    // parent's type. The add then happens below only when attachToParent is true.
    View root = inflater.inflate(R.layout.lm_camera_activity_effect_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout that lacks any of the twenty-seven IDs throws from bind, so both inflate overloads
    // either return a full binding or throw.
    return bind(root);
  }

  @NonNull
  public static LmCameraActivityEffectSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    // Checks run from card_view to viewNight and stop at the first absent view. For example, if
    // only seekNight is missing, the fourteen lookups up to it run, id is left at R.id.seekNight,
    // and the thirteen after it are skipped.
    missingId: {
      id = R.id.card_view;
      VideoCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.clAutoSwitch;
      ConstraintLayout clAutoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (clAutoSwitch == null) {
        break missingId;
      }

      id = R.id.clDay;
      ConstraintLayout clDay = ViewBindings.findChildViewById(rootView, id);
      if (clDay == null) {
        break missingId;
      }

      id = R.id.clNight;
      ConstraintLayout clNight = ViewBindings.findChildViewById(rootView, id);
      if (clNight == null) {
        break missingId;
      }

      id = R.id.framelayout;
      FrameLayout framelayout = ViewBindings.findChildViewById(rootView, id);
      if (framelayout == null) {
        break missingId;
      }

      id = R.id.group;
      // findChildViewById returns its generic type, so the cast happens at assignment: a view with
      // this ID but another class throws ClassCastException rather than returning null.
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.public_appbar;
      // The app bar, nav icon, toolbar and its back, right and title views are all resolved from
      // the same root, so the toolbar pieces must be inside this layout and not supplied by the
      // activity.
      AppBarLayout publicAppbar = ViewBindings.findChildViewById(rootView, id);
      if (publicAppbar == null) {
        break missingId;
      }

      id = R.id.public_nav;
      ImageView publicNav = ViewBindings.findChildViewById(rootView, id);
      if (publicNav == null) {
        break missingId;
      }

      id = R.id.public_toolbar;
      Toolbar publicToolbar = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbar == null) {
        break missingId;
      }

      id = R.id.public_toolbar_back;
      FrameLayout publicToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbarBack == null) {
        break missingId;
      }

      id = R.id.public_toolbar_right;
      TextView publicToolbarRight = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbarRight == null) {
        break missingId;
      }

      id = R.id.public_toolbar_title;
      TextView publicToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbarTitle == null) {
        break missingId;
      }

      id = R.id.seekDay;
      // Both seek bars must be LmCameraCustomSeekBar in the layout; a plain SeekBar under seekDay
      // or seekNight fails at this assignment with ClassCastException.
      LmCameraCustomSeekBar seekDay = ViewBindings.findChildViewById(rootView, id);
      if (seekDay == null) {
        break missingId;
      }

      id = R.id.seekNight;
      LmCameraCustomSeekBar seekNight = ViewBindings.findChildViewById(rootView, id);
      if (seekNight == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space2;
      View space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.switch_cloud_video;
      // This is android.widget.Switch, not a compat or material switch, so the layout must use
      // that exact class or a subclass of it.
      Switch switchCloudVideo = ViewBindings.findChildViewById(rootView, id);
      if (switchCloudVideo == null) {
        break missingId;
      }

      id = R.id.tv_cloud_video;
      TextView tvCloudVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudVideo == null) {
        break missingId;
      }

      id = R.id.tvDayLight;
      TextView tvDayLight = ViewBindings.findChildViewById(rootView, id);
      if (tvDayLight == null) {
        break missingId;
      }

      id = R.id.tvDayLightTitle;
      TextView tvDayLightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDayLightTitle == null) {
        break missingId;
      }

      id = R.id.tvDayLightValue;
      TextView tvDayLightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDayLightValue == null) {
        break missingId;
      }

      id = R.id.tvNightLight;
      TextView tvNightLight = ViewBindings.findChildViewById(rootView, id);
      if (tvNightLight == null) {
        break missingId;
      }

      id = R.id.tvNightLightTitle;
      TextView tvNightLightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNightLightTitle == null) {
        break missingId;
      }

      id = R.id.tvNightLightValue;
      TextView tvNightLightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNightLightValue == null) {
        break missingId;
      }

      id = R.id.view2;
      // view2 is kept in the divider field, so callers reach it under that name.
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.viewDay;
      View viewDay = ViewBindings.findChildViewById(rootView, id);
      if (viewDay == null) {
        break missingId;
      }

      id = R.id.viewNight;
      View viewNight = ViewBindings.findChildViewById(rootView, id);
      if (viewNight == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all the
      // lookups have passed.
      return new LmCameraActivityEffectSettingsBinding((ConstraintLayout) rootView, cardView,
          clAutoSwitch, clDay, clNight, framelayout, group, publicAppbar, publicNav, publicToolbar,
          publicToolbarBack, publicToolbarRight, publicToolbarTitle, seekDay, seekNight, space,
          space2, switchCloudVideo, tvCloudVideo, tvDayLight, tvDayLightTitle, tvDayLightValue,
          tvNightLight, tvNightLightTitle, tvNightLightValue, view2, viewDay, viewNight);
    }
    // getResourceName turns the stored ID into its package:type/entry name, so the message names
    // the missing view, such as one ending in id/seekNight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
