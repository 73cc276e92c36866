/*
 * Wraps a VideoView in a frame with a black cover, a spinner and a text loading panel, and picks
 * which of them to show from the player's state. When attached to a window it registers four
 * forever-observers on the CameraPlayer3 state holder (connected, rendering, load status,
 * playing), and it removes the same four on detach, so attach and detach must pair up. The
 * connected, rendering and playing callbacks store their flag and re-run updateLoadingView. That
 * method combines those flags with the caller-set visible, loadingType, outLoading and
 * firstRendering flags. Drawing is clipped to a rounded rectangle that is rebuilt when the size or
 * the corner radius changes; most other public methods forward to the inner VideoView.
 */
package com.drabevan.module.player.surface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.lifecycle.Observer;

import com.drabevan.commonui.loading.SpinView;
import com.drabevan.module.player.CameraPlayer3;
import com.drabevan.module.player.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @desc P2P视频播放通用封装View
 */
public class CameraVideoView extends FrameLayout {

    /**
     * Load status codes read by statusObserver; 0 and 1 share the same prompt text.
     */
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_CONNECTING = 1;
    public static final int STATUS_SECURE_CONNECTING = 2;

    private TextView loadingText;
    private LinearLayout loadingLayout;
    private VideoView videoView;
    private View blackView;

    private CameraPlayer3 player;

    private SpinView spinView;

    /**
     * Latest values pushed by the player's observers; they start false and are read only by
     * updateLoadingView.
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
    //是否第一次播放加载动画
    private boolean firstRendering = true;

    public CameraVideoView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * This is the only constructor that assigns player, which onAttachedToWindow dereferences to
     * register observers.
     */
    public CameraVideoView(@NotNull Context context, CameraPlayer3 player) {
        super(context);
        this.player = player;
        initViews();
    }

    public CameraVideoView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Stores the connection flag and re-evaluates loading, since a live connection alone is enough
     * to hide every loading widget.
     */
    private Observer<Boolean> connectedObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean connected) {
            CameraVideoView.this.connected = connected;
            updateLoadingView();
        }
    };

    /**
     * When the first frame renders, firstRendering is cleared so that later loading can show the
     * black cover; setFirstRendering already runs updateLoadingView, so this first true value
     * refreshes the view twice.
     */
    private Observer<Boolean> renderingObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean rendering) {
            CameraVideoView.this.rendering = rendering;
            if (CameraVideoView.this.rendering && firstRendering) {
                setFirstRendering(false);
            }
            Log.d("CameraVideoView","renderingObserver: " + CameraVideoView.this.rendering);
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
     * Changes only the text of the loading panel; whether the panel is visible is left to
     * updateLoadingView. Codes other than 0 to 3 leave the previous text in place.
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

    /**
     * Inflates the layout with this frame as its parent, attaching it, then looks up the child
     * views that the other methods use; every constructor calls this.
     */
    private void initViews() {
        View contentView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.lm_camera_player_p2p_video_view_layout, this);
        loadingText = contentView.findViewById(R.id.tv_loading);
        loadingLayout = contentView.findViewById(R.id.ll_loading);
        videoView = contentView.findViewById(R.id.video_view);
        blackView = contentView.findViewById(R.id.black_view);
        spinView = contentView.findViewById(R.id.simple_loading);
    }

    /**
     * Sets the widgets directly and bypasses the flags, so the next observer callback or setter
     * that runs updateLoadingView can overwrite this choice. When visible is true, isSimpleLoading
     * picks the spinner over the text panel; when it is false, all three widgets are hidden.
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
        // Stores both values and re-evaluates at once; loadingType 1 picks the spinner drawable, 2
        // the card drawable, and any other value the text panel.
        this.visible = isVisible;
        this.loadingType = loadingType;

        updateLoadingView();
    }

    /**
     * Inverted on purpose by the code: true hides the video and shows the black cover, false shows
     * the video and removes the cover.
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
     * While this is true, updateLoadingView leaves the black cover untouched when it shows
     * loading; once it is false, loading also raises the cover over the last frame.
     */
    public void setFirstRendering(boolean firstRendering) {
        this.firstRendering = firstRendering;
        updateLoadingView();
    }

    public void releaseVideo(){
        videoView.releaseRenderView();
    }

    private void updateLoadingView(){
        // Loading shows only when all five conditions hold. For example, playing=true,
        // rendering=false, connected=false, visible=true and outLoading=false with loadingType 1
        // shows the spinner; if any one flips, such as connected becoming true, all three widgets
        // are hidden.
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
        // observeForever is not tied to a lifecycle owner, so these stay registered until the
        // matching removeObserver calls in onDetachedFromWindow; a LiveData that already holds a
        // value delivers it at once, refreshing the view on attach.
        player.getStateHolder().getConnectedLiveData().observeForever(connectedObserver);
        player.getStateHolder().getRenderingLiveData().observeForever(renderingObserver);
        player.getStateHolder().getLoadStatusLiveData().observeForever(statusObserver);
        player.getStateHolder().getPlayingLive().observeForever(playingObserver);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        player.getStateHolder().getConnectedLiveData().removeObserver(connectedObserver);
        player.getStateHolder().getRenderingLiveData().removeObserver(renderingObserver);
        player.getStateHolder().getLoadStatusLiveData().removeObserver(statusObserver);
        player.getStateHolder().getPlayingLive().removeObserver(playingObserver);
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
     * Only stored; it takes effect at the next updateLoadingView run, which is triggered by an
     * observer callback or another setter.
     */
    public void setOutLoading(boolean isOutLoading) {
        this.outLoading = isOutLoading;
    }

    /**
     * Click listeners are set on the inner VideoView rather than on this frame, so taps on the
     * video reach the caller.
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
     * Clips all children, including the video, to clipPath; save and restoreToCount keep the clip
     * from affecting later drawing on the same canvas.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        int count = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(count);
    }

    /**
     * Converts dp to pixels with the screen density; for example, 8dp at density 2.75 gives 22px.
     */
    private float dpToPx(float dp){
        return dp * getContext().getResources().getDisplayMetrics().density;
    }

    /**
     * Corner radius in dp; 0 gives a plain rectangular clip.
     */
    private float cornerRadius = 0.0f;
    private Path clipPath = new Path();

    /**
     * The radius is converted to pixels in updateClipPath, and invalidate redraws with the new
     * clip.
     */
    public void setCornerRadius(float radius) {
        this.cornerRadius = radius;
        updateClipPath();
        invalidate();
    }

    /**
     * Rebuilds the clip from the current width and height; before the first layout both are 0, so
     * the path is empty until onSizeChanged rebuilds it.
     */
    private void updateClipPath() {
        clipPath.reset();
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        float radius = dpToPx(cornerRadius);
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        clipPath.close();
    }


    /**
     * Keeps the rounded clip matching the new bounds.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateClipPath();
    }

    /**
     * Source-only lint marker for status values; it lists codes 0 to 2.
     */
    @IntDef(value = {STATUS_IDLE, STATUS_CONNECTING, STATUS_SECURE_CONNECTING})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoadingState {
    }
}
