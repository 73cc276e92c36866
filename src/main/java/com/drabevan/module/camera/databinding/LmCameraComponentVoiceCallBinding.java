/*
 * Holds direct references to the views of the layout R.layout.lm_camera_component_voice_call, so
 * callers do not look views up themselves. Either inflate overload builds the view tree and hands
 * its root to bind. bind looks up eleven child views by id in a fixed order and passes them, with
 * the root, to the constructor. The root is stored twice, as rootView and as clRootLayout, which
 * are the same ShapeConstraintLayout instance. If any child id is missing, bind throws a
 * NullPointerException that names that id instead of returning a partly filled binding.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeImageView;
import com.drabevan.module.camera.R;

public final class LmCameraComponentVoiceCallBinding implements ViewBinding {
    @NonNull
    public final ShapeConstraintLayout rootView;

    /**
     * This is the same object as rootView, because bind fills both from one cast of the root view,
     * so a change made through either reference affects the one layout.
     */
    @NonNull
    public final ShapeConstraintLayout clRootLayout;

    @NonNull
    public final ImageView ivVoiceClown;

    @NonNull
    public final ShapeImageView ivVoiceHangup;

    @NonNull
    public final ImageView ivVoiceOrigin;

    @NonNull
    public final ImageView ivVoiceRobot;

    @NonNull
    public final ImageView ivVoiceUncle;

    @NonNull
    public final TextView tvVoiceCallTips;

    @NonNull
    public final TextView tvVoiceChangeTips;

    @NonNull
    public final TextView tvVoiceClown;

    @NonNull
    public final TextView tvVoiceOrigin;

    @NonNull
    public final TextView tvVoiceRobot;

    @NonNull
    public final TextView tvVoiceUncle;

    /**
     * Stores the given views as they are and checks none of them. bind calls this only after every
     * lookup has found its view, so callers that build a binding directly must keep the argument
     * order themselves.
     */
    public LmCameraComponentVoiceCallBinding(@NonNull ShapeConstraintLayout rootView,
            @NonNull ShapeConstraintLayout clRootLayout, @NonNull ImageView ivVoiceClown,
            @NonNull ShapeImageView ivVoiceHangup, @NonNull ImageView ivVoiceOrigin,
            @NonNull ImageView ivVoiceRobot, @NonNull ImageView ivVoiceUncle,
            @NonNull TextView tvVoiceCallTips, @NonNull TextView tvVoiceChangeTips,
            @NonNull TextView tvVoiceClown, @NonNull TextView tvVoiceOrigin,
            @NonNull TextView tvVoiceRobot, @NonNull TextView tvVoiceUncle) {
        this.rootView = rootView;
        this.clRootLayout = clRootLayout;
        this.ivVoiceClown = ivVoiceClown;
        this.ivVoiceHangup = ivVoiceHangup;
        this.ivVoiceOrigin = ivVoiceOrigin;
        this.ivVoiceRobot = ivVoiceRobot;
        this.ivVoiceUncle = ivVoiceUncle;
        this.tvVoiceCallTips = tvVoiceCallTips;
        this.tvVoiceChangeTips = tvVoiceChangeTips;
        this.tvVoiceClown = tvVoiceClown;
        this.tvVoiceOrigin = tvVoiceOrigin;
        this.tvVoiceRobot = tvVoiceRobot;
        this.tvVoiceUncle = tvVoiceUncle;
    }

    @Override
    @NonNull
    public ShapeConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LmCameraComponentVoiceCallBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout attributes from the XML are not turned into layout
        // params, and the view is attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LmCameraComponentVoiceCallBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false as the last argument lets parent, when given, supply layout params for the
        // root while leaving the attaching to the next step.
        View root = inflater.inflate(R.layout.lm_camera_component_voice_call, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LmCameraComponentVoiceCallBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the first missing view.
        int id;
        // A break out of this labeled block skips the return and falls through to the error below,
        // with id still holding the lookup that failed.
        missingId: {
            // This cast throws ClassCastException if the root is not a ShapeConstraintLayout, and
            // it runs before any child is looked up.
            ShapeConstraintLayout clRootLayout = (ShapeConstraintLayout) rootView;

            id = R.id.iv_voice_clown;
            // The lookup yields null when no view under the root carries the id. The result takes
            // the type of the variable, so a view of another class under this id fails the
            // assignment with ClassCastException.
            ImageView ivVoiceClown = ViewBindings.findChildViewById(rootView, id);
            if (ivVoiceClown == null) {
                break missingId;
            }

            // The order matters only for the message. For example, if both iv_voice_hangup and
            // tv_voice_uncle were absent, bind stops here and only iv_voice_hangup is reported.
            id = R.id.iv_voice_hangup;
            ShapeImageView ivVoiceHangup = ViewBindings.findChildViewById(rootView, id);
            if (ivVoiceHangup == null) {
                break missingId;
            }

            id = R.id.iv_voice_origin;
            ImageView ivVoiceOrigin = ViewBindings.findChildViewById(rootView, id);
            if (ivVoiceOrigin == null) {
                break missingId;
            }

            id = R.id.iv_voice_robot;
            ImageView ivVoiceRobot = ViewBindings.findChildViewById(rootView, id);
            if (ivVoiceRobot == null) {
                break missingId;
            }

            id = R.id.iv_voice_uncle;
            ImageView ivVoiceUncle = ViewBindings.findChildViewById(rootView, id);
            if (ivVoiceUncle == null) {
                break missingId;
            }

            id = R.id.tv_voice_call_tips;
            TextView tvVoiceCallTips = ViewBindings.findChildViewById(rootView, id);
            if (tvVoiceCallTips == null) {
                break missingId;
            }

            id = R.id.tv_voice_change_tips;
            TextView tvVoiceChangeTips = ViewBindings.findChildViewById(rootView, id);
            if (tvVoiceChangeTips == null) {
                break missingId;
            }

            id = R.id.tv_voice_clown;
            TextView tvVoiceClown = ViewBindings.findChildViewById(rootView, id);
            if (tvVoiceClown == null) {
                break missingId;
            }

            id = R.id.tv_voice_origin;
            TextView tvVoiceOrigin = ViewBindings.findChildViewById(rootView, id);
            if (tvVoiceOrigin == null) {
                break missingId;
            }

            id = R.id.tv_voice_robot;
            TextView tvVoiceRobot = ViewBindings.findChildViewById(rootView, id);
            if (tvVoiceRobot == null) {
                break missingId;
            }

            id = R.id.tv_voice_uncle;
            TextView tvVoiceUncle = ViewBindings.findChildViewById(rootView, id);
            if (tvVoiceUncle == null) {
                break missingId;
            }

            return new LmCameraComponentVoiceCallBinding((ShapeConstraintLayout) rootView,
                    clRootLayout, ivVoiceClown, ivVoiceHangup, ivVoiceOrigin, ivVoiceRobot,
                    ivVoiceUncle, tvVoiceCallTips, tvVoiceChangeTips, tvVoiceClown, tvVoiceOrigin,
                    tvVoiceRobot, tvVoiceUncle);
        }
        // getResourceName turns the numeric id into its full resource name, of the form
        // package:type/entry. The local String named missingId does not clash with the block label
        // of the same name, because Java keeps labels in a separate namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
