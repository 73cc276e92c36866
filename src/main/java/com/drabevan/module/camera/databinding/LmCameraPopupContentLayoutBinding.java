/*
 * Binds a popup layout whose RelativeLayout root holds two arrow ImageViews, a close ImageView, a
 * LinearLayout and a TextView. inflate creates the tree and passes its root to bind. bind finds
 * each child by id and builds the binding only when all five exist; otherwise it throws with the
 * first id that is absent.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraPopupContentLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView downArrow;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final ImageView upArrow;

    /**
     * Arguments are positional, and three are ImageViews (downArrow, ivClose, upArrow), so their
     * order must match the field order or the arrows and the close icon get swapped without a
     * compile error.
     */
    public LmCameraPopupContentLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView downArrow, @NonNull ImageView ivClose, @NonNull LinearLayout llContent,
            @NonNull TextView tipText, @NonNull ImageView upArrow) {
        this.rootView = rootView;
        this.downArrow = downArrow;
        this.ivClose = ivClose;
        this.llContent = llContent;
        this.tipText = tipText;
        this.upArrow = upArrow;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Detached inflation with a null parent: no attachment and no layout params from a container.
     */
    @NonNull
    public static LmCameraPopupContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LmCameraPopupContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root for bind; parent only
        // supplies layout params, and it must be non-null when attachToParent is true because
        // addView is then called on it.
        View root = inflater.inflate(R.layout.lm_camera_popup_content_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be this layout's RelativeLayout root; the cast happens only at the return,
     * after all five lookups pass.
     */
    @NonNull
    public static LmCameraPopupContentLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Lookups run in the order down_arrow, iv_close, ll_content, tip_text, up_arrow, so if
        // both arrows are missing, the error names down_arrow.
        missingId: {
            id = R.id.down_arrow;
            ImageView downArrow = ViewBindings.findChildViewById(rootView, id);
            if (downArrow == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.tip_text;
            TextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }

            id = R.id.up_arrow;
            ImageView upArrow = ViewBindings.findChildViewById(rootView, id);
            if (upArrow == null) {
                break missingId;
            }

            return new LmCameraPopupContentLayoutBinding((RelativeLayout) rootView, downArrow,
                    ivClose, llContent, tipText, upArrow);
        }
        // Converts the failing id to its package:id/entry name; for example, the message ends in
        // :id/tip_text when tip_text is the only view absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
