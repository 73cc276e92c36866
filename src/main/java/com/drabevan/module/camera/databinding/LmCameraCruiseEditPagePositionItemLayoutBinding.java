/*
 * Binds the views of R.layout.lm_camera_cruise_edit_page_position_item_layout: a
 * LinearLayoutCompat root and sixteen descendants found by id. The descendants include a
 * ConstraintLayout, two Group helpers, TextViews, ImageViews and plain Views. inflate builds the
 * tree and hands its root to bind. bind resolves the ids in a fixed order and either builds the
 * binding or throws a NullPointerException naming the first id it could not find. All fields are
 * final and set once by the constructor, so a binding always refers to the views of the tree it
 * was made from.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraCruiseEditPagePositionItemLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final ConstraintLayout clItem;

    @NonNull
    public final TextView deleteSlideItem;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final LinearLayout llSlideItemLayout;

    /**
     * A ConstraintLayout Group is a View helper that applies its visibility to every view it
     * references. Setting this field's visibility therefore shows or hides all of its members at
     * once.
     */
    @NonNull
    public final Group positionDetailGroup;

    @NonNull
    public final ImageView positionImageView;

    /**
     * This is a second Group, found by its own id. Which views it controls is set in the layout
     * XML, not in this class.
     */
    @NonNull
    public final Group timeDetailGroup;

    @NonNull
    public final TextView tvMainInfo;

    @NonNull
    public final TextView tvPositionDetailContent;

    @NonNull
    public final TextView tvPositionDetailTitle;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTimeDetailContent;

    @NonNull
    public final TextView tvTimeDetailTitle;

    @NonNull
    public final View viewDetailPositionBg;

    @NonNull
    public final View viewHorizontalLine;

    @NonNull
    public final View viewLineBottom;

    /**
     * The seventeen arguments map one to one onto fields. Several of them share a type, such as
     * the TextViews, so swapping two of them would compile and bind the wrong views; callers other
     * than bind must keep this order.
     */
    public LmCameraCruiseEditPagePositionItemLayoutBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull ConstraintLayout clItem, @NonNull TextView deleteSlideItem,
            @NonNull ImageView ivArrow, @NonNull LinearLayout llSlideItemLayout,
            @NonNull Group positionDetailGroup, @NonNull ImageView positionImageView,
            @NonNull Group timeDetailGroup, @NonNull TextView tvMainInfo,
            @NonNull TextView tvPositionDetailContent, @NonNull TextView tvPositionDetailTitle,
            @NonNull TextView tvTime, @NonNull TextView tvTimeDetailContent,
            @NonNull TextView tvTimeDetailTitle, @NonNull View viewDetailPositionBg,
            @NonNull View viewHorizontalLine, @NonNull View viewLineBottom) {
        this.rootView = rootView;
        this.clItem = clItem;
        this.deleteSlideItem = deleteSlideItem;
        this.ivArrow = ivArrow;
        this.llSlideItemLayout = llSlideItemLayout;
        this.positionDetailGroup = positionDetailGroup;
        this.positionImageView = positionImageView;
        this.timeDetailGroup = timeDetailGroup;
        this.tvMainInfo = tvMainInfo;
        this.tvPositionDetailContent = tvPositionDetailContent;
        this.tvPositionDetailTitle = tvPositionDetailTitle;
        this.tvTime = tvTime;
        this.tvTimeDetailContent = tvTimeDetailContent;
        this.tvTimeDetailTitle = tvTimeDetailTitle;
        this.viewDetailPositionBg = viewDetailPositionBg;
        this.viewHorizontalLine = viewHorizontalLine;
        this.viewLineBottom = viewLineBottom;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static LmCameraCruiseEditPagePositionItemLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent given, the row root loses its XML layout params and is attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LmCameraCruiseEditPagePositionItemLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets a given parent supply layout params without attaching the root yet.
        View root = inflater.inflate(R.layout.lm_camera_cruise_edit_page_position_item_layout,
                parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LmCameraCruiseEditPagePositionItemLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the first missing view.
        int id;
        // Any break out of this labeled block skips the return and leaves id set to the lookup
        // that failed, for the error after the block.
        missingId: {
            id = R.id.cl_item;
            // The lookup yields null when no view under the root has this id. The target type is
            // taken from the variable, so a view of another class under the id fails with
            // ClassCastException.
            ConstraintLayout clItem = ViewBindings.findChildViewById(rootView, id);
            if (clItem == null) {
                break missingId;
            }

            id = R.id.delete_slide_item;
            TextView deleteSlideItem = ViewBindings.findChildViewById(rootView, id);
            if (deleteSlideItem == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.ll_slide_item_layout;
            LinearLayout llSlideItemLayout = ViewBindings.findChildViewById(rootView, id);
            if (llSlideItemLayout == null) {
                break missingId;
            }

            id = R.id.position_detail_group;
            // The Group is found like any other view, because it is itself a View in the
            // hierarchy.
            Group positionDetailGroup = ViewBindings.findChildViewById(rootView, id);
            if (positionDetailGroup == null) {
                break missingId;
            }

            id = R.id.position_image_view;
            ImageView positionImageView = ViewBindings.findChildViewById(rootView, id);
            if (positionImageView == null) {
                break missingId;
            }

            id = R.id.time_detail_group;
            Group timeDetailGroup = ViewBindings.findChildViewById(rootView, id);
            if (timeDetailGroup == null) {
                break missingId;
            }

            id = R.id.tv_main_info;
            TextView tvMainInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvMainInfo == null) {
                break missingId;
            }

            id = R.id.tv_position_detail_content;
            TextView tvPositionDetailContent = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionDetailContent == null) {
                break missingId;
            }

            id = R.id.tv_position_detail_title;
            TextView tvPositionDetailTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionDetailTitle == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_time_detail_content;
            TextView tvTimeDetailContent = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeDetailContent == null) {
                break missingId;
            }

            id = R.id.tv_time_detail_title;
            TextView tvTimeDetailTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeDetailTitle == null) {
                break missingId;
            }

            id = R.id.view_detail_position_bg;
            // This field is typed as plain View, so any view class under this id is accepted and
            // the assignment needs no narrower cast.
            View viewDetailPositionBg = ViewBindings.findChildViewById(rootView, id);
            if (viewDetailPositionBg == null) {
                break missingId;
            }

            id = R.id.view_horizontal_line;
            View viewHorizontalLine = ViewBindings.findChildViewById(rootView, id);
            if (viewHorizontalLine == null) {
                break missingId;
            }

            id = R.id.view_line_bottom;
            View viewLineBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewLineBottom == null) {
                break missingId;
            }

            // Here the root is cast only after all sixteen lookups succeed. For example, if
            // tv_time is missing, the NullPointerException for tv_time comes first even when the
            // root is not a LinearLayoutCompat. Only with every id present does a wrong root type
            // surface, as a ClassCastException at this line.
            return new LmCameraCruiseEditPagePositionItemLayoutBinding((LinearLayoutCompat) rootView,
                    clItem, deleteSlideItem, ivArrow, llSlideItemLayout, positionDetailGroup,
                    positionImageView, timeDetailGroup, tvMainInfo, tvPositionDetailContent,
                    tvPositionDetailTitle, tvTime, tvTimeDetailContent, tvTimeDetailTitle,
                    viewDetailPositionBg, viewHorizontalLine, viewLineBottom);
        }
        // The numeric id of the failed lookup becomes its full resource name in the message. No
        // binding is returned in this case.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
