package com.drabevan.module.player;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.view.TextureView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowTextureView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Stands in for the phone's GPU layer under a TextureView (Robolectric has none, so getBitmap gives null): the surface
 * texture handed to the view's listener (as the host hands it) is the view's, and the picture read back from it is a
 * solid, opaque one of the size asked for, as a drawn video frame is.
 */
@Implements(TextureView.class)
public class ShadowGpuTextureView extends ShadowTextureView {
    /**
     * Set to "true" before a page opens, the host shows its window (Robolectric marks windows visible only so, or with
     * its native graphics): the app reads a TextureView's picture only from a shown window.
     */
    public static final String WINDOWS_SHOWN = "robolectric.areWindowsMarkedVisible";

    /** The colour of the picture read back. */
    public static final int FRAME = Color.rgb(40, 90, 140);

    @RealObject private TextureView view;
    private SurfaceTexture handed;

    @Implementation
    protected TextureView.SurfaceTextureListener getSurfaceTextureListener() {
        TextureView.SurfaceTextureListener app = reflector(TextureViewReflector.class, view).getSurfaceTextureListener();
        return app == null ? null : new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                handed = surface;
                app.onSurfaceTextureAvailable(surface, width, height);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                app.onSurfaceTextureSizeChanged(surface, width, height);
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                handed = null;
                return app.onSurfaceTextureDestroyed(surface);
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                app.onSurfaceTextureUpdated(surface);
            }
        };
    }

    @Implementation
    protected SurfaceTexture getSurfaceTexture() {
        SurfaceTexture own = reflector(TextureViewReflector.class, view).getSurfaceTexture();
        return own != null ? own : handed;
    }

    @Implementation
    protected boolean isAvailable() {
        return getSurfaceTexture() != null;
    }

    @Implementation
    protected Bitmap getBitmap(int width, int height) {
        if (!isAvailable() || width <= 0 || height <= 0) return null;
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        frame.eraseColor(FRAME);
        return frame;
    }

    @Implementation
    protected Bitmap getBitmap() {
        return getBitmap(view.getWidth(), view.getHeight());
    }

    @ForType(TextureView.class)
    public interface TextureViewReflector {
        @Direct
        TextureView.SurfaceTextureListener getSurfaceTextureListener();

        @Direct
        SurfaceTexture getSurfaceTexture();
    }
}
