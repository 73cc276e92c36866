/*
 * Binds a layout with a ConstraintLayout root and six children, three of them custom view types,
 * looking each one up once and keeping it as a final public field. inflate creates the tree and
 * passes it to bind. bind fetches each child by id in a fixed order and fails fast with the
 * resource name of the first one it cannot find. The holder keeps no state beyond these
 * references.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;
import com.drabevan.module.camera.VideoCardView;
import com.drabevan.module.camera.ui.titlebar.TitleBar;
import com.drabevan.module.camera.widget.SenceAreaView2;

public final class FragmentMotionDetectionAreaBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout areaContainer;

    @NonNull
    public final VideoCardView cardView;

    @NonNull
    public final ImageView ivRect;

    @NonNull
    public final SenceAreaView2 senceAreaView;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvTip;

    public FragmentMotionDetectionAreaBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout areaContainer, @NonNull VideoCardView cardView,
            @NonNull ImageView ivRect, @NonNull SenceAreaView2 senceAreaView,
            @NonNull TitleBar titleBar, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.areaContainer = areaContainer;
        this.cardView = cardView;
        this.ivRect = ivRect;
        this.senceAreaView = senceAreaView;
        this.titleBar = titleBar;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMotionDetectionAreaBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload for a standalone tree: no parent, nothing attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMotionDetectionAreaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the call returns the layout root itself; the parent, when
        // given, only supplies layout parameters for it.
        View root = inflater.inflate(R.layout.fragment_motion_detection_area, parent, false);
        if (attachToParent) {
            // Callers passing true must also pass a parent, since a null parent makes addView
            // throw.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMotionDetectionAreaBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.area_container;
            // Each lookup searches below rootView only. A null result jumps past the return, with
            // id still naming the view just searched.
            RelativeLayout areaContainer = ViewBindings.findChildViewById(rootView, id);
            if (areaContainer == null) {
                break missingId;
            }

            id = R.id.card_view;
            VideoCardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.iv_rect;
            ImageView ivRect = ViewBindings.findChildViewById(rootView, id);
            if (ivRect == null) {
                break missingId;
            }

            id = R.id.sence_area_view;
            SenceAreaView2 senceAreaView = ViewBindings.findChildViewById(rootView, id);
            if (senceAreaView == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other type throws
            // ClassCastException.
            return new FragmentMotionDetectionAreaBinding((ConstraintLayout) rootView,
                    areaContainer, cardView, ivRect, senceAreaView, titleBar, tvTip);
        }
        // getResourceName turns the int id into a readable name. If, say, title_bar is missing,
        // the exception message ends with package:id/title_bar.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null means bind never yields a holder with an absent
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
