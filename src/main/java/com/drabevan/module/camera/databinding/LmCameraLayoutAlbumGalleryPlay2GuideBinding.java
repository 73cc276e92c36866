/*
 * Binds a guide layout with one image and one text under a ConstraintLayout root. inflate creates
 * the view tree and delegates to bind. bind finds the image first and then the text. It builds the
 * binding only when both exist; otherwise it throws with the name of the first missing ID. The
 * fields keep references to the live views.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraLayoutAlbumGalleryPlay2GuideBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;

    @NonNull public final ImageView imageView;

    @NonNull public final TextView textView;

    public LmCameraLayoutAlbumGalleryPlay2GuideBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView image, @NonNull TextView text) {
        this.root = rootView;
        this.imageView = image;
        this.textView = text;
    }

    @Override
    @NonNull public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull public static LmCameraLayoutAlbumGalleryPlay2GuideBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, since addView is called on it directly.
     */
    @NonNull public static LmCameraLayoutAlbumGalleryPlay2GuideBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.lm_camera_layout_album_gallery_play2_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull public static LmCameraLayoutAlbumGalleryPlay2GuideBinding bind(@NonNull View rootView) {
        int id;
        // A break on the first missing view leaves this labeled block. Leaving it always reaches
        // the throw below, while success returns from inside the block.
        missingId: {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // Requires the layout root to be a ConstraintLayout, or the cast throws
            // ClassCastException.
            return new LmCameraLayoutAlbumGalleryPlay2GuideBinding((ConstraintLayout) rootView,
                    image, text);
        }
        // For example, if R.id.text is missing, id still equals R.id.text and the message ends
        // with ":id/text".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
