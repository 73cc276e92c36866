/*
 * Shows a swipeable full-screen gallery of photos and videos in a ViewPager2, with shared playback
 * controls for the current video page and download and delete actions for the current item. The
 * view model's class name travels in the arguments. onActivityCreated resolves the view model from
 * the activity scope and observes its list, and updateGalleryData hands that list to the pager
 * adapter, which builds a PhotoFragment or VideoFragment for each position. Page selection calls
 * bindItemAt, which moves the progress and loading observers onto the selected item, while video
 * pages report play state, progress and duration through videoListener to both the portrait and
 * landscape seek bars. onViewCreated binds the views that onActivityCreated and every later
 * handler use, and it registers with EventBus, which onDestroyView undoes.
 */
package com.drabevan.module.camera.lg.uplusbox.ui;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drabevan.commonui.dialog.CustomAlertDialog;
import com.drabevan.commonui.loading.LoadingDialog;
import com.evririo.melnovik.common.ui.RoundProgressBar;
import com.drabevan.external.base.ui.fragment.BaseFragment;
import com.drabevan.external.base.viewmodel.BaseViewModel;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.lg.uplusbox.ui.entity.GalleryData;
import com.drabevan.module.camera.lg.uplusbox.viewmodel.GalleryPlayerViewModel;
import com.drabevan.module.camera.lg.uplusbox.viewmodel.GalleryPlayerViewModelProvider;
import com.drabevan.module.camera.ui.titlebar.TitleBar;
import com.drabevan.module.camera.utils.CameraUtils;
import com.drabevan.module.permission.PermissionsManagerKt;

import io.reactivex.android.schedulers.AndroidSchedulers;

import autodispose.AutoDisposeHelper;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.camera.result.VideoResult;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.Unit;

import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import io.reactivex.schedulers.Schedulers;

/**
 * Registered with ARouter under this path, so other modules can create the fragment from the path
 * string.
 */
@Route(path = "/lm_camera/UBoxPlayerFragment")
public class GalleryPlayerFragment extends BaseFragment {

    public static final String GALLERY_DATA_KEY = "GALLERY_DATA";
    /**
     * Argument key for the canonical class name of the view model; newInstance writes it,
     * onActivityCreated reads it, and createFragment forwards it to every page fragment.
     */
    public static final String VIEW_MODEL_CLASS_KEY = "VIEW_MODEL_CLASS";

    /**
     * Pattern used by durationFormatMMSS; only minutes and seconds are shown, so hours drop out,
     * e.g. 3660000 ms (61 minutes) renders as 01:00.
     */
    public static final String TIME_FORMAT = "mm:ss";

    public static final String TAG = "GalleryPlayerFragment";
    /**
     * display items
     */
    public List<GalleryData> galleryDataList = new ArrayList<>();
    /**
     * The item that download and delete act on and whose progress LiveData is observed; null until
     * the first bindItemAt.
     */
    public GalleryData<?, ?> currentData = null;

    /**
     * mark current fragment state
     */
    public boolean landscape; //landscape or portrait
    /**
     * True while the user drags either seek bar; onCurrentProgressChange skips player updates
     * meanwhile so the thumb does not jump back.
     */
    public boolean seeking;
    /**
     * Mirrors the last play state a video page reported; playClickListener reads it to choose
     * between pause and start.
     */
    public boolean playing;

    /**
     * Assigned in onActivityCreated from the activity-scoped provider named in the arguments.
     */
    public GalleryPlayerViewModel viewModel;

    /**
     * dialog element
     */
    public CustomAlertDialog deleteDialog;

    /**
     * base element
     */
    public ViewPager2 viewPager;
    /**
     * Shows the current item's progress value via currentProgressObserver and is reset to 0 when a
     * different video page becomes current.
     */
    public RoundProgressBar progressBar;

    public ImageView downloadButton;
    /**
     * The title bar's right icon, shown only in landscape in place of the portrait download
     * button.
     */
    public ImageView rightDownloadButton;

    /**
     * Requests landscape orientation; hidden while in landscape.
     */
    public ImageView fullscreenButton;
    public TitleBar titleBar;

    /**
     * portrait elements
     */
    public View progressLayout;
    public TextView startTime;
    public SeekBar seekBar;
    public TextView endTime;
    public ImageView deleteButton;
    public ImageView playButton;

    /**
     * landscape elements
     */
    public View progressLayoutLandscape;
    public TextView startTimeLandscape;
    public SeekBar seekBarLandscape;
    public TextView endTimeLandscape;
    public ImageView deleteButtonLandscape;
    public ImageView playButtonLandscape;

    /**
     * Shown while the current item reports its progress as visible.
     */
    public LinearLayout loadingView;
    /**
     * Disposed before each visibility change and when seeking starts; every use is guarded by a
     * null check.
     */
    public Disposable disposable;

    /**
     * Callbacks from VideoFragment pages; each one updates both control sets so switching
     * orientation keeps them in step.
     */
    public VideoFragment.OnVideoFragmentListener videoListener = new VideoFragment.OnVideoFragmentListener() {
        @Override
        public void onPlayStateChange(boolean isPlaying) {
            playing = isPlaying;
            if (playing) {
                // Seek bars are enabled only once playback starts; onCurrentFragmentChange
                // disables them again for a newly current video.
                seekBar.setEnabled(true);
                seekBarLandscape.setEnabled(true);
                playButton.setImageResource(R.drawable.lm_camera_gallery_page_pause);
                playButtonLandscape.setImageResource(R.drawable.lm_camera_gallery_page_pause);
            } else {
                playButton.setImageResource(R.drawable.lm_camera_gallery_page_play);
                playButtonLandscape.setImageResource(R.drawable.lm_camera_gallery_page_play);
            }
        }

        @Override
        public void onCurrentProgressChange(long currentProgress) {
            if (!seeking) {
                // Progress is in milliseconds, and the int cast holds it up to about 24.8 days.
                seekBar.setProgress((int) currentProgress);
                seekBarLandscape.setProgress((int) currentProgress);
            }
        }

        @Override
        public void onDurationChange(long duration) {
            // Max uses the same millisecond unit as progress, so onStopTrackingTouch can pass the
            // bar position straight to seekTo; e.g. 90500 gives max 90500 and end label 01:30.
            seekBar.setMax((int) duration);
            seekBarLandscape.setMax((int) duration);
            endTime.setText(durationFormatMMSS(duration));
            endTimeLandscape.setText(durationFormatMMSS(duration));
        }

        @Override
        public void onCurrentFragmentChange(@NotNull VideoFragment fragment) {
            // The identity check stops repeated reports of the same fragment from resetting its
            // zoom and the controls.
            if (fragment != currentVideoFragment) {
                Log.d(TAG, "onCurrentFragmentChange");
                currentVideoFragment = fragment;
                currentVideoFragment.resetZoom();
                // Taps on the video route to toggleControls, which only acts in landscape.
                currentVideoFragment.setVideoViewClickListener(view -> onVideoViewTapped(view));

                progressBar.setProgress(0);
                seekBar.setEnabled(false);
                seekBarLandscape.setEnabled(false);
            }
        }

        public void onVideoViewTapped(View view) {
            toggleControls();
        }
    };

    /**
     * The video page that the play, seek and orientation handlers act on; they call it directly,
     * so a video page must have reported itself through onCurrentFragmentChange first.
     */
    public VideoFragment currentVideoFragment;

    /**
     * Kept as fields so bindItemAt can remove these exact instances from the previous item before
     * observing the next one.
     */
    public Observer<Boolean> progressVisibilityObserver = show -> onProgressVisibilityChange(show);
    public Observer<Integer> currentProgressObserver = currentProgress2 -> onCurrentProgressChange2(currentProgress2);
    public View.OnClickListener playClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Toggles between pause and start based on the last reported state, not on the button
            // icon.
            if (playing) {
                currentVideoFragment.pausePlayer();
            } else {
                currentVideoFragment.startPlayer();
            }
        }
    };
    /**
     * Shared by both download buttons; the download itself starts only from the permission grant
     * callback.
     */
    public View.OnClickListener downloadClickListener = view -> requestDownloadPermission(view);

    /**
     * Does nothing when the fragment has no context; the first callback runs startDownload on
     * grant, and the second runs checkStoragePermission with the list it is given.
     */
    private void requestDownloadPermission(View view) {
        if (getContext() != null) {
            PermissionsManagerKt.requestImagePermissionsKt(getContext(), list ->
                    startDownload(list), list ->
                    checkStoragePermission(list), true);
        }
    }

    /**
     * Callback handed to the permission helper; returns null where Kotlin expects Unit.
     */
    public static Unit checkStoragePermission(List list) {
        list.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return null;
    }

    /**
     * Portrait and landscape delete buttons open the same dialog.
     */
    private void onDeleteClick(View view) {
        showDeleteDialog();
    }

    private void onDeleteLandscapeClick(View view) {
        showDeleteDialog();
    }

    /**
     * Accepts only view models that also implement GalleryPlayerViewModelProvider and returns null
     * for any other. It stores the class name rather than the instance, so the instance is looked
     * up again by class from the activity's ViewModelProviders.
     */
    public static GalleryPlayerFragment newInstance(BaseViewModel viewModel) {
        if (viewModel instanceof GalleryPlayerViewModelProvider) {
            Class cls = viewModel.getClass();
            GalleryPlayerFragment galleryPlayerFragment = new GalleryPlayerFragment();
            Bundle bundle = new Bundle();
            bundle.putString(VIEW_MODEL_CLASS_KEY, cls.getCanonicalName());
            galleryPlayerFragment.setArguments(bundle);
            return galleryPlayerFragment;
        }
        return null;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.lm_camera_fragment_gallery_player;
    }

    @Override
    public boolean isDarkMode() {
        return false;
    }

    @Override
    public int getNavigationBgColor() {
        return android.R.color.black;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Loading dialog for the base fragment, tied to the hosting activity.
        setMLoadingDialog(new LoadingDialog(getActivity()));

        GalleryPagerAdapter pagerAdapter = new GalleryPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // Keeps one page alive on each side, so neighbouring fragments exist before a swipe
        // reaches them.
        viewPager.setOffscreenPageLimit(1);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            public final void onPageChanged(int position) {
                bindItemAt(position);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Binding is deferred with post so bindItemAt runs after the pager's selection
                // callback has returned.
                viewPager.post(() -> onPageChanged(position));
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });

        if (getActivity() != null) {
            try {
                // The class name comes from the arguments written by newInstance; a
                // ClassNotFoundException is only printed.
                Class vmClazz = Class.forName(getArguments().getString(VIEW_MODEL_CLASS_KEY));
                // Gets or creates the activity-scoped view model of that class, then casts it to
                // the provider interface whose get() yields the GalleryPlayerViewModel.
                viewModel = ((GalleryPlayerViewModelProvider) ViewModelProviders.of(getActivity()).get(vmClazz)).get();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        // Every list emission replaces the pager contents through updateGalleryData.
        viewModel.getGalleryDataList().observe(getViewLifecycleOwner(), galleryDataList -> updateGalleryData(galleryDataList));
        // Delete buttons follow the view model's permission; setActionButtonsVisible checks it
        // again whenever portrait controls return.
        if (viewModel.isCanBeDeleted()) {
            deleteButton.setVisibility(View.VISIBLE);
            deleteButtonLandscape.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
            deleteButtonLandscape.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps in the list the adapter reads, jumps without animation to the view model's current
     * position, then tells the adapter the data changed.
     */
    public final void updateGalleryData(List galleryDataList) {
        this.galleryDataList = galleryDataList;
        viewPager.setCurrentItem(viewModel.getCurrentPosition(), false);
        viewPager.getAdapter().notifyDataSetChanged();
    }

    /**
     * Only requests the orientation; the layout switch follows in onOrientationChange once
     * onConfigurationChanged delivers the new configuration.
     */
    private void enterLandscape() {
        CameraUtils.setScreenOrientation(getActivity(), ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    private void exitLandscape() {
        CameraUtils.setScreenOrientation(getActivity(), ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public boolean onBackPressedSupport() {
        // In landscape, back returns to portrait instead of leaving the screen.
        if (landscape) {
            exitLandscape();
            return true;
        } else {
            return super.onBackPressedSupport();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onOrientationChange(newConfig.orientation);
    }

    /**
     * Swaps the visible controls for the new orientation and copies seek progress from the bar
     * being hidden to the one being shown, e.g. portrait at 42000 sets the landscape bar to 42000.
     */
    private void onOrientationChange(int orientation) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setLandscape(true);
            currentVideoFragment.resetZoom();
            CameraUtils.enterFullScreen(getActivity());
            titleBar.getTvCenter().setVisibility(View.GONE);
            titleBar.getmTvCenterBottom().setVisibility(View.GONE);
            downloadButton.setVisibility(View.GONE);
            fullscreenButton.setVisibility(View.GONE);
            rightDownloadButton.setVisibility(View.VISIBLE);
            seekBarLandscape.setProgress(seekBar.getProgress());
        } else {
            setLandscape(false);
            currentVideoFragment.resetZoom();
            CameraUtils.exitFullScreen(getActivity());
            titleBar.getTvCenter().setVisibility(View.VISIBLE);
            titleBar.getmTvCenterBottom().setVisibility(View.VISIBLE);
            downloadButton.setVisibility(View.VISIBLE);
            fullscreenButton.setVisibility(View.VISIBLE);
            rightDownloadButton.setVisibility(View.GONE);
            seekBar.setProgress(seekBarLandscape.getProgress());
        }
        // Re-applies the control overlay for the new mode and cancels any pending disposable.
        refreshControlsVisibility();
    }

    /**
     * The title bar is always shown; landscape shows the landscape progress overlay and hides the
     * portrait action buttons, and portrait does the reverse.
     */
    private void refreshControlsVisibility() {
        if (disposable != null) {
            disposable.dispose();
        }

        if (landscape) {
            titleBar.setVisibility(View.VISIBLE);
            setActionButtonsVisible(false);
            progressLayoutLandscape.setVisibility(View.VISIBLE);
        } else {
            titleBar.setVisibility(View.VISIBLE);
            progressLayoutLandscape.setVisibility(View.GONE);
            setActionButtonsVisible(true);
        }
    }

    /**
     * Uses INVISIBLE so the layout keeps its space, and isControlsVisible then reads false from
     * the title bar.
     */
    public final void hideControls() {
        if (disposable != null) {
            disposable.dispose();
        }
        progressLayoutLandscape.setVisibility(View.INVISIBLE);
        titleBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Hiding always hides delete; showing reveals delete only when the view model allows deletion.
     */
    public final void setActionButtonsVisible(final boolean visible) {
        if (visible) {
            if (viewModel.isCanBeDeleted()) {
                deleteButton.setVisibility(View.VISIBLE);
            }
            progressLayout.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
            progressLayout.setVisibility(View.GONE);
            playButton.setVisibility(View.GONE);
        }
    }

    /**
     * Starting a drag cancels the pending disposable, and ending it in landscape shows the
     * controls again.
     */
    public void setSeeking(boolean isSeeking) {
        seeking = isSeeking;
        if (isSeeking) {
            if (disposable != null) {
                disposable.dispose();
            }
        } else {
            if (landscape) {
                refreshControlsVisibility();
            }
        }
    }

    /**
     * Does nothing in portrait; in landscape, the title bar's visibility decides whether to hide
     * or show.
     */
    public final void toggleControls() {
        if (landscape) {
            if (isControlsVisible()) {
                hideControls();
            } else {
                refreshControlsVisibility();
            }
        }
    }

    public final boolean isControlsVisible() {
        return titleBar.getVisibility() == View.VISIBLE;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    /**
     * Returns early when the list is empty or the view is gone, since getViewLifecycleOwner needs
     * a view. Otherwise it moves both observers from the previous item to the new one, so only the
     * selected item drives progressBar and loadingView; position must be within the list.
     */
    public final void bindItemAt(int position) {
        if (galleryDataList.size() > 0) {
            if (getView() == null) {
                return;
            }

            GalleryData newData = galleryDataList.get(position);
            if (currentData != null) {
                currentData.getCurrentProgress().removeObserver(currentProgressObserver);
                currentData.getProgressVisibility().removeObserver(progressVisibilityObserver);
            }

            currentData = newData;
            currentData.getCurrentProgress().observe(getViewLifecycleOwner(), currentProgressObserver);
            currentData.getProgressVisibility().observe(getViewLifecycleOwner(), progressVisibilityObserver);
            titleBar.setTextCenter(currentData.getTitle());
            titleBar.setTextCenterBottom(currentData.getSubTitle());
        }
    }

    public final void onFullscreenClick(View view) {
        enterLandscape();
    }

    /**
     * The dialog is built once on first use and reused afterwards.
     */
    private void showDeleteDialog() {
        if (deleteDialog == null) {
            deleteDialog = new CustomAlertDialog.Builder(getActivity())
                    .title(getString(R.string.camera_lg_ubox_video_player_delete_hint))
                    .addLeftListener(getString(R.string.common_cancel), view -> onDeleteCancelClick(view))
                    .addRightListener(getString(R.string.doorlock_delete), view -> onDeleteConfirmClick(view))
                    .build();
        }
        deleteDialog.show();
    }

    public final void onDeleteCancelClick(View view) {
        deleteDialog.cancel();
    }

    /**
     * Dismisses the dialog before asking the current item to delete itself; leaving the screen is
     * handled separately in onReceiveEvent.
     */
    public final void onDeleteConfirmClick(View view) {
        deleteDialog.dismiss();
        currentData.delete();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated, so events stop once the view is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * While the item is busy, every action button in both layouts is disabled and tinted the same
     * grey; clearing the filter restores the icons' own colours.
     */
    public final void onProgressVisibilityChange(Boolean show) {
        Log.d(TAG, "progressBar is show = " + show);
        if (show) {
            loadingView.setVisibility(View.VISIBLE);
            downloadButton.setEnabled(false);
            downloadButton.setColorFilter(getResources().getColor(R.color.lm_camera_gray_66FFFFFF), PorterDuff.Mode.SRC_IN);
            rightDownloadButton.setEnabled(false);
            rightDownloadButton.setColorFilter(getResources().getColor(R.color.lm_camera_gray_66FFFFFF), PorterDuff.Mode.SRC_IN);
            deleteButton.setEnabled(false);
            deleteButton.setColorFilter(getResources().getColor(R.color.lm_camera_gray_66FFFFFF), PorterDuff.Mode.SRC_IN);
            deleteButtonLandscape.setEnabled(false);
            deleteButtonLandscape.setColorFilter(getResources().getColor(R.color.lm_camera_gray_66FFFFFF), PorterDuff.Mode.SRC_IN);
            playButton.setEnabled(false);
            playButton.setColorFilter(getResources().getColor(R.color.lm_camera_gray_66FFFFFF), PorterDuff.Mode.SRC_IN);
            playButtonLandscape.setEnabled(false);
            playButtonLandscape.setColorFilter(getResources().getColor(R.color.lm_camera_gray_66FFFFFF), PorterDuff.Mode.SRC_IN);
        } else {
            loadingView.setVisibility(View.GONE);
            downloadButton.setEnabled(true);
            downloadButton.clearColorFilter();
            rightDownloadButton.setEnabled(true);
            rightDownloadButton.clearColorFilter();
            deleteButton.setEnabled(true);
            deleteButton.clearColorFilter();
            deleteButtonLandscape.setEnabled(true);
            deleteButtonLandscape.clearColorFilter();
            playButton.setEnabled(true);
            playButton.clearColorFilter();
            playButtonLandscape.setEnabled(true);
            playButtonLandscape.clearColorFilter();
        }
    }

    public final void onCurrentProgressChange2(Integer currentProgress) {
        Log.d(TAG, "currentProgressBar is " + currentProgress);
        // The observed value is applied to progressBar unchanged.
        progressBar.setProgress(currentProgress);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onLazyInitView(@org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NotNull View view, @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(R.id.view_pager);
        progressBar = view.findViewById(R.id.progress_bar);
        loadingView = view.findViewById(R.id.loading_view);
        fullscreenButton = view.findViewById(R.id.iv_fullscreen);
        titleBar = view.findViewById(R.id.title_bar);
        downloadButton = view.findViewById(R.id.iv_download);
        // The title bar's right icon serves as the landscape download button.
        rightDownloadButton = titleBar.getIvRight();
        rightDownloadButton.setImageResource(R.drawable.lm_camera_photo_download);

        startTimeLandscape = view.findViewById(R.id.tv_play_start_landscape);
        seekBarLandscape = view.findViewById(R.id.seek_bar_landscape);
        endTimeLandscape = view.findViewById(R.id.tv_play_end_landscape);
        playButtonLandscape = view.findViewById(R.id.iv_play_landscape);
        deleteButtonLandscape = view.findViewById(R.id.iv_delete_landscape);

        startTime = view.findViewById(R.id.tv_play_start);
        seekBar = view.findViewById(R.id.seek_bar);
        endTime = view.findViewById(R.id.tv_play_end);
        deleteButton = view.findViewById(R.id.iv_delete);
        playButton = view.findViewById(R.id.iv_play);

        progressLayoutLandscape = view.findViewById(R.id.ll_progress_layout_landscape);
        // The field is switched to the row's parent, so landscape visibility changes act on the
        // whole container.
        progressLayoutLandscape = (View) progressLayoutLandscape.getParent();

        progressLayout = view.findViewById(R.id.ll_progress_layout);
        loadingView = view.findViewById(R.id.loading_view);
        progressBar = view.findViewById(R.id.progress_bar);

        // One listener serves both bars, so either bar updates the shared time labels and seeking
        // state.
        SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                setSeeking(true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing the thumb starts playback, seeks to the thumb's millisecond position,
                // then ends seeking, which in landscape shows the controls again.
                currentVideoFragment.startPlayer();
                currentVideoFragment.seekTo(seekBar.getProgress());
                setSeeking(false);
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for both user drags and player updates, keeping both start labels in step.
                startTimeLandscape.setText(durationFormatMMSS(progress));
                startTime.setText(durationFormatMMSS(progress));
            }
        };
        seekBar.setOnSeekBarChangeListener(seekBarChangeListener);
        seekBarLandscape.setOnSeekBarChangeListener(seekBarChangeListener);

        playButton.setOnClickListener(playClickListener);
        playButtonLandscape.setOnClickListener(playClickListener);

        downloadButton.setOnClickListener(downloadClickListener);
        rightDownloadButton.setOnClickListener(downloadClickListener);

        deleteButton.setOnClickListener(view1 -> onDeleteClick(view1));
        deleteButtonLandscape.setOnClickListener(view1 -> onDeleteLandscapeClick(view1));
        fullscreenButton.setOnClickListener(view1 -> onFullscreenClick(view1));
        // Registers for the main-thread events handled in onReceiveEvent.
        EventBus.getDefault().register(this);
    }

    /**
     * Treats the duration as a millisecond offset from the epoch in UTC and formats minutes and
     * seconds, e.g. 75000 ms gives 01:15.
     */
    private String durationFormatMMSS(long duration) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(duration);

        DateFormat sdf = new SimpleDateFormat(TIME_FORMAT, Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC")); // set UTC if you don't want local time
        return sdf.format(cal.getTime());
    }

    /**
     * Reads galleryDataList directly, so updateGalleryData must be followed by
     * notifyDataSetChanged for the pager to see a new list.
     */
    public class GalleryPagerAdapter extends FragmentStateAdapter {

        public GalleryPagerAdapter() {
            super(GalleryPlayerFragment.this);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            GalleryData data = galleryDataList.get(position);
            Fragment fragment;
            // media type 2 is a photo, 1 is a video
            switch (data.getMediaType()) {
                case 2:
                    fragment = PhotoFragment.newInstance(viewPager, position, getArguments().getString(VIEW_MODEL_CLASS_KEY));
                    break;
                case 1:
                    // Creating any video page turns off user swiping on the whole pager.
                    viewPager.setUserInputEnabled(false);
                    fragment = VideoFragment.newInstance(videoListener, position, getArguments().getString(VIEW_MODEL_CLASS_KEY));
                    break;
                default:
                    // For any other media type, a PhotoFragment is created without arguments.
                    fragment = new PhotoFragment();
            }
            return fragment;
        }

        @Override
        public int getItemCount() {
            return galleryDataList.size();
        }
    }

    public final void onDownloadError(Throwable throwable) throws Exception {
        Toast.makeText(getContext(), R.string.other_download_fail_tips, Toast.LENGTH_SHORT).show();
    }

    public final void onDownloadSuccess(File file) throws Exception {
        // A completed download counts as success only if the file exists; otherwise the failure
        // message is shown.
        if (file.exists()) {
            Toast.makeText(getContext(), R.string.other_download_success_tips, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), R.string.other_download_fail_tips, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs the current item's download on the io scheduler and delivers the result on the main
     * thread. AutoDispose binds the subscription to the fragment's scope provider, and null stands
     * in for Kotlin Unit.
     */
    public final Unit startDownload(List list) {
        currentData.download()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeHelper.autoDisposable(getMScopeProvider()))
                .subscribe(file -> onDownloadSuccess(file), throwable -> onDownloadError(throwable));
        return null;
    }

    /**
     * Delivered on the main thread; on success it returns to portrait and pops this fragment, and
     * failures are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(VideoResult uBoxDeleteItemEvent) {
        if (uBoxDeleteItemEvent.isSuccess()) {
            exitLandscape();
            pop();
        }
    }
}
