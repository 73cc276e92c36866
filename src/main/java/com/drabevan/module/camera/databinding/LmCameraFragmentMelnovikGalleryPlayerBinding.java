/*
 * Gives typed references to the gallery player layout's views: the portrait controls and their
 * landscape counterparts, the snapshot pager, the face list and the load and progress views. The
 * inflate overloads build the tree and pass its root to bind. bind looks up every required id in a
 * fixed order and either constructs the binding or throws, naming the first absent id. No field
 * besides rootView refers to the root, and bind casts the root only once every lookup has
 * succeeded.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evririo.melnovik.common.ui.RoundProgressBar;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.lg.uplusbox.ui.GalleryViewPager;
import com.drabevan.module.camera.ui.titlebar.TitleBar;

/**
 * Typed views for lm_camera_fragment_melnovik_gallery_player. bind requires both members of each
 * portrait/landscape pair (ivPlay and ivPlayLandscape, seekBar and seekBarLandscape, tvPlayStart
 * and tvPlayStartLandscape and so on). Dropping either one from the XML makes every bind of this
 * layout throw.
 */
public final class LmCameraFragmentMelnovikGalleryPlayerBinding implements ViewBinding {
  /**
   * The inflated root, exposed by getRoot; bind never looks it up by id, so it never appears in
   * the missing-id message.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPlayLayout;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDeleteLandscape;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivFullscreen;

  @NonNull
  public final ImageView ivLockBottomDelete;

  @NonNull
  public final ImageView ivLockBottomDownload;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPlayLandscape;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivShareLandscape;

  @NonNull
  public final LinearLayout layoutLoadState;

  @NonNull
  public final LinearLayout llProgressLayout;

  @NonNull
  public final LinearLayout llProgressLayoutLandscape;

  @NonNull
  public final LinearLayout loadingView;

  /**
   * Declared as the project's RoundProgressBar rather than a platform widget; the field type is
   * what bind casts the found view to.
   */
  @NonNull
  public final RoundProgressBar progressBar;

  @NonNull
  public final RecyclerView rvFaceList;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final SeekBar seekBarLandscape;

  /**
   * Project-specific view types; if the XML puts a different class under snapshot_pager or
   * title_bar, bind fails with ClassCastException rather than the missing-id message.
   */
  @NonNull
  public final GalleryViewPager snapshotPager;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvLoadTips;

  @NonNull
  public final TextView tvPlayEnd;

  @NonNull
  public final TextView tvPlayEndLandscape;

  @NonNull
  public final TextView tvPlayStart;

  @NonNull
  public final TextView tvPlayStartLandscape;

  public LmCameraFragmentMelnovikGalleryPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPlayLayout, @NonNull ConstraintLayout constraintLayout2,
      @NonNull ImageView ivDelete, @NonNull ImageView ivDeleteLandscape,
      @NonNull ImageView ivDownload, @NonNull ImageView ivFullscreen,
      @NonNull ImageView ivLockBottomDelete, @NonNull ImageView ivLockBottomDownload,
      @NonNull ImageView ivPlay, @NonNull ImageView ivPlayLandscape, @NonNull ImageView ivShare,
      @NonNull ImageView ivShareLandscape, @NonNull LinearLayout layoutLoadState,
      @NonNull LinearLayout llProgressLayout, @NonNull LinearLayout llProgressLayoutLandscape,
      @NonNull LinearLayout loadingView, @NonNull RoundProgressBar progressBar,
      @NonNull RecyclerView rvFaceList, @NonNull SeekBar seekBar, @NonNull SeekBar seekBarLandscape,
      @NonNull GalleryViewPager snapshotPager, @NonNull TitleBar titleBar,
      @NonNull TextView tvFeedback, @NonNull TextView tvLoadTips, @NonNull TextView tvPlayEnd,
      @NonNull TextView tvPlayEndLandscape, @NonNull TextView tvPlayStart,
      @NonNull TextView tvPlayStartLandscape) {
    this.rootView = rootView;
    this.clPlayLayout = clPlayLayout;
    this.constraintLayout2 = constraintLayout2;
    this.ivDelete = ivDelete;
    this.ivDeleteLandscape = ivDeleteLandscape;
    this.ivDownload = ivDownload;
    this.ivFullscreen = ivFullscreen;
    this.ivLockBottomDelete = ivLockBottomDelete;
    this.ivLockBottomDownload = ivLockBottomDownload;
    this.ivPlay = ivPlay;
    this.ivPlayLandscape = ivPlayLandscape;
    this.ivShare = ivShare;
    this.ivShareLandscape = ivShareLandscape;
    this.layoutLoadState = layoutLoadState;
    this.llProgressLayout = llProgressLayout;
    this.llProgressLayoutLandscape = llProgressLayoutLandscape;
    this.loadingView = loadingView;
    this.progressBar = progressBar;
    this.rvFaceList = rvFaceList;
    this.seekBar = seekBar;
    this.seekBarLandscape = seekBarLandscape;
    this.snapshotPager = snapshotPager;
    this.titleBar = titleBar;
    this.tvFeedback = tvFeedback;
    this.tvLoadTips = tvLoadTips;
    this.tvPlayEnd = tvPlayEnd;
    this.tvPlayEndLandscape = tvPlayEndLandscape;
    this.tvPlayStart = tvPlayStart;
    this.tvPlayStartLandscape = tvPlayStartLandscape;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root already typed as ConstraintLayout, narrowing ViewBinding's View.
    return rootView;
  }

  @NonNull
  public static LmCameraFragmentMelnovikGalleryPlayerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root gets no LayoutParams from its layout_* attributes until it is
    // added somewhere, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraFragmentMelnovikGalleryPlayerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the layout root that bind
    // needs rather than the parent.
    View root = inflater.inflate(R.layout.lm_camera_fragment_melnovik_gallery_player, parent, false);
    // Adds the root manually after inflation; a null parent with attachToParent true fails at
    // addView before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraFragmentMelnovikGalleryPlayerBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it identifies the view that was missing.
    int id;
    // Every null result jumps out of this labelled block; the block ends only in the return, so
    // falling past it always means some lookup failed.
    missingId: {
      id = R.id.cl_play_layout;
      // findChildViewById is generic, so the result is cast to ConstraintLayout here; a view of
      // another class under this id throws ClassCastException.
      ConstraintLayout clPlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (clPlayLayout == null) {
        break missingId;
      }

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

      id = R.id.iv_lock_bottom_delete;
      ImageView ivLockBottomDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivLockBottomDelete == null) {
        break missingId;
      }

      id = R.id.iv_lock_bottom_download;
      ImageView ivLockBottomDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivLockBottomDownload == null) {
        break missingId;
      }

      // Lookups follow field order, so if both iv_play and iv_play_landscape are absent, the
      // message names iv_play, and iv_play_landscape surfaces only on the next run after iv_play
      // is restored.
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

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_share_landscape;
      ImageView ivShareLandscape = ViewBindings.findChildViewById(rootView, id);
      if (ivShareLandscape == null) {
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

      id = R.id.rv_face_list;
      RecyclerView rvFaceList = ViewBindings.findChildViewById(rootView, id);
      if (rvFaceList == null) {
        break missingId;
      }

      // SeekBar pair: a layout missing seek_bar_landscape gets through seek_bar, then breaks here
      // on the landscape lookup.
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

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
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

      // The only cast of the root, made after all 28 lookups; a root that is not a
      // ConstraintLayout throws ClassCastException only when every id was found, so missing ids
      // are reported first.
      return new LmCameraFragmentMelnovikGalleryPlayerBinding((ConstraintLayout) rootView, clPlayLayout,
          constraintLayout2, ivDelete, ivDeleteLandscape, ivDownload, ivFullscreen,
          ivLockBottomDelete, ivLockBottomDownload, ivPlay, ivPlayLandscape, ivShare,
          ivShareLandscape, layoutLoadState, llProgressLayout, llProgressLayoutLandscape,
          loadingView, progressBar, rvFaceList, seekBar, seekBarLandscape, snapshotPager, titleBar,
          tvFeedback, tvLoadTips, tvPlayEnd, tvPlayEndLandscape, tvPlayStart, tvPlayStartLandscape);
    }
    // getResourceName gives package:type/entry, so a layout lacking tv_play_start_landscape throws
    // with a message ending ":id/tv_play_start_landscape". Only the first absent id in lookup
    // order is named, and the NullPointerException propagates to whichever inflate or bind call
    // started the lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
