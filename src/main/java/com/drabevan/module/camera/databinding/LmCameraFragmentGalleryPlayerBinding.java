/*
 * Binds the lm_camera_fragment_gallery_player layout, exposing the root and twenty-one required
 * child views through final fields. inflate creates the tree and passes its root to bind. bind
 * resolves every child by id in a fixed order, keeps each one in a local, and constructs the
 * binding only after all twenty-one lookups succeed. Many fields are named differently from their
 * ids, so the constructor is where lookup results are mapped onto field names.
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
import androidx.viewpager2.widget.ViewPager2;

import com.evririo.melnovik.common.ui.RoundProgressBar;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.titlebar.TitleBar;

public final class LmCameraFragmentGalleryPlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Comes from the child with id constraintLayout2, not from the root, which is held separately in
   * rootView.
   */
  @NonNull
  public final ConstraintLayout playerLayout;

  /**
   * Set from the view with id iv_delete; the other Icon fields follow the same pattern, each
   * filled from its matching iv_ id.
   */
  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView deleteLandscapeIcon;

  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final ImageView fullscreenIcon;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView playLandscapeIcon;

  /**
   * Set from layout_load_state. progressLayout and progressLayoutLandscape come from
   * ll_progress_layout and ll_progress_layout_landscape, and loadingLayout comes from
   * loading_view.
   */
  @NonNull
  public final LinearLayout loadStateLayout;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final LinearLayout progressLayoutLandscape;

  @NonNull
  public final LinearLayout loadingLayout;

  /**
   * Filled from the view with id progress_bar. If the layout declares a different class there, the
   * typed assignment in bind throws ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final RoundProgressBar progressBar;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final SeekBar seekBarLandscape;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Set from tv_load_tips; the four play text fields come from tv_play_end, tv_play_end_landscape,
   * tv_play_start and tv_play_start_landscape.
   */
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

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Parameters keep id-derived names and are assigned to the renamed fields. Several parameters
   * share a type: six ImageViews, five TextViews, four LinearLayouts and two SeekBars. Within each
   * type, only the argument order used in bind decides which view lands in which field, and a
   * swapped pair would still compile.
   */
  public LmCameraFragmentGalleryPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout playerLayout, @NonNull ImageView ivDelete,
      @NonNull ImageView ivDeleteLandscape, @NonNull ImageView ivDownload,
      @NonNull ImageView ivFullscreen, @NonNull ImageView ivPlay,
      @NonNull ImageView ivPlayLandscape, @NonNull LinearLayout layoutLoadState,
      @NonNull LinearLayout llProgressLayout, @NonNull LinearLayout llProgressLayoutLandscape,
      @NonNull LinearLayout loadingView, @NonNull RoundProgressBar progressBar,
      @NonNull SeekBar seekBar, @NonNull SeekBar seekBarLandscape, @NonNull TitleBar titleBar,
      @NonNull TextView tvLoadTips, @NonNull TextView tvPlayEnd,
      @NonNull TextView tvPlayEndLandscape, @NonNull TextView tvPlayStart,
      @NonNull TextView tvPlayStartLandscape, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.playerLayout = playerLayout;
    this.deleteIcon = ivDelete;
    this.deleteLandscapeIcon = ivDeleteLandscape;
    this.downloadIcon = ivDownload;
    this.fullscreenIcon = ivFullscreen;
    this.playIcon = ivPlay;
    this.playLandscapeIcon = ivPlayLandscape;
    this.loadStateLayout = layoutLoadState;
    this.progressLayout = llProgressLayout;
    this.progressLayoutLandscape = llProgressLayoutLandscape;
    this.loadingLayout = loadingView;
    this.progressBar = progressBar;
    this.seekBar = seekBar;
    this.seekBarLandscape = seekBarLandscape;
    this.titleBar = titleBar;
    this.loadTipsText = tvLoadTips;
    this.playEndText = tvPlayEnd;
    this.playEndLandscapeText = tvPlayEndLandscape;
    this.playStartText = tvPlayStart;
    this.playStartLandscapeText = tvPlayStartLandscape;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraFragmentGalleryPlayerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent with attach false, so this path never reaches addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraFragmentGalleryPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so inflate returns the layout's own root rather than the parent. The
    // flag is then honoured by the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.lm_camera_fragment_gallery_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraFragmentGalleryPlayerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing leaves the block with its id.
    int id;
    missingId: {
      // Lookups run in the constructor's parameter order, so the failure reported is the earliest
      // one in this sequence.
      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_delete_landscape;
      ImageView ivDeleteLandscape = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteLandscape == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen;
      ImageView ivFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreen == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_play_landscape;
      ImageView ivPlayLandscape = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayLandscape == null) {
        break missingId;
      }

      id = R.id.layout_load_state;
      LinearLayout layoutLoadState = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadState == null) {
        break missingId;
      }

      id = R.id.ll_progress_layout;
      LinearLayout llProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (llProgressLayout == null) {
        break missingId;
      }

      id = R.id.ll_progress_layout_landscape;
      LinearLayout llProgressLayoutLandscape = ViewBindings.findChildViewById(rootView, id);
      if (llProgressLayoutLandscape == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      RoundProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_load_tips;
      TextView tvLoadTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadTips == null) {
        break missingId;
      }

      id = R.id.tv_play_end;
      TextView tvPlayEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayEnd == null) {
        break missingId;
      }

      id = R.id.tv_play_end_landscape;
      TextView tvPlayEndLandscape = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayEndLandscape == null) {
        break missingId;
      }

      id = R.id.tv_play_start;
      TextView tvPlayStart = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayStart == null) {
        break missingId;
      }

      id = R.id.tv_play_start_landscape;
      TextView tvPlayStartLandscape = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayStartLandscape == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; otherwise ClassCastException is thrown
      // even though all children were found.
      return new LmCameraFragmentGalleryPlayerBinding((ConstraintLayout) rootView, constraintLayout2,
          ivDelete, ivDeleteLandscape, ivDownload, ivFullscreen, ivPlay, ivPlayLandscape,
          layoutLoadState, llProgressLayout, llProgressLayoutLandscape, loadingView, progressBar,
          seekBar, seekBarLandscape, titleBar, tvLoadTips, tvPlayEnd, tvPlayEndLandscape,
          tvPlayStart, tvPlayStartLandscape, viewPager);
    }
    // For example, if every view up to seek_bar is found and seek_bar_landscape is missing, id
    // still holds R.id.seek_bar_landscape and the message carries its full resource name; later
    // ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
