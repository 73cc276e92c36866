/*
 * Connects the views of the lm_camera_fragment_melnovik_camera_main layout to typed final fields,
 * so callers reach each view without their own findViewById calls. inflate turns the layout
 * resource into a view tree and passes its root to bind. bind looks up every required id under
 * that root in a fixed order and stops at the first one it cannot find; otherwise it passes all
 * views to the constructor, which only stores them. The only state is the set of final references
 * fixed at construction, so one binding describes exactly one inflated tree. Callers either use
 * inflate, or obtain the tree some other way and call bind on its RelativeLayout root.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.drabevan.module.camera.CameraPlayerControllerView;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.CameraPasswordLayout;
import com.drabevan.module.camera.ui.DetectTouchFrameLayout;
import com.drabevan.module.camera.ui.PtzRoundControlView;
import com.drabevan.module.camera.ui.custom.ZoomDisplayView;
import com.drabevan.module.camera.widget.SelectAreaView;
import com.drabevan.module.camera.widget.zoom.CustomConstraintLayout;
import com.drabevan.module.camera.widget.zoom.ZoomWheelView;

/**
 * Holds one final reference per id'd view in the lm_camera_fragment_melnovik_camera_main layout, plus
 * the layout root. A binding built through bind, directly or via inflate, has every field
 * non-null, because bind refuses to construct one when any view is missing. Adding, removing or
 * retyping an id'd view in the layout requires the matching field, constructor parameter, lookup
 * and argument here.
 */
public final class LmCameraFragmentMelnovikCameraMainBinding implements ViewBinding {
  /**
   * getRoot returns this field. bind stores the very reference it was given, cast to
   * RelativeLayout, so it is the same view object passed to bind and never a wrapper around it.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Declared as plain View, so the lookup in bind accepts any view class the layout puts under
   * black_view. Code that needs a subclass method must cast the view itself and accept the risk of
   * that cast.
   */
  @NonNull
  public final View blackView;

  @NonNull
  public final ImageView cellArrowRight;

  /**
   * A ConstraintLayout Flow helper. bind only requires that a Flow exists under cl_flow_subtitle.
   * Which views the helper arranges is set in the layout XML and is not checked here.
   */
  @NonNull
  public final Flow clFlowSubtitle;

  /**
   * Typed as the module's CameraPasswordLayout. The lookup casts to this type, so a view of
   * another class under cl_pwd_input_layout makes bind throw ClassCastException, not the
   * missing-view exception.
   */
  @NonNull
  public final CameraPasswordLayout clPwdInputLayout;

  @NonNull
  public final View divideRecordTimeAndPlayback;

  /**
   * Also a plain View, but bound from its own id. A view carries exactly one id, so this field and
   * divideRecordTimeAndPlayback can never hold the same view.
   */
  @NonNull
  public final View divideRecordTimeAndPlaybackOnTop;

  /**
   * Typed as the zoom package's CustomConstraintLayout, not the androidx ConstraintLayout used for
   * layoutVideo and llZoom. The layout must therefore declare that class, or a subclass of it,
   * under fixed_layout.
   */
  @NonNull
  public final CustomConstraintLayout fixedLayout;

  @NonNull
  public final FrameLayout flComponents;

  @NonNull
  public final FrameLayout flDoubleSpeed;

  @NonNull
  public final FrameLayout flFragmentsContainer;

  @NonNull
  public final FrameLayout flInputPwd;

  @NonNull
  public final FrameLayout flLandscapeVoiceChangeLayout;

  @NonNull
  public final FrameLayout flRecordMoveTime;

  /**
   * One of four DetectTouchFrameLayout fields, with landscapeTopControl, layoutVideoOut and
   * portraitTopControl. Each comes from a different id, so the four are separate view objects.
   */
  @NonNull
  public final DetectTouchFrameLayout flTimeWidget;

  @NonNull
  public final FrameLayout flVideoResolution;

  @NonNull
  public final FrameLayout floatOnVideoController;

  @NonNull
  public final ImageView guideBar;

  @NonNull
  public final FrameLayout guideBottom;

  @NonNull
  public final FrameLayout guideTop;

  @NonNull
  public final ImageView ivAbnormalIcon;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFloat;

  @NonNull
  public final ImageView ivFullscreen;

  @NonNull
  public final ImageView ivGestureGuideView;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivRecordTimePoint;

  /**
   * Typed as ShapeImageView from the shape library, while its counterpart ivRecordTimePoint is
   * typed as ImageView. Shape-library calls are available through this field only.
   */
  @NonNull
  public final ShapeImageView ivRecordTimePointOnTop;

  @NonNull
  public final ImageView ivSaveMode;

  @NonNull
  public final ImageView ivThreadAlert;

  @NonNull
  public final ImageView ivThreadClose;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final ImageView ivVol;

  @NonNull
  public final ImageView landscapeIvVol;

  /**
   * Shares the CameraPlayerControllerView type with portraitBottomLayoutController but is bound
   * from landscape_lly_function_list. The two fields are separate objects, and both must be
   * present in the same tree.
   */
  @NonNull
  public final CameraPlayerControllerView landscapeLlyFunctionList;

  @NonNull
  public final ImageView landscapeNavReturn;

  @NonNull
  public final ImageView landscapePresetPositionList;

  /**
   * Typed as the module's PtzRoundControlView. As with the other custom types, a different class
   * under landscape_ptz_round_menu fails in bind with ClassCastException rather than with the
   * missing-view message.
   */
  @NonNull
  public final PtzRoundControlView landscapePtzRoundMenu;

  /**
   * The second DetectTouchFrameLayout. It is required at the same time as portraitTopControl,
   * because bind has no orientation branch and binds landscape and portrait controls from one
   * tree.
   */
  @NonNull
  public final DetectTouchFrameLayout landscapeTopControl;

  @NonNull
  public final TextView landscapeTvDoubleSpeed;

  @NonNull
  public final TextView landscapeTvNetworkSpeed;

  @NonNull
  public final TextView landscapeTvVideoHd;

  @NonNull
  public final FrameLayout layoutSurfaceViewContain;

  /**
   * Declared as the androidx ConstraintLayout. It and llZoom are the only two fields of that
   * declared type. fixedLayout uses the module's own constraint layout class instead.
   */
  @NonNull
  public final ConstraintLayout layoutVideo;

  @NonNull
  public final DetectTouchFrameLayout layoutVideoOut;

  @NonNull
  public final LinearLayout llGuideGesture;

  @NonNull
  public final LinearLayout llSignalTip;

  @NonNull
  public final LinearLayout llSw;

  @NonNull
  public final LinearLayout llThreadTip;

  @NonNull
  public final LinearLayout llToolbarRight;

  /**
   * Bound from the id spelled llZoom, one of three camelCase ids here along with zoomDisplay and
   * zoomValueTextView. Renaming it in the layout means editing R.id.llZoom in bind, not a
   * snake_case form.
   */
  @NonNull
  public final ConstraintLayout llZoom;

  @NonNull
  public final LinearLayout llyRecordTime;

  @NonNull
  public final LinearLayout llyRecordTimeAndPlayback;

  @NonNull
  public final LinearLayout llyRecordTimeAndPlaybackInTopControl;

  /**
   * A ShapeLinearLayout from the shape library, whereas llyRecordTime is declared as a plain
   * LinearLayout. The two fields therefore expose different API surfaces.
   */
  @NonNull
  public final ShapeLinearLayout llyRecordTimeOnTop;

  @NonNull
  public final LinearLayout llyThumbnail;

  @NonNull
  public final FrameLayout otherFragmentsContainer;

  /**
   * The portrait counterpart of landscapeLlyFunctionList, with the same CameraPlayerControllerView
   * type. Code that treats the two alike can hold either one in a variable of that type.
   */
  @NonNull
  public final CameraPlayerControllerView portraitBottomLayoutController;

  @NonNull
  public final DetectTouchFrameLayout portraitTopControl;

  /**
   * A Material AppBarLayout. Like every other field it is found by id anywhere below the root, so
   * the nesting of the toolbar views under it is not checked by bind.
   */
  @NonNull
  public final AppBarLayout publicAppbar;

  @NonNull
  public final ImageView publicNav;

  /**
   * This is androidx.appcompat Toolbar, chosen by the import, not android.widget.Toolbar. The
   * lookup casts to the appcompat class, so the layout must use that class or a subclass of it.
   */
  @NonNull
  public final Toolbar publicToolbar;

  @NonNull
  public final FrameLayout publicToolbarBack;

  @NonNull
  public final TextView publicToolbarSubtitleBattery;

  @NonNull
  public final ImageView publicToolbarSubtitleBatteryIcon;

  @NonNull
  public final TextView publicToolbarSubtitleSignal;

  @NonNull
  public final ImageView publicToolbarSubtitleSignalIcon;

  @NonNull
  public final TextView publicToolbarTitle;

  @NonNull
  public final ProgressBar recordLoading;

  /**
   * Declared as LinearLayout, and the lookup casts to exactly that type. rl_abnormal_layout must
   * therefore be a LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout rlAbnormalLayout;

  /**
   * A CheckBox, whereas swSleep is an appcompat SwitchCompat. Both are CompoundButton subclasses,
   * so checked-state handling can be written once against that shared type.
   */
  @NonNull
  public final CheckBox selectAreaSwitch;

  /**
   * Typed as the widget package's SelectAreaView. It is bound independently of selectAreaSwitch,
   * and nothing here links the two views.
   */
  @NonNull
  public final SelectAreaView selectView;

  @NonNull
  public final ImageView subTitleRedPoint;

  @NonNull
  public final SwitchCompat swSleep;

  @NonNull
  public final LinearLayout tabBtnLayout;

  @NonNull
  public final TextView tvAbnormal;

  @NonNull
  public final TextView tvBtn;

  /**
   * Required like every other id. bind has no optional lookups, so deleting tv_debug_info from the
   * XML makes bind throw at runtime even if no code reads this field.
   */
  @NonNull
  public final TextView tvDebugInfo;

  @NonNull
  public final TextView tvDoubleSpeed;

  /**
   * First of four TextViews, tvLevel1 to tvLevel4. Each has its own id, and bind looks them up in
   * ascending order.
   */
  @NonNull
  public final TextView tvLevel1;

  @NonNull
  public final TextView tvLevel2;

  @NonNull
  public final TextView tvLevel3;

  @NonNull
  public final TextView tvLevel4;

  @NonNull
  public final TextView tvNetworkSpeed;

  @NonNull
  public final TextView tvNotWifiHint;

  @NonNull
  public final TextView tvPlaybackIndicator;

  @NonNull
  public final TextView tvPlaybackIndicatorOnTop;

  @NonNull
  public final TextView tvPointer;

  @NonNull
  public final TextView tvPointer2;

  @NonNull
  public final TextView tvPrivacyHint;

  @NonNull
  public final TextView tvPrivateProtect;

  @NonNull
  public final TextView tvRecordMoveTime;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvRecordTimeOnTop;

  @NonNull
  public final TextView tvSignalSolution;

  @NonNull
  public final TextView tvSignalTip;

  /**
   * One of five speed TextViews. bind checks their ids in string order: normal, x16, x2, x4, x8.
   * See the lookup of tv_speed_x16 for what that ordering means when views are missing.
   */
  @NonNull
  public final TextView tvSpeedNormal;

  @NonNull
  public final TextView tvSpeedX16;

  @NonNull
  public final TextView tvSpeedX2;

  @NonNull
  public final TextView tvSpeedX4;

  @NonNull
  public final TextView tvSpeedX8;

  @NonNull
  public final TextView tvThreadTip;

  @NonNull
  public final TextView tvThumbnail;

  @NonNull
  public final TextView tvVideoHd;

  @NonNull
  public final TextView tvViewTipsToast;

  @NonNull
  public final TextView tvZoom;

  /**
   * Typed as the custom ZoomDisplayView. Its id is camelCase zoomDisplay, unlike the snake_case
   * zoom_wheel used for zoomWheel.
   */
  @NonNull
  public final ZoomDisplayView zoomDisplay;

  @NonNull
  public final TextView zoomValueTextView;

  /**
   * The last field and the last lookup in bind. A view missing only here is reported only after
   * all earlier lookups have succeeded.
   */
  @NonNull
  public final ZoomWheelView zoomWheel;

  public LmCameraFragmentMelnovikCameraMainBinding(@NonNull RelativeLayout rootView,
      @NonNull View blackView, @NonNull ImageView cellArrowRight, @NonNull Flow clFlowSubtitle,
      @NonNull CameraPasswordLayout clPwdInputLayout, @NonNull View divideRecordTimeAndPlayback,
      @NonNull View divideRecordTimeAndPlaybackOnTop, @NonNull CustomConstraintLayout fixedLayout,
      @NonNull FrameLayout flComponents, @NonNull FrameLayout flDoubleSpeed,
      @NonNull FrameLayout flFragmentsContainer, @NonNull FrameLayout flInputPwd,
      @NonNull FrameLayout flLandscapeVoiceChangeLayout, @NonNull FrameLayout flRecordMoveTime,
      @NonNull DetectTouchFrameLayout flTimeWidget, @NonNull FrameLayout flVideoResolution,
      @NonNull FrameLayout floatOnVideoController, @NonNull ImageView guideBar,
      @NonNull FrameLayout guideBottom, @NonNull FrameLayout guideTop,
      @NonNull ImageView ivAbnormalIcon, @NonNull ImageView ivClose, @NonNull ImageView ivFloat,
      @NonNull ImageView ivFullscreen, @NonNull ImageView ivGestureGuideView,
      @NonNull ImageView ivMode, @NonNull ImageView ivMore, @NonNull ImageView ivRecordTimePoint,
      @NonNull ShapeImageView ivRecordTimePointOnTop, @NonNull ImageView ivSaveMode,
      @NonNull ImageView ivThreadAlert, @NonNull ImageView ivThreadClose,
      @NonNull ImageView ivThumbnail, @NonNull ImageView ivVol, @NonNull ImageView landscapeIvVol,
      @NonNull CameraPlayerControllerView landscapeLlyFunctionList,
      @NonNull ImageView landscapeNavReturn, @NonNull ImageView landscapePresetPositionList,
      @NonNull PtzRoundControlView landscapePtzRoundMenu,
      @NonNull DetectTouchFrameLayout landscapeTopControl,
      @NonNull TextView landscapeTvDoubleSpeed, @NonNull TextView landscapeTvNetworkSpeed,
      @NonNull TextView landscapeTvVideoHd, @NonNull FrameLayout layoutSurfaceViewContain,
      @NonNull ConstraintLayout layoutVideo, @NonNull DetectTouchFrameLayout layoutVideoOut,
      @NonNull LinearLayout llGuideGesture, @NonNull LinearLayout llSignalTip,
      @NonNull LinearLayout llSw, @NonNull LinearLayout llThreadTip,
      @NonNull LinearLayout llToolbarRight, @NonNull ConstraintLayout llZoom,
      @NonNull LinearLayout llyRecordTime, @NonNull LinearLayout llyRecordTimeAndPlayback,
      @NonNull LinearLayout llyRecordTimeAndPlaybackInTopControl,
      @NonNull ShapeLinearLayout llyRecordTimeOnTop, @NonNull LinearLayout llyThumbnail,
      @NonNull FrameLayout otherFragmentsContainer,
      @NonNull CameraPlayerControllerView portraitBottomLayoutController,
      @NonNull DetectTouchFrameLayout portraitTopControl, @NonNull AppBarLayout publicAppbar,
      @NonNull ImageView publicNav, @NonNull Toolbar publicToolbar,
      @NonNull FrameLayout publicToolbarBack, @NonNull TextView publicToolbarSubtitleBattery,
      @NonNull ImageView publicToolbarSubtitleBatteryIcon,
      @NonNull TextView publicToolbarSubtitleSignal,
      @NonNull ImageView publicToolbarSubtitleSignalIcon, @NonNull TextView publicToolbarTitle,
      @NonNull ProgressBar recordLoading, @NonNull LinearLayout rlAbnormalLayout,
      @NonNull CheckBox selectAreaSwitch, @NonNull SelectAreaView selectView,
      @NonNull ImageView subTitleRedPoint, @NonNull SwitchCompat swSleep,
      @NonNull LinearLayout tabBtnLayout, @NonNull TextView tvAbnormal, @NonNull TextView tvBtn,
      @NonNull TextView tvDebugInfo, @NonNull TextView tvDoubleSpeed, @NonNull TextView tvLevel1,
      @NonNull TextView tvLevel2, @NonNull TextView tvLevel3, @NonNull TextView tvLevel4,
      @NonNull TextView tvNetworkSpeed, @NonNull TextView tvNotWifiHint,
      @NonNull TextView tvPlaybackIndicator, @NonNull TextView tvPlaybackIndicatorOnTop,
      @NonNull TextView tvPointer, @NonNull TextView tvPointer2, @NonNull TextView tvPrivacyHint,
      @NonNull TextView tvPrivateProtect, @NonNull TextView tvRecordMoveTime,
      @NonNull TextView tvRecordTime, @NonNull TextView tvRecordTimeOnTop,
      @NonNull TextView tvSignalSolution, @NonNull TextView tvSignalTip,
      @NonNull TextView tvSpeedNormal, @NonNull TextView tvSpeedX16, @NonNull TextView tvSpeedX2,
      @NonNull TextView tvSpeedX4, @NonNull TextView tvSpeedX8, @NonNull TextView tvThreadTip,
      @NonNull TextView tvThumbnail, @NonNull TextView tvVideoHd, @NonNull TextView tvViewTipsToast,
      @NonNull TextView tvZoom, @NonNull ZoomDisplayView zoomDisplay,
      @NonNull TextView zoomValueTextView, @NonNull ZoomWheelView zoomWheel) {
    // Plain assignments with no dependencies between them. Each final field must be assigned
    // exactly once in this constructor, or compilation fails.
    this.rootView = rootView;
    this.blackView = blackView;
    this.cellArrowRight = cellArrowRight;
    this.clFlowSubtitle = clFlowSubtitle;
    this.clPwdInputLayout = clPwdInputLayout;
    this.divideRecordTimeAndPlayback = divideRecordTimeAndPlayback;
    this.divideRecordTimeAndPlaybackOnTop = divideRecordTimeAndPlaybackOnTop;
    this.fixedLayout = fixedLayout;
    this.flComponents = flComponents;
    this.flDoubleSpeed = flDoubleSpeed;
    this.flFragmentsContainer = flFragmentsContainer;
    this.flInputPwd = flInputPwd;
    this.flLandscapeVoiceChangeLayout = flLandscapeVoiceChangeLayout;
    this.flRecordMoveTime = flRecordMoveTime;
    this.flTimeWidget = flTimeWidget;
    this.flVideoResolution = flVideoResolution;
    this.floatOnVideoController = floatOnVideoController;
    this.guideBar = guideBar;
    this.guideBottom = guideBottom;
    this.guideTop = guideTop;
    this.ivAbnormalIcon = ivAbnormalIcon;
    this.ivClose = ivClose;
    this.ivFloat = ivFloat;
    this.ivFullscreen = ivFullscreen;
    this.ivGestureGuideView = ivGestureGuideView;
    this.ivMode = ivMode;
    this.ivMore = ivMore;
    this.ivRecordTimePoint = ivRecordTimePoint;
    this.ivRecordTimePointOnTop = ivRecordTimePointOnTop;
    this.ivSaveMode = ivSaveMode;
    this.ivThreadAlert = ivThreadAlert;
    this.ivThreadClose = ivThreadClose;
    this.ivThumbnail = ivThumbnail;
    this.ivVol = ivVol;
    this.landscapeIvVol = landscapeIvVol;
    this.landscapeLlyFunctionList = landscapeLlyFunctionList;
    this.landscapeNavReturn = landscapeNavReturn;
    this.landscapePresetPositionList = landscapePresetPositionList;
    this.landscapePtzRoundMenu = landscapePtzRoundMenu;
    this.landscapeTopControl = landscapeTopControl;
    this.landscapeTvDoubleSpeed = landscapeTvDoubleSpeed;
    this.landscapeTvNetworkSpeed = landscapeTvNetworkSpeed;
    this.landscapeTvVideoHd = landscapeTvVideoHd;
    this.layoutSurfaceViewContain = layoutSurfaceViewContain;
    this.layoutVideo = layoutVideo;
    this.layoutVideoOut = layoutVideoOut;
    this.llGuideGesture = llGuideGesture;
    this.llSignalTip = llSignalTip;
    this.llSw = llSw;
    this.llThreadTip = llThreadTip;
    this.llToolbarRight = llToolbarRight;
    this.llZoom = llZoom;
    this.llyRecordTime = llyRecordTime;
    this.llyRecordTimeAndPlayback = llyRecordTimeAndPlayback;
    this.llyRecordTimeAndPlaybackInTopControl = llyRecordTimeAndPlaybackInTopControl;
    this.llyRecordTimeOnTop = llyRecordTimeOnTop;
    this.llyThumbnail = llyThumbnail;
    this.otherFragmentsContainer = otherFragmentsContainer;
    this.portraitBottomLayoutController = portraitBottomLayoutController;
    this.portraitTopControl = portraitTopControl;
    this.publicAppbar = publicAppbar;
    this.publicNav = publicNav;
    this.publicToolbar = publicToolbar;
    this.publicToolbarBack = publicToolbarBack;
    this.publicToolbarSubtitleBattery = publicToolbarSubtitleBattery;
    this.publicToolbarSubtitleBatteryIcon = publicToolbarSubtitleBatteryIcon;
    this.publicToolbarSubtitleSignal = publicToolbarSubtitleSignal;
    this.publicToolbarSubtitleSignalIcon = publicToolbarSubtitleSignalIcon;
    this.publicToolbarTitle = publicToolbarTitle;
    this.recordLoading = recordLoading;
    this.rlAbnormalLayout = rlAbnormalLayout;
    this.selectAreaSwitch = selectAreaSwitch;
    this.selectView = selectView;
    this.subTitleRedPoint = subTitleRedPoint;
    this.swSleep = swSleep;
    this.tabBtnLayout = tabBtnLayout;
    this.tvAbnormal = tvAbnormal;
    this.tvBtn = tvBtn;
    this.tvDebugInfo = tvDebugInfo;
    this.tvDoubleSpeed = tvDoubleSpeed;
    this.tvLevel1 = tvLevel1;
    this.tvLevel2 = tvLevel2;
    this.tvLevel3 = tvLevel3;
    this.tvLevel4 = tvLevel4;
    this.tvNetworkSpeed = tvNetworkSpeed;
    this.tvNotWifiHint = tvNotWifiHint;
    this.tvPlaybackIndicator = tvPlaybackIndicator;
    this.tvPlaybackIndicatorOnTop = tvPlaybackIndicatorOnTop;
    this.tvPointer = tvPointer;
    this.tvPointer2 = tvPointer2;
    this.tvPrivacyHint = tvPrivacyHint;
    this.tvPrivateProtect = tvPrivateProtect;
    this.tvRecordMoveTime = tvRecordMoveTime;
    this.tvRecordTime = tvRecordTime;
    this.tvRecordTimeOnTop = tvRecordTimeOnTop;
    this.tvSignalSolution = tvSignalSolution;
    this.tvSignalTip = tvSignalTip;
    this.tvSpeedNormal = tvSpeedNormal;
    this.tvSpeedX16 = tvSpeedX16;
    this.tvSpeedX2 = tvSpeedX2;
    this.tvSpeedX4 = tvSpeedX4;
    this.tvSpeedX8 = tvSpeedX8;
    this.tvThreadTip = tvThreadTip;
    this.tvThumbnail = tvThumbnail;
    this.tvVideoHd = tvVideoHd;
    this.tvViewTipsToast = tvViewTipsToast;
    this.tvZoom = tvZoom;
    this.zoomDisplay = zoomDisplay;
    this.zoomValueTextView = zoomValueTextView;
    this.zoomWheel = zoomWheel;
  }

  /**
   * Overrides ViewBinding.getRoot with the return type narrowed from View to RelativeLayout.
   * Callers get RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. Because LayoutInflater has no parent to build
   * LayoutParams from, the root's layout_ attributes from the XML are not turned into
   * LayoutParams. Whatever container later adds the root decides its parameters.
   */
  @NonNull
  public static LmCameraFragmentMelnovikCameraMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraFragmentMelnovikCameraMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always passed as false, and attaching is done by hand below. LayoutInflater
    // with true would return the parent instead of the inflated root, and bind would then search
    // and cast the wrong view. A non-null parent is still used here to build matching LayoutParams
    // for the root.
    View root = inflater.inflate(R.layout.lm_camera_fragment_melnovik_camera_main, parent, false);
    // attachToParent true requires a non-null parent. With a null parent, parent.addView throws
    // NullPointerException after inflation and before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added to parent. If a view is missing, the exception
    // leaves the inflated root attached to that parent, and no binding is returned.
    return bind(root);
  }

  /**
   * Finds each required id under rootView and returns a binding holding them all. If an id is not
   * found, it throws NullPointerException naming the first missing one. It works on any tree
   * inflated from this layout, wherever it was inflated, as long as rootView is that tree's root.
   */
  @NonNull
  public static LmCameraFragmentMelnovikCameraMainBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is set before each search, so when a break leaves
    // the block it still names the view that was not found.
    int id;
    // The labeled block is the shared exit for every failure. A failed check breaks out of it,
    // skips the return, and falls through to the exception below. The only normal exit is the
    // return at the end of the block.
    missingId: {
      id = R.id.black_view;
      // ViewBindings.findChildViewById searches the children of rootView and their subtrees, not
      // rootView itself. It returns null when rootView is not a ViewGroup, so in that case this
      // first lookup already fails and the message names black_view.
      View blackView = ViewBindings.findChildViewById(rootView, id);
      if (blackView == null) {
        break missingId;
      }

      id = R.id.cell_arrow_right;
      // The generic lookup's result is cast to the variable's declared type. A view of the wrong
      // class therefore raises ClassCastException on this line, while an absent view gives null
      // and takes the break.
      ImageView cellArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (cellArrowRight == null) {
        break missingId;
      }

      id = R.id.cl_flow_subtitle;
      // Every step follows the same pattern: set id, search, break on null. The search goes to any
      // depth. If two subtrees hold the same id, the one under the earlier direct child of
      // rootView is returned.
      Flow clFlowSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (clFlowSubtitle == null) {
        break missingId;
      }

      id = R.id.cl_pwd_input_layout;
      CameraPasswordLayout clPwdInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (clPwdInputLayout == null) {
        break missingId;
      }

      id = R.id.divide_record_time_and_playback;
      View divideRecordTimeAndPlayback = ViewBindings.findChildViewById(rootView, id);
      if (divideRecordTimeAndPlayback == null) {
        break missingId;
      }

      id = R.id.divide_record_time_and_playback_on_top;
      View divideRecordTimeAndPlaybackOnTop = ViewBindings.findChildViewById(rootView, id);
      if (divideRecordTimeAndPlaybackOnTop == null) {
        break missingId;
      }

      id = R.id.fixed_layout;
      CustomConstraintLayout fixedLayout = ViewBindings.findChildViewById(rootView, id);
      if (fixedLayout == null) {
        break missingId;
      }

      id = R.id.fl_components;
      FrameLayout flComponents = ViewBindings.findChildViewById(rootView, id);
      if (flComponents == null) {
        break missingId;
      }

      id = R.id.fl_double_speed;
      FrameLayout flDoubleSpeed = ViewBindings.findChildViewById(rootView, id);
      if (flDoubleSpeed == null) {
        break missingId;
      }

      id = R.id.fl_fragments_container;
      FrameLayout flFragmentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (flFragmentsContainer == null) {
        break missingId;
      }

      id = R.id.fl_input_pwd;
      FrameLayout flInputPwd = ViewBindings.findChildViewById(rootView, id);
      if (flInputPwd == null) {
        break missingId;
      }

      id = R.id.fl_landscape_voice_change_layout;
      FrameLayout flLandscapeVoiceChangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLandscapeVoiceChangeLayout == null) {
        break missingId;
      }

      id = R.id.fl_record_move_time;
      FrameLayout flRecordMoveTime = ViewBindings.findChildViewById(rootView, id);
      if (flRecordMoveTime == null) {
        break missingId;
      }

      id = R.id.fl_time_widget;
      DetectTouchFrameLayout flTimeWidget = ViewBindings.findChildViewById(rootView, id);
      if (flTimeWidget == null) {
        break missingId;
      }

      id = R.id.fl_video_resolution;
      FrameLayout flVideoResolution = ViewBindings.findChildViewById(rootView, id);
      if (flVideoResolution == null) {
        break missingId;
      }

      id = R.id.float_on_video_controller;
      FrameLayout floatOnVideoController = ViewBindings.findChildViewById(rootView, id);
      if (floatOnVideoController == null) {
        break missingId;
      }

      id = R.id.guide_bar;
      ImageView guideBar = ViewBindings.findChildViewById(rootView, id);
      if (guideBar == null) {
        break missingId;
      }

      id = R.id.guide_bottom;
      FrameLayout guideBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideBottom == null) {
        break missingId;
      }

      id = R.id.guide_top;
      FrameLayout guideTop = ViewBindings.findChildViewById(rootView, id);
      if (guideTop == null) {
        break missingId;
      }

      id = R.id.iv_abnormal_icon;
      ImageView ivAbnormalIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAbnormalIcon == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_float;
      ImageView ivFloat = ViewBindings.findChildViewById(rootView, id);
      if (ivFloat == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen;
      ImageView ivFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreen == null) {
        break missingId;
      }

      id = R.id.iv_gesture_guide_view;
      ImageView ivGestureGuideView = ViewBindings.findChildViewById(rootView, id);
      if (ivGestureGuideView == null) {
        break missingId;
      }

      id = R.id.iv_mode;
      ImageView ivMode = ViewBindings.findChildViewById(rootView, id);
      if (ivMode == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_record_time_point;
      ImageView ivRecordTimePoint = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordTimePoint == null) {
        break missingId;
      }

      id = R.id.iv_record_time_point_on_top;
      ShapeImageView ivRecordTimePointOnTop = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordTimePointOnTop == null) {
        break missingId;
      }

      id = R.id.iv_save_mode;
      ImageView ivSaveMode = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveMode == null) {
        break missingId;
      }

      id = R.id.iv_thread_alert;
      ImageView ivThreadAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivThreadAlert == null) {
        break missingId;
      }

      id = R.id.iv_thread_close;
      ImageView ivThreadClose = ViewBindings.findChildViewById(rootView, id);
      if (ivThreadClose == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.iv_vol;
      ImageView ivVol = ViewBindings.findChildViewById(rootView, id);
      if (ivVol == null) {
        break missingId;
      }

      id = R.id.landscape_iv_vol;
      ImageView landscapeIvVol = ViewBindings.findChildViewById(rootView, id);
      if (landscapeIvVol == null) {
        break missingId;
      }

      id = R.id.landscape_lly_function_list;
      // There is no orientation check anywhere in bind. This landscape lookup and the portrait
      // controller lookup at portrait_bottom_layout_controller must both succeed in one tree.
      CameraPlayerControllerView landscapeLlyFunctionList = ViewBindings.findChildViewById(rootView, id);
      if (landscapeLlyFunctionList == null) {
        break missingId;
      }

      id = R.id.landscape_nav_return;
      ImageView landscapeNavReturn = ViewBindings.findChildViewById(rootView, id);
      if (landscapeNavReturn == null) {
        break missingId;
      }

      id = R.id.landscape_preset_position_list;
      ImageView landscapePresetPositionList = ViewBindings.findChildViewById(rootView, id);
      if (landscapePresetPositionList == null) {
        break missingId;
      }

      id = R.id.landscape_ptz_round_menu;
      PtzRoundControlView landscapePtzRoundMenu = ViewBindings.findChildViewById(rootView, id);
      if (landscapePtzRoundMenu == null) {
        break missingId;
      }

      id = R.id.landscape_top_control;
      DetectTouchFrameLayout landscapeTopControl = ViewBindings.findChildViewById(rootView, id);
      if (landscapeTopControl == null) {
        break missingId;
      }

      id = R.id.landscape_tv_double_speed;
      TextView landscapeTvDoubleSpeed = ViewBindings.findChildViewById(rootView, id);
      if (landscapeTvDoubleSpeed == null) {
        break missingId;
      }

      id = R.id.landscape_tv_network_speed;
      TextView landscapeTvNetworkSpeed = ViewBindings.findChildViewById(rootView, id);
      if (landscapeTvNetworkSpeed == null) {
        break missingId;
      }

      id = R.id.landscape_tv_video_hd;
      TextView landscapeTvVideoHd = ViewBindings.findChildViewById(rootView, id);
      if (landscapeTvVideoHd == null) {
        break missingId;
      }

      id = R.id.layout_surface_view_contain;
      FrameLayout layoutSurfaceViewContain = ViewBindings.findChildViewById(rootView, id);
      if (layoutSurfaceViewContain == null) {
        break missingId;
      }

      id = R.id.layout_video;
      ConstraintLayout layoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideo == null) {
        break missingId;
      }

      id = R.id.layout_video_out;
      DetectTouchFrameLayout layoutVideoOut = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoOut == null) {
        break missingId;
      }

      id = R.id.ll_guide_gesture;
      LinearLayout llGuideGesture = ViewBindings.findChildViewById(rootView, id);
      if (llGuideGesture == null) {
        break missingId;
      }

      id = R.id.ll_signal_tip;
      LinearLayout llSignalTip = ViewBindings.findChildViewById(rootView, id);
      if (llSignalTip == null) {
        break missingId;
      }

      id = R.id.ll_sw;
      LinearLayout llSw = ViewBindings.findChildViewById(rootView, id);
      if (llSw == null) {
        break missingId;
      }

      id = R.id.ll_thread_tip;
      LinearLayout llThreadTip = ViewBindings.findChildViewById(rootView, id);
      if (llThreadTip == null) {
        break missingId;
      }

      id = R.id.ll_toolbar_right;
      LinearLayout llToolbarRight = ViewBindings.findChildViewById(rootView, id);
      if (llToolbarRight == null) {
        break missingId;
      }

      // Uses the camelCase resource name llZoom directly. If the layout id is renamed, this
      // reference must change with it or the class no longer compiles.
      id = R.id.llZoom;
      ConstraintLayout llZoom = ViewBindings.findChildViewById(rootView, id);
      if (llZoom == null) {
        break missingId;
      }

      id = R.id.lly_record_time;
      LinearLayout llyRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (llyRecordTime == null) {
        break missingId;
      }

      id = R.id.lly_record_time_and_playback;
      LinearLayout llyRecordTimeAndPlayback = ViewBindings.findChildViewById(rootView, id);
      if (llyRecordTimeAndPlayback == null) {
        break missingId;
      }

      id = R.id.lly_record_time_and_playback_in_top_control;
      // Distinct from lly_record_time_and_playback looked up just before. Each is a separate id,
      // so the two fields hold different views.
      LinearLayout llyRecordTimeAndPlaybackInTopControl = ViewBindings.findChildViewById(rootView, id);
      if (llyRecordTimeAndPlaybackInTopControl == null) {
        break missingId;
      }

      id = R.id.lly_record_time_on_top;
      ShapeLinearLayout llyRecordTimeOnTop = ViewBindings.findChildViewById(rootView, id);
      if (llyRecordTimeOnTop == null) {
        break missingId;
      }

      id = R.id.lly_thumbnail;
      LinearLayout llyThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (llyThumbnail == null) {
        break missingId;
      }

      id = R.id.other_fragments_container;
      FrameLayout otherFragmentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (otherFragmentsContainer == null) {
        break missingId;
      }

      id = R.id.portrait_bottom_layout_controller;
      CameraPlayerControllerView portraitBottomLayoutController = ViewBindings.findChildViewById(rootView, id);
      if (portraitBottomLayoutController == null) {
        break missingId;
      }

      id = R.id.portrait_top_control;
      DetectTouchFrameLayout portraitTopControl = ViewBindings.findChildViewById(rootView, id);
      if (portraitTopControl == null) {
        break missingId;
      }

      id = R.id.public_appbar;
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

      id = R.id.public_toolbar_subtitle_battery;
      TextView publicToolbarSubtitleBattery = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbarSubtitleBattery == null) {
        break missingId;
      }

      id = R.id.public_toolbar_subtitle_battery_icon;
      ImageView publicToolbarSubtitleBatteryIcon = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbarSubtitleBatteryIcon == null) {
        break missingId;
      }

      id = R.id.public_toolbar_subtitle_signal;
      TextView publicToolbarSubtitleSignal = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbarSubtitleSignal == null) {
        break missingId;
      }

      id = R.id.public_toolbar_subtitle_signal_icon;
      ImageView publicToolbarSubtitleSignalIcon = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbarSubtitleSignalIcon == null) {
        break missingId;
      }

      id = R.id.public_toolbar_title;
      TextView publicToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbarTitle == null) {
        break missingId;
      }

      id = R.id.record_loading;
      ProgressBar recordLoading = ViewBindings.findChildViewById(rootView, id);
      if (recordLoading == null) {
        break missingId;
      }

      id = R.id.rl_abnormal_layout;
      LinearLayout rlAbnormalLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlAbnormalLayout == null) {
        break missingId;
      }

      id = R.id.select_area_switch;
      CheckBox selectAreaSwitch = ViewBindings.findChildViewById(rootView, id);
      if (selectAreaSwitch == null) {
        break missingId;
      }

      id = R.id.select_view;
      SelectAreaView selectView = ViewBindings.findChildViewById(rootView, id);
      if (selectView == null) {
        break missingId;
      }

      id = R.id.sub_title_red_point;
      ImageView subTitleRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (subTitleRedPoint == null) {
        break missingId;
      }

      id = R.id.sw_sleep;
      // The lookup casts to appcompat SwitchCompat. A framework Switch under sw_sleep does not
      // satisfy it, because that class is not a subclass of SwitchCompat.
      SwitchCompat swSleep = ViewBindings.findChildViewById(rootView, id);
      if (swSleep == null) {
        break missingId;
      }

      id = R.id.tab_btn_layout;
      LinearLayout tabBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabBtnLayout == null) {
        break missingId;
      }

      id = R.id.tv_abnormal;
      TextView tvAbnormal = ViewBindings.findChildViewById(rootView, id);
      if (tvAbnormal == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_debug_info;
      TextView tvDebugInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDebugInfo == null) {
        break missingId;
      }

      id = R.id.tv_double_speed;
      TextView tvDoubleSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvDoubleSpeed == null) {
        break missingId;
      }

      id = R.id.tv_level1;
      TextView tvLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel1 == null) {
        break missingId;
      }

      id = R.id.tv_level2;
      TextView tvLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel2 == null) {
        break missingId;
      }

      id = R.id.tv_level3;
      TextView tvLevel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel3 == null) {
        break missingId;
      }

      id = R.id.tv_level4;
      TextView tvLevel4 = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel4 == null) {
        break missingId;
      }

      id = R.id.tv_network_speed;
      TextView tvNetworkSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkSpeed == null) {
        break missingId;
      }

      id = R.id.tv_not_wifi_hint;
      TextView tvNotWifiHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNotWifiHint == null) {
        break missingId;
      }

      id = R.id.tv_playback_indicator;
      TextView tvPlaybackIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaybackIndicator == null) {
        break missingId;
      }

      id = R.id.tv_playback_indicator_on_top;
      TextView tvPlaybackIndicatorOnTop = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaybackIndicatorOnTop == null) {
        break missingId;
      }

      id = R.id.tv_pointer;
      TextView tvPointer = ViewBindings.findChildViewById(rootView, id);
      if (tvPointer == null) {
        break missingId;
      }

      id = R.id.tv_pointer2;
      TextView tvPointer2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPointer2 == null) {
        break missingId;
      }

      id = R.id.tv_privacy_hint;
      TextView tvPrivacyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyHint == null) {
        break missingId;
      }

      id = R.id.tv_private_protect;
      TextView tvPrivateProtect = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateProtect == null) {
        break missingId;
      }

      id = R.id.tv_record_move_time;
      TextView tvRecordMoveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordMoveTime == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_record_time_on_top;
      TextView tvRecordTimeOnTop = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTimeOnTop == null) {
        break missingId;
      }

      id = R.id.tv_signal_solution;
      TextView tvSignalSolution = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalSolution == null) {
        break missingId;
      }

      id = R.id.tv_signal_tip;
      TextView tvSignalTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalTip == null) {
        break missingId;
      }

      id = R.id.tv_speed_normal;
      TextView tvSpeedNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedNormal == null) {
        break missingId;
      }

      // The ids are checked in string order, so x16 comes before x2. For example, if tv_speed_x2
      // and tv_speed_x16 are both absent, the exception names tv_speed_x16.
      id = R.id.tv_speed_x16;
      TextView tvSpeedX16 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedX16 == null) {
        break missingId;
      }

      id = R.id.tv_speed_x2;
      TextView tvSpeedX2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedX2 == null) {
        break missingId;
      }

      id = R.id.tv_speed_x4;
      TextView tvSpeedX4 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedX4 == null) {
        break missingId;
      }

      id = R.id.tv_speed_x8;
      TextView tvSpeedX8 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedX8 == null) {
        break missingId;
      }

      id = R.id.tv_thread_tip;
      TextView tvThreadTip = ViewBindings.findChildViewById(rootView, id);
      if (tvThreadTip == null) {
        break missingId;
      }

      id = R.id.tv_thumbnail;
      TextView tvThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (tvThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_video_hd;
      TextView tvVideoHd = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoHd == null) {
        break missingId;
      }

      id = R.id.tv_view_tips_toast;
      TextView tvViewTipsToast = ViewBindings.findChildViewById(rootView, id);
      if (tvViewTipsToast == null) {
        break missingId;
      }

      id = R.id.tv_zoom;
      TextView tvZoom = ViewBindings.findChildViewById(rootView, id);
      if (tvZoom == null) {
        break missingId;
      }

      id = R.id.zoomDisplay;
      ZoomDisplayView zoomDisplay = ViewBindings.findChildViewById(rootView, id);
      if (zoomDisplay == null) {
        break missingId;
      }

      id = R.id.zoomValueTextView;
      TextView zoomValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (zoomValueTextView == null) {
        break missingId;
      }

      // Last check in the chain. Getting past it means all 109 lookups found a view of the
      // declared type.
      id = R.id.zoom_wheel;
      ZoomWheelView zoomWheel = ViewBindings.findChildViewById(rootView, id);
      if (zoomWheel == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The RelativeLayout cast happens here, after the
      // searches, so a ViewGroup root of another class passes every lookup and then fails with
      // ClassCastException instead of the missing-view message.
      return new LmCameraFragmentMelnovikCameraMainBinding((RelativeLayout) rootView, blackView,
          cellArrowRight, clFlowSubtitle, clPwdInputLayout, divideRecordTimeAndPlayback,
          divideRecordTimeAndPlaybackOnTop, fixedLayout, flComponents, flDoubleSpeed,
          flFragmentsContainer, flInputPwd, flLandscapeVoiceChangeLayout, flRecordMoveTime,
          flTimeWidget, flVideoResolution, floatOnVideoController, guideBar, guideBottom, guideTop,
          ivAbnormalIcon, ivClose, ivFloat, ivFullscreen, ivGestureGuideView, ivMode, ivMore,
          ivRecordTimePoint, ivRecordTimePointOnTop, ivSaveMode, ivThreadAlert, ivThreadClose,
          ivThumbnail, ivVol, landscapeIvVol, landscapeLlyFunctionList, landscapeNavReturn,
          landscapePresetPositionList, landscapePtzRoundMenu, landscapeTopControl,
          landscapeTvDoubleSpeed, landscapeTvNetworkSpeed, landscapeTvVideoHd,
          layoutSurfaceViewContain, layoutVideo, layoutVideoOut, llGuideGesture, llSignalTip, llSw,
          llThreadTip, llToolbarRight, llZoom, llyRecordTime, llyRecordTimeAndPlayback,
          llyRecordTimeAndPlaybackInTopControl, llyRecordTimeOnTop, llyThumbnail,
          otherFragmentsContainer, portraitBottomLayoutController, portraitTopControl,
          publicAppbar, publicNav, publicToolbar, publicToolbarBack,
          publicToolbarSubtitleBattery, publicToolbarSubtitleBatteryIcon,
          publicToolbarSubtitleSignal, publicToolbarSubtitleSignalIcon, publicToolbarTitle,
          recordLoading, rlAbnormalLayout, selectAreaSwitch, selectView, subTitleRedPoint, swSleep,
          tabBtnLayout, tvAbnormal, tvBtn, tvDebugInfo, tvDoubleSpeed, tvLevel1, tvLevel2,
          tvLevel3, tvLevel4, tvNetworkSpeed, tvNotWifiHint, tvPlaybackIndicator,
          tvPlaybackIndicatorOnTop, tvPointer, tvPointer2, tvPrivacyHint, tvPrivateProtect,
          tvRecordMoveTime, tvRecordTime, tvRecordTimeOnTop, tvSignalSolution, tvSignalTip,
          tvSpeedNormal, tvSpeedX16, tvSpeedX2, tvSpeedX4, tvSpeedX8, tvThreadTip, tvThumbnail,
          tvVideoHd, tvViewTipsToast, tvZoom, zoomDisplay, zoomValueTextView, zoomWheel);
    }
    // Reached only through a break, with id set to the failed lookup. getResourceName returns the
    // full package:type/entry name, for example ending in :id/tv_zoom when tv_zoom is absent. It
    // throws Resources.NotFoundException instead if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported. With both iv_close and tv_zoom absent, the message
    // names iv_close because its lookup comes first. The local missingId shares its name with the
    // block label, which compiles because Java keeps labels and variables in separate namespaces.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
