/*
 * Binds the views of a layout that is inflated straight into a container the caller supplies. bind
 * then looks up the eight controls beneath that container. There is no separate layout root: the
 * root is the parent itself, typed as plain View, so getRoot returns the container that was passed
 * in. Every control must be present, or bind throws with the id of the first one missing.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraPlayerP2pFloatViewLayoutBinding implements ViewBinding {
    /**
     * The container passed to inflate or bind, not a view created from the layout; it stays a
     * plain View because no cast is applied.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView closeBtn;

    @NonNull
    public final ImageView goBackDetail;

    @NonNull
    public final ImageView ivLastImage;

    @NonNull
    public final ImageView stopPlayBtn;

    @NonNull
    public final FrameLayout topControl;

    @NonNull
    public final TextView tvErrorHint;

    @NonNull
    public final FrameLayout videoContainer;

    @NonNull
    public final ImageView voiceBtn;

    /**
     * Stores eight views by position; five are ImageViews and two are FrameLayouts, so the
     * argument order must match the field order exactly or views land in the wrong fields without
     * any compile error.
     */
    public LmCameraPlayerP2pFloatViewLayoutBinding(@NonNull View rootView,
            @NonNull ImageView closeBtn, @NonNull ImageView goBackDetail,
            @NonNull ImageView ivLastImage, @NonNull ImageView stopPlayBtn,
            @NonNull FrameLayout topControl, @NonNull TextView tvErrorHint,
            @NonNull FrameLayout videoContainer, @NonNull ImageView voiceBtn) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        this.goBackDetail = goBackDetail;
        this.ivLastImage = ivLastImage;
        this.stopPlayBtn = stopPlayBtn;
        this.topControl = topControl;
        this.tvErrorHint = tvErrorHint;
        this.videoContainer = videoContainer;
        this.voiceBtn = voiceBtn;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LmCameraPlayerP2pFloatViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent, so afterwards the
        // controls sit beneath parent and bind(parent) can find them.
        inflater.inflate(R.layout.lm_camera_player_p2p_float_view_layout, parent);
        return bind(parent);
    }

    /**
     * rootView is used without a cast, so any view type works as long as all eight ids exist
     * beneath it; the lookups search below rootView, not rootView itself.
     */
    @NonNull
    public static LmCameraPlayerP2pFloatViewLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // id tracks the current lookup so the exit after the block can report it; for example,
        // with close_btn and go_back_detail found but iv_last_image missing, the exception names
        // iv_last_image.
        missingId: {
            id = R.id.close_btn;
            ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.go_back_detail;
            ImageView goBackDetail = ViewBindings.findChildViewById(rootView, id);
            if (goBackDetail == null) {
                break missingId;
            }

            id = R.id.iv_last_image;
            ImageView ivLastImage = ViewBindings.findChildViewById(rootView, id);
            if (ivLastImage == null) {
                break missingId;
            }

            id = R.id.stop_play_btn;
            ImageView stopPlayBtn = ViewBindings.findChildViewById(rootView, id);
            if (stopPlayBtn == null) {
                break missingId;
            }

            id = R.id.top_control;
            FrameLayout topControl = ViewBindings.findChildViewById(rootView, id);
            if (topControl == null) {
                break missingId;
            }

            id = R.id.tv_error_hint;
            TextView tvErrorHint = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorHint == null) {
                break missingId;
            }

            id = R.id.video_container;
            FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }

            id = R.id.voice_btn;
            ImageView voiceBtn = ViewBindings.findChildViewById(rootView, id);
            if (voiceBtn == null) {
                break missingId;
            }

            return new LmCameraPlayerP2pFloatViewLayoutBinding(rootView, closeBtn, goBackDetail,
                    ivLastImage, stopPlayBtn, topControl, tvErrorHint, videoContainer, voiceBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
