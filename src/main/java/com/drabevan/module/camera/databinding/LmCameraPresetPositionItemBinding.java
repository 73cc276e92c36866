/*
 * Binds a preset-position list row: two slide-item text views, a drag-handle image, a guideline,
 * an icon, a nested LinearLayout, a SpinView and a name text. bind looks up eight required
 * children in order and throws when one is missing. The LinearLayout root is stored both as
 * rootView and as llRoot. inflate builds the row and routes it through bind.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.loading.SpinView;
import com.drabevan.module.camera.R;

public final class LmCameraPresetPositionItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView deleteSlideItem;

    @NonNull
    public final ImageView dragView;

    /**
     * A ConstraintLayout Guideline is a View found by id, so it counts as a required child. bind
     * fails if it is absent.
     */
    @NonNull
    public final Guideline glPresetItem;

    @NonNull
    public final ImageView ivPositionIcon;

    /**
     * This is the same object as rootView. bind casts the root itself rather than searching for a
     * child with this id.
     */
    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final LinearLayout llSlideItemLayout;

    /**
     * The field is typed as the common UI SpinView. The view found under loading_view must be that
     * class, or the cast in bind throws.
     */
    @NonNull
    public final SpinView loadingView;

    @NonNull
    public final TextView renameSlideItem;

    @NonNull
    public final TextView tvPositionName;

    /**
     * The argument order must match the call in bind. TextView and LinearLayout each appear more
     * than once, so swapped arguments would still compile.
     */
    public LmCameraPresetPositionItemBinding(@NonNull LinearLayout rootView, @NonNull TextView deleteSlideItem, @NonNull ImageView dragView, @NonNull Guideline glPresetItem, @NonNull ImageView ivPositionIcon, @NonNull LinearLayout llRoot, @NonNull LinearLayout llSlideItemLayout, @NonNull SpinView loadingView, @NonNull TextView renameSlideItem, @NonNull TextView tvPositionName) {
        this.rootView = rootView;
        this.deleteSlideItem = deleteSlideItem;
        this.dragView = dragView;
        this.glPresetItem = glPresetItem;
        this.ivPositionIcon = ivPositionIcon;
        this.llRoot = llRoot;
        this.llSlideItemLayout = llSlideItemLayout;
        this.loadingView = loadingView;
        this.renameSlideItem = renameSlideItem;
        this.tvPositionName = tvPositionName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LmCameraPresetPositionItemBinding bind(@NonNull View rootView) {
        // Each lookup first stores its id here. If the row lacks delete_slide_item, the exception
        // reports R.id.delete_slide_item.
        int id = R.id.delete_slide_item;
        TextView deleteSlideItem = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (deleteSlideItem != null) {
            id = R.id.dragView;
            ImageView dragView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (dragView != null) {
                id = R.id.gl_preset_item;
                Guideline glPresetItem = (Guideline) ViewBindings.findChildViewById(rootView, id);
                if (glPresetItem != null) {
                    id = R.id.iv_position_icon;
                    ImageView ivPositionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (ivPositionIcon != null) {
                        // The root is cast after the first four children are found. A root that is
                        // not a LinearLayout fails with ClassCastException at this point.
                        LinearLayout llRoot = (LinearLayout) rootView;
                        id = R.id.ll_slide_item_layout;
                        LinearLayout llSlideItemLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (llSlideItemLayout != null) {
                            id = R.id.loading_view;
                            SpinView loadingView = (SpinView) ViewBindings.findChildViewById(rootView, id);
                            if (loadingView != null) {
                                id = R.id.rename_slide_item;
                                TextView renameSlideItem = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (renameSlideItem != null) {
                                    id = R.id.tv_position_name;
                                    TextView tvPositionName = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvPositionName != null) {
                                        // Reached only when all eight lookups succeeded. The root
                                        // is passed as both rootView and llRoot.
                                        return new LmCameraPresetPositionItemBinding((LinearLayout) rootView, deleteSlideItem, dragView, glPresetItem, ivPositionIcon, llRoot, llSlideItemLayout, loadingView, renameSlideItem, tvPositionName);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the id whose lookup returned null. getResourceName turns it into a
        // readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LmCameraPresetPositionItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the row gets no parent-generated layout params and is attached
        // nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LmCameraPresetPositionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false together with a parent keeps parent-based layout params while
        // returning the row root itself. Attaching is left to attachToParent, which requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.lm_camera_preset_position_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
