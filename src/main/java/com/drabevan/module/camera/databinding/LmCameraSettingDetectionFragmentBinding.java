/*
 * Gives typed access to the views of the detection settings layout, so callers read fields instead
 * of calling findViewById themselves. inflate builds the layout resource and passes its root to
 * bind. bind looks up every required child by id in a fixed order, wraps the app bar include in
 * its own nested binding, and only then calls the constructor. The first id with no matching view
 * ends the lookups and is rethrown as a NullPointerException carrying that resource's name, so a
 * partly built binding is never returned.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

/**
 * Every field is final and assigned once in the constructor, so a binding points at one inflated
 * tree and does not follow later inflations.
 */
public final class LmCameraSettingDetectionFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCameraCloudSetting;

  @NonNull
  public final ConstraintLayout clCameraDetectionSetting;

  @NonNull
  public final ConstraintLayout clCameraPushSetting;

  @NonNull
  public final ConstraintLayout clCameraTitleSenceArea;

  @NonNull
  public final ConstraintLayout clCameraTitleSenceAreaMove;

  @NonNull
  public final ConstraintLayout clSenceSensitivityOld;

  @NonNull
  public final ConstraintLayout clSenceTimeFrame;

  @NonNull
  public final ConstraintLayout clSenseTimeInterval;

  /**
   * The view found under R.id.clSettingMain must be a LinearLayout, or the assignment in bind
   * throws ClassCastException, because the generic lookup result is cast to this declared type.
   */
  @NonNull
  public final LinearLayout clSettingMain;

  @NonNull
  public final LinearLayout clSettingOther;

  /**
   * Holds the nested binding of the included app bar rather than the included View, so its views
   * are reached through this object.
   */
  @NonNull
  public final LmCameraIncludeAppbarBinding includeAppbar;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivArrowHuman;

  @NonNull
  public final ImageView ivCameraTitleSenceSensitivityOld;

  @NonNull
  public final ImageView ivCameraTitleSenceTimeFrame;

  @NonNull
  public final ImageView ivDeviceSenseTimeInterval;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView tvCameraTitleSenceSensitivityOld;

  @NonNull
  public final TextView tvDeviceSenseTimeInterval;

  @NonNull
  public final TextView tvSenceAreaHuman;

  @NonNull
  public final TextView tvSenceAreaMove;

  @NonNull
  public final TextView tvSenceSensitivityValue;

  @NonNull
  public final TextView tvSenceTimeFrameValue;

  @NonNull
  public final TextView tvTitle;

  public LmCameraSettingDetectionFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCameraCloudSetting,
      @NonNull ConstraintLayout clCameraDetectionSetting,
      @NonNull ConstraintLayout clCameraPushSetting,
      @NonNull ConstraintLayout clCameraTitleSenceArea,
      @NonNull ConstraintLayout clCameraTitleSenceAreaMove,
      @NonNull ConstraintLayout clSenceSensitivityOld, @NonNull ConstraintLayout clSenceTimeFrame,
      @NonNull ConstraintLayout clSenseTimeInterval, @NonNull LinearLayout clSettingMain,
      @NonNull LinearLayout clSettingOther, @NonNull LmCameraIncludeAppbarBinding includeAppbar,
      @NonNull ImageView ivArrow, @NonNull ImageView ivArrowHuman,
      @NonNull ImageView ivCameraTitleSenceSensitivityOld,
      @NonNull ImageView ivCameraTitleSenceTimeFrame,
      @NonNull ImageView ivDeviceSenseTimeInterval, @NonNull ImageView rightArrow,
      @NonNull TextView tvCameraTitleSenceSensitivityOld,
      @NonNull TextView tvDeviceSenseTimeInterval, @NonNull TextView tvSenceAreaHuman,
      @NonNull TextView tvSenceAreaMove, @NonNull TextView tvSenceSensitivityValue,
      @NonNull TextView tvSenceTimeFrameValue, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clCameraCloudSetting = clCameraCloudSetting;
    this.clCameraDetectionSetting = clCameraDetectionSetting;
    this.clCameraPushSetting = clCameraPushSetting;
    this.clCameraTitleSenceArea = clCameraTitleSenceArea;
    this.clCameraTitleSenceAreaMove = clCameraTitleSenceAreaMove;
    this.clSenceSensitivityOld = clSenceSensitivityOld;
    this.clSenceTimeFrame = clSenceTimeFrame;
    this.clSenseTimeInterval = clSenseTimeInterval;
    this.clSettingMain = clSettingMain;
    this.clSettingOther = clSettingOther;
    this.includeAppbar = includeAppbar;
    this.ivArrow = ivArrow;
    this.ivArrowHuman = ivArrowHuman;
    this.ivCameraTitleSenceSensitivityOld = ivCameraTitleSenceSensitivityOld;
    this.ivCameraTitleSenceTimeFrame = ivCameraTitleSenceTimeFrame;
    this.ivDeviceSenseTimeInterval = ivDeviceSenseTimeInterval;
    this.rightArrow = rightArrow;
    this.tvCameraTitleSenceSensitivityOld = tvCameraTitleSenceSensitivityOld;
    this.tvDeviceSenseTimeInterval = tvDeviceSenseTimeInterval;
    this.tvSenceAreaHuman = tvSenceAreaHuman;
    this.tvSenceAreaMove = tvSenceAreaMove;
    this.tvSenceSensitivityValue = tvSenceSensitivityValue;
    this.tvSenceTimeFrameValue = tvSenceTimeFrameValue;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns rootView narrowed to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against any container;
   * use the three-argument form when a parent is known.
   */
  @NonNull
  public static LmCameraSettingDetectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraSettingDetectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root layout params from parent,
    // but the call still returns the new root. Passing true would return parent instead, and bind
    // would then search the wrong tree.
    View root = inflater.inflate(R.layout.lm_camera_setting_detection_fragment, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it; a null parent
    // here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view still throws even though the root is already
    // inside parent.
    return bind(root);
  }

  /**
   * rootView must be the top ConstraintLayout of this layout, or the final cast throws
   * ClassCastException.
   */
  @NonNull
  public static LmCameraSettingDetectionFragmentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is then reported.
    int id;
    // Lookups run top to bottom, so only the first missing view is reported; for example, if
    // cl_camera_push_setting and tv_title are both absent, only cl_camera_push_setting appears in
    // the message.
    missingId: {
      id = R.id.cl_camera_cloud_setting;
      // findChildViewById searches among rootView's descendants and returns null when no view
      // carries the id.
      ConstraintLayout clCameraCloudSetting = ViewBindings.findChildViewById(rootView, id);
      if (clCameraCloudSetting == null) {
        break missingId;
      }

      id = R.id.cl_camera_detection_setting;
      ConstraintLayout clCameraDetectionSetting = ViewBindings.findChildViewById(rootView, id);
      if (clCameraDetectionSetting == null) {
        break missingId;
      }

      id = R.id.cl_camera_push_setting;
      ConstraintLayout clCameraPushSetting = ViewBindings.findChildViewById(rootView, id);
      if (clCameraPushSetting == null) {
        break missingId;
      }

      id = R.id.cl_camera_title_sence_area;
      ConstraintLayout clCameraTitleSenceArea = ViewBindings.findChildViewById(rootView, id);
      if (clCameraTitleSenceArea == null) {
        break missingId;
      }

      id = R.id.cl_camera_title_sence_area_move;
      ConstraintLayout clCameraTitleSenceAreaMove = ViewBindings.findChildViewById(rootView, id);
      if (clCameraTitleSenceAreaMove == null) {
        break missingId;
      }

      id = R.id.cl_sence_sensitivity_old;
      ConstraintLayout clSenceSensitivityOld = ViewBindings.findChildViewById(rootView, id);
      if (clSenceSensitivityOld == null) {
        break missingId;
      }

      id = R.id.cl_sence_time_frame;
      ConstraintLayout clSenceTimeFrame = ViewBindings.findChildViewById(rootView, id);
      if (clSenceTimeFrame == null) {
        break missingId;
      }

      id = R.id.cl_sense_time_interval;
      ConstraintLayout clSenseTimeInterval = ViewBindings.findChildViewById(rootView, id);
      if (clSenseTimeInterval == null) {
        break missingId;
      }

      id = R.id.clSettingMain;
      LinearLayout clSettingMain = ViewBindings.findChildViewById(rootView, id);
      if (clSettingMain == null) {
        break missingId;
      }

      id = R.id.clSettingOther;
      LinearLayout clSettingOther = ViewBindings.findChildViewById(rootView, id);
      if (clSettingOther == null) {
        break missingId;
      }

      id = R.id.include_appbar;
      // Kept as a plain View because only the include's own binding knows its concrete layout; it
      // is null-checked here like the others.
      View includeAppbar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppbar == null) {
        break missingId;
      }
      // Because the include is bound right after its lookup, an error raised by that nested bind
      // surfaces before the remaining views of this layout are checked.
      LmCameraIncludeAppbarBinding binding_includeAppbar = LmCameraIncludeAppbarBinding.bind(includeAppbar);

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_arrow_human;
      ImageView ivArrowHuman = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowHuman == null) {
        break missingId;
      }

      id = R.id.iv_camera_title_sence_sensitivity_old;
      ImageView ivCameraTitleSenceSensitivityOld = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraTitleSenceSensitivityOld == null) {
        break missingId;
      }

      id = R.id.iv_camera_title_sence_time_frame;
      ImageView ivCameraTitleSenceTimeFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraTitleSenceTimeFrame == null) {
        break missingId;
      }

      id = R.id.iv_device_sense_time_interval;
      ImageView ivDeviceSenseTimeInterval = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceSenseTimeInterval == null) {
        break missingId;
      }

      // right_arrow is also looked up by LmCameraSettingItemLayoutBinding; each lookup is limited
      // to the tree searched, so the same id in another layout does not clash.
      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.tv_camera_title_sence_sensitivity_old;
      TextView tvCameraTitleSenceSensitivityOld = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraTitleSenceSensitivityOld == null) {
        break missingId;
      }

      id = R.id.tv_device_sense_time_interval;
      TextView tvDeviceSenseTimeInterval = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSenseTimeInterval == null) {
        break missingId;
      }

      id = R.id.tv_sence_area_human;
      TextView tvSenceAreaHuman = ViewBindings.findChildViewById(rootView, id);
      if (tvSenceAreaHuman == null) {
        break missingId;
      }

      id = R.id.tv_sence_area_move;
      TextView tvSenceAreaMove = ViewBindings.findChildViewById(rootView, id);
      if (tvSenceAreaMove == null) {
        break missingId;
      }

      id = R.id.tv_sence_sensitivity_value;
      TextView tvSenceSensitivityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSenceSensitivityValue == null) {
        break missingId;
      }

      id = R.id.tv_sence_time_frame_value;
      TextView tvSenceTimeFrameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSenceTimeFrameValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. Several neighbouring constructor parameters
      // share a type, so a swapped argument here would still compile.
      return new LmCameraSettingDetectionFragmentBinding((ConstraintLayout) rootView,
          clCameraCloudSetting, clCameraDetectionSetting, clCameraPushSetting,
          clCameraTitleSenceArea, clCameraTitleSenceAreaMove, clSenceSensitivityOld,
          clSenceTimeFrame, clSenseTimeInterval, clSettingMain, clSettingOther,
          binding_includeAppbar, ivArrow, ivArrowHuman, ivCameraTitleSenceSensitivityOld,
          ivCameraTitleSenceTimeFrame, ivDeviceSenseTimeInterval, rightArrow,
          tvCameraTitleSenceSensitivityOld, tvDeviceSenseTimeInterval, tvSenceAreaHuman,
          tvSenceAreaMove, tvSenceSensitivityValue, tvSenceTimeFrameValue, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form, for example a name
    // ending in id/tv_title, so the message names the view as written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // missingId here is a String local separate from the block label of the same name; Java keeps
    // labels in their own namespace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
