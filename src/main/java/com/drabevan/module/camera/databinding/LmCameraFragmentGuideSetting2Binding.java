/*
 * Holds typed references to the views of the lm_camera_fragment_guide_setting2 layout, so callers
 * reach them through fields instead of repeated lookups. A caller either inflates the layout with
 * an inflate method or passes an already inflated tree to bind. Both paths end in bind, which
 * looks up all twenty required child views by ID. It then passes them to the constructor, with the
 * root cast to FrameLayout. Every field is final and set once, so an instance reflects one view
 * tree for its whole life. If any required view is absent, bind throws instead of returning a
 * partly filled object.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.drabevan.module.camera.R;

public final class LmCameraFragmentGuideSetting2Binding implements ViewBinding {
  /**
   * Top of the view tree and the object getRoot returns. bind obtains it by casting the view it
   * was given, so it is the same instance the caller passed in.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View blueSpace;

  @NonNull
  public final Button btnJump;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ConstraintLayout clEnvironmenVertical;

  @NonNull
  public final ConstraintLayout clVideoPush;

  /**
   * Only the reference is bound here; this class attaches no adapter or layout manager to the
   * list.
   */
  @NonNull
  public final RecyclerView cldetectingEvents;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEnvironmen1;

  @NonNull
  public final TextView ivEnvironmen1Tip;

  @NonNull
  public final AppBarLayout publicAppbar;

  @NonNull
  public final Toolbar publicToolbar;

  /**
   * The Switch fields are plain references. This class sets no checked state or listener on them,
   * so they start in whatever state the inflated layout gives them.
   */
  @NonNull
  public final Switch switchCloudVideo;

  @NonNull
  public final Switch switchPush;

  @NonNull
  public final TextView tvCloudVideo;

  @NonNull
  public final TextView tvPush;

  @NonNull
  public final TextView tvSettingHead;

  @NonNull
  public final TextView tvSettingHeadTip;

  @NonNull
  public final TextView tvVideoPush;

  @NonNull
  public final TextView tvdetectingEvents;

  @NonNull
  public final View view2;

  public LmCameraFragmentGuideSetting2Binding(@NonNull FrameLayout rootView,
      @NonNull View blueSpace, @NonNull Button btnJump, @NonNull Button btnNext,
      @NonNull ConstraintLayout clEnvironmenVertical, @NonNull ConstraintLayout clVideoPush,
      @NonNull RecyclerView cldetectingEvents, @NonNull ImageView ivBack,
      @NonNull ImageView ivEnvironmen1, @NonNull TextView ivEnvironmen1Tip,
      @NonNull AppBarLayout publicAppbar, @NonNull Toolbar publicToolbar,
      @NonNull Switch switchCloudVideo, @NonNull Switch switchPush, @NonNull TextView tvCloudVideo,
      @NonNull TextView tvPush, @NonNull TextView tvSettingHead, @NonNull TextView tvSettingHeadTip,
      @NonNull TextView tvVideoPush, @NonNull TextView tvdetectingEvents, @NonNull View view2) {
    this.rootView = rootView;
    this.blueSpace = blueSpace;
    this.btnJump = btnJump;
    this.btnNext = btnNext;
    this.clEnvironmenVertical = clEnvironmenVertical;
    this.clVideoPush = clVideoPush;
    this.cldetectingEvents = cldetectingEvents;
    this.ivBack = ivBack;
    this.ivEnvironmen1 = ivEnvironmen1;
    this.ivEnvironmen1Tip = ivEnvironmen1Tip;
    this.publicAppbar = publicAppbar;
    this.publicToolbar = publicToolbar;
    this.switchCloudVideo = switchCloudVideo;
    this.switchPush = switchPush;
    this.tvCloudVideo = tvCloudVideo;
    this.tvPush = tvPush;
    this.tvSettingHead = tvSettingHead;
    this.tvSettingHeadTip = tvSettingHeadTip;
    this.tvVideoPush = tvVideoPush;
    this.tvdetectingEvents = tvdetectingEvents;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraFragmentGuideSetting2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraFragmentGuideSetting2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root's layout parameters are built for that container. Attachment is
    // passed as false so the inflater returns the layout root itself rather than parent; attaching
    // is then done explicitly below.
    View root = inflater.inflate(R.layout.lm_camera_fragment_guide_setting2, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraFragmentGuideSetting2Binding bind(@NonNull View rootView) {
    // id always holds the ID currently being looked up, so when a lookup fails and the block is
    // left, it names the missing view.
    int id;
    // Each lookup leaves this labeled block at the first null, so lookups run in the fixed order
    // shown and none after a missing one is attempted. For example, if btnNext is absent,
    // blueSpace and btnJump were already found and id ends as R.id.btnNext.
    missingId: {
      id = R.id.blueSpace;
      // findChildViewById searches the views beneath rootView, not rootView itself. Its generic
      // result is cast to the declared type on assignment, so a view of another class under that
      // ID fails here with ClassCastException.
      View blueSpace = ViewBindings.findChildViewById(rootView, id);
      if (blueSpace == null) {
        break missingId;
      }

      id = R.id.btnJump;
      Button btnJump = ViewBindings.findChildViewById(rootView, id);
      if (btnJump == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.clEnvironmenVertical;
      ConstraintLayout clEnvironmenVertical = ViewBindings.findChildViewById(rootView, id);
      if (clEnvironmenVertical == null) {
        break missingId;
      }

      id = R.id.clVideo_push;
      ConstraintLayout clVideoPush = ViewBindings.findChildViewById(rootView, id);
      if (clVideoPush == null) {
        break missingId;
      }

      id = R.id.cldetecting_events;
      RecyclerView cldetectingEvents = ViewBindings.findChildViewById(rootView, id);
      if (cldetectingEvents == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivEnvironmen1;
      ImageView ivEnvironmen1 = ViewBindings.findChildViewById(rootView, id);
      if (ivEnvironmen1 == null) {
        break missingId;
      }

      id = R.id.ivEnvironmen1Tip;
      TextView ivEnvironmen1Tip = ViewBindings.findChildViewById(rootView, id);
      if (ivEnvironmen1Tip == null) {
        break missingId;
      }

      id = R.id.public_appbar;
      AppBarLayout publicAppbar = ViewBindings.findChildViewById(rootView, id);
      if (publicAppbar == null) {
        break missingId;
      }

      id = R.id.public_toolbar;
      Toolbar publicToolbar = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbar == null) {
        break missingId;
      }

      id = R.id.switch_cloud_video;
      Switch switchCloudVideo = ViewBindings.findChildViewById(rootView, id);
      if (switchCloudVideo == null) {
        break missingId;
      }

      id = R.id.switch_push;
      Switch switchPush = ViewBindings.findChildViewById(rootView, id);
      if (switchPush == null) {
        break missingId;
      }

      id = R.id.tv_cloud_video;
      TextView tvCloudVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudVideo == null) {
        break missingId;
      }

      id = R.id.tv_push;
      TextView tvPush = ViewBindings.findChildViewById(rootView, id);
      if (tvPush == null) {
        break missingId;
      }

      id = R.id.tvSettingHead;
      TextView tvSettingHead = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingHead == null) {
        break missingId;
      }

      id = R.id.tvSettingHeadTip;
      TextView tvSettingHeadTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingHeadTip == null) {
        break missingId;
      }

      id = R.id.tvVideo_push;
      TextView tvVideoPush = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoPush == null) {
        break missingId;
      }

      id = R.id.tvdetecting_events;
      TextView tvdetectingEvents = ViewBindings.findChildViewById(rootView, id);
      if (tvdetectingEvents == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The cast throws ClassCastException if the
      // given root is not a FrameLayout.
      return new LmCameraFragmentGuideSetting2Binding((FrameLayout) rootView, blueSpace, btnJump,
          btnNext, clEnvironmenVertical, clVideoPush, cldetectingEvents, ivBack, ivEnvironmen1,
          ivEnvironmen1Tip, publicAppbar, publicToolbar, switchCloudVideo, switchPush, tvCloudVideo,
          tvPush, tvSettingHead, tvSettingHeadTip, tvVideoPush, tvdetectingEvents, view2);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message. It
    // throws Resources.NotFoundException if the ID has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
