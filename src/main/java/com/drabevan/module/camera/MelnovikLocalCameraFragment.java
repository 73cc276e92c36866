/*
 * Builds a CameraPlayer2 for one device and keeps the controls over its video in step with it. The
 * player is built from the device id alone, or also from an RTSP URL map and a LAN IP when both
 * are passed in. The factory methods pack device and page settings into the fragment arguments.
 * onViewCreated reads them back, builds the player, attaches its view and subscribes to the
 * player's LiveData streams. Each LiveData callback writes a shared field such as rendering,
 * playerPaused, seeking or voiceCalling, then recomputes which buttons are enabled.
 * refreshAbnormalState turns the player error code and network state into either playback or one
 * of four overlay panels, and the overlay's action button feeds back into it.
 */
package com.drabevan.module.camera;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.arms.lifecycle.delegate.AppManager;
import com.drabevan.arms.lifecycle.delegate.AppManagerKt;
import com.drabevan.external.base.ui.fragment.BaseFragment;
import com.drabevan.module.camera.config.CameraPageConfigEntity;
import com.drabevan.module.camera.config.VideoResolutionEntity;
import com.evririo.melnovik.device.event.DevicePropChangeEvent;
import com.drabevan.module.camera.ui.ScreenOrientationListener;
import com.drabevan.module.camera.utils.NetworkUtils2;
import com.drabevan.module.p2p.SwitchState;
import com.drabevan.module.p2p.entity.SeekParameter;
import com.drabevan.module.p2p.P2pCameraManager;
import com.drabevan.module.permission.PermissionsManagerKt;
import com.drabevan.module.player.CameraPlayer2;
import events.PasswordChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

public class MelnovikLocalCameraFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Log tag used by onActivityCreated when it reports whether orientation can be detected.
     */
    public static final String TAG = MelnovikLocalCameraFragment.class.getSimpleName();

    /**
     * Argument keys. newInstance writes KEY_DID, KEY_MODEL, KEY_DEVICE_ONLINE,
     * KEY_PLAYBACK_TIMESTAMP, KEY_IS_LANDSCAPE, KEY_DEVICE_NAME and KEY_CONFIG, and onViewCreated
     * reads each of them back.
     */
    public static final String KEY_DEVICE_NAME = "device_name";
    public static final String KEY_DID = "did";
    public static final String KEY_MODEL = "model";
    public static final String KEY_IS_LANDSCAPE = "is_landscape";
    public static final String KEY_FIRST_LOAD_APP = "is_first_load_app";
    public static final String KEY_CONFIG = "config";
    public static final String KEY_DEVICE_ONLINE = "device_online";
    public static final String KEY_LAST_PLAY_MODE = "KEY_LAST_PLAY_MODE";
    public static final String KEY_LAST_PLAY_TIMESTAMP = "KEY_LAST_PLAY_TIMESTAMP";
    public static final String KEY_ORIGIN_NAV = "KEY_ORIGIN_NAV";
    public static final String KEY_SELECT_PANEL = "KEY_SELECT_PANEL";
    public static final String KEY_ALLOW_USE_FLOW = "is_allow_use_flow";
    public static final String KEY_PLAYBACK_TIMESTAMP = "playback_timestamp";

    /**
     * Written only by newInstanceWithRtsp. initMediaCodecPlayer takes the RTSP constructor only
     * when the map is non-empty and the LAN IP is non-empty.
     */
    public static final String KEY_RTSP_URL_MAP = "rtsp-url-map";
    public static final String KEY_LAN_IP = "lan-ip";

    /**
     * Device attribute names. onReceiveEvent matches them by string, and ptzAttrs lists the same
     * six.
     */
    public static final String KEY_PTZ_CRUISE_ENABLE = "ptz_cruise_enable";
    public static final String KEY_PETS_TRACK_ENABLE = "pets_track_enable";
    public static final String KEY_HUMANS_TRACK_ENABLE = "humans_track_enable";
    public static final String KEY_FACE_DETECT_ENABLE = "face_detect_enable";
    public static final String KEY_GESTURE_DETECT_ENABLE = "gesture_detect_enable";
    public static final String KEY_PTZ_CALIBRATION = "ptz_calibration";

    /**
     * Default result of refreshAbnormalState, meaning no overlay. The public codes below are
     * stored in stateCode by the show methods, so the overlay's action button knows which panel it
     * belongs to.
     */
    private static final int STATE_NORMAL = 0;

    public static final int STATE_NOT_WIFI = 1;
    public static final int STATE_NETWORK_ERROR = 2;
    public static final int STATE_SLEEPING = 3;
    public static final int STATE_CLOUD_ERROR = 4;

    /**
     * Created once in initMediaCodecPlayer and released and nulled in onDestroy. Most methods
     * dereference it without a check, so they must run between those two points.
     */
    public CameraPlayer2 player;
    public String deviceId = "";
    public String model = "";
    public String deviceName = "";
    public String lanIp = "";
    public CameraPageConfigEntity config = null;
    public FrameLayout surfaceContainer;
    /**
     * The last play decision passed to applyPlayState. startPlayer refuses to start without it,
     * and updateControls enables the volume, pause and call buttons from it.
     */
    public boolean canPlay = false;
    /**
     * True between onStop and onStart. When the error code is 0, refreshAbnormalState uses it to
     * hold playback back.
     */
    public boolean stopped = false;
    public TextView netSpeedText;
    public TextView videoTypeText;
    /**
     * Quality type last reported by the player. updateResolutionButtons compares it with entity
     * types 0, 1 and 2 to mark the selected button and set the label.
     */
    public int currentResolution = 2;
    /**
     * Stream mode reported by the player. Value 1 makes the resolution UI use the playback
     * resolution list. onVoiceCallPermissionGranted treats any value other than 2 as needing a
     * return to live.
     */
    public int streamState;
    public ImageView volumeButton;
    public LinearLayout resolutionLayout;
    public TextView level3Text;
    public TextView level2Text;
    public TextView level1Text;
    public ImageView pauseButton;
    public Button callButton;
    public View blackView;
    public LinearLayout abnormalLayout;
    public ImageView abnormalIcon;
    public TextView abnormalText;
    public TextView actionButton;
    /**
     * One-shot seek target taken from the arguments, where 0 means none. startPlayer consumes it
     * and resets it to 0, so later starts do not seek again.
     */
    public long playbackTimestamp = 0;
    /**
     * Inverse of the KEY_DEVICE_ONLINE argument.
     */
    public boolean deviceOffline = false;
    public HashMap<Integer, String> rtspUrlMap;
    public boolean muted = false;
    public boolean hasAudioStream = false;
    /**
     * Set when the user taps continue on the not-Wi-Fi panel. It makes isNetworkReady return
     * false, so refreshAbnormalState plays instead of showing the hint again.
     */
    public boolean wifiRetry = false;
    public boolean rendering;
    /**
     * Panel last shown by a show method. hideAbnormalLayout does not reset it, so it keeps the
     * previous value after the overlay is hidden.
     */
    public int stateCode;
    public ScreenOrientationListener orientationDetector;
    public int lanPort = 7942;
    /**
     * Full system UI visibility written by updateStatusBarAndNavigationBarStyle. The stable
     * fullscreen layout lets content extend under the status bar.
     */
    public int uiVisibilityFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
    public boolean playerPaused = false;
    /**
     * Starts true and is cleared by the first setRendering(true). Nothing shown here sets it back
     * to true.
     */
    public boolean awaitingRender = true;
    public boolean seeking = false;
    /**
     * Latest value from the playback-state LiveData. 0 means no error, and refreshAbnormalState
     * maps every other value to a stop, with or without a panel.
     */
    public int playerErrorCode = 0;
    public boolean voiceCalling;

    /**
     * onDestroyView joins these two lists, adding the PTZ attributes only when config.isSupportPTZ
     * is set.
     */
    public List<String> baseAttrs = Collections.singletonList("set_video");
    public List<String> ptzAttrs = Arrays.asList(KEY_PETS_TRACK_ENABLE, KEY_PTZ_CRUISE_ENABLE,
            KEY_HUMANS_TRACK_ENABLE, KEY_FACE_DETECT_ENABLE, KEY_GESTURE_DETECT_ENABLE, KEY_PTZ_CALIBRATION);

    /**
     * Closes the picker before asking the player to switch. currentResolution is not set here; the
     * new level comes back through onResolutionChanged.
     */
    private void selectResolution(int type) {
        resolutionLayout.setVisibility(View.GONE);
        player.applyQualityStream(type);
    }

    /**
     * Stores selected config fields as separate arguments and also the whole parcelable config,
     * and onViewCreated reads both. For example, isDeviceOnline false is stored as false and later
     * becomes deviceOffline true.
     */
    public static MelnovikLocalCameraFragment newInstance(CameraPageConfigEntity config) {
        Bundle args = new Bundle();
        args.putString(KEY_DID, config.did);
        args.putString(KEY_MODEL, config.model);
        args.putBoolean(KEY_DEVICE_ONLINE, config.isDeviceOnline);
        args.putLong(KEY_PLAYBACK_TIMESTAMP, config.playbackTs);
        args.putBoolean(KEY_IS_LANDSCAPE, config.isLandscape);
        args.putString(KEY_DEVICE_NAME, config.deviceName);
        args.putParcelable(KEY_CONFIG, config);
        MelnovikLocalCameraFragment fragment = new MelnovikLocalCameraFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds two keys to the bundle newInstance already attached, then sets that same bundle again.
     * Without these keys the fragment falls back to the device-id-only player.
     */
    public static MelnovikLocalCameraFragment newInstanceWithRtsp(final CameraPageConfigEntity config, HashMap<Integer, String> rtspUrlMap, String lanIp) {
        MelnovikLocalCameraFragment fragment = newInstance(config);
        Bundle args = fragment.getArguments();
        args.putSerializable(KEY_RTSP_URL_MAP, rtspUrlMap);
        args.putString(KEY_LAN_IP, lanIp);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.lm_camera_fragment_melnovik_camera_local;
    }

    @Override
    public boolean isDarkMode() {
        return false;
    }

    @Override
    public void initViewModel() {
        super.initViewModel();
    }

    /**
     * initialize view
     */
    private void initView(View view) {
        netSpeedText = (TextView) view.findViewById(R.id.tv_net_speed);
        videoTypeText = (TextView) view.findViewById(R.id.tv_video_type);
        volumeButton = (ImageView) view.findViewById(R.id.iv_volume);

        resolutionLayout = (LinearLayout) view.findViewById(R.id.ll_video_resolution);
        level3Text = (TextView) view.findViewById(R.id.tv_level3);
        level2Text = (TextView) view.findViewById(R.id.tv_level2);
        level1Text = (TextView) view.findViewById(R.id.tv_level1);

        callButton = (Button) view.findViewById(R.id.btn_call);
        pauseButton = (ImageView) view.findViewById(R.id.iv_video_pause);
        // The pause button is always shown. Whether it is enabled is decided later by
        // updateControls and updatePauseButtonEnabled.
        pauseButton.setVisibility(View.VISIBLE);

        // surface container
        surfaceContainer = (FrameLayout) view.findViewById(R.id.layout_surface_view_contain);
        blackView = view.findViewById(R.id.black_view);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(800);
        alphaAnimation.setRepeatCount(-1);
        alphaAnimation.setRepeatMode(AlphaAnimation.REVERSE);

        abnormalLayout = (LinearLayout) view.findViewById(R.id.rl_abnormal_layout);
        abnormalIcon = (ImageView) view.findViewById(R.id.iv_abnormal_icon);
        abnormalText = (TextView) view.findViewById(R.id.tv_abnormal);
        actionButton = (TextView) view.findViewById(R.id.tv_btn);
        // Index 0 draws the player view behind any other child of the container. MATCH_PARENT in
        // both directions makes the video fill the container.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        surfaceContainer.addView(player.getPlayerView(), 0, layoutParams);

        // Every click goes to onClick, which dispatches by view id.
        volumeButton.setOnClickListener(this);
        videoTypeText.setOnClickListener(this);
        level3Text.setOnClickListener(this);
        level2Text.setOnClickListener(this);
        level1Text.setOnClickListener(this);
        resolutionLayout.setOnClickListener(this);
        callButton.setOnClickListener(this);
        pauseButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);

    }

    /**
     * Fed by the player's stalled LiveData. When frames stop, the picker is closed so no level can
     * be chosen without video, and the first true value clears awaitingRender.
     */
    private void setRendering(boolean rendering) {
        this.rendering = rendering;

        if (rendering) {
            awaitingRender = false;
        }

        if (!rendering) {
            resolutionLayout.setVisibility(View.GONE);
        }
        updateControls();
    }

    /**
     * Does nothing unless canPlay is set, so applyPlayState must store the flag first. A pending
     * seek is used once: with playbackTimestamp 5000, the player seeks to 5000, the field becomes
     * 0, and the next start does not seek.
     */
    private void startPlayer() {
        if (canPlay) {
            player.startPlaybackIfReady();

            if (playbackTimestamp != 0) {
                player.seekWithTimestamp(new SeekParameter(playbackTimestamp));
                playbackTimestamp = 0;
            }
        }
    }

    /**
     * Removes the overlay and its black cover. stateCode is left as it was.
     */
    public final void hideAbnormalLayout() {
        abnormalLayout.setVisibility(View.GONE);
        blackView.setVisibility(View.GONE);
    }

    /**
     * True only when the NetworkUtils2 flag is on and the user has not chosen to continue. In case
     * 0, refreshAbnormalState shows the Wi-Fi hint only when this is true and the network type
     * equals 3.
     */
    public final boolean isNetworkReady() {
        return NetworkUtils2.isGprsProtectEnabled() && !wifiRetry;
    }

    public final void setNetSpeed(String speed) {
        this.netSpeedText.setText(speed);
    }

    /**
     * If the player is holding, or the stream mode is not 2, it first goes back to live, then
     * starts the voice call. voiceCalling changes later through the voice-call LiveData, not here.
     */
    public final Unit onVoiceCallPermissionGranted(List<String> permissions) {
        if (playerPaused || streamState != 2) {
            player.seekToLive();
        }

        player.startVoiceCall();
        return null;
    }

    /**
     * Only shows a toast. No field changes, so the call button keeps its state.
     */
    public final Unit onVoiceCallPermissionDenied(List<String> permissions) {
        Toast.makeText(getApplicationContext(), R.string.other_speaker_permission_denied_alarm, Toast.LENGTH_SHORT).show();
        return null;
    }

    /**
     * On play error
     */
    public final void onPlayerError(int errorCode) {
        setPlayerError(errorCode);
        refreshAbnormalState();
    }

    /**
     * play or stop
     */
    public final void togglePause() {
        player.setHolding(!playerPaused);
    }

    /**
     * play or stop
     */
    public final void applyPlayState(boolean canPlay) {
        this.canPlay = canPlay;
        if (canPlay) {
            startPlayer();
        } else {
            stopPlayer();
        }
        updateControls();
    }

    /**
     * set video stream
     */
    public void onStreamStateChanged(int currentStreamState) {
        streamState = currentStreamState;
        updateResolutionButtons();
        updateVideoTypeVisibility();
    }

    public void onResolutionChanged(int currentResolution) {
        this.currentResolution = currentResolution;
        updateResolutionButtons();
    }

    /**
     * Error code 1 disables the pause button through updatePauseButtonEnabled.
     */
    public final void setPlayerError(int errorCode) {
        this.playerErrorCode = errorCode;
        updatePauseButtonEnabled();
    }

    /**
     * Change SCREEN ORIENTATION
     */
    public final void changeScreenOrientation(int requestedOrientation) {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (activity.getRequestedOrientation() != requestedOrientation) {
            activity.setRequestedOrientation(requestedOrientation);
        }
    }

    /**
     * Set Activity On Stop
     */
    public void setActivityStopped(boolean stopped) {
        this.stopped = stopped;
        refreshAbnormalState();
    }

    /**
     * Stores the value from the player's audio LiveData and redraws the icon. The volume click
     * sends the negation of this value back to the player.
     */
    public void setMuted(boolean muted) {
        this.muted = muted;
        updateVolumeIcon();
    }

    /**
     * Each show method sets stateCode and shows the black cover and the overlay; they differ in
     * which of icon, text and action button are shown. This panel has no icon and offers a
     * continue button.
     */
    public final void showWifiHint() {
        stateCode = STATE_NOT_WIFI;
        blackView.setVisibility(View.VISIBLE);
        abnormalLayout.setVisibility(View.VISIBLE);
        abnormalIcon.setVisibility(View.GONE);
        abnormalText.setVisibility(View.VISIBLE);
        actionButton.setVisibility(View.VISIBLE);
        abnormalText.setText(R.string.camera_not_wifi_hint);
        actionButton.setText(R.string.camera_continue_play);
    }

    /**
     * This panel hides the action button, so the overlay offers no retry.
     */
    public final void showCloudError() {
        stateCode = STATE_CLOUD_ERROR;
        blackView.setVisibility(View.VISIBLE);
        abnormalLayout.setVisibility(View.VISIBLE);
        actionButton.setVisibility(View.GONE);
        abnormalIcon.setVisibility(View.VISIBLE);
        abnormalText.setVisibility(View.VISIBLE);
        abnormalIcon.setImageResource(R.drawable.lm_camera_abnormal_icon2);
        abnormalText.setText(R.string.other_cloud_error_602);
    }

    /**
     * Offers a try-again button. Its click stops playback and re-runs refreshAbnormalState.
     */
    public final void showNetworkError() {
        stateCode = STATE_NETWORK_ERROR;
        blackView.setVisibility(View.VISIBLE);
        abnormalLayout.setVisibility(View.VISIBLE);
        abnormalIcon.setVisibility(View.VISIBLE);
        abnormalText.setVisibility(View.VISIBLE);
        actionButton.setVisibility(View.VISIBLE);
        abnormalIcon.setImageResource(R.drawable.lm_camera_abnormal_icon2);
        abnormalText.setText(R.string.common_network_error);
        actionButton.setText(R.string.common_try_again);
    }

    /**
     * Hides the text and offers a wake-up button. Its click stops playback and returns without
     * re-evaluating.
     */
    public final void showSleepState() {
        stateCode = STATE_SLEEPING;
        blackView.setVisibility(View.VISIBLE);
        abnormalLayout.setVisibility(View.VISIBLE);
        abnormalText.setVisibility(View.GONE);
        abnormalIcon.setVisibility(View.VISIBLE);
        abnormalIcon.setImageResource(R.drawable.lm_camera_picture_sleep_icon3);
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText(R.string.camera_wake_up);
    }

    /**
     * Needs config to be non-null and the arguments already read, as in onViewCreated. An existing
     * player is reused. Observers are bound to the view lifecycle, so they are removed when the
     * view is destroyed, and they are registered after initPlayer.
     */
    @SuppressLint("AutoDispose")
    public final void initMediaCodecPlayer() {
        if (player == null) {
            if (rtspUrlMap != null && !rtspUrlMap.isEmpty() && !TextUtils.isEmpty(lanIp)) {
                player = new CameraPlayer2(getApplicationContext(), deviceId, rtspUrlMap, lanIp);
            } else {
                player = new CameraPlayer2(getApplicationContext(), deviceId);
            }
        }

        // When the page does not support pausing, holding is forced off.
        if (!config.isSupportPlayerPause) {
            player.setHolding(false);
        }

        final List<VideoResolutionEntity> liveResolutions = config.getLiveResolutionList();
        if (!liveResolutions.isEmpty()) {
            // Maps type to value, and a duplicate type keeps the later entry. For example, entries
            // (0, 5) and (2, 1) give {0=5, 2=1}. An empty list sets no map at all.
            final Map<Integer, Integer> liveQualityMap = new HashMap<>();
            for (VideoResolutionEntity entity : liveResolutions) {
                liveQualityMap.put(entity.getType(), entity.getValue());
            }
            player.setQualityMap(liveQualityMap);
        }

        final List<VideoResolutionEntity> playbackResolutions = config.getPlaybackResolutionList();
        if (!playbackResolutions.isEmpty()) {
            final Map<Integer, Integer> playbackQualityMap = new HashMap<>();
            for (VideoResolutionEntity entity : playbackResolutions) {
                playbackQualityMap.put(entity.getType(), entity.getValue());
            }
            player.setAlternateQualityMap(playbackQualityMap);
        }

        if (getActivity() != null) {
            // This intent already has camera_timestamp set to 0 by onViewCreated.
            player.setPendingIntent(getActivity().getIntent());
        }

        player.getPlayerView().getZoomLayout().setZoomEnabled(true);

        player.initPlayer(AppManagerKt.getApp());

        // These observers are the only path from player state into this fragment. For example, the
        // stalled stream drives setRendering, the paused stream drives setSeeking, the connection
        // stream drives setHasAudioStream and the holding stream drives setPlayerOnPause.
        player.getPlaybackStateLiveData().observe(getViewLifecycleOwner(), this::onPlayerError);
        player.getSpeedLiveData().observe(getViewLifecycleOwner(), this::setNetSpeed);
        player.getStalledLiveData().observe(getViewLifecycleOwner(), this::setRendering);
        player.getPausedLiveData().observe(getViewLifecycleOwner(), this::setSeeking);
        player.getAudioEnabledLiveData().observe(getViewLifecycleOwner(), this::setMuted);
        player.getConnectionLiveData().observe(getViewLifecycleOwner(), this::setHasAudioStream);
        player.getQualityLevelLiveData().observe(getViewLifecycleOwner(), this::onResolutionChanged);
        player.getStreamModeLiveData().observe(getViewLifecycleOwner(), this::onStreamStateChanged);
        player.getVoiceCallLiveData().observe(getViewLifecycleOwner(), this::setVoiceCalling);
        player.getHoldingLiveData().observe(getViewLifecycleOwner(), this::setPlayerOnPause);
    }

    /**
     * stop playback
     */
    public final void stopPlayer() {

        player.stopPlaybackCleanup();
    }

    // Decides from the player error whether to play or to show an abnormal state
    public final void refreshAbnormalState() {
        // Starts as normal and playing. Each case may turn off playback and pick a panel, and a
        // show method has already drawn the panel before applyPlayState runs.
        int state = STATE_NORMAL;
        boolean shouldPlay = true;

        switch (playerErrorCode) {
            case 0:
                // Error-free case. If the network check fails or the type is not 3, it plays
                // unless stopped or holding. Otherwise it shows the Wi-Fi hint: isNetworkReady
                // true with type 3 gives the hint, and after continue, wifiRetry makes the first
                // branch play.
                if (!isNetworkReady() || NetworkUtils2.getNetworkType(AppManager.getInstance().getApp()) != 3) {
                    if (stopped || playerPaused) {
                        shouldPlay = false;
                    }
                } else {
                    shouldPlay = false;
                    state = STATE_NOT_WIFI;
                    showWifiHint();
                }

                break;
            case 1:
                shouldPlay = false;
                state = STATE_CLOUD_ERROR;
                showCloudError();
                break;
            // Codes 2 and any unlisted value stop playback but leave state normal, so the overlay
            // is hidden while stopped.
            case 2:
                shouldPlay = false;
                break;
            case 3:
                shouldPlay = false;
                state = STATE_SLEEPING;
                showSleepState();
                break;
            case 4:
            case 5:
            case 6:
                shouldPlay = false;
                state = STATE_NETWORK_ERROR;
                showNetworkError();
                break;
            default:
                shouldPlay = false;
                break;
        }

        // The overlay is hidden only for the normal state, so a panel drawn above stays up.
        applyPlayState(shouldPlay);
        if (state == STATE_NORMAL) {
            hideAbnormalLayout();
        }
    }

    /**
     * The quality label is enabled while rendering, seeking or holding. Volume, pause and call
     * need playback allowed or holding, and no voice call. updatePauseButtonEnabled also writes
     * the pause button, so whichever runs last decides it.
     */
    public final void updateControls() {
        videoTypeText.setEnabled(rendering || seeking || playerPaused);
        volumeButton.setEnabled((canPlay || playerPaused) && !voiceCalling);
        pauseButton.setEnabled((canPlay || playerPaused) && !voiceCalling);
        callButton.setEnabled((canPlay || playerPaused) && !voiceCalling);

        if (playerPaused) {
            // INVISIBLE keeps the speed text's layout space while holding.
            netSpeedText.setVisibility(View.INVISIBLE);
        } else {
            netSpeedText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * In mode 1, the label is hidden only when there is no config or no playback resolutions;
     * otherwise its visibility is left as it was. Every other mode shows it.
     */
    public final void updateVideoTypeVisibility() {
        if (streamState == 1) {
            if (config == null || config.getPlaybackResolutionList().isEmpty()) {
                videoTypeText.setVisibility(View.GONE);
            }
        } else {
            videoTypeText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Needs config to be non-null. All three buttons are hidden first, then one is shown per
     * entity type, and unknown types are ignored. For example, with types {0, 2} and
     * currentResolution 2, level3 and level1 are shown, level1 is selected, and the label takes
     * that entity's name.
     */
    public final void updateResolutionButtons() {
        final List<VideoResolutionEntity> resolutionList = streamState == 1 ?
                config.getPlaybackResolutionList() :
                config.getLiveResolutionList();

        level3Text.setVisibility(View.GONE);
        level2Text.setVisibility(View.GONE);
        level1Text.setVisibility(View.GONE);

        for (VideoResolutionEntity entity : resolutionList) {
            switch (entity.getType()) {
                case 2:
                    level1Text.setText(entity.getNameResId());
                    level1Text.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    level2Text.setText(entity.getNameResId());
                    level2Text.setVisibility(View.VISIBLE);
                    break;
                case 0:
                    level3Text.setText(entity.getNameResId());
                    level3Text.setVisibility(View.VISIBLE);
                    break;
            }
        }

        level3Text.setSelected(false);
        level2Text.setSelected(false);
        level1Text.setSelected(false);

        // The first entity with a matching type wins. If none matches, nothing is selected and the
        // label keeps its old text.
        VideoResolutionEntity matchEntity = null;
        for (VideoResolutionEntity entity : resolutionList) {
            if (entity.getType() == currentResolution) {
                matchEntity = entity;
                break;
            }
        }
        if (matchEntity != null) {
            videoTypeText.setText(matchEntity.getNameResId());
            switch (matchEntity.getType()) {
                case 0:
                    level3Text.setSelected(true);
                    break;
                case 1:
                    level2Text.setSelected(true);
                    break;
                case 2:
                    level1Text.setSelected(true);
                    break;
            }
        }
    }

    /**
     * Chooses between the two volume selectors from muted.
     */
    public final void updateVolumeIcon() {
        Drawable drawable;
        if (muted) {
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.lm_camera_vol_off_selector);
        } else {
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.lm_camera_vol_on_selector);
        }
        volumeButton.setImageDrawable(drawable);
    }

    /**
     * While holding, the button shows the play icon; otherwise it shows the pause icon.
     */
    public final void updatePauseIcon() {
        Drawable drawable;
        if (playerPaused) {
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.lm_camera_play_icon);
        } else {
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.lm_camera_pause_icon);
        }
        pauseButton.setImageDrawable(drawable);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        orientationDetector = new ScreenOrientationListener(getActivity());
        if (orientationDetector.canDetectOrientation()) {
            Log.v(TAG, "Can detect orientation");
            orientationDetector.enable();
        } else {
            Log.v(TAG, "Cannot detect orientation");
            orientationDetector.disable();
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        int backStackCount = getChildFragmentManager().getBackStackEntryCount();
        if (backStackCount >= 1) {
            popChild();
            if (backStackCount == 1) {
                changeMode();
            }
            return true;
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            changeScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_volume) {
            player.setAudioEnabled(!muted);
        } else if (id == R.id.tv_video_type) {
            if (rendering || playerPaused) {
                resolutionLayout.setVisibility(resolutionLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        } else if (id == R.id.tv_level3) {
            selectResolution(3);
        } else if (id == R.id.tv_level2) {
            selectResolution(2);
        } else if (id == R.id.tv_level1) {
            selectResolution(1);
        } else if (id == R.id.iv_video_pause) {
            togglePause();
        } else if (id == R.id.tv_btn) {
            // Playback is stopped first for every panel. After continue, wifiRetry lets
            // refreshAbnormalState play. Sleeping returns without re-evaluating, and the other
            // panels re-run the decision as a retry.
            player.stopPlayback();
            switch (stateCode) {
                case STATE_NOT_WIFI:
                    wifiRetry = true;
                    break;
                case STATE_SLEEPING:
                    return;

                case STATE_NETWORK_ERROR:
                case STATE_CLOUD_ERROR:
                default:
                    break;
            }
            refreshAbnormalState();
        } else if (id == R.id.btn_call) {
            processVoiceCall();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
        onOrientationChange(orientation);

    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        P2pCameraManager.getInstance().releaseFrameBuffer();

        if (player != null) {
            player.getPlayerView().setOnClickListener(null);
            player.getPlayerView().setOnScrollDirectionListener(null);
            player.setRecordListener(null);
            surfaceContainer.removeView(player.getPlayerView());
            player.release();
            player = null;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ArrayList<String> attrList = new ArrayList<>(baseAttrs);
        if (config.isSupportPTZ) {
            attrList.addAll(ptzAttrs);
        }
    }

    /**
     * Every value other than portrait, including undefined, takes the landscape path.
     */
    public final void onOrientationChange(int orientation) {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setLandscape(false);
        } else {
            setLandscape(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(DevicePropChangeEvent event) {
        if (!event.getDid().equals(deviceId)) {
            return;
        }
        switch (event.getAttr()) {
            case KEY_PETS_TRACK_ENABLE:
            case KEY_PTZ_CRUISE_ENABLE:
            case KEY_HUMANS_TRACK_ENABLE:
            case KEY_FACE_DETECT_ENABLE:
            case KEY_GESTURE_DETECT_ENABLE:
            case KEY_PTZ_CALIBRATION:
            case "set_video":
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivePwdChangeEvent(PasswordChangeEvent event) {
        // Comparing through deviceId means an event with a null did simply fails the match.
        if (!deviceId.equals(event.getDid())) {
            return;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveVoiceChannelEvent(SwitchState state) {
        if (!state.getEnabled()) {
            player.stopVoiceCallInternal();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        int orientation = getResources().getConfiguration().orientation;
        onOrientationChange(orientation);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @SuppressLint("AutoDispose")
    @Override
    public void onStart() {
        // The screen stays on from start until onStop clears the flag. Passing false re-evaluates
        // and can restart playback.
        super.onStart();
        Activity activity = getActivity();
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        setActivityStopped(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        Activity activity = getActivity();
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        setActivityStopped(true);
    }

    @Override
    public void onViewCreated(View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        // Pairs with EventBus.getDefault().unregister(this) in onDestroyView. Arguments are read before
        // initMediaCodecPlayer, which needs them, and initMediaCodecPlayer runs before initView,
        // which needs the player.
        EventBus.getDefault().register(this);

        boolean isLandscape = false;
        Bundle arguments = getArguments();
        Activity activity = getActivity();
        if (arguments != null) {
            // Only filled when arguments exist. Without them, deviceId, config and the rest keep
            // their field defaults, and config stays null.
            deviceId = arguments.getString(KEY_DID);
            model = arguments.getString(KEY_MODEL);
            deviceName = arguments.getString(KEY_DEVICE_NAME, "");
            setTitle(deviceName);
            isLandscape = arguments.getBoolean(KEY_IS_LANDSCAPE);
            // Missing online flag reads as false, which makes deviceOffline true.
            deviceOffline = !arguments.getBoolean(KEY_DEVICE_ONLINE);
            playbackTimestamp = arguments.getLong(KEY_PLAYBACK_TIMESTAMP);
            config = arguments.getParcelable(KEY_CONFIG);
            if (activity != null) {
                // Resets this extra before the intent is handed to the player in
                // initMediaCodecPlayer.
                activity.getIntent().putExtra("camera_timestamp", 0L);
            }
            // Null when the fragment was built with newInstance, which selects the device-id-only
            // player.
            rtspUrlMap = (HashMap<Integer, String>) arguments.getSerializable(KEY_RTSP_URL_MAP);
            lanIp = arguments.getString(KEY_LAN_IP);
        }

        // The superclass call comes after the arguments are read.
        super.onViewCreated(view, savedInstanceState);

        if (activity != null) {
            activity.getWindow().setNavigationBarColor(Color.BLACK);
        }
        // Landscape is requested only when the argument asks for it; portrait is never forced
        // here.
        if (isLandscape) {
            changeScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        initMediaCodecPlayer();
        initView(view);
        showBlackTitleBar();
        // Applies styling for whatever orientation the view starts in.
        int orientation = getResources().getConfiguration().orientation;
        onOrientationChange(orientation);

    }

    /**
     * Disabled for error code 1 or during a voice call. updateControls can override this
     * afterwards.
     */
    public final void updatePauseButtonEnabled() {
        if (playerErrorCode == 1 || voiceCalling) {
            pauseButton.setEnabled(false);
        } else {
            pauseButton.setEnabled(true);
        }
    }

    /**
     * When no call is active, requests RECORD_AUDIO with the two callbacks; during a call, it ends
     * the call. In both cases voiceCalling changes only through LiveData.
     */
    public final void processVoiceCall() {
        if (!voiceCalling) {
            PermissionsManagerKt.requestPermission(_mActivity,
                    new String[]{Manifest.permission.RECORD_AUDIO},
                    this::onVoiceCallPermissionGranted,
                    this::onVoiceCallPermissionDenied);
        } else {
            player.stopVoiceCallInternal();
        }
    }

    /**
     * Needs config to be non-null. The volume button's visibility follows the stream only when the
     * config asks for the check; otherwise it keeps its layout value.
     */
    public void setHasAudioStream(boolean hasAudio) {
        this.hasAudioStream = hasAudio;
        if (config.isNeedCheckHasAudioStream) {
            updateVolButtonVisibility();
        }
    }

    /**
     * Both orientations take the same path: the window styling is re-applied and then the zoom
     * engine is invoked. The argument is not read.
     */
    public void setLandscape(boolean isLandscape) {
        updateStatusBarAndNavigationBarStyle();
        player.getPlayerView().getZoomLayout().getEngine().i0();
    }

    /**
     * Controls are updated, then refreshAbnormalState may start or stop playback and update them
     * again, then the icon is redrawn.
     */
    public void setPlayerOnPause(boolean paused) {
        this.playerPaused = paused;
        updateControls();
        refreshAbnormalState();
        updatePauseIcon();
    }

    public void setSeeking(boolean seeking) {
        this.seeking = seeking;
        updateControls();
    }

    /**
     * The mic background follows the call state. Both enable passes run so the pause button ends
     * in the same state either way.
     */
    public void setVoiceCalling(boolean voiceCalling) {
        this.voiceCalling = voiceCalling;
        if (voiceCalling) {
            callButton.setBackgroundResource(R.drawable.lm_camera_mic_selected);
        } else {
            callButton.setBackgroundResource(R.drawable.lm_camera_mic_icon);
        }
        updatePauseButtonEnabled();
        updateControls();
    }

    /**
     * The light-status-bar bit is cleared so status icons draw light on the dark page.
     * showTransparentStatusBar has no null check of its own and relies on this guard.
     */
    public final void showBlackTitleBar() {
        if (getActivity() != null) {
            Window window = getActivity().getWindow();
            showTransparentStatusBar();
            View decorView = window.getDecorView();
            int flag = decorView.getSystemUiVisibility();
            // Only that bit changes: flags 0x2000 | 0x400 become 0x400.
            flag = flag & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(flag);
            window.setNavigationBarColor(Color.BLACK);
        }
    }

    /**
     * The translucent flags are cleared because a status bar colour set with
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS only applies without them. This needs an attached
     * activity.
     */
    public final void showTransparentStatusBar() {
        Window window = getActivity().getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Replaces the whole visibility value with uiVisibilityFlags, so any other bits set earlier,
     * such as those from showBlackTitleBar, are replaced.
     */
    public final void updateStatusBarAndNavigationBarStyle() {
        if (getActivity() != null) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(uiVisibilityFlags);
            getActivity().getWindow().setNavigationBarColor(Color.BLACK);
        }
    }

    /**
     * GONE removes the button's layout space when there is no audio stream.
     */
    public final void updateVolButtonVisibility() {
        if (hasAudioStream) {
            volumeButton.setVisibility(View.VISIBLE);
        } else {
            volumeButton.setVisibility(View.GONE);
        }
    }

}
