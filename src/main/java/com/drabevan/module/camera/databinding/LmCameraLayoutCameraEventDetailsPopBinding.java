/*
 * Binds an event-details popup: a FrameLayout root holding a LinearLayout container, a
 * RecyclerView of events and an event-time label. inflate builds the tree and calls bind. bind
 * finds container, rv_events and tv_event_time in that order and throws on the first absent one,
 * naming its resource. The fields reference the live views, so later updates go straight to the
 * screen.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraLayoutCameraEventDetailsPopBinding implements ViewBinding {
    @NonNull public final FrameLayout root;

    /**
     * Bound from R.id.container.
     */
    @NonNull public final LinearLayout containerLayout;

    /**
     * Bound from R.id.rv_events; the binding assigns it no adapter.
     */
    @NonNull public final RecyclerView eventsView;

    @NonNull public final TextView eventTimeView;

    public LmCameraLayoutCameraEventDetailsPopBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout container, @NonNull RecyclerView rvEvents,
            @NonNull TextView tvEventTime) {
        this.root = rootView;
        this.containerLayout = container;
        this.eventsView = rvEvents;
        this.eventTimeView = tvEventTime;
    }

    @Override
    @NonNull public FrameLayout getRoot() {
        return root;
    }

    @NonNull public static LmCameraLayoutCameraEventDetailsPopBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull public static LmCameraLayoutCameraEventDetailsPopBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with parent only for layout params, then attaches by hand when asked, so bind
        // always sees the layout root. A null parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.lm_camera_layout_camera_event_details_pop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull public static LmCameraLayoutCameraEventDetailsPopBinding bind(@NonNull View rootView) {
        int id;
        // The value of id at a break is the ID whose lookup just returned null.
        missingId: {
            id = R.id.container;
            // The generic lookup is cast to LinearLayout at this assignment; a view with this ID
            // of another type throws ClassCastException.
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.rv_events;
            RecyclerView rvEvents = ViewBindings.findChildViewById(rootView, id);
            if (rvEvents == null) {
                break missingId;
            }

            id = R.id.tv_event_time;
            TextView tvEventTime = ViewBindings.findChildViewById(rootView, id);
            if (tvEventTime == null) {
                break missingId;
            }

            // The root must be a FrameLayout for this cast to succeed.
            return new LmCameraLayoutCameraEventDetailsPopBinding((FrameLayout) rootView, container,
                    rvEvents, tvEventTime);
        }
        // A missing rv_events, for instance, gives a message ending in ":id/rv_events".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
