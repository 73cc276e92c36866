/*
 * Holds typed references to the root and five child views of one layout, so callers reach them
 * without repeated id lookups. Either inflate overload builds the view tree and hands it to bind.
 * bind resolves each child by id and returns a new holder, and it can also take a tree inflated
 * elsewhere. The six references are final and set once in the constructor.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.RoundImageView;
import com.drabevan.module.camera.ui.RoundProgressBar;

public final class CameraAlbumItemGalleryLockDataBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final RoundImageView ivIcon;

    @NonNull
    public final ImageView ivTypIcon;

    @NonNull
    public final RoundProgressBar progressBar;

    @NonNull
    public final TextView tvTitle;

    public CameraAlbumItemGalleryLockDataBinding(@NonNull ConstraintLayout rootView,
            @NonNull CheckBox checkBox, @NonNull RoundImageView ivIcon,
            @NonNull ImageView ivTypIcon, @NonNull RoundProgressBar progressBar,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.ivIcon = ivIcon;
        this.ivTypIcon = ivTypIcon;
        this.progressBar = progressBar;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CameraAlbumItemGalleryLockDataBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent means the root gets no parent-derived layout parameters and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CameraAlbumItemGalleryLockDataBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only turns the root's layout attributes into layout parameters.
        // Attachment happens separately, so the returned view is always the layout root, not the
        // parent.
        View root = inflater.inflate(R.layout.camera_album_item_gallery_lock_data, parent, false);
        // A true attachToParent needs a non-null parent; with null, the addView call throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CameraAlbumItemGalleryLockDataBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.checkbox;
            // Lookups run in this order and stop at the first null, so later ids are neither
            // checked nor reported.
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            RoundImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.iv_typ_icon;
            ImageView ivTypIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivTypIcon == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            RoundProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root itself must be a ConstraintLayout, otherwise this cast throws
            // ClassCastException rather than the missing-view error.
            return new CameraAlbumItemGalleryLockDataBinding((ConstraintLayout) rootView, checkBox,
                    ivIcon, ivTypIcon, progressBar, tvTitle);
        }
        // Reached only via break. For example, if iv_icon is absent, id holds R.id.iv_icon and the
        // message ends with its full name, in the form package:id/iv_icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
