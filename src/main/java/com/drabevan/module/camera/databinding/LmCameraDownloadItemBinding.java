/*
 * Binds the views of layout lm_camera_download_item under a ConstraintLayout root: a close icon, a
 * RoundImageView, an inner ConstraintLayout, a ProgressBar and two TextViews. bind looks up the
 * six children by id in a fixed order, iv_close through tv_hint, and builds the binding only after
 * all of them are found. The first missing id ends the search and is reported in a
 * NullPointerException. The inflate methods inflate the layout and pass its root to bind, so they
 * share the same checks.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.RoundImageView;

public final class LmCameraDownloadItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Bound from iv_close.
     */
    @NonNull
    public final ImageView closeIcon;

    /**
     * Bound from iv_video. The lookup is typed as RoundImageView, so a view of another class with
     * that id throws ClassCastException at the lookup.
     */
    @NonNull
    public final RoundImageView videoImage;

    /**
     * Bound from layout_content; this is a child found by id, separate from rootLayout.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * dateText and hintText are bound from tv_date and tv_hint.
     */
    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView hintText;

    public LmCameraDownloadItemBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView ivClose, @NonNull RoundImageView ivVideo,
            @NonNull ConstraintLayout layoutContent, @NonNull ProgressBar progressBar,
            @NonNull TextView tvDate, @NonNull TextView tvHint) {
        this.rootLayout = rootLayout;
        this.closeIcon = ivClose;
        this.videoImage = ivVideo;
        this.contentLayout = layoutContent;
        this.progressBar = progressBar;
        this.dateText = tvDate;
        this.hintText = tvHint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LmCameraDownloadItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // The six lookups run in the order the constructor takes its arguments. When a break
        // exits, id holds the id most recently tried, which is the one that was missing.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_video;
            RoundImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivVideo == null) {
                break missingId;
            }

            id = R.id.layout_content;
            ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            // Reached only when all six lookups returned non-null; the root itself is cast to
            // ConstraintLayout.
            return new LmCameraDownloadItemBinding((ConstraintLayout) rootView, ivClose, ivVideo,
                    layoutContent, progressBar, tvDate, tvHint);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LmCameraDownloadItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static LmCameraDownloadItemBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. Attachment happens below when attachToParent is
        // true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.lm_camera_download_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
