/*
 * Maps the views of the portrait bottom-controller layout onto typed fields, so callers reach them
 * without repeated lookups. Callers either inflate the layout through inflate, which hands the new
 * root to bind, or call bind on a tree that was already inflated. bind looks up the seven required
 * children in a fixed order. It either returns a fully populated binding or throws, naming the
 * first id it could not find. The same ConstraintLayout root is stored twice, as rootView and as
 * rootLayout.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

/**
 * Typed handle to every id'd view in lm_camera_portrait_bottom_controller_for_melnovik_layout. All
 * fields are final and set once in the constructor, so a binding never points into a different
 * view tree after it is created.
 */
public final class LmCameraPortraitBottomControllerForMelnovikLayoutBinding implements ViewBinding {
    /**
     * This is the object getRoot hands back. bind casts the passed view to ConstraintLayout, so a
     * root of any other type fails with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flBottomFrame;

    @NonNull
    public final ImageView ivAllCameras;

    @NonNull
    public final ImageView ivRecordVideos;

    @NonNull
    public final ImageView ivVideoPause;

    @NonNull
    public final ImageView ivVideoScreenshot;

    @NonNull
    public final ImageView ivVideoSwitch;

    @NonNull
    public final ImageView ivVoiceCall;

    /**
     * This is the same object as rootView, not a separate child. bind passes the root, cast to
     * ConstraintLayout, for both constructor arguments.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Stores the views without checking them. bind is the path that guarantees each one was found,
     * so direct callers must themselves supply non-null views from the same tree.
     */
    public LmCameraPortraitBottomControllerForMelnovikLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flBottomFrame, @NonNull ImageView ivAllCameras, @NonNull ImageView ivRecordVideos, @NonNull ImageView ivVideoPause, @NonNull ImageView ivVideoScreenshot, @NonNull ImageView ivVideoSwitch, @NonNull ImageView ivVoiceCall, @NonNull ConstraintLayout rootLayout) {
        this.rootView = rootView;
        this.flBottomFrame = flBottomFrame;
        this.ivAllCameras = ivAllCameras;
        this.ivRecordVideos = ivRecordVideos;
        this.ivVideoPause = ivVideoPause;
        this.ivVideoScreenshot = ivVideoScreenshot;
        this.ivVideoSwitch = ivVideoSwitch;
        this.ivVoiceCall = ivVoiceCall;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LmCameraPortraitBottomControllerForMelnovikLayoutBinding bind(@NonNull View rootView) {
        // id always holds the id being searched, so when a lookup returns null and control falls
        // out of the nested ifs, it names the absent view. For example, if iv_all_cameras is
        // missing, id still equals R.id.iv_all_cameras when the exception is built.
        int id = R.id.fl_bottom_frame;
        FrameLayout flBottomFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (flBottomFrame != null) {
            id = R.id.iv_all_cameras;
            ImageView ivAllCameras = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAllCameras != null) {
                id = R.id.iv_record_videos;
                ImageView ivRecordVideos = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivRecordVideos != null) {
                    id = R.id.iv_video_pause;
                    ImageView ivVideoPause = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (ivVideoPause != null) {
                        id = R.id.iv_video_screenshot;
                        ImageView ivVideoScreenshot = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (ivVideoScreenshot != null) {
                            id = R.id.iv_video_switch;
                            ImageView ivVideoSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (ivVideoSwitch != null) {
                                id = R.id.iv_voice_call;
                                ImageView ivVoiceCall = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (ivVoiceCall != null) {
                                    // The root is cast only after every child was found. A missing
                                    // child is therefore reported before a wrong root type could
                                    // raise ClassCastException.
                                    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                    return new LmCameraPortraitBottomControllerForMelnovikLayoutBinding((ConstraintLayout) rootView, flBottomFrame, ivAllCameras, ivRecordVideos, ivVideoPause, ivVideoScreenshot, ivVideoSwitch, ivVoiceCall, rootLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when some lookup returned null. getResourceName turns the numeric
        // id into its package:type/name form, so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LmCameraPortraitBottomControllerForMelnovikLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is
        // attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LmCameraPortraitBottomControllerForMelnovikLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so that inflate returns the layout's own root rather than
        // the parent. Passing parent still lets the inflater build layout params that suit it.
        // When attachToParent is true, the root is added afterwards, which requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.lm_camera_portrait_bottom_controller_for_melnovik_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView. If a view is missing, the exception is thrown after the
        // root is already attached to parent.
        return bind(root);
    }
}
