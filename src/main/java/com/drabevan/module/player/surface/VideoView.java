/*
 * Hosts one texture render view inside a ZoomLayout that reports zooming as disabled, and turns
 * fling gestures into four-way direction events. Snapshot helpers read the texture at source or
 * view size and treat a transparent top-left pixel as no frame. Until a nonzero video size is
 * applied, onMeasure uses the child's measured size as the video size. Each size change and each
 * layout pass pushes updates to the zoom engine.
 */
package com.drabevan.module.player.surface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.drabevan.external.utils.log.Logs;
import com.drabevan.module.player.zoomlayout.ZoomEngine;
import com.drabevan.module.player.zoomlayout.ZoomLayout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import player.surface.TextureRenderViewFactory;

public class VideoView extends ZoomLayout {
    public static final int STATE_NONE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_COMPLETED = 4;
    public static final int STATE_ERROR = 5;
    /**
     * Zero until applyVideoSize() stores a size; zero in either field makes onMeasure fall back to
     * the child's size.
     */
    public int videoWidth;
    public int videoHeight;
    /**
     * Both fields hold the same view object, typed once as RenderView and once as TextureView.
     */
    public RenderView renderView;
    public TextureView textureView;
    public ScrollDirectionListener scrollDirectionListener = null;

    public VideoView(@NotNull Context context) {
        super(context);
        initRenderView();
    }

    public VideoView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initRenderView();
    }

    public VideoView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRenderView();
    }

    /**
     * Unlike the two helpers below, no transparency check is applied, so a blank frame can be
     * returned.
     */
    public Bitmap getBitmap() {
        return textureView.getBitmap();
    }

    public Bitmap getBitmapOfSource() {
        // Scales the frame to the stored video size, for example 1920x1080 regardless of how large
        // the view is on screen.
        return checkBitmap(textureView.getBitmap(videoWidth, videoHeight));
    }

    public Bitmap getBitmapOfView() {
        return checkBitmap(textureView.getBitmap(getWidth(), getHeight()));
    }

    // Treats a missing bitmap or one with a transparent first pixel as no frame
    public final Bitmap checkBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.getPixel(0, 0) == Color.TRANSPARENT) {
            return null;
        }
        return bitmap;
    }

    public void show() {
        // Uses alpha rather than visibility, so the view stays VISIBLE and snapshots still succeed
        // while it is hidden.
        textureView.setAlpha(1);
    }

    public void hide() {
        textureView.setAlpha(0);
    }

    /**
     * Runs from every constructor, so each VideoView creates and adds exactly one render view.
     */
    public final void initRenderView() {
        setHasClickableChildren(true);
        setOverScrollHorizontal(false);
        setOverScrollVertical(false);
        k(1, 0);
        // The created view must be both a TextureView and a RenderView; if it is not, these casts
        // throw ClassCastException.
        textureView =
            (TextureView) TextureRenderViewFactory.create().createRenderView(getContext());
        renderView = (RenderView) textureView;
        renderView.setScaleType(4);
        addView(textureView);
    }

    public RenderView getRenderView() {
        return renderView;
    }

    public void releaseRenderView() {
        // Release and auto-release only act when the view is a TextureRenderView; otherwise they
        // do nothing.
        if (textureView instanceof TextureRenderView) {
            ((TextureRenderView) textureView).release();
        }
    }

    public void setAutoRelease(boolean autoRelease) {
        if (textureView instanceof TextureRenderView)
            ((TextureRenderView) textureView).setAutoRelease(autoRelease);
    }

    /**
     * The stored size feeds getBitmapOfSource() and the onMeasure fallback. The render view
     * ignores non-positive values, but the fields keep them.
     */
    public void applyVideoSize(int videoWidth, int videoHeight) {

        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        renderView.setVideoSize(videoWidth, videoHeight);
        getEngine().i0();
    }

    @Override
    public boolean getZoomEnable() {
        return false;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // After every layout the engine receives the current width and height.
        getEngine().V0(this.getWidth(), this.getHeight(), true);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: with MATCH_PARENT params and an exact 1080x607 spec, 1080x607 becomes the video
        // size, so later passes skip this branch. If a size of 0 is measured, the fields stay zero
        // and the branch runs again. measureChildren() re-measures the child so it uses the new
        // size in this same pass.
        if (videoHeight == 0 || videoWidth == 0) {
            final ViewGroup.LayoutParams lp = textureView.getLayoutParams();
            int width = getChildMeasureSpec(widthMeasureSpec, 0, lp.width);
            int height = getChildMeasureSpec(heightMeasureSpec, 0, lp.height);
            applyVideoSize(View.MeasureSpec.getSize(width), View.MeasureSpec.getSize(height));
            measureChildren(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onScroll(@NonNull ZoomEngine zoomEngine, MotionEvent e1, MotionEvent e2, float distanceX,
        float distanceY) {
    }

    @Override
    public void onFling(@NonNull ZoomEngine zoomEngine, MotionEvent e1, MotionEvent e2, float velocityX,
        float velocityY) {
        Logs.dTag("VideoView", "e1 = ");
        float diffX = e2.getX() - e1.getX(); //x轴距离
        float diffY = e2.getY() - e1.getY(); //y轴距离
        // Directions are reported only at zoom level exactly 1.
        if(zoomEngine.getZoom() == 1){
            //判断横纵方向，上下左右
            if (Math.abs(diffX) > Math.abs(diffY)) { //x轴移动距离更长，判断为水平滑动
                if (diffX < 0) { //向左
                    if (scrollDirectionListener!=null) {
                        scrollDirectionListener.onDirection(ScrollDirection.DIRECTION_LEFT);
                    }
                } else {
                    if (scrollDirectionListener!=null) {
                        scrollDirectionListener.onDirection(ScrollDirection.DIRECTION_RIGHT);
                    }
                }
            } else if (diffY < 0) {
                if (scrollDirectionListener!=null) {
                    scrollDirectionListener.onDirection(ScrollDirection.DIRECTION_UP);
                }
            } else {
                if (scrollDirectionListener!=null) {
                    scrollDirectionListener.onDirection(ScrollDirection.DIRECTION_DOWN);
                }
            }
        }
    }

    /**
     * The direction codes passed to onDirection(), from 1 to 4.
     */
    public interface ScrollDirection {
        int DIRECTION_LEFT = 1;
        int DIRECTION_RIGHT = 2;
        int DIRECTION_UP = 3;
        int DIRECTION_DOWN = 4;
    }
    public interface ScrollDirectionListener {
        void onDirection(int direction);
    }

    /**
     * Only one listener is held; a new one replaces the old, and null stops direction events.
     */
    public void setOnScrollDirectionListener(ScrollDirectionListener listener) {
        this.scrollDirectionListener = listener;
    }
}
