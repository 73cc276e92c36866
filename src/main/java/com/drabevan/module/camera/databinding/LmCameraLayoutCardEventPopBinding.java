/*
 * Binds an event card popup: a FrameLayout root around a ConstraintLayout container that holds a
 * colour image, a "more" icon, and device, event and time labels. inflate parses the layout and
 * passes its root to bind. bind finds the six children in field order, stops at the first missing
 * one and reports its resource name. On success it wraps the live views in a binding whose fields
 * never change.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.RoundImageView;

public final class LmCameraLayoutCardEventPopBinding implements ViewBinding {
    @NonNull public final FrameLayout root;

    /**
     * Bound from R.id.container.
     */
    @NonNull public final ConstraintLayout containerLayout;

    /**
     * Typed as the module's own RoundImageView and bound from R.id.iv_color, so a plain ImageView
     * with that ID would fail the cast.
     */
    @NonNull public final RoundImageView colorView;

    /**
     * Bound from R.id.iv_more; deviceView, eventView and timeView come from tv_device, tv_event
     * and tv_time.
     */
    @NonNull public final ImageView moreView;

    @NonNull public final TextView deviceView;

    @NonNull public final TextView eventView;

    @NonNull public final TextView timeView;

    public LmCameraLayoutCardEventPopBinding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout container, @NonNull RoundImageView ivColor,
            @NonNull ImageView ivMore, @NonNull TextView tvDevice, @NonNull TextView tvEvent,
            @NonNull TextView tvTime) {
        this.root = rootView;
        this.containerLayout = container;
        this.colorView = ivColor;
        this.moreView = ivMore;
        this.deviceView = tvDevice;
        this.eventView = tvEvent;
        this.timeView = tvTime;
    }

    @Override
    @NonNull public FrameLayout getRoot() {
        return root;
    }

    @NonNull public static LmCameraLayoutCardEventPopBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull public static LmCameraLayoutCardEventPopBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params at inflation while attaching stays manual, so bind gets
        // the layout root. A true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.lm_camera_layout_card_event_pop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull public static LmCameraLayoutCardEventPopBinding bind(@NonNull View rootView) {
        int id;
        // id holds the ID of the lookup in progress, so it names the failing view once a break
        // leaves this block.
        missingId: {
            id = R.id.container;
            // The search is limited to views under rootView, so other layouts that use the same
            // container ID do not interfere.
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.iv_color;
            // findChildViewById is generic; the cast to RoundImageView happens at this assignment,
            // and a view of another type throws ClassCastException.
            RoundImageView ivColor = ViewBindings.findChildViewById(rootView, id);
            if (ivColor == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.tv_device;
            TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
            if (tvDevice == null) {
                break missingId;
            }

            id = R.id.tv_event;
            TextView tvEvent = ViewBindings.findChildViewById(rootView, id);
            if (tvEvent == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The layout root must be a FrameLayout or this cast throws.
            return new LmCameraLayoutCardEventPopBinding((FrameLayout) rootView, container, ivColor,
                    ivMore, tvDevice, tvEvent, tvTime);
        }
        // For example, if tv_device and tv_time were both absent, only tv_device is reported,
        // since it is looked up first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
