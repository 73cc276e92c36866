/*
 * Wraps the panorama dialog layout so callers reach its views through typed final fields instead
 * of repeated lookups. inflate builds the view tree from the layout resource and passes its root
 * to bind. bind finds every child by id and calls the constructor only after all lookups succeed,
 * so a returned instance never has an empty field. The root is stored twice, as rootView and as
 * dialogContainer, because the root itself is the container. If the layout lacks any required id,
 * bind throws rather than returning a partial binding.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;
import com.drabevan.module.camera.widget.PanoramaLoadingView;
import com.drabevan.module.camera.widget.PanoramaProgressSlider;

public final class LmCameraPanoramaDialogBinding implements ViewBinding {
    /**
     * Root of the inflated tree as a FrameLayout; getRoot returns it, and it is the same object as
     * dialogContainer.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final Button btnBottom;

    /**
     * Not looked up by id: bind casts the root itself into this field, so it and rootView refer to
     * one view.
     */
    @NonNull
    public final FrameLayout dialogContainer;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ConstraintLayout llContent;

    @NonNull
    public final PanoramaLoadingView panoramaLoadingView;

    @NonNull
    public final PanoramaProgressSlider panoramaProgressSlider;

    @NonNull
    public final ImageView positionIcon;

    @NonNull
    public final HorizontalScrollView scrollView;

    @NonNull
    public final TextView tvNotice;

    @NonNull
    public final TextView tvTitle;

    /**
     * Stores the views as given, without checks; bind is what ensures each argument is non-null
     * and comes from one tree. Arguments are positional and several share a type (three
     * ImageViews, two TextViews), so swapping neighbours still compiles but wires the wrong view.
     */
    public LmCameraPanoramaDialogBinding(@NonNull FrameLayout rootView, @NonNull Button btnBottom,
            @NonNull FrameLayout dialogContainer, @NonNull ImageView imageView,
            @NonNull ImageView ivBack, @NonNull ConstraintLayout llContent,
            @NonNull PanoramaLoadingView panoramaLoadingView,
            @NonNull PanoramaProgressSlider panoramaProgressSlider,
            @NonNull ImageView positionIcon, @NonNull HorizontalScrollView scrollView,
            @NonNull TextView tvNotice, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnBottom = btnBottom;
        this.dialogContainer = dialogContainer;
        this.imageView = imageView;
        this.ivBack = ivBack;
        this.llContent = llContent;
        this.panoramaLoadingView = panoramaLoadingView;
        this.panoramaProgressSlider = panoramaProgressSlider;
        this.positionIcon = positionIcon;
        this.scrollView = scrollView;
        this.tvNotice = tvNotice;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is not attached to anything and gets no layout params
     * from a container; the caller adds it later.
     */
    @NonNull
    public static LmCameraPanoramaDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LmCameraPanoramaDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout's own root, not parent, and
        // bind receives the FrameLayout; parent, when given, still supplies layout params for it.
        View root = inflater.inflate(R.layout.lm_camera_panorama_dialog, parent, false);
        // A true attachToParent needs a non-null parent, because the root is then added to it with
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child beneath rootView in a fixed order and builds the binding only
     * if all are found. rootView must be this layout's FrameLayout root, or the cast into
     * dialogContainer throws ClassCastException.
     */
    @NonNull
    public static LmCameraPanoramaDialogBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Any break leaves the block with id holding the resource id whose lookup just failed, so
        // the code after the block can name it; the normal path never reaches that code because
        // the block ends in a return.
        missingId: {
            id = R.id.btn_bottom;
            Button btnBottom = ViewBindings.findChildViewById(rootView, id);
            if (btnBottom == null) {
                break missingId;
            }

            // This cast runs before the remaining lookups, so a root of the wrong type fails here
            // even when btn_bottom was found.
            FrameLayout dialogContainer = (FrameLayout) rootView;

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.llcontent;
            ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.panoramaLoadingView;
            PanoramaLoadingView panoramaLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (panoramaLoadingView == null) {
                break missingId;
            }

            id = R.id.panoramaProgressSlider;
            PanoramaProgressSlider panoramaProgressSlider = ViewBindings.findChildViewById(rootView, id);
            if (panoramaProgressSlider == null) {
                break missingId;
            }

            id = R.id.positionIcon;
            ImageView positionIcon = ViewBindings.findChildViewById(rootView, id);
            if (positionIcon == null) {
                break missingId;
            }

            id = R.id.scrollView;
            HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tvNotice;
            TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
            if (tvNotice == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new LmCameraPanoramaDialogBinding((FrameLayout) rootView, btnBottom,
                    dialogContainer, imageView, ivBack, llContent, panoramaLoadingView,
                    panoramaProgressSlider, positionIcon, scrollView, tvNotice, tvTitle);
        }
        // getResourceName turns the int id into a readable package:type/entry name; for example,
        // if only ivBack is absent, the message ends with :id/ivBack after the resource package.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
