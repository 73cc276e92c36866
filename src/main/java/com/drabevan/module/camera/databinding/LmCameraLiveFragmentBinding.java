/*
 * Binds the views of the lm_camera_live_fragment layout to typed, final fields, so callers can use
 * them without doing their own lookups. Control runs from either inflate overload through bind.
 * bind looks up each required child by resource id and stops at the first one that is absent; if
 * none is absent, it hands every found view to the constructor. The root itself is cast to
 * ConstraintLayout and stored twice, as rootView and as fixedLayout. An instance holds only these
 * references, and they never change after construction.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraLiveFragmentBinding implements ViewBinding {
    /**
     * Root of the inflated tree and the value getRoot returns; when built through bind it is the
     * same object as fixedLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View blackView;

    @NonNull
    public final View divideRecordTimeAndPlayback;

    /**
     * Not looked up by id like the other fields: bind fills it with the root view itself, so it
     * refers to the same object as rootView rather than to a child.
     */
    @NonNull
    public final ConstraintLayout fixedLayout;

    @NonNull
    public final FrameLayout flRecordMoveTime;

    @NonNull
    public final FrameLayout flTimeWidget;

    @NonNull
    public final ImageView ivAbnormalIcon;

    @NonNull
    public final ImageView ivFloat;

    @NonNull
    public final ImageView ivFullScreen;

    @NonNull
    public final ImageView ivRecordTimePoint;

    @NonNull
    public final ImageView ivVideoPause;

    @NonNull
    public final ImageView ivVol;

    @NonNull
    public final FrameLayout layoutSurfaceViewContain;

    @NonNull
    public final ConstraintLayout layoutVideo;

    @NonNull
    public final LinearLayout llyRecordTime;

    @NonNull
    public final LinearLayout llyRecordTimeAndPlayback;

    @NonNull
    public final ConstraintLayout llyRecordTimeAndPlaybackInTopControl;

    @NonNull
    public final ProgressBar recordLoading;

    @NonNull
    public final LinearLayout rlAbnormalLayout;

    @NonNull
    public final TextView tvAbnormal;

    @NonNull
    public final TextView tvBtn;

    @NonNull
    public final TextView tvNotWifiHint;

    @NonNull
    public final TextView tvPlaybackIndicator;

    @NonNull
    public final TextView tvPrivacyHint;

    @NonNull
    public final TextView tvRecordMoveTime;

    @NonNull
    public final TextView tvRecordTime;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vBottomController;

    public LmCameraLiveFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull View blackView,
            @NonNull View divideRecordTimeAndPlayback, @NonNull ConstraintLayout fixedLayout,
            @NonNull FrameLayout flRecordMoveTime, @NonNull FrameLayout flTimeWidget,
            @NonNull ImageView ivAbnormalIcon, @NonNull ImageView ivFloat,
            @NonNull ImageView ivFullScreen, @NonNull ImageView ivRecordTimePoint,
            @NonNull ImageView ivVideoPause, @NonNull ImageView ivVol,
            @NonNull FrameLayout layoutSurfaceViewContain, @NonNull ConstraintLayout layoutVideo,
            @NonNull LinearLayout llyRecordTime, @NonNull LinearLayout llyRecordTimeAndPlayback,
            @NonNull ConstraintLayout llyRecordTimeAndPlaybackInTopControl,
            @NonNull ProgressBar recordLoading, @NonNull LinearLayout rlAbnormalLayout,
            @NonNull TextView tvAbnormal, @NonNull TextView tvBtn, @NonNull TextView tvNotWifiHint,
            @NonNull TextView tvPlaybackIndicator, @NonNull TextView tvPrivacyHint,
            @NonNull TextView tvRecordMoveTime, @NonNull TextView tvRecordTime,
            @NonNull TextView tvTitle, @NonNull View vBottomController) {
        this.rootView = rootView;
        this.blackView = blackView;
        this.divideRecordTimeAndPlayback = divideRecordTimeAndPlayback;
        this.fixedLayout = fixedLayout;
        this.flRecordMoveTime = flRecordMoveTime;
        this.flTimeWidget = flTimeWidget;
        this.ivAbnormalIcon = ivAbnormalIcon;
        this.ivFloat = ivFloat;
        this.ivFullScreen = ivFullScreen;
        this.ivRecordTimePoint = ivRecordTimePoint;
        this.ivVideoPause = ivVideoPause;
        this.ivVol = ivVol;
        this.layoutSurfaceViewContain = layoutSurfaceViewContain;
        this.layoutVideo = layoutVideo;
        this.llyRecordTime = llyRecordTime;
        this.llyRecordTimeAndPlayback = llyRecordTimeAndPlayback;
        this.llyRecordTimeAndPlaybackInTopControl = llyRecordTimeAndPlaybackInTopControl;
        this.recordLoading = recordLoading;
        this.rlAbnormalLayout = rlAbnormalLayout;
        this.tvAbnormal = tvAbnormal;
        this.tvBtn = tvBtn;
        this.tvNotWifiHint = tvNotWifiHint;
        this.tvPlaybackIndicator = tvPlaybackIndicator;
        this.tvPrivacyHint = tvPrivacyHint;
        this.tvRecordMoveTime = tvRecordMoveTime;
        this.tvRecordTime = tvRecordTime;
        this.tvTitle = tvTitle;
        this.vBottomController = vBottomController;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers get
        // the concrete type without a cast; the same instance is returned on every call.
        return rootView;
    }

    @NonNull
    public static LmCameraLiveFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attachment, the new root gets no layout params from a parent until
        // it is later added to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LmCameraLiveFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching is requested: with true,
        // LayoutInflater returns the parent instead of the new root, and bind would then search
        // the wrong view. Passing parent still lets the inflater build layout params that suit it.
        View root = inflater.inflate(R.layout.lm_camera_live_fragment, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws, a root already added to parent above stays in the parent, and no binding
        // is returned.
        return bind(root);
    }

    @NonNull
    public static LmCameraLiveFragmentBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each step assigns id before its lookup, so a break leaves id naming the view that was
        // not found. For example, if black_view is found but divide_record_time_and_playback is
        // not, the second check breaks with id equal to R.id.divide_record_time_and_playback, and
        // that name goes into the exception.
        missingId: {
            id = R.id.black_view;
            // findChildViewById searches beneath rootView and returns null when no view with this
            // id is found. The fixed order of the lookups decides which id is reported when
            // several are absent.
            View blackView = ViewBindings.findChildViewById(rootView, id);
            if (blackView == null) {
                break missingId;
            }

            id = R.id.divide_record_time_and_playback;
            View divideRecordTimeAndPlayback = ViewBindings.findChildViewById(rootView, id);
            if (divideRecordTimeAndPlayback == null) {
                break missingId;
            }

            // Taken from the root with no lookup or null check, because a search beneath the root
            // would not match the root itself; a root that is not a ConstraintLayout fails here
            // with ClassCastException.
            ConstraintLayout fixedLayout = (ConstraintLayout) rootView;

            id = R.id.fl_record_move_time;
            // The found view is cast to the declared type on assignment, so a view with this id
            // but of another class raises ClassCastException instead of taking the missing-id
            // path.
            FrameLayout flRecordMoveTime = ViewBindings.findChildViewById(rootView, id);
            if (flRecordMoveTime == null) {
                break missingId;
            }

            id = R.id.fl_time_widget;
            FrameLayout flTimeWidget = ViewBindings.findChildViewById(rootView, id);
            if (flTimeWidget == null) {
                break missingId;
            }

            id = R.id.iv_abnormal_icon;
            ImageView ivAbnormalIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivAbnormalIcon == null) {
                break missingId;
            }

            id = R.id.iv_float;
            ImageView ivFloat = ViewBindings.findChildViewById(rootView, id);
            if (ivFloat == null) {
                break missingId;
            }

            id = R.id.iv_full_screen;
            ImageView ivFullScreen = ViewBindings.findChildViewById(rootView, id);
            if (ivFullScreen == null) {
                break missingId;
            }

            id = R.id.iv_record_time_point;
            ImageView ivRecordTimePoint = ViewBindings.findChildViewById(rootView, id);
            if (ivRecordTimePoint == null) {
                break missingId;
            }

            id = R.id.iv_video_pause;
            ImageView ivVideoPause = ViewBindings.findChildViewById(rootView, id);
            if (ivVideoPause == null) {
                break missingId;
            }

            id = R.id.iv_vol;
            ImageView ivVol = ViewBindings.findChildViewById(rootView, id);
            if (ivVol == null) {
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

            id = R.id.lly_record_time;
            LinearLayout llyRecordTime = ViewBindings.findChildViewById(rootView, id);
            if (llyRecordTime == null) {
                break missingId;
            }

            id = R.id.lly_record_time_and_playback;
            // This id is read as a LinearLayout, while the next one is read as a ConstraintLayout;
            // changing either view's class in the layout means changing the matching field and
            // constructor parameter type here.
            LinearLayout llyRecordTimeAndPlayback = ViewBindings.findChildViewById(rootView, id);
            if (llyRecordTimeAndPlayback == null) {
                break missingId;
            }

            id = R.id.lly_record_time_and_playback_in_top_control;
            ConstraintLayout llyRecordTimeAndPlaybackInTopControl = ViewBindings.findChildViewById(rootView, id);
            if (llyRecordTimeAndPlaybackInTopControl == null) {
                break missingId;
            }

            id = R.id.record_loading;
            ProgressBar recordLoading = ViewBindings.findChildViewById(rootView, id);
            if (recordLoading == null) {
                break missingId;
            }

            id = R.id.rl_abnormal_layout;
            // Read as a LinearLayout; the layout's view with this id must be that class or a
            // subclass, or the assignment fails.
            LinearLayout rlAbnormalLayout = ViewBindings.findChildViewById(rootView, id);
            if (rlAbnormalLayout == null) {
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

            id = R.id.tv_privacy_hint;
            TextView tvPrivacyHint = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyHint == null) {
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

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_bottom_controller;
            // Last required lookup; getting past this check means every field of the binding has a
            // non-null view.
            View vBottomController = ViewBindings.findChildViewById(rootView, id);
            if (vBottomController == null) {
                break missingId;
            }

            // This second cast of rootView repeats the one made for fixedLayout, so the first and
            // fourth constructor arguments are the same object.
            return new LmCameraLiveFragmentBinding((ConstraintLayout) rootView, blackView,
                    divideRecordTimeAndPlayback, fixedLayout, flRecordMoveTime, flTimeWidget,
                    ivAbnormalIcon, ivFloat, ivFullScreen, ivRecordTimePoint, ivVideoPause, ivVol,
                    layoutSurfaceViewContain, layoutVideo, llyRecordTime, llyRecordTimeAndPlayback,
                    llyRecordTimeAndPlaybackInTopControl, recordLoading, rlAbnormalLayout,
                    tvAbnormal, tvBtn, tvNotWifiHint, tvPlaybackIndicator, tvPrivacyHint,
                    tvRecordMoveTime, tvRecordTime, tvTitle, vBottomController);
        }
        // Reached only through a break. getResourceName turns the stored integer id into its
        // qualified resource name, so the message names the entry instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        // One absent view fails the whole bind; no partly filled binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
