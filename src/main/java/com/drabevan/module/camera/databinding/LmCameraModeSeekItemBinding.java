/*
 * Binds lm_camera_mode_seek_item, a FrameLayout root holding a LmCameraCustomSeekBar and two text
 * views. inflate builds the tree and passes it to bind. bind finds the three children in a fixed
 * order, and all three must be present before the constructor stores them. The first absent id
 * ends bind with an exception carrying its resource name.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.LmCameraCustomSeekBar;

public final class LmCameraModeSeekItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Typed as LmCameraCustomSeekBar, so the layout's seek_bar view must be that class or a
     * subclass; a view of any other class with this id fails the cast in bind.
     */
    @NonNull
    public final LmCameraCustomSeekBar seekBar;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final TextView tvTitle;

    public LmCameraModeSeekItemBinding(@NonNull FrameLayout rootView,
            @NonNull LmCameraCustomSeekBar seekBar, @NonNull TextView tvProgress,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.seekBar = seekBar;
        this.tvProgress = tvProgress;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LmCameraModeSeekItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LmCameraModeSeekItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the new root comes back for bind; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.lm_camera_mode_seek_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LmCameraModeSeekItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Lookups run seek_bar, tv_progress, tv_title. With the seek bar present and tv_progress
        // absent, id is left at R.id.tv_progress, tv_title is not searched, and the exception
        // names tv_progress.
        missingId: {
            id = R.id.seek_bar;
            LmCameraCustomSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.tv_progress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a root that is not a FrameLayout throws
            // ClassCastException even after all three children are found.
            return new LmCameraModeSeekItemBinding((FrameLayout) rootView, seekBar, tvProgress,
                    tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
