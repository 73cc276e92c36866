/*
 * Binds the lm_camera_fragment_setting_detecting_event layout: its ConstraintLayout root and
 * seventeen required child views, held in final fields. Both inflate overloads inflate the layout
 * detached and hand the root to bind. bind resolves each child in turn and builds the instance
 * only when every lookup succeeds. Otherwise it throws NullPointerException naming the first id it
 * could not find. getRoot returns the same root that bind received.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.recycleview.SlideRecyclerView;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.titlebar.TitleBar;

public final class LmCameraFragmentSettingDetectingEventBinding implements ViewBinding {
  /**
   * The view that bind received, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLocaIdentify;

  @NonNull
  public final ConstraintLayout clUnLockAI;

  @NonNull
  public final ImageView ivAiLimit;

  @NonNull
  public final SlideRecyclerView recyclerView;

  /**
   * The two Switch fields come from switch_human_sence and switch_mobile_sence and have the
   * checked-state API of Switch.
   */
  @NonNull
  public final Switch switchHumanSence;

  @NonNull
  public final Switch switchMobileSence;

  /**
   * Typed as an ImageView, unlike the two Switch fields, so this reference has no Switch
   * checked-state methods even though its id name is similar.
   */
  @NonNull
  public final ImageView switchMobileSence2;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAiIdentify;

  @NonNull
  public final TextView tvAiIdentifyNotice;

  @NonNull
  public final TextView tvCloseAllNotice;

  @NonNull
  public final TextView tvHumanSence;

  @NonNull
  public final TextView tvIdentifyingAuxiliaryReferences;

  @NonNull
  public final TextView tvLocaIdentify;

  @NonNull
  public final TextView tvLocaIdentifyNotice;

  @NonNull
  public final TextView tvMobileSence;

  @NonNull
  public final View view2;

  /**
   * Stores the seventeen views in parameter order with no checks; bind is the method that confirms
   * each is present before calling this.
   */
  public LmCameraFragmentSettingDetectingEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLocaIdentify, @NonNull ConstraintLayout clUnLockAI,
      @NonNull ImageView ivAiLimit, @NonNull SlideRecyclerView recyclerView,
      @NonNull Switch switchHumanSence, @NonNull Switch switchMobileSence,
      @NonNull ImageView switchMobileSence2, @NonNull TitleBar titleBar,
      @NonNull TextView tvAiIdentify, @NonNull TextView tvAiIdentifyNotice,
      @NonNull TextView tvCloseAllNotice, @NonNull TextView tvHumanSence,
      @NonNull TextView tvIdentifyingAuxiliaryReferences, @NonNull TextView tvLocaIdentify,
      @NonNull TextView tvLocaIdentifyNotice, @NonNull TextView tvMobileSence, @NonNull View view2) {
    this.rootView = rootView;
    this.clLocaIdentify = clLocaIdentify;
    this.clUnLockAI = clUnLockAI;
    this.ivAiLimit = ivAiLimit;
    this.recyclerView = recyclerView;
    this.switchHumanSence = switchHumanSence;
    this.switchMobileSence = switchMobileSence;
    this.switchMobileSence2 = switchMobileSence2;
    this.titleBar = titleBar;
    this.tvAiIdentify = tvAiIdentify;
    this.tvAiIdentifyNotice = tvAiIdentifyNotice;
    this.tvCloseAllNotice = tvCloseAllNotice;
    this.tvHumanSence = tvHumanSence;
    this.tvIdentifyingAuxiliaryReferences = tvIdentifyingAuxiliaryReferences;
    this.tvLocaIdentify = tvLocaIdentify;
    this.tvLocaIdentifyNotice = tvLocaIdentifyNotice;
    this.tvMobileSence = tvMobileSence;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static LmCameraFragmentSettingDetectingEventBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and attachToParent false, so the returned
    // root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraFragmentSettingDetectingEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself; the parent,
    // when given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.lm_camera_fragment_setting_detecting_event, parent, false);
    // If attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraFragmentSettingDetectingEventBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Ids here mix camelCase and snake_case. Each must match the layout's android:id exactly, or
      // the lookup returns null and the throw below fires.
      id = R.id.clLocaIdentify;
      ConstraintLayout clLocaIdentify = ViewBindings.findChildViewById(rootView, id);
      if (clLocaIdentify == null) {
        break missingId;
      }

      id = R.id.clUnLockAI;
      ConstraintLayout clUnLockAI = ViewBindings.findChildViewById(rootView, id);
      if (clUnLockAI == null) {
        break missingId;
      }

      id = R.id.ivAiLimit;
      ImageView ivAiLimit = ViewBindings.findChildViewById(rootView, id);
      if (ivAiLimit == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      SlideRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Lookups run top to bottom, so when several views are absent, only the first missing one in
      // this sequence is named.
      id = R.id.switch_human_sence;
      Switch switchHumanSence = ViewBindings.findChildViewById(rootView, id);
      if (switchHumanSence == null) {
        break missingId;
      }

      id = R.id.switch_mobile_sence;
      Switch switchMobileSence = ViewBindings.findChildViewById(rootView, id);
      if (switchMobileSence == null) {
        break missingId;
      }

      id = R.id.switch_mobile_sence2;
      ImageView switchMobileSence2 = ViewBindings.findChildViewById(rootView, id);
      if (switchMobileSence2 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_ai_identify;
      TextView tvAiIdentify = ViewBindings.findChildViewById(rootView, id);
      if (tvAiIdentify == null) {
        break missingId;
      }

      id = R.id.tv_ai_identify_notice;
      TextView tvAiIdentifyNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvAiIdentifyNotice == null) {
        break missingId;
      }

      id = R.id.tvCloseAllNotice;
      TextView tvCloseAllNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseAllNotice == null) {
        break missingId;
      }

      id = R.id.tv_human_sence;
      TextView tvHumanSence = ViewBindings.findChildViewById(rootView, id);
      if (tvHumanSence == null) {
        break missingId;
      }

      id = R.id.tv_identifying_auxiliary_references;
      TextView tvIdentifyingAuxiliaryReferences = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentifyingAuxiliaryReferences == null) {
        break missingId;
      }

      id = R.id.tvLocaIdentify;
      TextView tvLocaIdentify = ViewBindings.findChildViewById(rootView, id);
      if (tvLocaIdentify == null) {
        break missingId;
      }

      id = R.id.tvLocaIdentifyNotice;
      TextView tvLocaIdentifyNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvLocaIdentifyNotice == null) {
        break missingId;
      }

      id = R.id.tv_mobile_sence;
      TextView tvMobileSence = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileSence == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned views. The cast requires a
      // ConstraintLayout root, and any other type throws ClassCastException here.
      return new LmCameraFragmentSettingDetectingEventBinding((ConstraintLayout) rootView,
          clLocaIdentify, clUnLockAI, ivAiLimit, recyclerView, switchHumanSence, switchMobileSence,
          switchMobileSence2, titleBar, tvAiIdentify, tvAiIdentifyNotice, tvCloseAllNotice,
          tvHumanSence, tvIdentifyingAuxiliaryReferences, tvLocaIdentify, tvLocaIdentifyNotice,
          tvMobileSence, view2);
    }
    // id still holds the failed lookup. If tvCloseAllNotice were absent, the message would end
    // with the full name of R.id.tvCloseAllNotice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
