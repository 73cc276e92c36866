/*
 * Holds typed references to the views of the local gallery player layout so a fragment can reach
 * each view without repeated lookups. A caller either inflates the layout with one of the inflate
 * overloads, which then pass the new root to bind, or calls bind directly on a root it already
 * has. bind finds the twenty-one child views by id in a fixed order and builds the holder only if
 * every one is present; otherwise it throws, naming the first id it could not find. Portrait and
 * landscape variants of the play, delete, seek bar, progress and start/end text views are kept
 * side by side, and this class shows or hides none of them.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evririo.melnovik.common.ui.RoundProgressBar;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.lg.uplusbox.ui.GalleryViewPager;
import com.drabevan.module.camera.ui.titlebar.TitleBar;

public final class LmCameraFragmentLocalGalleryPlayerBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to ConstraintLayout; getRoot returns this object.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Found under the id constraintLayout2, so this field's name does not match its layout id.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView deleteButton;

    @NonNull
    public final ImageView deleteLandscapeButton;

    @NonNull
    public final ImageView downloadButton;

    @NonNull
    public final ImageView fullscreenButton;

    @NonNull
    public final ImageView playButton;

    @NonNull
    public final ImageView playLandscapeButton;

    @NonNull
    public final LinearLayout loadStateLayout;

    @NonNull
    public final LinearLayout progressLayout;

    @NonNull
    public final LinearLayout progressLayoutLandscape;

    /**
     * Found under loading_view, not layout_load_state; that second id fills loadStateLayout, so
     * the two fields must not be swapped when the layout changes.
     */
    @NonNull
    public final LinearLayout loadingLayout;

    /**
     * Found under the id progress_bar.
     */
    @NonNull
    public final RoundProgressBar roundProgressBar;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final SeekBar seekBarLandscape;

    @NonNull
    public final GalleryViewPager snapshotPager;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView loadTipsText;

    @NonNull
    public final TextView playEndText;

    @NonNull
    public final TextView playEndLandscapeText;

    @NonNull
    public final TextView playStartText;

    @NonNull
    public final TextView playStartLandscapeText;

    /**
     * Only stores the references it is given and does no lookup or check of its own, so any caller
     * other than bind must supply views from the same inflated layout.
     */
    public LmCameraFragmentLocalGalleryPlayerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout, @NonNull ImageView deleteButton,
            @NonNull ImageView deleteLandscapeButton, @NonNull ImageView downloadButton,
            @NonNull ImageView fullscreenButton, @NonNull ImageView playButton,
            @NonNull ImageView playLandscapeButton, @NonNull LinearLayout loadStateLayout,
            @NonNull LinearLayout progressLayout, @NonNull LinearLayout progressLayoutLandscape,
            @NonNull LinearLayout loadingLayout, @NonNull RoundProgressBar roundProgressBar,
            @NonNull SeekBar seekBar, @NonNull SeekBar seekBarLandscape,
            @NonNull GalleryViewPager snapshotPager, @NonNull TitleBar titleBar,
            @NonNull TextView loadTipsText, @NonNull TextView playEndText,
            @NonNull TextView playEndLandscapeText, @NonNull TextView playStartText,
            @NonNull TextView playStartLandscapeText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.deleteButton = deleteButton;
        this.deleteLandscapeButton = deleteLandscapeButton;
        this.downloadButton = downloadButton;
        this.fullscreenButton = fullscreenButton;
        this.playButton = playButton;
        this.playLandscapeButton = playLandscapeButton;
        this.loadStateLayout = loadStateLayout;
        this.progressLayout = progressLayout;
        this.progressLayoutLandscape = progressLayoutLandscape;
        this.loadingLayout = loadingLayout;
        this.roundProgressBar = roundProgressBar;
        this.seekBar = seekBar;
        this.seekBarLandscape = seekBarLandscape;
        this.snapshotPager = snapshotPager;
        this.titleBar = titleBar;
        this.loadTipsText = loadTipsText;
        this.playEndText = playEndText;
        this.playEndLandscapeText = playEndLandscapeText;
        this.playStartText = playStartText;
        this.playStartLandscapeText = playStartLandscapeText;
    }

    /**
     * Satisfies ViewBinding, which lets generic code attach or remove the whole layout through
     * this one view.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attach, so the root gets no layout params from a parent; use the
     * three-argument form when the root's XML sizing must take effect inside a container.
     */
    @NonNull
    public static LmCameraFragmentLocalGalleryPlayerBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LmCameraFragmentLocalGalleryPlayerBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching, even when attachToParent is true, so the parent is
        // used only to build the root's layout params; attaching is done by hand below.
        View root = inflater.inflate(R.layout.lm_camera_fragment_local_gallery_player, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Inflation and attaching finish before the lookups, so a missing view throws only after
        // the root has already been added to the parent.
        return bind(root);
    }

    @NonNull
    public static LmCameraFragmentLocalGalleryPlayerBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Each lookup writes its id into id before it searches, so when a break leaves the block,
        // id still holds the id that failed. Every local stays in scope until the constructor call
        // at the end of the block.
        missingId: {
            // Ids are checked in the same order as the constructor's parameters. If several views
            // are missing, only the first one in this order is reported.
            id = R.id.constraintLayout2;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.iv_delete_landscape;
            ImageView deleteLandscapeButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteLandscapeButton == null) {
                break missingId;
            }

            id = R.id.iv_download;
            ImageView downloadButton = ViewBindings.findChildViewById(rootView, id);
            if (downloadButton == null) {
                break missingId;
            }

            id = R.id.iv_fullscreen;
            ImageView fullscreenButton = ViewBindings.findChildViewById(rootView, id);
            if (fullscreenButton == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView playButton = ViewBindings.findChildViewById(rootView, id);
            if (playButton == null) {
                break missingId;
            }

            id = R.id.iv_play_landscape;
            ImageView playLandscapeButton = ViewBindings.findChildViewById(rootView, id);
            if (playLandscapeButton == null) {
                break missingId;
            }

            id = R.id.layout_load_state;
            LinearLayout loadStateLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadStateLayout == null) {
                break missingId;
            }

            id = R.id.ll_progress_layout;
            LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }

            id = R.id.ll_progress_layout_landscape;
            LinearLayout progressLayoutLandscape = ViewBindings.findChildViewById(rootView, id);
            if (progressLayoutLandscape == null) {
                break missingId;
            }

            id = R.id.loading_view;
            LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            RoundProgressBar roundProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (roundProgressBar == null) {
                break missingId;
            }

            id = R.id.seek_bar;
            SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.seek_bar_landscape;
            SeekBar seekBarLandscape = ViewBindings.findChildViewById(rootView, id);
            if (seekBarLandscape == null) {
                break missingId;
            }

            // The pager must be the GalleryViewPager type itself or a subclass of it, because the
            // generic lookup gives back the requested type and a plain ViewPager here would fail
            // at run time, not return null.
            id = R.id.snapshot_pager;
            GalleryViewPager snapshotPager = ViewBindings.findChildViewById(rootView, id);
            if (snapshotPager == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_load_tips;
            TextView loadTipsText = ViewBindings.findChildViewById(rootView, id);
            if (loadTipsText == null) {
                break missingId;
            }

            id = R.id.tv_play_end;
            TextView playEndText = ViewBindings.findChildViewById(rootView, id);
            if (playEndText == null) {
                break missingId;
            }

            id = R.id.tv_play_end_landscape;
            TextView playEndLandscapeText = ViewBindings.findChildViewById(rootView, id);
            if (playEndLandscapeText == null) {
                break missingId;
            }

            id = R.id.tv_play_start;
            TextView playStartText = ViewBindings.findChildViewById(rootView, id);
            if (playStartText == null) {
                break missingId;
            }

            id = R.id.tv_play_start_landscape;
            TextView playStartLandscapeText = ViewBindings.findChildViewById(rootView, id);
            if (playStartLandscapeText == null) {
                break missingId;
            }

            // Reached only when all twenty-one lookups succeed. The cast requires the root view to
            // be a ConstraintLayout; any other root type fails here with a ClassCastException, not
            // with the missing-view message.
            return new LmCameraFragmentLocalGalleryPlayerBinding((ConstraintLayout) rootView,
                    contentLayout, deleteButton, deleteLandscapeButton, downloadButton,
                    fullscreenButton, playButton, playLandscapeButton, loadStateLayout,
                    progressLayout, progressLayoutLandscape, loadingLayout, roundProgressBar,
                    seekBar, seekBarLandscape, snapshotPager, titleBar, loadTipsText, playEndText,
                    playEndLandscapeText, playStartText, playStartLandscapeText);
        }
        // Example: if constraintLayout2, iv_delete and iv_delete_landscape are found but
        // iv_download is not, id is R.id.iv_download when the block is left. getResourceName then
        // turns it into its full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The message names the view that is missing, so a broken layout shows up at once when the
        // view is created, not later as a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
