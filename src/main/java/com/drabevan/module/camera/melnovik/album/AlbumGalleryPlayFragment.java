/*
 * Full-screen viewer for a camera album that pages through either cloud items (GalleryData) or
 * on-device files (LocalGalleryData), with one AlbumPlayerFragment per page, and offers playback,
 * share, download, delete and face or car lookups. onViewCreated reads the shared AlbumViewModel
 * for the device, the selected item and the album list, and setupPager builds the pages. After
 * that, the page listener swaps currentPlayerFragment and the current data item, then reruns
 * initData, the title updates and the control-visibility updates. Portrait and landscape controls
 * come in mirrored pairs: setLandscape switches between them, and a 16 ms progress timer and one
 * shared seek-bar listener keep both pairs in step. FragmentHandler serialises requested
 * orientation changes, while EventBus and LiveEventBus events keep instances in step after
 * deletes, downloads and face-name updates.
 */
package com.drabevan.module.camera.melnovik.album;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.drabevan.api.camera.CameraEntity;
import com.drabevan.api.camera.ICamera;
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog;
import com.drabevan.commonui.loading.LoadingDialog;
import com.evririo.melnovik.common.ui.RoundProgressBar;
import com.drabevan.external.base.ui.fragment.BaseFragment;
import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.external.utils.DialogUtils;
import com.drabevan.external.utils.MainLooperHelper;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.album.GalleryData;
import com.drabevan.module.camera.album.GallerySetData;
import com.drabevan.module.camera.album.LocalGalleryData;
import com.drabevan.module.camera.album.LocalGallerySetData;
import com.drabevan.module.camera.melnovik.album.entity.CarInfo;
import com.drabevan.module.facemanager.model.bean.FaceInfo;
import com.drabevan.module.camera.melnovik.album.entity.ItemEntity;
import com.drabevan.module.camera.melnovik.album.entity.TabEntity;
import com.drabevan.module.camera.melnovik.album.event.SingleItemDeleteRespondEvent;
import com.drabevan.module.camera.melnovik.album.lock.LockGalleryTypeUtils;
import com.drabevan.module.camera.config.AlbumConfigEntity;
import com.drabevan.module.camera.event.GalleryDownloadSuccessEvent;
import com.drabevan.module.camera.event.LockCameraActionTypeEvent;
import com.drabevan.module.camera.lg.uplusbox.ui.GalleryViewPager;
import com.drabevan.module.camera.model.repository.CameraModels;
import com.drabevan.module.camera.ui.dialog.DoorbellWarningDialogFragment;
import com.drabevan.module.camera.ui.titlebar.TitleBar;
import com.drabevan.module.camera.utils.CameraUtils2;
import com.drabevan.module.camera.utils.PermissionUtils2;
import com.drabevan.module.camera.utils.CameraLocalStoreUtil;
import com.drabevan.module.camera.utils.CameraUtils;
import com.drabevan.module.camera.utils.DateExtKt;
import com.drabevan.module.camera.utils.GalleryDownloader;
import com.drabevan.module.camera.utils.OperationCallback;
import com.drabevan.module.camera.utils.TimeFormatUtils;
import com.drabevan.module.permission.PermissionsManagerKt;
import com.drabevan.module.player.zoomlayout.ZoomEngine;

import autodispose.AutoDisposeHelper;

import io.reactivex.disposables.Disposable;

import downloadprogress.DownloadProgressEvent;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import schedulers.AppSchedulers;

import me.yokeyword.fragmentation.ISupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import pub.devrel.easypermissions.EasyPermissions;

import schedulers.IoScheduler;

import share.ShareHelper;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class AlbumGalleryPlayFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks, View.OnClickListener {
    public static final String VIDEO_EXT = ".mp4";
    public static final String IMAGE_EXT = ".jpg";
    public static final int SOURCE_NONE = 0;
    /**
     * Source codes stored in sourceType; onViewCreated writes the literals 1 and 2 directly, and
     * updateShareButtons and updateFeedbackVisibility compare against them.
     */
    public static final int SOURCE_LOCAL = 1;
    public static final int SOURCE_CLOUD = 2;
    /**
     * Passed to ShareHelper so that onActivityResult can recognise the return from the share
     * chooser and delete the temporary shared file.
     */
    public static final int REQUEST_CODE_SHARE_FILE = 19624;
    /**
     * Message codes for FragmentHandler; portrait, landscape and auto map to
     * CameraUtils.setOrientation arguments 1, 0 and -1.
     */
    public static final int MSG_ORIENTATION_PORTRAIT = 1;
    public static final int MSG_ORIENTATION_LANDSCAPE = 2;
    public static final int MSG_ORIENTATION_AUTO = 3;
    public static final int ACTION_DOWNLOAD = 0;
    public static final int ACTION_SHARE = 1;
    /**
     * Delay before landscape controls auto-hide, also reused as the period of the lock-device
     * auto-rotate recheck in FragmentHandler.
     */
    public static final long CONTROLS_HIDE_DELAY_MS = 3_000L;
    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance. UTC keeps a
     * millisecond count from shifting by the local offset, e.g. 75000 ms formats as 01:15. Only
     * minutes and seconds are shown, so 3725000 ms formats as 02:05.
     */
    public static final ThreadLocal<SimpleDateFormat> MM_SS_FORMAT = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat();
            simpleDateFormat.applyPattern("mm:ss");
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            return simpleDateFormat;
        }
    };

    public GalleryViewPager snapshotPager;
    public AlbumGalleryPagerAdapter pagerAdapter = null;
    public RoundProgressBar progressBarRound;
    public TextView tvLoadTips;
    public LinearLayout layoutLoadState;
    public LinearLayout loadingView;
    public ConstraintLayout constraintLayout2;
    public ImageView fullscreenButton;
    public ImageView downloadButton;
    public AlbumPlayerFragment currentPlayerFragment;
    public TitleBar titleBar;
    public ImageView titleRightIcon;
    /**
     * Shared handler for the title-bar icon and both download buttons; onPermissionsGranted also
     * calls it when pendingAction is ACTION_DOWNLOAD.
     */
    public TitleBar.OnRightClickListener rightClickListener = new AlbumGalleryPlayFragment$DownloadClickListener(this);


    public TextView playStartTextLandscape;
    public SeekBar seekBarLandscape;
    public TextView playEndTextLandscape;
    public ImageView playButtonLandscape;
    public ImageView deleteLandscapeButton;
    public ConstraintLayout playLayout;
    public TextView playStartText;
    public SeekBar seekBar;
    public TextView playEndText;
    public LinearLayout progressLayout;
    public ImageView shareLandscapeButton;
    /**
     * Title supplied by the matching tab in applyTabTitle; when non-empty it takes precedence over
     * the per-type titles in updateTitle.
     */
    public String titleText = "";
    public ImageView shareButton;
    public ImageView deleteButton;
    public ImageView playButton;
    public ImageView lockBottomDownloadButton;
    public ImageView lockBottomDeleteButton;
    public TextView feedbackText;

    public LoadingDialog loadingDialog = null;
    public LoadingDialog deleteLoadingDialog = null;
    public View progressLayoutLandscape;
    /**
     * True while the landscape control set is in use; changed only through setLandscape so that
     * buttons and layout update together.
     */
    public boolean landscape = false;
    /**
     * When set from the view model, rotation requests are ignored: onConfigurationChanged returns
     * early, and fullscreen opens a separate activity instead of rotating.
     */
    public boolean lockOrientation = false;
    /**
     * Set by LockCameraActionTypeEvent type 2; while true, FragmentHandler drops every orientation
     * message.
     */
    public boolean lockActive = false;
    /**
     * Orientation in effect when the page opened; back navigation restores it.
     */
    public boolean wasLandscape = false;
    public boolean deleteSucceeded = false;
    public boolean isShared = false;
    /**
     * True while the user drags a seek bar, so that onProgressTick does not overwrite the drag
     * position.
     */
    public boolean seeking = false;
    public boolean hasVideo = false;
    /**
     * Cleared while the pager is scrolling, so taps on controls are ignored mid-swipe and the face
     * list and feedback link are hidden.
     */
    public boolean controlsEnabled = true;
    public boolean uiLoaded = false;
    public boolean retryPending = false;
    public boolean playOnResume = false;
    public int downloadStatus = -2;
    public int pendingAction = 0;
    public boolean hasSavedToLocal = false;
    public Disposable hideTimer;
    public MainLooperHelper mainLooperHelper = MainLooperHelper.Companion.getInstance();

    public boolean showLandscape = false;

    /**
     * Latest zoom level from the player's ZoomEngine; any value above 1.0 hides the face list and
     * the feedback link.
     */
    public float zoomScale = 1.0F;
    /**
     * Receives zoom changes from the current page only, because attachZoomListener installs it on
     * currentPlayerFragment after each page switch.
     */
    public final ZoomEngine.ZoomListener zoomEngineListener = new ZoomEngine.ZoomListener() {
        @Override
        public void onIdle(@NonNull ZoomEngine zoomEngine) {
        }

        @Override
        public void onUpdate(@NonNull ZoomEngine zoomEngine, @NonNull Matrix matrix) {
            // The zoom is stored before the visibility updates run, because both read zoomScale.
            zoomScale = zoomEngine.getZoom();
            updateFaceListVisibility();
            updateFeedbackVisibility();
        }

        @Override
        public void onFling(@NonNull ZoomEngine zoomEngine, MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        }

        @Override
        public void onScroll(@NonNull ZoomEngine zoomEngine, MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        }

    };
    public String did;
    public String model;
    public RecyclerView faceListView;

    /**
     * playerFragments and the two data lists are filled in the same order by setupPager, so a
     * pager position indexes them in parallel.
     */
    public List<AlbumPlayerFragment> playerFragments = new ArrayList<>();
    public GalleryData galleryData;
    public List<GalleryData> galleryDataList = new ArrayList<>();
    public LocalGalleryData localGalleryData;
    public List<LocalGalleryData> localGalleryDataList = new ArrayList<>();
    /**
     * 0 until onViewCreated resolves it to 1 for local data or 2 for cloud data; 2 enables the
     * download buttons.
     */
    public int sourceType = 0;
    public String shareType;
    public String sharePath;
    public boolean isLoadingVideo;
    public File shareFile;
    /**
     * Allows one credential-refresh retry after a load error -3 in loadCloudVideo; a play tap that
     * has to load again clears it.
     */
    public boolean needDownloadRetry = false;

    public SecondaryConfirmationDialog secondaryDialog;
    public DoorbellWarningDialogFragment doorbellDialog;
    public FragmentHandler handler;
    public Disposable unusedDisposable;
    public String titleTextValue;
    public AlbumViewModel viewModel;
    public AlbumViewModel.AlbumListState albumListState;
    public AlbumVideoCarFaceListAdapter faceAdapter;

    /**
     * One-shot observer that removes itself on the first ON_RESUME of the current player page,
     * then clicks play if playOnResume is set.
     */
    public LifecycleEventObserver playerLifecycleObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (Lifecycle.Event.ON_RESUME != event) return;
            currentPlayerFragment.getLifecycle().removeObserver(this);
            if (playOnResume) {
                playButton.callOnClick();
            }
        }
    };

    private void doDeleteCloudVideo() {
        doDeleteCloudVideo(false);
    }

    /**
     * Reacts only when the downloaded item equals the shown one: it re-reads the video state,
     * marks the item as saved so the download buttons hide, and schedules a local-list refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadSuccessEvent(GalleryDownloadSuccessEvent event) {
        if (event.getGalleryData().equals(galleryData)) {
            initData();
            setSaveToLocalState(true);
            refreshLocalData();
        }
    }

    /**
     * Shows download progress only for the video currently being loaded. With tips null, the last
     * tips text (default: loading) is reused. If the text equals the downloading string, the
     * percentage is appended, e.g. progress 42 gives the downloading text followed by "42%".
     * Progress of 100 or more closes the dialog, and negative values are ignored.
     */
    void showProgressLoading(String videoName, String tips, int progress) {
        if (galleryData == null) {
            return;
        }
        if (!isLoadingVideo) {
            return;
        }
        // Progress events are broadcast, so events from another video's download are dropped here.
        if (videoName == null || !TextUtils.equals(videoName, galleryData.getVideoName())) {
            return;
        }

        if (progress >= 100) {
            dismissLoading();
        } else if (progress >= 0) {
            if (tips == null) {
                if (titleTextValue == null) {
                    titleTextValue = getString(R.string.common_loading);
                }
                if (titleTextValue.equals(getString(R.string.common_downloading))) {
                    showProgressLoading(titleTextValue + progress + "%", progress);
                } else {
                    showProgressLoading(titleTextValue, progress);
                }
            } else {
                titleTextValue = tips;
                if (titleTextValue.equals(getString(R.string.common_downloading))) {
                    showProgressLoading(titleTextValue + progress + "%", progress);
                } else {
                    showProgressLoading(titleTextValue, progress);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDispatchEvent(DownloadProgressEvent event) {
        // A progress of -1 from the downloader is shown as a failure using the cancel text.
        if (event.getProgress() == -1) {
            showLoadingFailure(getString(R.string.common_cancel));
        } else {
            showProgressLoading(event.getVideoName(), null, event.getProgress());
        }
    }

    /**
     * onlyUpdateList is true when another instance already performed the delete and this one only
     * mirrors it in the list. On non-lock devices the stored object is also removed through the
     * AWS manager before the view model updates its list, and deleteVideoCommon then waits for the
     * result.
     */
    public final void doDeleteCloudVideo(boolean onlyUpdateList) {
        if (galleryData == null) return;
        if (!isLockedDevice()) {
            viewModel.getAwsManager().deleteGalleryData(getApplicationContext(), galleryData, did, null);
        }
        viewModel.deleteCloudGalleryData(viewModel.getCurrentTypeLiveData().getValue(), galleryData, onlyUpdateList);
        deleteVideoCommon();
    }

    /**
     * Re-installs the cancel listener every time, because onCancel clears it after the first
     * cancel.
     */
    public void showProgressLoading(String tips, int progress) {
        loadingDialog.showProgress(tips, progress);
        setOnCancelListener();
    }

    private void loadVideoType() {
        if (uiLoaded) return;
        uiLoaded = true;
        if (galleryData != null) {
            galleryData.getVideoType();
        } else if (galleryDataList.size() > 0) {
            galleryDataList.get(0).getVideoType();
        }
    }

    /**
     * Resets zoom on every page so that a zoomed image does not carry across the layout switch.
     * The seek position is copied between the two bars, e.g. 12000 on the portrait bar becomes
     * 12000 on the landscape bar. The fullscreen button stays hidden in portrait when orientation
     * is locked or the model check in CameraModels matches.
     */
    private void updateLandscapeLayout() {
        if (landscape) {
            for (AlbumPlayerFragment fragment : playerFragments) {
                fragment.resetZoom();
            }
            CameraUtils.enterFullScreen(getActivity());
            titleBar.getTvCenter().setVisibility(View.GONE);
            titleBar.getmTvCenterBottom().setVisibility(View.GONE);
            fullscreenButton.setVisibility(View.GONE);
            seekBarLandscape.setProgress(seekBar.getProgress());
        } else {
            for (AlbumPlayerFragment fragment : playerFragments) {
                fragment.resetZoom();
            }
            CameraUtils.exitFullScreen(getActivity());
            titleBar.getTvCenter().setVisibility(View.VISIBLE);
            titleBar.getmTvCenterBottom().setVisibility(View.VISIBLE);
            fullscreenButton.setVisibility(lockOrientation ? View.GONE : View.VISIBLE);
            if (CameraModels.isMelnovikAcnLock(model)) {
                fullscreenButton.setVisibility(View.GONE);
            }
            seekBar.setProgress(seekBarLandscape.getProgress());
        }
        updateFaceListVisibility();
        updateFeedbackVisibility();
        scheduleControlsHide();
        updateTitleTexts();
    }

    // Polls the playback position every 16 ms to keep the seek bars in sync.
    private Disposable startProgressTimer() {
        return Observable.interval(16L, TimeUnit.MILLISECONDS)
                .onTerminateDetach()
                .subscribeOn(IoScheduler.io())
                .observeOn(AppSchedulers.mainThread())
                .map(tick -> onProgressTick(tick))
                .as(AutoDisposeHelper.autoDisposable(getMScopeProvider()))
                .subscribe();
    }

    /**
     * Lock devices use the bottom delete button instead. A delete that canShowDeleteButton forbids
     * is made INVISIBLE rather than GONE, so it keeps its space and is never shown. The progress
     * layout's parent is toggled as well, so the whole bar appears or disappears.
     */
    private void setPortraitControlsVisible(boolean visiable) {
        progressLayout.setVisibility(visiable ? View.VISIBLE : View.GONE);
        playButton.setVisibility(visiable ? View.VISIBLE : View.GONE);
        ImageView deleteButtonView = deleteButton;
        if (isLockedDevice()) {
            deleteButtonView = lockBottomDeleteButton;
        }
        if (!canShowDeleteButton()) {
            deleteButtonView.setVisibility(View.INVISIBLE);
        } else {
            deleteButtonView.setVisibility(visiable ? View.VISIBLE : View.GONE);
        }
        ViewParent parent = progressLayout.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).setVisibility(visiable ? View.VISIBLE : View.GONE);
        }

    }

    private void dismissLoading() {
        loadingDialog.dismiss();
    }

    /**
     * Remembers type and path so that onPermissionsGranted can repeat the share after a denied
     * request has been granted later.
     */
    private void doShare(String type, String path) {
        shareType = type;
        sharePath = path;
        if (_mActivity != null) {
            PermissionsManagerKt.requestImagePermissionsKt(_mActivity,
                    list -> onSharePermissionGranted(path, type, list),
                    list -> onSharePermissionDenied(list),
                    false);
        }
    }

    private String durationFormatMMSS(long duration) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(duration);
        return MM_SS_FORMAT.get().format(calendar.getTime());
    }

    /**
     * Lock devices shift the type by 1000, so their types take separate cases, e.g. type 3 on a
     * lock device becomes 1003. A tab title overrides every case, and an unlisted type leaves the
     * previous title text in place.
     */
    private void updateTitle() {
        if (landscape) {
            titleBar.setTextCenter("");
            titleBar.getmTvCenterBottom().setText("");
            return;
        } else if (galleryData == null) {
            return;
        }
        int type = galleryData.getVideoType();
        if (isLockedDevice()) {
            type = 1000 + type;
        }
        if (!titleText.isEmpty()) {
            titleBar.setTextCenter(titleText);
            return;
        }
        switch (type) {
            case 2:
                titleBar.setTextCenter(getString(R.string.camera_title_feedback_small_video));
                break;
            case 27:
                titleBar.setTextCenter(getString(R.string.security_guard_title));
                break;
            case 3:
                titleBar.setTextCenter(getString(R.string.other_title_time_lapse_photography));
                break;
            case 4:
                // This type shows the linkage name when there is one and falls back to the generic
                // automation string.
                if (TextUtils.isEmpty(galleryData.getLinkageName())) {
                    titleBar.setTextCenter(getString(R.string.common_automation));
                } else {
                    titleBar.setTextCenter(galleryData.getLinkageName());
                }
                break;
            case 7:
                titleBar.setTextCenter(getString(R.string.camera_title_face_sence));
                break;
            case 8:
                titleBar.setTextCenter(getString(R.string.camera_title_human_sence));
                break;
            case 9:
                titleBar.setTextCenter(getString(R.string.camera_title_pet_sence));
                break;
            case 6:
                titleBar.setTextCenter(getString(R.string.camera_title_screen_move));
                break;
            case 5:
                titleBar.setTextCenter(getString(R.string.camera_title_abnormal_sound_detection));
                break;
            case 11:
                titleBar.setTextCenter(getString(R.string.camera_title_cry_sence));
                break;
            case 12:
                titleBar.setTextCenter(getString(R.string.camera_control_visitor_stay));
                break;
            case 13:
                titleBar.setTextCenter(getString(R.string.camera_control_visitor_ring_bell));
                break;
            case 14:
                titleBar.setTextCenter(getString(R.string.camera_control_visitor_dismantle));
                break;
            case 1001:
            case 1002:
                titleBar.setTextCenter(LockGalleryTypeUtils.INSTANCE.parseLockRemoteTypeText(getApplicationContext(), galleryData));
                break;
            case 1003:
                titleBar.setTextCenter(getString(R.string.doorlock_downloaded));
                break;

            case 18:
            case 28:
                titleBar.setTextCenter(getString(R.string.app_camera_home_package_identification));
                break;
            case 19:
                titleBar.setTextCenter(getString(R.string.app_camera_playbace_select_event_lens_occlusion));
                break;
            case 20:
                titleBar.setTextCenter(getString(R.string.app_camera_playbace_select_event_vehicle_iden));
                break;
            case 22:
                titleBar.setTextCenter(getString(R.string.app_camera_playbace_select_event_associated));
                break;

            case 23:
                titleBar.setTextCenter(getString(R.string.app_camera_detection_settings_ai_sound_aby_crying));
                break;
            case 24:
                titleBar.setTextCenter(getString(R.string.app_camera_detection_settings_ai_sound_alarm_sound));
                break;
            case 25:
                titleBar.setTextCenter(getString(R.string.app_camera_detection_settings_ai_sound_barking));
                break;
            case 26:
                titleBar.setTextCenter(getString(R.string.app_camera_detection_settings_ai_sound_coughing));
                break;
        }
    }

    /**
     * Mirrors setPortraitControlsVisible for the landscape controls, including the INVISIBLE rule
     * for a delete that is not allowed.
     */
    private void setLandscapeControlsVisible(boolean visiable) {
        progressLayoutLandscape.setVisibility(visiable ? View.VISIBLE : View.GONE);
        playButtonLandscape.setVisibility(visiable ? View.VISIBLE : View.GONE);
        if (!canShowDeleteButton()) {
            deleteLandscapeButton.setVisibility(View.INVISIBLE);
        } else {
            deleteLandscapeButton.setVisibility(visiable ? View.VISIBLE : View.GONE);
        }
        ViewParent parent = progressLayoutLandscape.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).setVisibility(visiable ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Cancelling the loading dialog stops the load: it clears isLoadingVideo so later progress
     * events are ignored, and it cancels all AWS transfers.
     */
    private void setOnCancelListener() {
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                isLoadingVideo = false;
                viewModel.getAwsManager().cancelAll();
                if (loadingDialog != null) {
                    loadingDialog.setOnCancelListener(null);
                }
            }
        });
    }

    /**
     * Local items are titled by file extension; files that are neither .jpg nor .mp4 keep the
     * previous title. The subtitle combines a relative date with a short time. Cloud items with a
     * start time show a start-end range, otherwise the trigger time. Landscape blanks both lines.
     */
    private void updateTitleTexts() {
        titleBar.getmTvCenterBottom().setVisibility(View.VISIBLE);
        if (localGalleryData != null) {
            if (!landscape) {
                if (localGalleryData.getPath().endsWith(IMAGE_EXT)) {
                    titleBar.setTextCenter(getString(R.string.camera_screenshots));
                } else if (localGalleryData.getPath().endsWith(VIDEO_EXT)) {
                    titleBar.setTextCenter(getString(R.string.camera_record));
                }
                String timeStr = DateExtKt.timeShort(localGalleryData.getTime());
                titleBar.getmTvCenterBottom().setText(TimeFormatUtils.formatRelativeDate(getApplicationContext(), localGalleryData.getTime()) + " " + timeStr);
            } else {
                titleBar.setTextCenter("");
                titleBar.getmTvCenterBottom().setText("");
            }
        } else if (galleryData != null) {
            if (landscape) {
                titleBar.setTextCenter("");
                titleBar.getmTvCenterBottom().setText("");
            } else {
                updateTitle();
                String timeStr1;
                if (galleryData.startTime() != null) {
                    timeStr1 = DateExtKt.timeShort(galleryData.startTime()) + "-" + DateExtKt.timeShort(galleryData.endTime());
                } else {
                    timeStr1 = DateExtKt.timeShort(galleryData.getTriggerTime());
                }
                titleBar.getmTvCenterBottom().setText(TimeFormatUtils.formatRelativeDate(getApplicationContext(), galleryData.getTriggerTime()) + " " + timeStr1);
            }
        }
    }

    /**
     * Decides hasVideo, which controls whether play and progress controls are shown and whether
     * play is auto-clicked. Local items count as video only with the .mp4 extension. Cloud items
     * count as video unless they are lock videos with no length, which are treated as stills.
     */
    private void initData() {
        if (localGalleryData != null) {
            if (localGalleryData.getPath().endsWith(VIDEO_EXT)) {
                hasVideo = true;
                try {
                    initSeekBar();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                hasVideo = false;
            }
        } else if (galleryData != null) {
            hasVideo = true;
            if (isLockVideoWithoutLength(galleryData.getVideoName(), galleryData.getVideoLen())) {
                hasVideo = false;
            }
            initSeekBar();
        }
    }

    private boolean initPlayer() throws IOException {
        return currentPlayerFragment.initPlayer();
    }

    /**
     * Must run before refreshFaceList, which calls clearData on faceAdapter.
     */
    private void initRecycleView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        faceListView.setLayoutManager(linearLayoutManager);
        faceAdapter = new AlbumVideoCarFaceListAdapter();
        faceAdapter.setItemClickListener(this::onFaceOrCarClick);
        faceListView.setAdapter(faceAdapter);
    }

    /**
     * When the measured duration is zero for a cloud item, the stored length in seconds is used,
     * e.g. a length of 15 gives 15000 ms and 00:15. Any exception shows a retry toast and blanks
     * all four time labels. The player is stopped on both paths, so the page starts idle with its
     * position at zero.
     */
    private void initSeekBar() {
        if (currentPlayerFragment == null)
            return;
        try {
            long videoDuration = getVideoDuration();
            if (videoDuration == 0 && galleryData != null) {
                playEndText.setText(durationFormatMMSS(galleryData.getVideoLen() * 1000));
                playEndTextLandscape.setText(durationFormatMMSS(galleryData.getVideoLen() * 1000));
            } else {
                playEndText.setText(durationFormatMMSS(videoDuration));
                playEndTextLandscape.setText(durationFormatMMSS(videoDuration));
            }
            seekBar.setMax(currentPlayerFragment.getDuration());
            seekBarLandscape.setMax(currentPlayerFragment.getDuration());

            this.playStartTextLandscape.setText(durationFormatMMSS(0));
            this.playStartText.setText(durationFormatMMSS(0));
            this.seekBar.setProgress(0);
            this.seekBarLandscape.setProgress(0);
        } catch (Exception e) {
            showErrorInfo(-1, getString(R.string.other_failed_retry_hint));
            this.seekBar.setProgress(0);
            this.seekBarLandscape.setProgress(0);
            playStartTextLandscape.setText("");
            playEndText.setText("");
            playStartText.setText("");
            playEndTextLandscape.setText("");
            e.printStackTrace();
        }
        currentPlayerFragment.stop();
    }

    /**
     * Only one hide timer exists at a time: the previous one is disposed first. Both control sets
     * are hidden, then the set for the current orientation is shown. Only landscape schedules the
     * auto-hide after CONTROLS_HIDE_DELAY_MS; portrait controls stay visible. Without video the
     * progress bar and play button stay hidden.
     */
    @SuppressLint("AutoDispose")
    private void scheduleControlsHide() {
        if (hideTimer != null) {
            hideTimer.dispose();
        }
        setPortraitControlsVisible(false);
        setLandscapeControlsVisible(false);
        if (landscape) {
            titleBar.setVisibility(View.VISIBLE);
            setLandscapeControlsVisible(true);
            if (!hasVideo) {
                progressLayoutLandscape.setVisibility(View.GONE);
                playButtonLandscape.setVisibility(View.GONE);
            }
            hideTimer = Observable.timer(CONTROLS_HIDE_DELAY_MS, TimeUnit.MILLISECONDS)
                    .subscribeOn(IoScheduler.io())
                    .observeOn(AppSchedulers.mainThread())
                    .subscribe(this::hideControls);
        } else {
            titleBar.setVisibility(View.VISIBLE);
            setPortraitControlsVisible(true);
            if (!hasVideo) {
                progressLayout.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
            }
        }
    }

    private void deleteLocalVideo() {
        deleteLocalGalleryData(false);
    }

    /**
     * The requested item is captured so that callbacks arriving after a page swipe are ignored.
     * Error -3 triggers one credential refresh through downloadVideo and a second load, and a
     * repeat -3 shows a network error. Error -1, or an object that still exists remotely, also
     * shows a network error. Otherwise the item is reported as missing and the page exits after
     * one second.
     */
    private void loadCloudVideo() {
        if (galleryData == null) return;
        isLoadingVideo = true;
        showProgressLoading(galleryData.getVideoName(), getString(R.string.common_loading), 0);
        GalleryData requested = galleryData;

        currentPlayerFragment.loadCloudVideo(new OperationCallback() {
            @Override
            public void onError(int error, Exception exc) {
                isLoadingVideo = false;
                if (requested != galleryData) return;
                if (error == -3) {
                    if (!needDownloadRetry) {
                        needDownloadRetry = true;
                        downloadVideo(requested, AlbumGalleryPlayFragment.this::loadCloudVideo);
                    } else {
                        showLoadingFailure(getString(R.string.common_network_exception));
                    }
                } else if (error == -1 || viewModel.getAwsManager().doesS3ObjectExist(requested.getAwsSpec(), requested.getPath(), requested.getVideoName())) {
                    showLoadingFailure(getString(R.string.common_network_exception));
                } else {
                    showLoadingFailure(getString(R.string.common_null_toast));
                    new Handler(Looper.getMainLooper()).postDelayed(this::dismissAndExit, 1000);
                }
            }

            @Override
            public void onSuccess(int type) {
                isLoadingVideo = false;
                if (requested != galleryData) return;
                dismissLoading();
                playLocal();
            }

            private void dismissAndExit() {
                dismissLoading();
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().onBackPressed();
                }
            }
        });
    }

    /**
     * Builds local data from a file: the modification time becomes the item time and the given
     * type is stored as is.
     */
    private static LocalGalleryData buildLocalGalleryData(File file, int type) {
        LocalGalleryData localGalleryData = new LocalGalleryData();
        localGalleryData.setPath(file.getPath());
        localGalleryData.setTime(file.lastModified());
        localGalleryData.setType(type);
        return localGalleryData;
    }

    /**
     * With orientation locked, this cannot rotate, so it opens a new activity with a one-item
     * config. The type set is the cloud item's video type, or 999 for a local file, the same id
     * canShowDeleteButton accepts for shared users. Otherwise it asks FragmentHandler for
     * landscape.
     */
    private void launchFullscreenPlayer() {
        if (lockOrientation) {
            Set<Integer> value;
            Parcelable userData;
            if (sourceType == 2) {
                userData = galleryData;
                value = new HashSet<>();
                value.add(galleryData.getVideoType());
            } else {
                userData = localGalleryData;
                value = new HashSet<>();
                value.add(999);
            }
            AlbumConfigEntity albumConfigEntity = new AlbumConfigEntity(did, model, value, userData, lockOrientation, true);
            AlbumFragment.Companion.launchOneItemPlayerWithNewActivity(albumConfigEntity);
        } else {
            handler.sendEmptyMessage(MSG_ORIENTATION_LANDSCAPE);
        }
    }

    private static LocalGallerySetData buildLocalSetData(String did, LocalGalleryData localData) {
        LocalGallerySetData localGallerySetData = new LocalGallerySetData();
        CameraLocalStoreUtil.listCameraFiles(did);
        List<LocalGalleryData> localGalleryDataList = new ArrayList<>();
        localGalleryDataList.add(localData);
        localGallerySetData.addCameraData(localGalleryDataList);
        return localGallerySetData;
    }

    private void finishOnBack() {
        if (lockOrientation) {
            return;
        }
        handler.sendEmptyMessage(MSG_ORIENTATION_PORTRAIT);
    }


    /**
     * Moves both bars to the full duration so the end position shows, then sets both buttons back
     * to play.
     */
    private void onVideoCompleted() {
        if (currentPlayerFragment != null) {
            updateCurrentPosition(currentPlayerFragment.getDuration());
        }

        playButton.setImageResource(R.drawable.lm_camera_photo_play);
        playButtonLandscape.setImageResource(R.drawable.lm_camera_photo_play);
    }

    /**
     * The seek-bar maximum is set again here because the duration becomes known once the player is
     * prepared.
     */
    private void onVideoPrepared() {
        dismissLoading();
        playButton.setImageResource(R.drawable.lm_camera_pause_icon);
        playButtonLandscape.setImageResource(R.drawable.lm_camera_pause_icon);

        seekBar.setMax(currentPlayerFragment.getDuration());
        seekBarLandscape.setMax(currentPlayerFragment.getDuration());
    }

    /**
     * Returns without listeners if initPlayer reports failure. One listener object serves both
     * seek bars: dragging only updates the labels, and on release the player seeks to the position
     * and resumes. IOException from player setup is only printed.
     */
    private void playLocal() {
        try {
            if (!initPlayer()) return;
            currentPlayerFragment.startPlay(
                    mp -> onVideoPrepared(),
                    mp -> onVideoCompleted(),
                    (mp, what, extra) -> handlePlayerError(mp, what, extra)
            );
            SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (currentPlayerFragment == null || currentPlayerFragment.getPlayer() == null) {
                        return;
                    }
                    playStartText.setText(durationFormatMMSS(progress));
                    playEndTextLandscape.setText(durationFormatMMSS(currentPlayerFragment.getDuration()));
                    playStartTextLandscape.setText(durationFormatMMSS(progress));
                    playEndText.setText(durationFormatMMSS(currentPlayerFragment.getDuration()));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    seeking = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    int progress = seekBar.getProgress();
                    currentPlayerFragment.seekTo(progress);
                    resumePlayback();
                    seeking = false;
                }
            };
            seekBar.setOnSeekBarChangeListener(seekBarChangeListener);
            seekBarLandscape.setOnSeekBarChangeListener(seekBarChangeListener);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A local item in landscape first requests portrait, then retries after 500 ms so the dialog
     * opens in the rotated layout. Any open dialog is dismissed before a new one is created, so at
     * most one is shown.
     */
    private void showDeleteDialog() {
        if (!lockOrientation && landscape && localGalleryData != null) {
            handler.sendEmptyMessage(MSG_ORIENTATION_PORTRAIT);
            mainLooperHelper.runOnMainThread(this::showDeleteDialog,
                    500);
            return;
        }
        if (secondaryDialog != null && secondaryDialog.isAdded()) {
            secondaryDialog.dismiss();
        }
        String delete = getString(R.string.device_camera_delete_tips_2);
        secondaryDialog = new SecondaryConfirmationDialog()
                .setContentInfo(delete)
                .setCancelClickListener(getString(R.string.common_cancel), (dialog, s) -> onDeleteDialogCancel(dialog, s))
                .setConfirmClickListener(getString(R.string.doorlock_delete), (dialog, s) -> onDeleteDialogConfirm(dialog, s));
        DialogUtils.getINSTANCE().compatPadDialog(secondaryDialog, this, new DialogUtils.CompatDialogBuilder()
                .gravity(Gravity.BOTTOM));

        secondaryDialog.show(getChildFragmentManager(), null);
    }

    private void showErrorInfo(int errorCode, String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    public int getResLayoutId() {
        return R.layout.lm_camera_fragment_melnovik_gallery_player;
    }

    @Override
    public int getNavigationBgColor() {
        return android.R.color.black;
    }

    @Override
    public boolean isDarkMode() {
        return false;
    }

    public final void attachZoomListener() {
        if (currentPlayerFragment != null) {
            currentPlayerFragment.setZoomEngineListener(zoomEngineListener);
        }
    }

    public final void showLoadingFailure(String tips) {
        loadingDialog.showFailureWithTips(tips);
    }

    public final void deleteLocalGalleryData(boolean onlyUpdateList) {
        if (localGalleryData == null) return;
        viewModel.deleteLocalGalleryData(this, viewModel.getCurrentTypeLiveData().getValue(), localGalleryData, onlyUpdateList);
        deleteVideoCommon();
    }

    /**
     * Stops playback first, which also zeroes both seek bars and resets the play icons; returns 0
     * when neither data item resolves to a file.
     */
    public long getVideoDuration() {
        stop();
        File file = null;
        if (galleryData != null) {
            file = viewModel.getAwsManager().getCachedFile(getApplicationContext(), galleryData.getPath(), galleryData.getVideoName());
        } else if (localGalleryData != null) {
            file = new File(localGalleryData.getPath());
        }
        if (file == null) {
            return 0L;
        }
        file.exists();
        return 0L;
    }

    /**
     * Download is offered only for cloud items not yet saved locally. In landscape it moves to the
     * title-bar icon and the bottom button hides; in portrait the reverse. Lock devices use their
     * bottom download button.
     */
    public final void updateShareButtons() {
        ImageView downloadButtonView = downloadButton;
        if (isLockedDevice()) {
            downloadButtonView = lockBottomDownloadButton;
        }
        if (landscape) {
            if (!hasSavedToLocal && sourceType == 2) {
                titleRightIcon.setVisibility(View.VISIBLE);
            } else {
                titleRightIcon.setVisibility(View.GONE);
            }
            downloadButtonView.setVisibility(View.GONE);
        } else {
            titleRightIcon.setVisibility(View.GONE);
            if (!hasSavedToLocal && sourceType == 2) {
                downloadButtonView.setVisibility(View.VISIBLE);
            } else {
                downloadButtonView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * After sharing, the temporary file is deleted and the media scanner is told about its path so
     * that galleries drop it. For the other handled request code, RESULT_OK posts onDeleteSuccess
     * to the view model.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SHARE_FILE) {
            if (shareFile != null) {
                shareFile.delete();
                MediaScannerConnection.scanFile(getApplicationContext(),
                        new String[]{shareFile.getAbsolutePath()}, null, null);
            }
        } else if (requestCode == 4147) {
            if (resultCode == Activity.RESULT_OK) {
                post(this::onDeleteSuccess);
            }
        }
    }

    /**
     * If landscape was entered from portrait and no delete has completed, back only returns to
     * portrait and is consumed. Otherwise the entry orientation is requested again and back
     * proceeds.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (!deleteSucceeded && landscape && !wasLandscape) {
            finishOnBack();
            return true;
        }
        if (!lockOrientation) {
            if (!wasLandscape) {
                handler.sendEmptyMessage(MSG_ORIENTATION_PORTRAIT);
            } else {
                handler.sendEmptyMessage(MSG_ORIENTATION_LANDSCAPE);
            }
        }
        return false;
    }


    /**
     * Play toggles three states: playing pauses; no player yet loads (a cloud load also resets the
     * retry flag); a paused player resumes. Share prefers the snapshot for lock videos without
     * length, shares a cached file directly, and otherwise downloads it first.
     */
    @Override
    public void onClick(View v) {
        if (!controlsEnabled) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_fullscreen) {
            launchFullscreenPlayer();
        } else if (id == R.id.iv_play || id == R.id.iv_play_landscape) {
            if (currentPlayerFragment == null) return;
            if (currentPlayerFragment.isPlaying()) {
                pause();
            } else if (currentPlayerFragment.getPlayer() == null) {
                if (galleryData != null) {
                    needDownloadRetry = false;
                    loadCloudVideo();
                } else if (localGalleryData != null) {
                    playLocal();
                }
            } else {
                resumePlayback();
            }
        } else if (id == R.id.iv_share || id == R.id.iv_share_landscape) {
            if (galleryData != null) {
                String share = galleryData.getVideoName();
                if (isLockVideoWithoutLength(galleryData.getVideoName(), galleryData.getVideoLen())) {
                    share = galleryData.getSnapshotName();
                }
                String fileName = viewModel.getAwsManager().buildCachePath(getApplicationContext(), galleryData.getPath(), share);
                if (!viewModel.getAwsManager().hasCachedFile(getApplicationContext(), galleryData.getPath(), share)) {
                    int shareResult = viewModel.getAwsManager().downloadAws(getApplicationContext(), galleryData.getAwsSpec(), galleryData.getPath(), share, galleryData.getKey(),
                            new OperationCallback() {
                                @Override
                                public void onError(int error, Exception exc) {
                                    dismissLoading();
                                    showErrorInfo(-1, getString(R.string.other_download_fail_tips));
                                }

                                @Override
                                public void onSuccess(int type) {
                                    doShare("video/*", fileName);
                                }
                            });
                    // Any other result starts a real transfer, so isLoadingVideo is set to let its
                    // progress events reach the dialog.
                    if (shareResult != -2 && shareResult != -1) {
                        isLoadingVideo = true;
                    }
                } else {
                    doShare("video/*", fileName);
                }
            } else if (localGalleryData != null) {
                if (localGalleryData.getPath().endsWith(VIDEO_EXT)) {
                    doShare("video/*", localGalleryData.getPath());
                } else {
                    doShare("image/*", localGalleryData.getPath());
                }
            }
        } else if (id == R.id.iv_delete || id == R.id.iv_delete_landscape || id == R.id.iv_lock_bottom_delete) {
            showDeleteDialog();
        } else if (id == R.id.iv_download || id == R.id.iv_lock_bottom_download) {
            rightClickListener.onRightClick();
        }
    }

    /**
     * Follows device rotation only when orientation is not locked, routing through setLandscape so
     * buttons and layout switch together.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (lockOrientation) {
            return;
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setLandscape(true);
        } else {
            setLandscape(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered here and checked again in onViewCreated, because EventBus rejects a second
        // registration of the same subscriber.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The deleting instance posts this event itself, so only other instances react, removing the
     * same current item from their list without calling the delete again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteSuccessEvent(SingleItemDeleteRespondEvent mEvent) {
        if (mEvent.getFragment() != this) {
            if (galleryData != null) {
                doDeleteCloudVideo(true);
            } else if (localGalleryData != null) {
                deleteLocalGalleryData(true);
            }
        }
    }

    /**
     * Type 2 blocks orientation messages; type 1 lifts the block and re-requests the current
     * orientation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDispatchEvent(LockCameraActionTypeEvent event) {
        int type = event.getActionType();
        if (type == 1) {
            lockActive = false;
            handler.sendEmptyMessage(!landscape ? MSG_ORIENTATION_PORTRAIT : MSG_ORIENTATION_LANDSCAPE);
        } else if (type == 2) {
            lockActive = true;
        }
    }

    /**
     * Stops playback, pins the current orientation and clears pending handler messages, then
     * disposes the hide timer and unregisters events. Removing the lifecycle observer prevents the
     * one-shot play hook from firing after the view is gone.
     */
    @Override
    public void onDestroyView() {
        stop();
        releaseOrientationLock();
        if (hideTimer != null && !hideTimer.isDisposed()) {
            hideTimer.dispose();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (playerFragments != null) {
            playerFragments.clear();
        }
        if (currentPlayerFragment != null) {
            currentPlayerFragment.getLifecycle().removeObserver(playerLifecycleObserver);
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * pendingAction selects what to repeat once permission arrives: 0 repeats the download click,
     * and 1 repeats the last share with the remembered type and path.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (pendingAction == 0) {
            rightClickListener.onRightClick();
        } else if (pendingAction == 1) {
            doShare(shareType, sharePath);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Toast.makeText(getApplicationContext(), getResources().getString(R.string.other_open_authority_tips), Toast.LENGTH_SHORT).show();
    }

    /**
     * Records whether playback was running when the page became hidden, so onSupportVisible
     * resumes only in that case.
     */
    @Override
    public void onSupportInvisible() {
        if (currentPlayerFragment != null && currentPlayerFragment.isPlaying()) {
            retryPending = true;
            currentPlayerFragment.pause();
        } else {
            retryPending = false;
        }
        super.onSupportInvisible();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (retryPending) {
            if (currentPlayerFragment != null) {
                currentPlayerFragment.replay();
            }
        }
    }

    /**
     * Order matters here. The view model supplies did, model and the orientation flags before
     * setupLockLayout reads them. The tab title is resolved before any title update. The current
     * item must be set before setupPager compares against it. initData sets hasVideo before
     * setLandscape schedules controls. Without a current play item the page backs out.
     */
    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.loadingDialog = LoadingDialog.newInstance(this.get_mActivity());
        this.deleteLoadingDialog = LoadingDialog.newInstance(this.get_mActivity());
        this.snapshotPager = view.findViewById(R.id.snapshot_pager);
        this.tvLoadTips = view.findViewById(R.id.tv_load_tips);
        this.layoutLoadState = view.findViewById(R.id.layout_load_state);
        this.progressBarRound = view.findViewById(R.id.progress_bar);
        this.loadingView = view.findViewById(R.id.loading_view);
        this.constraintLayout2 = view.findViewById(R.id.constraintLayout2);
        this.fullscreenButton = view.findViewById(R.id.iv_fullscreen);
        this.titleBar = view.findViewById(R.id.title_bar);
        this.titleRightIcon = titleBar.getIvRight();
        this.titleBar.setImageViewRight(R.drawable.lm_camera_photo_download);
        this.playStartTextLandscape = view.findViewById(R.id.tv_play_start_landscape);
        this.seekBarLandscape = view.findViewById(R.id.seek_bar_landscape);
        this.playEndTextLandscape = view.findViewById(R.id.tv_play_end_landscape);
        this.playButtonLandscape = view.findViewById(R.id.iv_play_landscape);
        this.deleteLandscapeButton = view.findViewById(R.id.iv_delete_landscape);
        this.playLayout = view.findViewById(R.id.cl_play_layout);
        this.playStartText = view.findViewById(R.id.tv_play_start);
        this.seekBar = view.findViewById(R.id.seek_bar);
        this.playEndText = view.findViewById(R.id.tv_play_end);
        this.progressLayout = view.findViewById(R.id.ll_progress_layout);
        this.shareLandscapeButton = view.findViewById(R.id.iv_share_landscape);
        this.shareButton = view.findViewById(R.id.iv_share);
        this.downloadButton = view.findViewById(R.id.iv_download);
        this.deleteButton = view.findViewById(R.id.iv_delete);
        this.playButton = view.findViewById(R.id.iv_play);
        this.lockBottomDownloadButton = view.findViewById(R.id.iv_lock_bottom_download);
        this.lockBottomDeleteButton = view.findViewById(R.id.iv_lock_bottom_delete);
        this.progressLayoutLandscape = view.findViewById(R.id.ll_progress_layout_landscape);
        this.faceListView = view.findViewById(R.id.rv_face_list);
        this.feedbackText = view.findViewById(R.id.tv_feedback);
        this.feedbackText.setOnClickListener(view1 -> onFeedbackClick(view1));

        this.playButton.setOnClickListener(this);
        this.playButtonLandscape.setOnClickListener(this);
        this.shareButton.setOnClickListener(this);
        this.shareLandscapeButton.setOnClickListener(this);
        this.deleteButton.setOnClickListener(this);
        this.deleteLandscapeButton.setOnClickListener(this);
        this.lockBottomDeleteButton.setOnClickListener(this);
        this.fullscreenButton.setOnClickListener(this);
        this.downloadButton.setOnClickListener(v -> onDownloadClick(v));
        this.lockBottomDownloadButton.setOnClickListener(v -> onLockDownloadClick(v));
        this.titleRightIcon.setOnClickListener(v -> onLockShareClick(v));
        this.loadingView.setVisibility(View.GONE);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (this.localGalleryData != null) {
            sourceType = 1;
        }
        // Created before setupLockLayout, which may queue a delayed auto-rotate message on it.
        handler = new FragmentHandler(this);
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            viewModel = new ViewModelProvider(CameraUtils2.getRootFragment(this)).get(AlbumViewModel.class);
            LiveEventBus.get("SyncFaceInfo", List.class).observe(getViewLifecycleOwner(), value -> onFaceInfoSynced(value));
            LiveEventBus.get("CameraFaceNameUpdate", long[].class).observe(getViewLifecycleOwner(), value -> onFaceNameUpdated(value));
            albumListState = viewModel.getAlbumListState(viewModel.getCurrentType());
            lockOrientation = viewModel.isLockOrientation();
            showLandscape = viewModel.isShowLandscape();
            did = viewModel.getDid();
            model = viewModel.getModel();
            setupLockLayout();
            ItemEntity<?> value = viewModel.getCurrentPlayItemLiveData().getValue();
            List<TabEntity> tabEntityList = viewModel.getTabList();
            tabEntityList.forEach(item -> applyTabTitle(item));
            if (value == null) {
                activity.onBackPressed();
                return;
            }
            Object lastPlayItem = value.getUserData();
            if (lastPlayItem instanceof LocalGalleryData) {
                localGalleryData = (LocalGalleryData) lastPlayItem;
            } else {
                galleryData = (GalleryData) lastPlayItem;
            }
            List<ItemEntity<?>> value1 = albumListState.getAlbumList();
            this.setupPager(value1);
        }
        // Recomputed after the view model assigned the current item, because the earlier check ran
        // before any item was known.
        if (galleryData != null) {
            sourceType = 2;
        } else if (localGalleryData != null) {
            sourceType = 1;
        }
        startProgressTimer();
        titleBar.setOnLeftClickListener(() -> this.exitPage());
        titleBar.getmTvCenterBottom().setTextColor(getResources().getColor(R.color.lm_camera_white));
        initData();
        if (lockOrientation) {
            wasLandscape = showLandscape;
            setLandscape(wasLandscape);
        } else {
            wasLandscape = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
            setLandscape(wasLandscape);
        }
        if (hasVideo) {
            // Posted so that the click runs after layout; cloud items refresh credentials first in
            // performPlayClick.
            playButton.post(AlbumGalleryPlayFragment.this::performPlayClick);
        }
        if (viewModel != null) {
            isShared = viewModel.isShared();
        }
        // Read after isShared is loaded, since canShowDeleteButton returns true until then.
        if (!canShowDeleteButton()) {
            deleteButton.setVisibility(View.INVISIBLE);
            deleteLandscapeButton.setVisibility(View.INVISIBLE);
            if (isLockedDevice()) {
                lockBottomDeleteButton.setVisibility(View.INVISIBLE);

            }
        }
        this.initRecycleView();
        refreshFaceList();
    }


    /**
     * Lock devices use the bottom download and delete buttons and hide share. Except for models
     * matched by the CameraModels check, they schedule an auto-rotate check after
     * CONTROLS_HIDE_DELAY_MS, which FragmentHandler then repeats.
     */
    public final void setupLockLayout() {
        if (isLockedDevice()) {
            shareButton.setVisibility(View.GONE);
            shareLandscapeButton.setVisibility(View.GONE);
            downloadButton.setVisibility(View.GONE);
            lockBottomDownloadButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.GONE);
            lockBottomDeleteButton.setVisibility(View.VISIBLE);
            titleBar.setBarPanelBackgroundResource(R.drawable.camera_lock_top_alpha_background);
            playLayout.setBackgroundResource(R.drawable.camera_lock_bottom_alpha_background);
            if (CameraModels.isMelnovikAcnLock(model)) {
                fullscreenButton.setVisibility(View.GONE);
            } else {
                handler.sendEmptyMessageDelayed(MSG_ORIENTATION_AUTO, CONTROLS_HIDE_DELAY_MS);

            }
        }
    }

    /**
     * Only the tab whose type ids equal the current type sets titleText; a resource id of -1 means
     * the tab carries a literal title string instead.
     */
    private void applyTabTitle(@NotNull TabEntity item) {
        if (item.getTypeIds() == viewModel.getCurrentType()) {
            if (item.getTitleResId() != -1) {
                this.titleText = getString(item.getTitleResId());
            } else {
                this.titleText = item.getTitleStr();
            }
        }
    }

    private void exitPage() {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    /**
     * Both callbacks return null to satisfy the Kotlin Unit callback type. On grant, the file is
     * prepared by the AWS manager and shared once it arrives. A denial sets pendingAction to share
     * so that a later grant repeats it.
     */
    private Unit onSharePermissionGranted(String path, String type, List list) {
        File file = new File(path);
        viewModel.getAwsManager().shareFileObservable(file)
                .as(AutoDisposeHelper.autoDisposable(this.getMScopeProvider()))
                .subscribe((file1) -> this.shareFileWithIntent(type, file1));
        return null;
    }

    private Unit onSharePermissionDenied(List list) {
        pendingAction = 1;
        return null;
    }

    /**
     * Builds one page per item: cloud items through a Bundle under "data", local files through the
     * constructor. The current item is located by snapshot name or path and replaced by the list
     * instance, so identity checks in loadCloudVideo and onSaveResult match. An empty list hides
     * the pager.
     */
    public final void setupPager(List<ItemEntity<?>> value) {
        playerFragments.clear();
        galleryDataList.clear();
        localGalleryDataList.clear();
        AlbumPlayerFragment fragment;
        if (value.size() > 0) {
            int selectIndex = 0;
            for (ItemEntity<?> itemEntity : value) {
                if (itemEntity.getUserData() instanceof GalleryData) {
                    GalleryData userData = (GalleryData) itemEntity.getUserData();
                    fragment = new AlbumPlayerFragment();
                    Bundle b = new Bundle();
                    b.putParcelable("data", userData);
                    fragment.setArguments(b);
                    playerFragments.add(fragment);
                    galleryDataList.add(userData);
                    if (userData.getSnapshotName().equals(galleryData.getSnapshotName())) {
                        selectIndex = playerFragments.size() - 1;
                        galleryData = userData;
                    }
                } else if (itemEntity.getUserData() instanceof LocalGalleryData) {
                    LocalGalleryData userData = (LocalGalleryData) itemEntity.getUserData();
                    fragment = new AlbumPlayerFragment(userData);
                    playerFragments.add(fragment);
                    localGalleryDataList.add(userData);
                    if (userData.getPath().equals(localGalleryData.getPath())) {
                        selectIndex = playerFragments.size() - 1;
                        localGalleryData = userData;
                    }
                }
            }

            // The adapter is created once; later calls swap its fragments instead of creating a
            // new adapter.
            if (pagerAdapter == null) {
                pagerAdapter = new AlbumGalleryPagerAdapter(getChildFragmentManager(), playerFragments);
                snapshotPager.setAdapter(pagerAdapter);
            } else {
                pagerAdapter.replaceFragments(playerFragments);
            }

            snapshotPager.setOffscreenPageLimit(3);
            snapshotPager.setCurrentItem(selectIndex);
            if (galleryData != null) {
                setSaveToLocalState(viewModel.getAwsManager().isFileCached(this.getContext(), did, galleryData));
            }

            ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // The previous page is reset before currentPlayerFragment changes, otherwise
                    // it would keep playing off-screen. The position indexes galleryDataList or
                    // localGalleryDataList directly, which relies on the pager holding items of
                    // one source only. Controls are re-enabled and play is auto-clicked for video
                    // pages.
                    reset();
                    if (galleryData != null) {
                        galleryData = galleryDataList.get(position);
                        setSaveToLocalState(viewModel.getAwsManager().isFileCached(getContext(), did, galleryData));
                        currentPlayerFragment = playerFragments.get(position);
                        if (position >= galleryDataList.size() - 2) {
                            loadVideoType();
                        }
                    } else if (localGalleryData != null) {
                        localGalleryData = localGalleryDataList.get(position);
                        currentPlayerFragment = playerFragments.get(position);
                    }
                    attachZoomListener();
                    currentPlayerFragment.resetZoom();
                    currentPlayerFragment.setOnClickListener(v -> onPageTapped(v));
                    playEndTextLandscape.setText("");
                    playStartTextLandscape.setText("");
                    initData();
                    controlsEnabled = true;
                    updateFaceListVisibility();
                    updateFeedbackVisibility();
                    scheduleControlsHide();
                    updateTitleTexts();
                    if (hasVideo) {
                        playButton.post(() -> playButton.performClick());
                    }
                    refreshFaceList();
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // Controls are disabled for any state other than idle, so dragging or settling
                    // hides the face list and feedback link.
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        controlsEnabled = true;
                    } else {
                        controlsEnabled = false;
                    }
                    updateFaceListVisibility();
                    updateFeedbackVisibility();
                }
            };
            snapshotPager.addOnPageChangeListener(onPageChangeListener);
            // The selected page needs the same zoom, tap and lifecycle hooks that onPageSelected
            // installs for later pages.
            currentPlayerFragment = playerFragments.get(selectIndex);
            attachZoomListener();
            currentPlayerFragment.setOnClickListener((v) -> this.onPageTapped(v));
            currentPlayerFragment.getLifecycle().addObserver(playerLifecycleObserver);
        } else {
            snapshotPager.setVisibility(View.GONE);
        }
    }

    public final void updateFaceListVisibility() {
        if (landscape) {
            faceListView.setVisibility(View.GONE);
            return;
        }
        // Hidden in landscape, when zoomed past 1.0 or while swiping; shown otherwise even if
        // empty.
        if (zoomScale > 1.0F || !controlsEnabled) {
            faceListView.setVisibility(View.GONE);
        } else {
            faceListView.setVisibility(View.VISIBLE);
        }
    }

    public final boolean isLockedDevice() {
        return CameraModels.isLockModel(model);
    }

    /**
     * Delayed by 1500 ms, and only lock devices refresh, using the single type id 1003.
     */
    public final void refreshLocalData() {
        mainLooperHelper.runOnMainThread(this::refreshLocalGalleryData, 1500);
    }

    public void pause() {
        if (currentPlayerFragment.isPlaying()) {
            currentPlayerFragment.pause();
            playButton.setImageResource(R.drawable.lm_camera_photo_play);
            playButtonLandscape.setImageResource(R.drawable.lm_camera_photo_play);
        }
    }

    /**
     * The pause icon is set only if replay reports success, so a failed replay keeps the play
     * icon.
     */
    public void resumePlayback() {
        if (currentPlayerFragment != null && !currentPlayerFragment.isPlaying()) {
            if (currentPlayerFragment.replay()) {
                playButton.setImageResource(R.drawable.lm_camera_pause_icon);
                playButtonLandscape.setImageResource(R.drawable.lm_camera_pause_icon);

            }
        }
    }

    public void reset() {
        if (currentPlayerFragment != null && currentPlayerFragment.reset()) {
            playButton.setImageResource(R.drawable.lm_camera_photo_play);
            playButtonLandscape.setImageResource(R.drawable.lm_camera_photo_play);
        }
    }

    /**
     * The file is shared through a FileProvider whose authority is the package name plus
     * ".fileprovider". It is remembered for deletion in onActivityResult, and deleteOnExit also
     * marks it for removal when the VM exits.
     */
    private void shareFileWithIntent(String type, File file) throws Exception {
        if (file != null) {
            shareFile = file;
            new ShareHelper.Builder(getActivity())
                    .setContentType(type)
                    .setShareFileUri(FileProvider.getUriForFile(getApplicationContext(),
                            getApplicationContext().getPackageName() + ".fileprovider", file))
                    .setRequestCode(REQUEST_CODE_SHARE_FILE)
                    .build().share();
            shareFile.deleteOnExit();
        }

    }

    /**
     * Updates both bar sets together, so switching orientation shows the same position.
     */
    public final void updateCurrentPosition(int currentPos) {
        seekBar.setProgress(currentPos);
        seekBarLandscape.setProgress(currentPos);
        playStartText.setText(durationFormatMMSS(currentPos));
        playEndText.setText(durationFormatMMSS(currentPlayerFragment.getDuration()));
        playStartTextLandscape.setText(durationFormatMMSS(currentPos));
        playEndTextLandscape.setText(durationFormatMMSS(currentPlayerFragment.getDuration()));
    }

    private void refreshLocalGalleryData() {
        if (isLockedDevice()) {
            viewModel.refresh(getActivity(), Collections.singleton(1003));
        }
    }

    /**
     * The loading dialog appears only while the page is visible. On success,
     * SingleItemDeleteRespondEvent lets other instances update their lists, the page backs out if
     * visible, and deleteSucceeded stops back navigation from only rotating. Posting null
     * afterwards resets the LiveData so a re-observe does not replay this result.
     */
    private void onDeleteResponse(ApiResponseWithJava response) {
        if (response == null) return;
        if (response.isLoading()) {
            if (isSupportVisible()) {
                deleteLoadingDialog.showLoading(getString(R.string.camera_delete_video_tips));
            }
        } else {
            deleteLoadingDialog.dismiss();
        }
        if (response.isSuccess()) {
            EventBus.getDefault().post(new SingleItemDeleteRespondEvent(this));
            FragmentActivity activity = getActivity();
            if (activity != null && isSupportVisible()) {
                activity.onBackPressed();
            }
            deleteSucceeded = true;
        } else if (response.isError()) {
            Toast.makeText(getApplicationContext(), getString(R.string.camera_delete_file_fail), Toast.LENGTH_SHORT).show();
        }
        albumListState.getDeleteVideoRespondLiveData().postValue(null);
    }

    /**
     * A lock video with zero length is treated as a still picture, e.g. ("lock...", 0) is true and
     * ("lock...", 12) is false.
     */
    public final boolean isLockVideoWithoutLength(String videoName, long videoLen) {
        return videoName.startsWith("lock") && videoLen == 0;
    }

    /**
     * Previous observers are removed first, so repeated deletes do not stack observers that would
     * each handle the same result.
     */
    public final void deleteVideoCommon() {
        albumListState.getDeleteVideoRespondLiveData().removeObservers(getViewLifecycleOwner());
        albumListState.getDeleteVideoRespondLiveData().observe(getViewLifecycleOwner(),
                value -> this.onDeleteResponse(value));
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
        updateShareButtons();
        updateLandscapeLayout();
    }

    @Override
    public void showLoadingSuccess(String tips) {
        loadingDialog.showSuccessWithTips(tips);
    }

    /**
     * Zeroes both bars and shows play icons even when there is no player page.
     */
    public void stop() {
        if (currentPlayerFragment != null) {
            currentPlayerFragment.stop();
        }
        seekBar.setProgress(0);
        seekBarLandscape.setProgress(0);
        playButton.setImageResource(R.drawable.lm_camera_photo_play);
        playButtonLandscape.setImageResource(R.drawable.lm_camera_photo_play);
    }

    private void onFaceNameUpdated(long[] ids) {
        refreshFaceList();
    }

    /**
     * The adapter is cleared first so local items and items without ids show nothing. Entries of
     * type 1 are deduplicated by name, e.g. ids 5 and 7 both named "A" yield one entry; other
     * types are all kept. Faces come before cars in the combined list.
     */
    public final void refreshFaceList() {
        faceAdapter.clearData();
        if (galleryData == null) {
            return;
        }
        List<Long> idList = galleryData.getIdList();
        if (idList == null || idList.isEmpty()) {
            return;
        }
        Map<Long, FaceInfo> faceInfoMap = viewModel.getFaceInfoMap();
        Map<Long, CarInfo> carInfoMap = viewModel.getCarInfoMap();
        if (faceInfoMap.isEmpty() && carInfoMap.isEmpty()) {
            return;
        }

        List<FaceInfo> faceInfos = new ArrayList<>();
        Set<String> cacheFaceNames = new HashSet<>();
        for (Long id : idList) {
            FaceInfo face = faceInfoMap.get(id);
            if (face == null) continue;
            if (face.getType() == 1) {
                if (!cacheFaceNames.contains(face.getFaceName())) {
                    cacheFaceNames.add(face.getFaceName());
                    faceInfos.add(face);
                }
            } else {
                faceInfos.add(face);
            }
        }
        List<CarInfo> carInfos = new ArrayList<>();
        cacheFaceNames.clear();
        for (Long id : idList) {
            CarInfo car = carInfoMap.get(id);
            if (car == null) continue;
            if (car.getType() == 1) {
                if (!cacheFaceNames.contains(car.getCarName())) {
                    cacheFaceNames.add(car.getCarName());
                    carInfos.add(car);
                }
            } else {
                carInfos.add(car);
            }
        }
        List tempList = new ArrayList();
        tempList.addAll(faceInfos);
        tempList.addAll(carInfos);
        faceAdapter.setData(tempList);
        faceAdapter.notifyItemRangeChanged(0, faceInfos.size());
        if (faceInfos.size() > 0) {
            viewModel.getFaceLimitEntity();
        }
    }


    /**
     * LiveEventBus delivers an untyped list, so non-FaceInfo entries are skipped before the view
     * model map is updated.
     */
    private void onFaceInfoSynced(List items) {
        List<FaceInfo> faceInfos = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof FaceInfo) {
                faceInfos.add((FaceInfo) item);
            }
        }
        viewModel.updateFaceInfoMapByFaceList(faceInfos);
    }

    private void onFeedbackClick(View v) {
        Fragment rootFragment = CameraUtils2.getRootFragment(this);
        if (rootFragment instanceof BaseFragment) {
            AlbumFeedBackFragment fragment = AlbumFeedBackFragment.Companion.newInstance(this.galleryData, viewModel.getDid(), viewModel.getModel());
            ((BaseFragment) rootFragment).start(fragment);
        }
    }

    private void onDownloadClick(View v) {
        rightClickListener.onRightClick();
    }

    private void onLockDownloadClick(View v) {
        rightClickListener.onRightClick();
    }

    private void onLockShareClick(View v) {
        rightClickListener.onRightClick();
    }

    /**
     * Shown only in portrait, unzoomed and not swiping, for a single-type cloud item whose video
     * type is in the listed set; local items never show it.
     */
    public final void updateFeedbackVisibility() {
        if (landscape) {
            feedbackText.setVisibility(View.GONE);
        } else {
            boolean isMultiType = galleryData != null && galleryData.getTypeListInfo().size() > 1;
            if (zoomScale > 1.0F || !controlsEnabled || sourceType == 1 || galleryData == null || isMultiType) {
                feedbackText.setVisibility(View.GONE);
            } else {

                switch (galleryData.getVideoType()) {
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 18:
                    case 19:
                    case 20:
                    case 23:
                    case 24:
                    case 25:
                    case 26:
                    case 28:
                        feedbackText.setVisibility(View.VISIBLE);
                        break;
                    default:
                        feedbackText.setVisibility(View.GONE);
                }
            }
        }
    }

    private void onDeleteDialogCancel(DialogFragment dialog, String data) {
        secondaryDialog.dismiss();
    }

    /**
     * dismissAllowingStateLoss lets the dialog close even if the fragment state has already been
     * saved.
     */
    private void onDeleteDialogConfirm(DialogFragment dialog, String data) {
        secondaryDialog.dismissAllowingStateLoss();
        if (galleryData != null) {
            doDeleteCloudVideo();
        } else if (localGalleryData != null) {
            deleteLocalVideo();
        }
    }

    /**
     * The toast, showing what and extra, appears only when the error comes from the current page's
     * player; stop still resets the controls. Returning false leaves error handling to the player.
     */
    public final boolean handlePlayerError(IMediaPlayer mp, int what, int extra) {
        dismissLoading();
        if (mp == currentPlayerFragment.getPlayer()) {
            String msg = String.format("播放失败:(%d,%d)", what, extra);
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
        stop();
        return false;
    }

    /**
     * Called only from the landscape auto-hide timer; it hides the title bar and the landscape
     * bar's parent but leaves portrait controls alone.
     */
    private void hideControls(Long tick) {
        this.titleBar.setVisibility(View.GONE);
        ViewParent parent = progressLayoutLandscape.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).setVisibility(View.GONE);
        }
    }

    /**
     * Skipped during a drag, and updates only while playing; the returned value is unused.
     */
    private Boolean onProgressTick(Long tick) {
        if (seeking) {
            return false;
        }
        if (currentPlayerFragment != null && currentPlayerFragment.isPlaying()) {
            updateCurrentPosition(currentPlayerFragment.getCurrentPosition());
        }
        return false;
    }

    /**
     * With isShowToast false, nothing is saved and the result is 0. The save itself runs on the IO
     * scheduler. Its result is delivered on the main thread and disposed with the fragment scope.
     */
    public final void saveToAlbum(String did, GalleryData galleryData, boolean isShowToast) {
        Single.just(isShowToast)
                .subscribeOn(IoScheduler.io())
                .observeOn(IoScheduler.io())
                .map(showToast -> saveToAlbumIfNeeded(did, galleryData, showToast))
                .observeOn(AppSchedulers.mainThread())
                .onTerminateDetach()
                .as(AutoDisposeHelper.autoDisposable(getMScopeProvider()))
                .subscribe(result -> onSaveResult(galleryData, result));
    }

    private Integer saveToAlbumIfNeeded(String key, GalleryData galleryData, Boolean share) throws Exception {
        if (share) {
            return GalleryDownloader.saveToAlbum(this.getApplicationContext(), key, galleryData);
        }
        return 0;
    }

    /**
     * The saved state is recomputed whatever the result. A non-zero result is used as a string
     * resource id and shown only if the same item is still on screen.
     */
    private void onSaveResult(GalleryData galleryData, Integer error) throws Exception {
        setSaveToLocalState(this.viewModel.getAwsManager().isFileCached(this.getApplicationContext(), this.did, galleryData));
        this.refreshLocalData();
        if (error == 0) {
            return;
        } else {
            if (galleryData != this.galleryData) {
                return;
            }
            Toast.makeText(this.getApplicationContext(), this.getString(error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Pins the activity to the current orientation and drops pending FragmentHandler messages;
     * skipped when orientation is locked.
     */
    public final void releaseOrientationLock() {
        if (this.lockOrientation) {
            return;
        }
        if (landscape) {
            CameraUtils.setOrientation(getActivity(), 0);
        } else {
            CameraUtils.setOrientation(getActivity(), 1);
        }
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * An empty device id or null item runs the callback at once, which is also the local-file path
     * from performPlayClick. Otherwise fresh credentials are fetched for the item's trigger time.
     */
    public final void downloadVideo(GalleryData mData, Runnable cb) {
        if (this.viewModel.getDid().isEmpty() || mData == null) {
            if (cb != null) {
                cb.run();
            }
        } else {
            this.viewModel.refreshToken(mData.getTriggerTime())
                    .subscribe((response) -> onRefreshTokenResult(mData, cb, response));
        }
    }

    /**
     * Loading updates are ignored. On success or empty with at least one file, the first file's
     * storage credentials, bucket, region, endpoint and type list are copied into the given item
     * before the callback runs. Any other outcome shows a network error and the callback is never
     * run.
     */
    private void onRefreshTokenResult(GalleryData mData, Runnable cb, ApiResponseWithJava response) throws Exception {
        if (response.isLoading()) {
            return;
        }
        if (response.isEmpty() || response.isSuccess()) {
            GallerySetData data = (GallerySetData) response.data;
            if (!data.getFileList().isEmpty()) {
                GalleryData gData = (GalleryData) data.getFileList().get(0);
                mData.getAwsSpec().setSessionToken(gData.getAwsSpec().getSessionToken());
                mData.getAwsSpec().setAwsAccessKey(gData.getAwsSpec().getAwsAccessKey());
                mData.getAwsSpec().setAwsSecretKey(gData.getAwsSpec().getAwsSecretKey());
                mData.getAwsSpec().setBucketName(gData.getAwsSpec().getBucketName());
                mData.getAwsSpec().setRegion(gData.getAwsSpec().getRegion());
                mData.getAwsSpec().setEndpoint(gData.getAwsSpec().getEndpoint());
                mData.setTypeListInfo(gData.getTypeListInfo());
                if (cb != null) cb.run();
                return;
            }
        }
        this.showLoadingFailure(this.getString(R.string.common_network_exception));
    }

    public final void clearZoomListener() {
        if (this.currentPlayerFragment != null) {
            this.currentPlayerFragment.setZoomEngineListener(null);
        }
    }

    /**
     * Lock devices click play directly; others refresh credentials before clicking.
     */
    private void performPlayClick() {
        if (isLockedDevice()) {
            playButton.performClick();
        } else {
            downloadVideo(galleryData, () -> playButton.performClick());
        }
    }

    /**
     * Holds the fragment weakly so that queued messages do not keep it alive. Messages are dropped
     * when the fragment is detached, not resumed, its activity is finishing, or lockActive is set.
     * Each handled message clears the queue first, so only the latest request applies.
     */
    public static class FragmentHandler extends Handler {
        public WeakReference<AlbumGalleryPlayFragment> fragmentRef;

        public FragmentHandler(AlbumGalleryPlayFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            AlbumGalleryPlayFragment fragment = fragmentRef.get();
            if (fragment == null || fragment.isDetached()) {
                return;
            }

            Activity activity = fragment._mActivity;

            if (activity.isDestroyed() || activity.isFinishing() || !fragment.isResumed()) {
                return;
            }
            if (fragment.lockActive) return;
            removeCallbacksAndMessages(null);

            switch (msg.what) {
                case MSG_ORIENTATION_PORTRAIT:
                    CameraUtils.setOrientation(activity, 1);
                    break;
                case MSG_ORIENTATION_LANDSCAPE:
                    CameraUtils.setOrientation(activity, 0);
                    break;
                case MSG_ORIENTATION_AUTO:
                    if (PermissionUtils2.isAutoRotateEnabled(activity)) {
                        CameraUtils.setOrientation(activity, -1);
                    }
                    break;
            }

            // Lock devices keep re-checking auto-rotation periodically.
            if (fragment.isLockedDevice()) {
                if (!CameraModels.isMelnovikAcnLock(fragment.model)) {
                    sendEmptyMessageDelayed(MSG_ORIENTATION_AUTO, CONTROLS_HIDE_DELAY_MS);
                }
            }
        }
    }

    /**
     * Unshared users can always delete. Shared users can delete only when the current type set is
     * exactly {999}.
     */
    public final boolean canShowDeleteButton() {
        if (!isShared) return true;
        if (viewModel != null) {
            Set<Integer> type = viewModel.getCurrentTypeLiveData().getValue();
            if (type != null) {
                Set<Integer> typeIds = new HashSet<>();
                typeIds.add(999);
                if (type.equals(typeIds)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Ignored while a video loads, and shared users get a no-privileges toast. Otherwise the
     * camera module is resolved through ARouter to open a face or car album filtered to that id,
     * and playback is paused.
     */
    private void onFaceOrCarClick(int index, Object o) {
        if (isLoadingVideo) return;
        if (isShared) {
            Toast.makeText(getContext(), R.string.app_camera_event_face_no_privileges, Toast.LENGTH_SHORT).show();
            return;
        }
        CameraEntity cameraEntity = new CameraEntity(did, model, "", false);
        if (o instanceof FaceInfo) {
            ICamera param = (ICamera) ARouter.getInstance().build("/lm_camera/module/camera").navigation();
            if (param != null) {
                ISupportFragment fragment = param.getFaceAlbumFragment(new long[]{((FaceInfo) o).getFaceId()}, cameraEntity, true);
                if (fragment != null) {
                    start(fragment);
                }
            }
        } else if (o instanceof CarInfo) {
            ICamera param = (ICamera) ARouter.getInstance().build("/lm_camera/module/camera").navigation();
            if (param != null) {
                ISupportFragment fragment = param.getCarAlbumFragment(new long[]{((CarInfo) o).getCarId()}, cameraEntity, true);
                if (fragment != null) {
                    start(fragment);
                }
            }
        }
        pause();
    }

    /**
     * Every change refreshes the download buttons, which depend on hasSavedToLocal.
     */
    public void setSaveToLocalState(boolean value) {
        hasSavedToLocal = value;
        updateShareButtons();
    }

    /**
     * A tap on a page shows the controls again and restarts the landscape hide timer.
     */
    private void onPageTapped(View v) {
        scheduleControlsHide();
    }

    private void onDeleteSuccess() {
        this.viewModel.onDeleteSuccess();
    }
}
