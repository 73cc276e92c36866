/*
 * Shows a swipeable, full-screen viewer for camera gallery items, either local files or cloud
 * entries, with one LGLocalPlayerFragment per page. Items arrive as intent extras, usually built
 * by the static start helpers at the bottom. setupPager turns the item list into fragments and
 * opens the chosen page. initData and initPlayerUi then prepare the seek bars, and the play button
 * drives the fragment's player through three states. A 16 ms tick keeps the seek bars and time
 * labels in step with playback. Two control sets, portrait and landscape, are swapped by
 * orientation. currentLocalFragment and localData or cloudData always describe the selected page
 * and are moved together when the page changes.
 */
package com.drabevan.module.camera.lg.uplusbox.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import schedulers.AppSchedulers;

import com.drabevan.commonui.dialog.CustomAlertDialog;
import com.evririo.melnovik.common.ui.RoundProgressBar;
import com.drabevan.external.base.ui.activity.BaseActivity;
import com.drabevan.external.utils.DateUtil;
import com.drabevan.external.utils.MainLooperHelper;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.album.GalleryData;
import com.drabevan.module.camera.album.GallerySetData;
import com.drabevan.module.camera.album.LocalGalleryData;
import com.drabevan.module.camera.album.LocalGallerySetData;
import com.drabevan.module.camera.lg.uplusbox.ui.adapter.LGGalleryPagerAdapter;
import com.drabevan.module.camera.ui.titlebar.TitleBar;
import com.drabevan.module.camera.utils.CameraUtils;
import com.drabevan.module.camera.utils.PageSkipUtils;
import com.drabevan.module.camera.utils.PermissionUtils2;
import com.drabevan.module.camera.utils.TimeFormatUtils;

import schedulers.IoScheduler;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import app.media2.MediaStoreUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

import pub.devrel.easypermissions.EasyPermissions;

import autodispose.AutoDisposeHelper;

import downloadprogress.DownloadProgressEvent;
import events.GalleryFileEvent;

/**
 * Acts as the click listener for every play, delete and fullscreen button, and as the
 * EasyPermissions callback target so a granted storage permission can resume a pending share.
 */
public class LGLocalGalleryPlayActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, View.OnClickListener{
    /**
     * One fragment per entry of the active set's file list, in the same order, so a pager position
     * indexes both this list and the set list.
     */
    public List<LGLocalPlayerFragment> fragments = new ArrayList<>();
    public LGGalleryPagerAdapter pagerAdapter = null;

    public String deviceId;
    public GalleryViewPager galleryPager;
    public TextView tvLoadTips;
    public LinearLayout layoutLoadState;
    public RoundProgressBar progressBar;
    public LinearLayout loadingView;
    public ConstraintLayout constraintLayout;
    public ImageView ivFullscreen;
    public ImageView ivDownload;
    public TitleBar titleBar;
    public ImageView ivTitleRight;
    public TextView tvStartTimeLandscape;
    public SeekBar seekBarLandscape;
    public TextView tvEndTimeLandscape;
    public ImageView ivPlayLandscape;
    public ImageView ivDeleteLandscape;
    public View llProgressLandscape;
    public TextView tvStartTime;
    public SeekBar seekBar;
    public TextView tvEndTime;
    public LinearLayout llProgress;
    public ImageView ivDelete;
    public ImageView ivPlay;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    /**
     * SOURCE_* values are written to sourceType in onCreate according to which extra was present.
     */
    public static final int SOURCE_NONE = 0;
    public static final int SOURCE_LOCAL = 1;
    public static final int SOURCE_CLOUD = 2;

    /**
     * When both cloud and local items are passed, the local assignment in onCreate runs second and
     * wins.
     */
    public int sourceType = SOURCE_NONE;

    /**
     * Cloud and local pairs are alternatives: many branches test cloudData first and fall back to
     * localData, so at most one pair is expected to be non-null.
     */
    public GallerySetData cloudSetData;
    public GalleryData cloudData;

    public LocalGallerySetData localSetData;
    public LocalGalleryData localData;

    /**
     * Fragment of the page now shown; playback, seek, pause and reset calls all target it, and it
     * is reassigned in onPageSelected.
     */
    public LGLocalPlayerFragment currentLocalFragment;

    /**
     * True while the landscape control set is in use; changed only through setLandscape so
     * updateLayout runs with each change.
     */
    public boolean landscape = false;
    /**
     * 是否以横屏启动
     */
    public boolean startedLandscape = false;
    /**
     * Set while the user drags a seek bar so onProgressTick stops overwriting the thumb position.
     */
    public boolean seeking = false;
    public String shareType;
    public String sharePath;
    public boolean isVideo = false;
    /**
     * Cleared while the pager is dragging or settling so a swipe cannot also fire a button in
     * onClick.
     */
    public boolean clickEnabled = true;
    public boolean loadingMore = false;

    /**
     * Pending three-second hide of the landscape controls; disposed and replaced on every
     * showControls call so each tap restarts the countdown.
     */
    @Nullable
    public Disposable timerDisposable;
    @Nullable
    public Disposable pendingSubscription;
    @Nullable
    public CustomAlertDialog deleteDialog;

    /**
     * Must be true for updateDownloadProgress to act; startCloudDownload sets it before its first
     * progress call.
     */
    public boolean loadingVisible;
    /**
     * Label remembered between progress updates so events that carry no label reuse the last one.
     */
    public String loadingTips;
    /**
     * Request code whose result deletes tempFile and asks the media scanner to rescan its path.
     */
    public static final int REQUEST_CODE_DELETE = 19624;

    public File tempFile;
    /**
     * Value 1 means a share was blocked on storage permission and should be retried in
     * onPermissionsGranted.
     */
    public int pendingPermissionAction = 0;

    public MainLooperHelper mainLooperHelper = MainLooperHelper.Companion.getInstance();

    /**
     * 是否从推送跳转进来的(直接播放)
     */
    public boolean fromPush = false;

    /**
     * 页面切换时自动播放当前视频
     */
    public final void autoPlayLocal() {
        // Only a video page is started; image pages and cloud-only items are left alone.
        if (localData != null && isVideo) {
            // Goes through onClick, so the same three-state play logic and the clickEnabled check
            // apply.
            ivPlay.performClick();
        }
    }

    public final void onPlayerClicked(View view) {
        showControls();
    }

    public final void onBackClicked() {
        onBackPressed();
    }
    /**
     * Player callbacks set in startLocalPlayback; prepared switches to the pause icon and sets the
     * seek bar range.
     */
    public final void onPrepared(MediaPlayer mp) {
        showPauseIcon();
    }

    public final void onCompletion(MediaPlayer mp) {
        showPlayIcon();
    }

    public final boolean onError(MediaPlayer mp, int what, int extra) {
        return handleError(mp, what, extra);
    }

    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;

    /**
     * Runs on the main thread for each tick from startProgressTimer. The Boolean result feeds the
     * Rx map step, which rejects null, and is otherwise ignored.
     */
    public final Boolean onProgressTick(Long aLong) throws Exception {
        if (isDestroyed()) return true;
        // While a seek bar is being dragged the tick returns early, keeping the user's thumb
        // position.
        if (seeking) return false;

        // Both seek bars and both label pairs are updated, so either orientation shows current
        // progress after a rotation.
        if (currentLocalFragment != null && currentLocalFragment.isPlaying()) {
            int progress = currentLocalFragment.getCurrentPosition();
            seekBar.setProgress(progress);
            seekBarLandscape.setProgress(progress);
            tvStartTime.setText(formatTime(progress));
            tvEndTime.setText(formatTime(currentLocalFragment.getDuration()));
            tvStartTimeLandscape.setText(formatTime(progress));
            tvEndTimeLandscape.setText(formatTime(currentLocalFragment.getDuration()));
        }
        return false;
    }

    @SuppressLint("AutoDispose")
    public final void showControls() {
        // Cancels the previous hide timer so a new tap gives a full three seconds again.
        if (null != timerDisposable) {
            timerDisposable.dispose();
        }

        // Hides both control sets first, then shows only the one that fits the current
        // orientation.
        setControlsVisible(false);
        setLandscapeControlsVisible(false);

        // 横屏时3秒后隐藏
        if (landscape) {
            titleBar.setVisibility(View.VISIBLE);
            setLandscapeControlsVisible(true);
            // Images have no progress or play control, so those are removed even when the rest of
            // the set is shown.
            if (!isVideo) {
                llProgressLandscape.setVisibility(View.GONE);
                ivPlayLandscape.setVisibility(View.GONE);
            }

            // Only landscape auto-hides; the timer waits off the main thread and delivers on the
            // main thread so views can be touched.
            timerDisposable = Observable.timer(3000L, TimeUnit.MILLISECONDS)
                    .subscribeOn(IoScheduler.io())
                    .observeOn(AppSchedulers.mainThread())
                    .subscribe(aLong -> {
                        hideTitleBar(aLong);
                    });
        } else {
            // In portrait the controls stay visible with no timer.
            titleBar.setVisibility(View.VISIBLE);
            setControlsVisible(true);
            if (!isVideo) {
                llProgress.setVisibility(View.GONE);
                ivPlay.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the title bar and the container holding the landscape progress row, which also takes
     * the landscape play and delete buttons with it.
     */
    public final void hideTitleBar(Long aLong) throws Exception {
        titleBar.setVisibility(View.GONE);
        ViewParent parent = llProgressLandscape.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).setVisibility(View.GONE);
        }
    }

    public final void cancelDelete(@SuppressWarnings("unused") View view) {
        deleteDialog.dismiss();
    }

    /**
     * Cloud is checked first, so a cloud item is handled even if a local item is also set.
     */
    public final void confirmDelete(@SuppressWarnings("unused") View view) {
        deleteDialog.dismiss();
        if (null != cloudData) {
            deleteCloudFile();
        } else if (null != localData) {
            deleteLocalFile();
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout resource id that BaseActivity inflates for this screen.
        return R.layout.lm_camera_fragment_local_gallery_player;
    }

    public final void loadMoreCloud(){
        // Stops when a load is already running, when no cloud set exists, or when every item
        // reported by getTotalNum is already held.
        if(loadingMore || cloudSetData == null) return;
        if(cloudSetData.size()>=cloudSetData.getTotalNum()) return;
        loadingMore = true;
        if(cloudData!=null){
            cloudData.getVideoType();
        }else{
            if(cloudSetData.getCameraFileList().size()>0){
                cloudSetData.getCameraFileList().get(0).getVideoType();
            }
        }
    }

    public final void updateLayout() {
        // Every fragment resets its zoom, not just the current one, because offscreen pages stay
        // alive and would keep a zoom made in the other orientation.
        if (landscape) {
            for(LGLocalPlayerFragment fragment: fragments){
                fragment.resetZoom();
            }
            CameraUtils.setFullscreen(this);
            titleBar.getTvCenter().setVisibility(View.GONE);
            titleBar.getmTvCenterBottom().setVisibility(View.GONE);
            ivDownload.setVisibility(View.GONE);
            ivFullscreen.setVisibility(View.GONE);
            ivTitleRight.setVisibility(View.VISIBLE);
            // Copies progress into the seek bar that is about to show so the position carries
            // across the rotation.
            seekBarLandscape.setProgress(seekBar.getProgress());
        } else {
            for(LGLocalPlayerFragment fragment: fragments){
                fragment.resetZoom();
            }
            CameraUtils.clearFullscreen(this);
            titleBar.getTvCenter().setVisibility(View.VISIBLE);
            titleBar.getmTvCenterBottom().setVisibility(View.VISIBLE);
            ivDownload.setVisibility(View.GONE);
            ivFullscreen.setVisibility(View.VISIBLE);
            ivTitleRight.setVisibility(View.GONE);
            // Same copy in the other direction when returning to portrait.
            seekBar.setProgress(seekBarLandscape.getProgress());
        }
        // Re-shows the controls that fit the new orientation and restarts or drops the landscape
        // hide timer.
        showControls();
        updateTitleBarText();
    }

    public final void showPauseIcon() {
        if (isDestroyed()) return;
        ivPlay.setImageResource(R.drawable.lm_camera_gallery_page_pause);
        ivPlayLandscape.setImageResource(R.drawable.lm_camera_gallery_page_pause);
        // Runs from the prepared callback, so the duration is known; seek bar units are therefore
        // milliseconds.
        seekBar.setMax(currentLocalFragment.getDuration());
        seekBarLandscape.setMax(currentLocalFragment.getDuration());
    }

    public final void showPlayIcon() {
        if (isDestroyed()) return;
        ivPlay.setImageResource(R.drawable.lm_camera_gallery_page_play);
        ivPlayLandscape.setImageResource(R.drawable.lm_camera_gallery_page_play);
    }

    /**
     * Returning false tells MediaPlayer the error was not handled, so its completion callback may
     * also fire.
     */
    public final boolean handleError(MediaPlayer mp, int what, int extra) {
        if (isDestroyed()) return false;
        currentLocalFragment.getPlayer();
        // Stops the player and puts both seek bars and icons back to the start state.
        resetPlaybackUi();
        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Deletes the temp file and rescans its path whatever the result code is.
        if (requestCode == REQUEST_CODE_DELETE) {
            if (null != tempFile) {
                tempFile.delete();
                MediaScannerConnection.scanFile(this, new String[]{tempFile.getAbsolutePath()}, null, null);
            }
        } else if (requestCode == 4147 && resultCode == RESULT_OK) {
            //删除的话发送事件
            org.greenrobot.eventbus.EventBus.getDefault().post(new GalleryFileEvent(localData));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves fullscreen when the screen was opened in portrait; if the screen was
        // opened in landscape, back closes it directly.
        if (landscape && !startedLandscape) {
            // 原来处于竖屏，不是从横屏进入播放界面，知道按那么丢回竖屏
            exitFullscreen();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Ignores taps while the pager is moving.
        if (!clickEnabled) return;
        int i = view.getId();
        // Fullscreen only requests landscape; the layout change follows when
        // onConfigurationChanged reports the new orientation.
        if (i == R.id.iv_fullscreen) {
            enterFullscreen();

        } else if (i == R.id.iv_play || i == R.id.iv_play_landscape) {
            // Play button state machine: if the player is running it pauses, if no player exists
            // yet it starts the cloud download or local playback, otherwise it resumes.
            if (null == currentLocalFragment) return;
            if (currentLocalFragment.isPlaying()) {
                // 正在播放
                ivPlay.setImageResource(R.drawable.lm_camera_gallery_page_delete);
                ivPlayLandscape.setImageResource(R.drawable.lm_camera_gallery_page_delete);
                pausePlayback();
            } else if (currentLocalFragment.getPlayer() == null) {
                // 还没开始播放
                if (null != cloudData) {
                    startCloudDownload();
                } else if (null != localData) {
                    startLocalPlayback();
                }
            } else {
                // 暂停
                replayPlayback();

            }
        } else if (i == R.id.iv_share) {
            // Sharing is offered only for local items; the MIME family comes from the extension,
            // with anything other than .mp4 treated as an image.
            if (cloudData == null && localData != null) {
                if (localData.getPath().endsWith(".mp4")) {
                    shareFile("video/*", localData.getPath());
                } else {
                    shareFile("image/*", localData.getPath());
                }
            }

        } else if (i == R.id.iv_delete || i == R.id.iv_delete_landscape) {
            showDeleteDialog();
        }
    }

    public final void showDeleteDialog() {
        // Closes any dialog still shown before a new one replaces the reference, so no stale
        // dialog is left open.
        if (null != deleteDialog && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }

        // Left button cancels, right button runs confirmDelete, which picks the cloud or local
        // delete.
        deleteDialog = new CustomAlertDialog.Builder(this)
                .title(getString(R.string.camera_lg_local_gallery_player_delete_title_tip))
                .addLeftListener(getString(R.string.common_cancel), this::cancelDelete)
                .addRightListener(getString(R.string.doorlock_delete), this::confirmDelete)
                .build();

        deleteDialog.show();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Anything that is not landscape, including an undefined orientation, is treated as
        // portrait.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setLandscape(true);
        } else {
            setLandscape(false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets content draw under the status bar and keeps the navigation bar black to match the
        // player.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setNavigationBarColor(Color.BLACK);
        galleryPager = findViewById(R.id.snapshot_pager);
        tvLoadTips = findViewById(R.id.tv_load_tips);
        layoutLoadState = findViewById(R.id.layout_load_state);
        progressBar = findViewById(R.id.progress_bar);
        loadingView = findViewById(R.id.loading_view);
        constraintLayout = findViewById(R.id.constraintLayout2);
        ivFullscreen = findViewById(R.id.iv_fullscreen);
        ivDownload = findViewById(R.id.iv_download);
        titleBar = findViewById(R.id.title_bar);
        ivTitleRight = titleBar.getIvRight();
        tvStartTimeLandscape = findViewById(R.id.tv_play_start_landscape);
        seekBarLandscape = findViewById(R.id.seek_bar_landscape);
        tvEndTimeLandscape = findViewById(R.id.tv_play_end_landscape);
        ivPlayLandscape = findViewById(R.id.iv_play_landscape);
        ivDeleteLandscape = findViewById(R.id.iv_delete_landscape);
        tvStartTime = findViewById(R.id.tv_play_start);
        seekBar = findViewById(R.id.seek_bar);
        tvEndTime = findViewById(R.id.tv_play_end);
        llProgress = findViewById(R.id.ll_progress_layout);
        ivDelete = findViewById(R.id.iv_delete);
        ivPlay = findViewById(R.id.iv_play);
        llProgressLandscape = findViewById(R.id.ll_progress_layout_landscape);

        // Only these five views use this activity's onClick; the title bar back button uses
        // onBackClicked.
        ivPlay.setOnClickListener(this);
        ivPlayLandscape.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        ivDeleteLandscape.setOnClickListener(this);
        ivFullscreen.setOnClickListener(this);
        // 设置不加载
        loadingView.setVisibility(View.GONE);

        //注册事件
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        // Reads cloud extras first, then local extras; each sets sourceType only when its item is
        // present.
        deviceId = getIntent().getStringExtra("did");
        cloudSetData = getIntent().getParcelableExtra("setData");
        cloudData = getIntent().getParcelableExtra("data");
        fromPush = getIntent().getBooleanExtra("isFromPush", false);
        if (null != cloudData) {
            sourceType = SOURCE_CLOUD;
        }


        localSetData = getIntent().getParcelableExtra("setLocData");
        localData = getIntent().getParcelableExtra("localData");
        if (null != localData) {
            sourceType = SOURCE_LOCAL;
        }

        // The returned Disposable is not kept because AutoDispose ends the stream with the
        // activity's scope.
        startProgressTimer();

        titleBar.setOnLeftClickListener(this::onBackClicked);
        titleBar.getmTvCenterBottom().setTextColor(getResources().getColor(R.color.lm_camera_white));
        // Builds the pages and selects currentLocalFragment before initData reads it.
        setupPager();
        // Calls the private no-argument initData, not the BaseActivity override that takes a
        // Bundle.
        initData();


        // Records the starting orientation for onBackPressed, then lays out for it.
        startedLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        setLandscape(startedLandscape);
        // Posted so autoplay runs after onCreate and the pending layout work finish.
        ivPlay.post(this::autoPlayLocal);

    }

    /**
     * 隐藏/显示进度条等
     */
    public final void setControlsVisible(boolean visible) {
        // Hides or shows the portrait progress row, play and delete buttons, plus their parent
        // container so no empty bar stays on screen.
        llProgress.setVisibility(visible ? View.VISIBLE : View.GONE);
        ivPlay.setVisibility(visible ? View.VISIBLE : View.GONE);
        ivDelete.setVisibility(visible ? View.VISIBLE : View.GONE);
        ViewParent parent = llProgress.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Same as setControlsVisible for the landscape control set.
     */
    public final void setLandscapeControlsVisible(boolean visible) {
        llProgressLandscape.setVisibility(visible ? View.VISIBLE : View.GONE);
        ivPlayLandscape.setVisibility(visible ? View.VISIBLE : View.GONE);
        ivDeleteLandscape.setVisibility(visible ? View.VISIBLE : View.GONE);
        ViewParent parent = llProgressLandscape.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
    @Override
    public void onDestroy() {
        // Stops the current player before the views are torn down.
        resetPlaybackUi();
        if (null != timerDisposable && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }

        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        // Drops fragment references so the list holds no pages after destruction.
        if(fragments!=null){
            fragments.clear();
        }
        // Removes the one-shot observer in case ON_RESUME never reached it.
        if(currentLocalFragment!=null){
            currentLocalFragment.getLifecycle().removeObserver(lifecycleObserver);
        }
        super.onDestroy();

    }

    /**
     * Delivered on the main thread, so the loading UI can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDispatchEvent(DownloadProgressEvent event) {
        updateDownloadProgress(event.getVideoName(), null, event.getProgress());
    }

    public final void updateDownloadProgress(String videoName, String tips, int progress) {
        // Progress is only shown for cloud items, only while loading is visible, only for the
        // matching video name, and only for values 0 to 99.
        if (cloudData == null) {
            return;
        }
        if (!loadingVisible) {
            //说明已经完成了
            return;
        }
        if (videoName == null || !TextUtils.equals(videoName, cloudData.getVideoName())) {
            return;
        }
        if (progress >= 100 || progress < 0) {
            return;
        }
        // A null label keeps the last label, defaulting to the generic loading string the first
        // time.
        if (tips == null) {
            if (null == loadingTips) {
                loadingTips = getString(R.string.common_loading);
            }
            // 普通下载
            if (loadingTips.equals(getString(R.string.common_downloading))) {
                showProgressLoading(loadingTips + progress + "%", progress);
            } else {
                showProgressLoading(loadingTips, progress);
            }
        } else {
            loadingTips = tips;
            if (loadingTips.equals(getString(R.string.common_downloading))) {
                showProgressLoading(loadingTips + progress + "%", progress);
            } else {
                showProgressLoading(loadingTips, progress);
            }

        }
    }


    @Override
    public void onPause() {
        // Records whether playback was running so onResume restarts only a video that was playing
        // when the screen left the foreground.
        if (currentLocalFragment != null && currentLocalFragment.isPlaying()) {
            pausedWhilePlaying = true;
            currentLocalFragment.pause();
        } else {
            pausedWhilePlaying = false;
        }
        super.onPause();
    }

    public final void enterFullscreen() {
        CameraUtils.setOrientation(this, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public final void exitFullscreen() {
        CameraUtils.setOrientation(this, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Read in onResume; set only in onPause.
     */
    public boolean pausedWhilePlaying = false;

    public final void startLocalPlayback() {
        try {
            // A false result from the fragment's initPlayer leaves the seek bars without
            // listeners.
            if (!preparePlayer()) {
                return;
            }
            // Method references route player events to the icon and error handlers above.
            currentLocalFragment.setPlayerListeners(this::onPrepared, this::onCompletion, this::onError);

            // One listener instance is shared by both seek bars so either orientation behaves the
            // same.
            SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Labels follow the thumb while the user drags, but only once a player exists
                    // to supply a duration.
                    if (currentLocalFragment != null && currentLocalFragment.getPlayer() != null) {
                        tvStartTime.setText(formatTime(progress));
                        tvEndTime.setText(formatTime(currentLocalFragment.getDuration()));
                        tvStartTimeLandscape.setText(formatTime(progress));
                        tvEndTimeLandscape.setText(formatTime(currentLocalFragment.getDuration()));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    seeking = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Seek bar max is the duration in milliseconds, so the progress value is
                    // passed straight to seekTo.
                    int progress = seekBar.getProgress();
                    currentLocalFragment.seekTo(progress);
                    // Cleared after the seek so ticks resume from the new position.
                    seeking = false;
                }
            };
            seekBar.setOnSeekBarChangeListener(listener);
            seekBarLandscape.setOnSeekBarChangeListener(listener);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private boolean preparePlayer() throws IOException {
        return currentLocalFragment.initPlayer();

    }

    public final void shareFile(String type, String path) {
        // Stored so the share can be retried with the same arguments after permission is granted.
        shareType = type;
        sharePath = path;
        // 判断权限,没有权限则进行请求
        if (!PermissionUtils2.requestStoragePermission(this)) {
            // 当请求读写权限的回调返回为true时重新调用shareFile()
            pendingPermissionAction = 1;
            return;
        }
        new File(path);
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onSaveInstanceState(Bundle outState) {
    }


    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Toast.makeText(getApplicationContext(), getResources().getString(R.string.other_open_authority_tips), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Only retries when a share was waiting on the permission.
        if (pendingPermissionAction == 1) {
            shareFile(shareType, sharePath);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    public final void startCloudDownload() {
        if (cloudData == null) return;
        // Set before the call because updateDownloadProgress ignores updates while loadingVisible
        // is false; progress 0 passes its range check.
        loadingVisible = true;
        updateDownloadProgress(cloudData.getVideoName(), getString(R.string.common_loading), 0);
    }

    public void resetPlaybackUi() {
        if (currentLocalFragment != null) {
            // Null-checked because this also runs from onDestroy and getMediaDuration, where no
            // page may be selected.
            currentLocalFragment.stop();
        }
        seekBar.setProgress(0);
        seekBarLandscape.setProgress(0);
        ivPlay.setImageResource(R.drawable.lm_camera_gallery_page_play);
        ivPlayLandscape.setImageResource(R.drawable.lm_camera_gallery_page_play);
    }

    public void pausePlayback() {
        // Does nothing when the player is not running, leaving the icons as they are.
        if (currentLocalFragment.isPlaying()) {
            currentLocalFragment.pause();
            ivPlay.setImageResource(R.drawable.lm_camera_gallery_page_play);
            ivPlayLandscape.setImageResource(R.drawable.lm_camera_gallery_page_play);
        }
    }

    public void replayPlayback() {
        // Icons switch to pause only when the fragment's replay reports success.
        if (null != currentLocalFragment && !currentLocalFragment.isPlaying()
                && currentLocalFragment.replay()) {
            ivPlay.setImageResource(R.drawable.lm_camera_gallery_page_pause);
            ivPlayLandscape.setImageResource(R.drawable.lm_camera_gallery_page_pause);
        }
    }

    public void setLandscape(boolean landscape) {
        // The flag is stored before updateLayout reads it.
        this.landscape = landscape;
        updateLayout();
    }

    public final Disposable startProgressTimer() {
        // Emits about 60 times a second; onTerminateDetach releases references on termination and
        // AutoDispose ties the stream to the activity scope.
        return Observable.interval(16L, TimeUnit.MILLISECONDS)
                .onTerminateDetach()
                .subscribeOn(IoScheduler.io())
                .observeOn(AppSchedulers.mainThread())
                .map(this::onProgressTick)
                .as(AutoDisposeHelper.autoDispose(getMScopeProvider()))
                .subscribe();
    }

    /**
     * 获取文件的时长
     *
     * @return 视频时长
     */
    public long getMediaDuration() {
        // Stops the current player first, so calling this also resets playback.
        resetPlaybackUi();
        File file;
        // Cloud items have no local file here, so they report 0 and initPlayerUi falls back to the
        // cloud length.
        if (cloudData != null) {
            // 从云端下载的
            file = null;
        } else if (localData != null) {
            file = new File(localData.getPath());
        } else {
            return 0;
        }
        if (file == null) {
            return 0;
        }
        if (!file.exists()) {
            return 0;
        }

        MediaPlayer mediaPlayer = null;
        try {
            // A temporary player is prepared synchronously only to read the duration in
            // milliseconds; the finally block releases it on success and failure alike.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(file.getAbsolutePath());
            mediaPlayer.prepare();
            return mediaPlayer.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as an unreadable file, reports 0.
            return 0;
        } finally {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        }
    }

    /**
     * 时间格式化 11:15
     */
    public final String formatTime(long progress) {
        // UTC is used so a millisecond count formats as elapsed time with no local offset: 75,000
        // ms gives "01:15". The pattern has no hour field, so 3,675,000 ms also gives "01:15".
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(progress);
        SimpleDateFormat format = new SimpleDateFormat();
        format.applyPattern("mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(instance.getTime());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts only when onPause saw the player running.
        if (pausedWhilePlaying) {
            if (null != currentLocalFragment) {
                currentLocalFragment.replay();
            }
        }
    }

    public final void initPlayerUi() {
        if (currentLocalFragment == null) return;
        try {
            long time = getMediaDuration();
            // A zero duration for a cloud item falls back to its length field times 1000, e.g. 15
            // becomes 15,000 ms and shows "00:15".
            if (time == 0 && null != cloudData) {
                tvEndTime.setText(formatTime(cloudData.getVideoLen() * 1000));
                tvEndTimeLandscape.setText(formatTime(cloudData.getVideoLen() * 1000));
            } else {

                tvEndTime.setText(formatTime(time));
                tvEndTimeLandscape.setText(formatTime(time));
            }
            // Seek bar range comes from the fragment's own duration, not from the value shown in
            // the labels.
            seekBar.setMax(currentLocalFragment.getDuration());
            seekBarLandscape.setMax(currentLocalFragment.getDuration());
            tvStartTimeLandscape.setText(formatTime(0));
            tvStartTime.setText(formatTime(0));
            seekBar.setProgress(0);
            seekBarLandscape.setProgress(0);

        } catch (Exception e) {
            // On failure the bars go back to zero and every time label is cleared.
            seekBar.setProgress(0);
            seekBarLandscape.setProgress(0);
            tvStartTimeLandscape.setText("");
            tvEndTime.setText("");
            tvStartTime.setText("");
            tvEndTimeLandscape.setText("");

            e.printStackTrace();
        }
        // Leaves the page stopped, so playing starts from the play button or autoplay.
        currentLocalFragment.stop();
    }

    public final void updateTitleCenter() {
        // Landscape shows no title text.
        if (landscape) {
            titleBar.setTextCenter("");
            titleBar.getmTvCenterBottom().setText("");
        } else {
            if (cloudData != null) {
                int videoType = cloudData.getVideoType();
                // The cloud video type picks the title; type 4 uses the linkage name or a generic
                // automation title, and unlisted types keep the current title.
                switch (videoType) {
                    case 2:
                        titleBar.setTextCenter(getString(R.string.camera_title_feedback_small_video));
                        break;
                    case 3:
                        titleBar.setTextCenter(getString(R.string.other_title_time_lapse_photography));
                        break;
                    case 4:
                        if (TextUtils.isEmpty(cloudData.getLinkageName())) {
                            titleBar.setTextCenter(getString(R.string.common_automation));
                        } else {
                            titleBar.setTextCenter(cloudData.getLinkageName());
                        }
                        break;
                    case 5:
                        titleBar.setTextCenter(getString(R.string.camera_title_abormal_voice));
                        break;
                    case 6:
                        titleBar.setTextCenter(getString(R.string.camera_title_screen_move));
                        break;
                    default:
                        // do nothing
                }
            }
        }
    }

    /**
     * 删除本地文件
     */
    public final void deleteLocalFile() {
        File file = new File(localData.getPath());

        // Deletion goes through MediaStoreUtils with a one-item list.
        List<File> fileList = new ArrayList<>();
        fileList.add(file);

        MediaStoreUtils.deleteFiles(this, fileList);

        // Before API R the event is posted and the screen closes here; on R and later this method
        // does neither, and onActivityResult for request code 4147 with RESULT_OK does both.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new GalleryFileEvent(localData));

            finish();
        }
    }

    public final void deleteCloudFile() {

    }

    public void showProgressLoading(final String tips, final int progress) {
        if (isFinishing()) return;
    }

    public void resetFragmentPlayback() {
        // Runs on the outgoing page before currentLocalFragment moves; icons switch to play only
        // when the fragment's reset reports success.
        if (null != currentLocalFragment
                && currentLocalFragment.reset()) {
            ivPlay.setImageResource(R.drawable.lm_camera_gallery_page_play);
            ivPlayLandscape.setImageResource(R.drawable.lm_camera_gallery_page_play);
        }
    }

    public final void setupPager() {
        int index = 0;
        fragments.clear();
        // A non-empty cloud set takes precedence over a local set; with neither, the pager is
        // hidden and no fragment is selected.
        if (cloudSetData != null && cloudSetData.getCameraFileList().size() > 0) {
            for (GalleryData galleryData : cloudSetData.getCameraFileList()) {
                fragments.add(new LGLocalPlayerFragment(deviceId, cloudSetData, galleryData));
                // The starting page is the entry whose snapshot name matches the passed item, and
                // cloudData is swapped for that list instance so later lookups by position use the
                // same objects.
                if (galleryData.getSnapshotName().equals(cloudData.getSnapshotName())) {
                    index = cloudSetData.getCameraFileList().indexOf(galleryData);
                    cloudData = galleryData;
                    // 判断是否是最后一个,正在加载
                    if (cloudSetData.getCameraFileList().indexOf(cloudData) == cloudSetData.getCameraFileList().size() - 1) {
                        loadMoreCloud();
                    }
                }
            }
        } else if (localSetData != null && localSetData.getCameraFileList().size() > 0) {
            for (LocalGalleryData galleryData : localSetData.getCameraFileList()) {
                fragments.add(new LGLocalPlayerFragment(galleryData));
                // Local entries are matched by path; an item with no match leaves the pager at
                // index 0.
                if (galleryData.getPath().equals(localData.getPath())) {
                    index = localSetData.getCameraFileList().indexOf(galleryData);
                    localData = galleryData;
                }
            }
        } else {
            galleryPager.setVisibility(View.GONE);
            return;
        }
        // The adapter is created once and later given the new list instead of being rebuilt.
        if (pagerAdapter == null) {
            pagerAdapter = new LGGalleryPagerAdapter(getSupportFragmentManager(), fragments);
            galleryPager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.replaceFragments(fragments);
        }

        // Keeps three pages on each side alive, which is why updateLayout resets zoom on every
        // fragment.
        galleryPager.setOffscreenPageLimit(3);
        galleryPager.setCurrentItem(index);
        galleryPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            private void onGalleryTap(View ignored) {
                showControls();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stops the page being left before the current item and fragment move to the new
                // position.
                resetFragmentPlayback();

                if (cloudData != null) {
                    cloudData = cloudSetData.getCameraFileList().get(position);
                    currentLocalFragment = fragments.get(position);

                    // 预加载,检查是否需要加载更多
                    if (position >= cloudSetData.size() - 2) {
                        loadMoreCloud();
                    }
                } else if (localData != null) {
                    localData = localSetData.getCameraFileList().get(position);
                    currentLocalFragment = fragments.get(position);
                }
                // The new page starts unzoomed and gets the tap handler that shows the controls.
                currentLocalFragment.resetZoom();
                currentLocalFragment.setOnClickListener(view -> onGalleryTap(view));
                tvEndTimeLandscape.setText("");
                tvStartTimeLandscape.setText("");
                // Reclassifies the page as image or video and refreshes the player UI and layout
                // for it.
                initData();
                clickEnabled = true;
                updateTitleBarText();
                // Posted so autoplay runs after the page change finishes.
                ivPlay.post(()-> autoPlayLocal());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Clicks are allowed only once the pager is idle again.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    clickEnabled = true;
                } else {
                    clickEnabled = false;
                }
            }
        });

        // Both branches above add at least one fragment, so index points inside the list; the
        // lifecycle observer is attached only to this first page.
        currentLocalFragment = fragments.get(index);
        currentLocalFragment.setOnClickListener(this::onPlayerClicked);
        currentLocalFragment.getLifecycle().addObserver(lifecycleObserver);
    }
    public final void updateTitleBarText() {
        titleBar.getmTvCenterBottom().setVisibility(View.VISIBLE);
        if (localData != null) {
            if (!landscape) {
                // Title comes from the file extension; a local item that is neither .jpg nor .mp4
                // keeps the previous title.
                if (localData.getPath().endsWith(".jpg")) {
                    titleBar.setTextCenter(getString(R.string.camera_screenshots));
                } else if (localData.getPath().endsWith(".mp4")) {
                    titleBar.setTextCenter(getString(R.string.camera_record));
                }
                // Subtitle joins the relative date and a 12-hour time from the item's timestamp.
                titleBar.getmTvCenterBottom().setText(TimeFormatUtils.formatRelativeDate(this, localData.getTime()) + " " + DateUtil.INSTANCE.formatHour12(this, localData.getTime()));
            } else {
                // 横屏
                titleBar.setTextCenter("");
                titleBar.getmTvCenterBottom().setText("");
            }
        } else if (cloudData != null) {
            if (landscape) {
                // 横屏
                titleBar.setTextCenter("");
                titleBar.getmTvCenterBottom().setText("");
            } else {
                updateTitleCenter();

                String timeText;
                // Cloud clips with a start time show a start-to-end range; others show only the
                // trigger time.
                if(cloudData.startTime()!=null){
                    timeText = TimeFormatUtils.formatHourMinute(cloudData.startTime())
                            +"-"
                            +TimeFormatUtils.formatHourMinute(cloudData.endTime());
                }else{
                    timeText = TimeFormatUtils.formatHourMinute(cloudData.getTriggerTime());
                }
                titleBar.getmTvCenterBottom().setText(TimeFormatUtils.formatRelativeDate(this, cloudData.getTriggerTime()) + " " + timeText);
            }

        }
    }



    private void initData() {
        if (localData != null) {
            // Only .mp4 counts as video for local items, matching the share and title checks.
            if (localData.getPath().endsWith(".mp4")) {
                isVideo = true;
                try {
                    initPlayerUi();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                isVideo = false;
            }
        } else if (cloudData != null) {
            // Cloud items are always treated as video.
            isVideo = true;
            initPlayerUi();
        }
        // Re-runs the orientation layout so control visibility fits the new isVideo value.
        updateLayout();
    }

    /**
     * One-shot hook: on the first ON_RESUME of the observed fragment it removes itself, and for
     * push launches presses play so the clip starts without a tap.
     */
    public LifecycleEventObserver lifecycleObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if(Lifecycle.Event.ON_RESUME != event){
                return;
            }
            currentLocalFragment.getLifecycle().removeObserver(this);
            if(fromPush){
                // 如果是从推送进入的,则进行播放
                ivPlay.callOnClick();
            }
        }
    };

    public static void startLocalPlayer(Context context, String deviceId, String deviceName, LocalGallerySetData setLocData, LocalGalleryData localData) {
        Intent intent = new Intent(context, LGLocalGalleryPlayActivity.class);
        intent.putExtra("did", deviceId);
        intent.putExtra("localData", localData);
        intent.putExtra("title", deviceName);
        intent.putExtra("setLocData", setLocData);
        // NEW_TASK lets callers that are not activities, such as an application context, start
        // this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PageSkipUtils.startActivity(context, intent);
    }
    public static void startLocalPlayerForFile(Context context, String deviceId, String deviceName, File localData) {
        LocalGalleryData lmLocalGalleryData;
        // The extension picks the item type and is compared case-sensitively; any other file opens
        // nothing.
        if(localData.getAbsolutePath().endsWith(".jpg")){
            lmLocalGalleryData = buildLocalData(localData, TYPE_IMAGE);
        }else if(localData.getAbsolutePath().endsWith(".mp4")){
            lmLocalGalleryData = buildLocalData(localData, 1);
        }else{
            return;
        }
        // Wraps the single item in a one-entry set so setupPager has a list to page over.
        LocalGallerySetData localGallerySetData = buildLocalSetData(deviceId, lmLocalGalleryData);
        startLocalPlayer(context,deviceId,deviceName,localGallerySetData,lmLocalGalleryData);
    }

    public static void startLocalPlayerForPath(Context context, String deviceId, String deviceName, String localData) {
        startLocalPlayerForFile(context,deviceId,deviceName,new File(localData));
    }
    private static LocalGalleryData buildLocalData(File path, int type){
        LocalGalleryData localData= new LocalGalleryData();
        localData.setPath(path.getPath());
        // File.lastModified returns 0 when the file does not exist, which then becomes the item's
        // time.
        localData.setTime(path.lastModified());
        localData.setType(type);
        return localData;

    }
    public static LocalGallerySetData buildLocalSetData(String deviceId, LocalGalleryData localData){
        LocalGallerySetData lmLocalGallerySetData = new LocalGallerySetData();
        List<LocalGalleryData> localGalleryDataList = new ArrayList<>();
        localGalleryDataList.add(localData);
        // The set holds only the given item.
        lmLocalGallerySetData.addCameraData(localGalleryDataList);
        return lmLocalGallerySetData;
    }
}
