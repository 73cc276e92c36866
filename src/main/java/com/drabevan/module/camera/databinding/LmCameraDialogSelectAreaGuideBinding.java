/*
 * Binds the views of layout lm_camera_dialog_select_area_guide to typed, non-null fields. Both
 * inflate methods inflate that layout and hand its root to bind. bind looks up seven child views
 * by id in a fixed order, then passes them to the constructor together with the root cast to
 * LinearLayout. If any lookup fails, bind throws instead of returning, so a binding it returns
 * holds every view.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraDialogSelectAreaGuideBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView confirm;

    /**
     * Bound from the img id; the constructor parameter keeps that name while the field is called
     * image.
     */
    @NonNull
    public final ImageView image;

    /**
     * tip0 through tip3 come from ids tip_0 to tip_3, in that order.
     */
    @NonNull
    public final TextView tip0;

    @NonNull
    public final TextView tip1;

    @NonNull
    public final TextView tip2;

    @NonNull
    public final TextView tip3;

    /**
     * Bound from the tv_title id.
     */
    @NonNull
    public final TextView title;

    /**
     * Stores the views as given, with no checks; bind is the path that guarantees each argument
     * was found.
     */
    public LmCameraDialogSelectAreaGuideBinding(@NonNull LinearLayout rootLayout, @NonNull TextView confirm,
            @NonNull ImageView img, @NonNull TextView tip0, @NonNull TextView tip1,
            @NonNull TextView tip2, @NonNull TextView tip3, @NonNull TextView tvTitle) {
        this.rootLayout = rootLayout;
        this.confirm = confirm;
        this.image = img;
        this.tip0 = tip0;
        this.tip1 = tip1;
        this.tip2 = tip2;
        this.tip3 = tip3;
        this.title = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LmCameraDialogSelectAreaGuideBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // Each lookup assigns id before searching, so when a break leaves this block, id names the
        // view that failed. Example: if confirm is found but img is not, id holds the img id and
        // the five later lookups never run.
        missingId: {
            id = R.id.confirm;
            TextView confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.img;
            ImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.tip_0;
            TextView tip0 = ViewBindings.findChildViewById(rootView, id);
            if (tip0 == null) {
                break missingId;
            }

            id = R.id.tip_1;
            TextView tip1 = ViewBindings.findChildViewById(rootView, id);
            if (tip1 == null) {
                break missingId;
            }

            id = R.id.tip_2;
            TextView tip2 = ViewBindings.findChildViewById(rootView, id);
            if (tip2 == null) {
                break missingId;
            }

            id = R.id.tip_3;
            TextView tip3 = ViewBindings.findChildViewById(rootView, id);
            if (tip3 == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed. The cast requires the root view to be a
            // LinearLayout; any other root class throws ClassCastException here.
            return new LmCameraDialogSelectAreaGuideBinding((LinearLayout) rootView, confirm, img,
                    tip0, tip1, tip2, tip3, tvTitle);
        }
        // getResourceName gives the full package:type/entry name, so the message identifies the
        // view by name rather than by its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LmCameraDialogSelectAreaGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static LmCameraDialogSelectAreaGuideBinding inflateWithParent(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from
        // parent, while attachment is left to the next step. attachToParent true needs a non-null
        // parent, since addView is called on it.
        View root = inflater.inflate(R.layout.lm_camera_dialog_select_area_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
