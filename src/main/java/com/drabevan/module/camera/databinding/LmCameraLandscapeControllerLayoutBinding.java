/*
 * Binds the landscape camera controller bar: five ShapeImageView buttons under a LinearLayout
 * root. inflate parses the layout and hands its root to bind. bind looks up each button in a fixed
 * order and throws on the first one absent. root and rootLayout are two fields set to the same
 * LinearLayout, so either reference can be used for the outer container.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeImageView;
import com.drabevan.module.camera.R;

public final class LmCameraLandscapeControllerLayoutBinding implements ViewBinding {
    @NonNull public final LinearLayout root;

    @NonNull public final ShapeImageView allCamerasView;

    @NonNull public final ShapeImageView recordVideosView;

    @NonNull public final ShapeImageView videoPauseView;

    @NonNull public final ShapeImageView videoScreenshotView;

    @NonNull public final ShapeImageView voiceCallView;

    /**
     * Always the same object as root, since bind passes the one rootView for both.
     */
    @NonNull public final LinearLayout rootLayout;

    public LmCameraLandscapeControllerLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ShapeImageView ivAllCameras, @NonNull ShapeImageView ivRecordVideos,
            @NonNull ShapeImageView ivVideoPause, @NonNull ShapeImageView ivVideoScreenshot,
            @NonNull ShapeImageView ivVoiceCall, @NonNull LinearLayout rootLayout) {
        this.root = rootView;
        this.allCamerasView = ivAllCameras;
        this.recordVideosView = ivRecordVideos;
        this.videoPauseView = ivVideoPause;
        this.videoScreenshotView = ivVideoScreenshot;
        this.voiceCallView = ivVoiceCall;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull public LinearLayout getRoot() {
        return root;
    }

    /**
     * Convenience overload that forwards a null parent and false.
     */
    @NonNull public static LmCameraLandscapeControllerLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull public static LmCameraLandscapeControllerLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the root's layout params match that
        // parent while bind still receives the layout root. A true attachToParent with a null
        // parent would throw in addView.
        View root = inflater.inflate(R.layout.lm_camera_landscape_controller_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull public static LmCameraLandscapeControllerLayoutBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so the exception after the labeled block reports
        // exactly the view that was not found.
        int id;
        missingId: {
            // Lookups run in field order. If both iv_record_videos and iv_voice_call were absent,
            // only iv_record_videos would be reported.
            id = R.id.iv_all_cameras;
            ShapeImageView ivAllCameras = ViewBindings.findChildViewById(rootView, id);
            if (ivAllCameras == null) {
                break missingId;
            }

            id = R.id.iv_record_videos;
            ShapeImageView ivRecordVideos = ViewBindings.findChildViewById(rootView, id);
            if (ivRecordVideos == null) {
                break missingId;
            }

            id = R.id.iv_video_pause;
            ShapeImageView ivVideoPause = ViewBindings.findChildViewById(rootView, id);
            if (ivVideoPause == null) {
                break missingId;
            }

            id = R.id.iv_video_screenshot;
            ShapeImageView ivVideoScreenshot = ViewBindings.findChildViewById(rootView, id);
            if (ivVideoScreenshot == null) {
                break missingId;
            }

            id = R.id.iv_voice_call;
            // findChildViewById is generic, so a view with this ID of a type other than
            // ShapeImageView throws ClassCastException at this assignment rather than returning
            // null.
            ShapeImageView ivVoiceCall = ViewBindings.findChildViewById(rootView, id);
            if (ivVoiceCall == null) {
                break missingId;
            }

            // rootLayout needs no lookup because it is the root itself, so this cast and the one
            // below give the same reference. A root that is not a LinearLayout throws
            // ClassCastException here.
            LinearLayout rootLayout = (LinearLayout) rootView;

            return new LmCameraLandscapeControllerLayoutBinding((LinearLayout) rootView,
                    ivAllCameras, ivRecordVideos, ivVideoPause, ivVideoScreenshot, ivVoiceCall,
                    rootLayout);
        }
        // getResourceName gives the package-qualified name, for example ending in
        // ":id/iv_video_pause", which is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
