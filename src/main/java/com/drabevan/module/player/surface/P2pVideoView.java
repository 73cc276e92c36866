/*
 * Shows the same cover, spinner and text loading widgets over a VideoView, driven by a
 * CameraPlayer2. On attach it observes the player's connection, stalled, playback-state and
 * keep-screen-on live data, feeding them into the connected, rendering, status text and playing
 * state, and it unregisters all four on detach. updateLoadingView combines those flags with the
 * caller-set visible, loadingType, outLoading and firstRendering flags to choose what is shown,
 * and most other public methods forward to the inner VideoView.
 */
package com.drabevan.module.player.surface;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.lifecycle.Observer;

import com.drabevan.commonui.loading.SpinView;
import com.drabevan.module.player.CameraPlayer2;
import com.drabevan.module.player.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @desc P2P视频播放通用封装View
 */
public class P2pVideoView extends FrameLayout {

    /**
     * Playback-state codes read by statusObserver; 0 and 1 map to the same text.
     */
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_CONNECTING = 1;
    public static final int STATUS_SECURE_CONNECTING = 2;

    private TextView loadingText;
    private LinearLayout loadingLayout;
    private VideoView videoView;
    private View blackView;

    private CameraPlayer2 player;

    private SpinView spinView;

    /**
     * Mirrors the player's live data and is read only by updateLoadingView; all three start false.
     */
    private boolean connected;
    private boolean rendering;
    private boolean playing;
    //用户是否可见
    private boolean visible = true;
    //loading动画类型
    private int loadingType = 0;
    //外部loading
    private boolean outLoading = false;

    /**
     * Cleared by renderingObserver on the first true value; until then, loading never raises the
     * black cover.
     */
    private boolean firstRendering = true;

    public P2pVideoView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * player is assigned only here, and onAttachedToWindow needs it to register observers.
     */
    public P2pVideoView(@NotNull Context context, CameraPlayer2 player) {
        super(context);
        this.player = player;
        initViews();
    }

    public P2pVideoView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private Observer<Boolean> connectedObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean connected) {
            P2pVideoView.this.connected = connected;
            updateLoadingView();
        }
    };

    /**
     * The first true value clears firstRendering through setFirstRendering, which also refreshes,
     * so that update redraws twice.
     */
    private Observer<Boolean> renderingObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean rendering) {
            P2pVideoView.this.rendering = rendering;

            if (P2pVideoView.this.rendering && firstRendering) {
                setFirstRendering(false);
            }
            updateLoadingView();
        }
    };

    private Observer<Boolean> playingObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean aBoolean) {
            playing = aBoolean;
            updateLoadingView();
        }
    };

    /**
     * Sets only the panel text; its visibility is decided in updateLoadingView, and unknown codes
     * keep the old text.
     */
    private Observer<Integer> statusObserver = new Observer<Integer>() {
        @Override
        public void onChanged(@LoadingState Integer status) {
            switch (status) {
                case STATUS_IDLE:
                case STATUS_CONNECTING:
                    loadingText.setText(R.string.camera_ready_to_connect);
                    break;
                case STATUS_SECURE_CONNECTING:
                    loadingText.setText(R.string.camera_establish_a_secure_connection);
                    break;
                case 3:
                    loadingText.setText(R.string.camera_ready_to_play);
            }
        }
    };

    private void initViews() {
        View contentView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.lm_camera_player_p2p_video_view_layout, this);
        loadingText = contentView.findViewById(R.id.tv_loading);
        loadingLayout = contentView.findViewById(R.id.ll_loading);
        videoView = contentView.findViewById(R.id.video_view);
        blackView = contentView.findViewById(R.id.black_view);
        spinView = contentView.findViewById(R.id.simple_loading);
    }

    /**
     * Writes widget visibility directly, ignoring the stored flags; any later updateLoadingView
     * run can override it.
     */
    public void updateLoadingVisibility(boolean visible, boolean isSimpleLoading) {
        if (visible) {
            blackView.setVisibility(VISIBLE);
            if (isSimpleLoading) {
                spinView.setVisibility(VISIBLE);
                loadingLayout.setVisibility(GONE);
            } else {
                loadingLayout.setVisibility(VISIBLE);
                spinView.setVisibility(GONE);
            }
        } else {
            blackView.setVisibility(GONE);
            loadingLayout.setVisibility(GONE);
            spinView.setVisibility(GONE);
        }
    }

    /**
     * 设置loading动画类型
     *
     * @param isVisible
     * @param loadingType loadingType
     */
    public void setLoadingType(boolean isVisible, @LoadingState int loadingType) {
        // Re-evaluates immediately, with 1 for the spinner image, 2 for the card image, and any
        // other value for the text panel.
        this.visible = isVisible;
        this.loadingType = loadingType;

        updateLoadingView();
    }

    /**
     * true hides the video behind the black cover; false shows the video and drops the cover.
     */
    public void setVideoPlaying(boolean playing) {
        if (playing) {
            videoView.hide();
        } else {
            videoView.show();
        }
        blackView.setVisibility(playing ? VISIBLE : GONE);
    }

    /**
     * 设置视频宽高
     *
     * @param width
     * @param height
     */
    public void setVideoSize(int width, int height) {
        videoView.applyVideoSize(width, height);
    }

    /**
     * Also re-runs updateLoadingView, so clearing it while loading is shown raises the black cover
     * at once.
     */
    public void setFirstRendering(boolean firstRendering) {
        this.firstRendering = firstRendering;
        updateLoadingView();
    }

    public void releaseVideo(){
        videoView.releaseRenderView();
    }

    private void updateLoadingView(){
        // Loading needs playing true and rendering, connected and outLoading false, with visible
        // true; otherwise the cover, spinner and text panel are all hidden.
        if (this.playing && !this.rendering && !this.connected && visible && !outLoading) {
            if (!firstRendering) {
                blackView.setVisibility(VISIBLE);
            }
            // 1: 转菊花loading, 2: 纯色卡片loading, 其他: 文本loading
            if (this.loadingType == 1) {
                spinView.setImageResource(R.drawable.public_iv_spinner);
                spinView.setVisibility(VISIBLE);
                loadingLayout.setVisibility(GONE);
            } else if (this.loadingType == 2) {
                spinView.setImageResource(R.drawable.lm_camera_card_loading);
                spinView.setVisibility(VISIBLE);
                loadingLayout.setVisibility(GONE);
            } else {
                loadingLayout.setVisibility(VISIBLE);
                spinView.setVisibility(GONE);
            }
        } else {
            blackView.setVisibility(GONE);
            loadingLayout.setVisibility(GONE);
            spinView.setVisibility(GONE);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The stalled stream feeds renderingObserver and the keep-screen-on stream feeds
        // playingObserver, so the rendering and playing flags here hold whatever those two streams
        // carry.
        player.getConnectionLiveData().observeForever(connectedObserver);
        player.getStalledLiveData().observeForever(renderingObserver);
        player.getPlaybackStateLiveData().observeForever(statusObserver);
        player.getKeepScreenOnLiveData().observeForever(playingObserver);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        player.getConnectionLiveData().removeObserver(connectedObserver);
        player.getStalledLiveData().removeObserver(renderingObserver);
        player.getPlaybackStateLiveData().removeObserver(statusObserver);
        player.getKeepScreenOnLiveData().removeObserver(playingObserver);
    }

    public void setAutoRelease(boolean isAutoRelease) {
        videoView.setAutoRelease(isAutoRelease);
    }

    public VideoView getZoomLayout() {
        return videoView;
    }

    public RenderView getRenderView() {
        return videoView.getRenderView();
    }

    /**
     * Stored without refreshing; it is applied by the next updateLoadingView call.
     */
    public void setOutLoading(boolean isOutLoading) {
        this.outLoading = isOutLoading;
    }

    /**
     * Forwards to the inner VideoView so that clicks on the video surface reach the listener.
     */
    @Override
    public void setOnClickListener(@androidx.annotation.Nullable OnClickListener l) {
        videoView.setOnClickListener(l);
    }

    public void setOnScrollDirectionListener(VideoView.ScrollDirectionListener listener) {
        videoView.setOnScrollDirectionListener(listener);
    }

    public Bitmap getBitmapOfSource(){
        return videoView.getBitmapOfSource();
    }

    public Bitmap getBitmapOfView(){
        return videoView.getBitmapOfView();
    }

    public Bitmap getBitmap(){
        return videoView.getBitmap();
    }

    /**
     * Lint-only constraint for status codes 0 to 2; it is discarded after compilation.
     */
    @IntDef(value = {STATUS_IDLE, STATUS_CONNECTING, STATUS_SECURE_CONNECTING})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoadingState {
    }
}
