/*
 * Defines what a video rendering view offers the player: video size, scale mode and rotation for
 * layout, transparency, snapshots and release, plus a listener for surface lifecycle events.
 */
package com.drabevan.module.player.surface;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.View;

public interface RenderView {
    void setAutoRelease(boolean autoRelease);

    void setOnSurfaceListener(SurfaceListener surfaceListener);

    void setVideoSize(int videoWidth, int videoHeight);

    void setScaleType(int scaleType);

    void setVideoRotation(int degree);

    View getView();

    boolean isTransparent();

    void setTransparent(boolean stub);

    Bitmap snapshot();


    void release();

    /**
     * Receives the surface texture when it becomes available and again just before it is released.
     */
    interface SurfaceListener {
        void onSurfaceAvailable(SurfaceTexture surfaceTexture);

        void onSurfaceCreate(Surface surface);

        void onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture);
    }
}
