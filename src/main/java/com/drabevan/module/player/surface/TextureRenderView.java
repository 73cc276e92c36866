/*
 * Draws video into a TextureView and reports the surface's lifecycle to one SurfaceListener. The
 * first SurfaceTexture received is kept and put back on later availability callbacks, so the same
 * texture can outlive a detach and reattach until release() frees it. Layout is delegated to the
 * scaler: video size, scale type and rotation are fed into it and requestLayout() makes onMeasure
 * ask it again. autoRelease decides whether the texture is freed automatically when the view
 * destroys its surface or kept for reuse.
 */
package com.drabevan.module.player.surface;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.Nullable;

import player.surface.VideoMeasurer;

@SuppressLint("ViewConstructor")
public class TextureRenderView extends TextureView implements RenderView, TextureView.SurfaceTextureListener {
    public SurfaceTexture surfaceTexture;
    public boolean surfaceReady;
    public boolean autoRelease = false;
    public boolean released = false;
    public RenderView.SurfaceListener surfaceListener;
    public VideoMeasurer scaler = new VideoMeasurer();


    public TextureRenderView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
        surfaceReady = false;
    }

    @Override
    public void setTransparent(boolean stub) {
        // Non-opaque lets content behind the view show through, and isTransparent() reads this
        // back.
        if (stub) {
            setOpaque(false);
        } else {
            setOpaque(true);
        }
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        // Zero or negative sizes are ignored, so the previous size and layout stay in effect.
        if (videoWidth > 0 && videoHeight > 0) {
            scaler.setVideoSize(videoWidth, videoHeight);
            requestLayout();
        }
    }

    @Override
    public boolean isTransparent() {
        return !isOpaque();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The scaler returns the chosen size as [width, height].
        int[] size = scaler.measure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(size[0], size[1]);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // A texture already released elsewhere can't be reattached, so it is dropped and the new
        // one adopted.
        if (surfaceTexture != null && surfaceTexture.isReleased()) {
            surfaceTexture = null;
        }

        // On reattach the kept texture replaces the fresh one, so the listener gets the same
        // texture it already renders into; on first availability the new one is stored.
        if (surfaceTexture != null) {
            setSurfaceTexture(surfaceTexture);
        } else {
            surfaceTexture = surface;
        }

        if (surfaceListener != null) {

            surfaceListener.onSurfaceAvailable(surfaceTexture);
        }
        // Set only after the listener has run; getBitmap() refuses to read pixels until then.
        surfaceReady = true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {

        if (autoRelease) {

            release();
        }
        // The return value tells TextureView whether it may free the texture itself; returning
        // false keeps it alive for reuse when the view is attached again.
        return autoRelease;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    @Nullable
    @Override
    public Bitmap getBitmap() {

        // Pixels are only read while both window and view are visible and the surface is ready;
        // otherwise null is returned, which callers such as snapshot() must handle.
        if (getWindowVisibility() == View.VISIBLE && getVisibility() == View.VISIBLE) {
            if (getSurfaceTexture() != null && surfaceReady) {

                final Bitmap bitmap = super.getBitmap();
                return bitmap;
            }
        }

        return null;

    }

    @Nullable
    @Override
    public Bitmap getBitmap(int width, int height) {
        if (getWindowVisibility() == View.VISIBLE && getVisibility() == View.VISIBLE) {

            if (getSurfaceTexture() != null && surfaceReady) {
                final Bitmap bitmap = super.getBitmap(width, height);
                return bitmap;
            }
        }
        return null;
    }

    @Override
    public Bitmap snapshot() {
        return getBitmap();
    }

    @Override
    public void release() {

        // A second call finds the field null and does nothing. The listener hears about it before
        // the texture is freed, while it is still valid.
        if (surfaceTexture != null) {

            if (surfaceListener != null) {

                surfaceListener.onSurfaceTextureDestroyed(surfaceTexture);
            }
            surfaceReady = false;

            surfaceTexture.release();
            surfaceTexture = null;
        }
    }

    @Override
    public void setAutoRelease(boolean autoRelease) {
        this.autoRelease = autoRelease;
        // A view that is not attached will get no destroy callback, so the texture is released at
        // once instead.
        if (autoRelease) {
            if (!isAttachedToWindow()) {

                release();
            }
        }
    }

    @Override
    public void setOnSurfaceListener(SurfaceListener surfaceListener) {
        this.surfaceListener = surfaceListener;
    }

    @Override
    public void setScaleType(int scaleType) {
        scaler.setAspectRatioMode(scaleType);
        requestLayout();
    }

    @Override
    public void setVideoRotation(int degree) {
        // The scaler is told the angle so it can size the view for it, and the view itself is
        // rotated on screen.
        scaler.setRotation(degree);
        setRotation(degree);
    }
}
