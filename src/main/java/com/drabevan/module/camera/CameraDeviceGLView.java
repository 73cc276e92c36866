/*
 * Shows a camera stream on an OpenGL ES 2.0 surface and lets the user zoom and pan it by changing
 * the view's own scale and pivot, not the rendered image. The inner renderer creates a texture and
 * a SurfaceTexture on the GL thread and hands the SurfaceTexture to the RenderListener. When
 * onFrameAvailable flags a new frame, the renderer latches it and draws it through TextureFilter.
 * A screenshot request set with setScreenshotCallback is served on the next drawn frame: the frame
 * is rendered at video size into an offscreen framebuffer and read back into a Bitmap. Touch
 * handling counts taps inside a 400 ms window to tell a click from a double tap, pans with one
 * finger and pinch-zooms with two, keeping the scale between 1 and maxScale.
 */
package com.drabevan.module.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.Single;

import render.TextureFilter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import static android.opengl.GLES20.*;

/**
 * Touch handling runs only after setTouchEnabled(true) registers the view as its own
 * OnTouchListener.
 */
public class CameraDeviceGLView extends GLSurfaceView implements View.OnTouchListener {
    public static final String TAG = "CameraDeviceGLView";

    public BlockingQueue<Runnable> queue = new LinkedBlockingDeque<>();
    public boolean isTouchEvent = false;

    public static final float MIN_ZOOM_SCALE = 2.0f;
    public static final float DEFAULT_SCALE = 1.0f;

    public static final int REQUEST_CODE = 101;

    /**
     * Only affects screenshots: while true, a requested screenshot gets null, but onDrawFrame
     * keeps drawing the preview.
     */
    public boolean renderPaused;

    public RenderListener mRenderListener;
    public io.reactivex.disposables.Disposable timerDisposable;
    public View.OnClickListener clickListener;
    /**
     * Number of ACTION_UP events since the tap timer started; onTapTimeout reads it, and the
     * ACTION_DOWN that starts the next timer resets it, as does a double tap.
     */
    public int tapCount;

    public final void startTapTimer() {
        // One-shot 400 ms timer observed on the main thread, so onTapTimeout and the click
        // listener run on the UI thread; keeping the Disposable lets cancelTimer abort it when the
        // touch becomes a drag or pinch.
        timerDisposable = Single.timer(400, TimeUnit.MILLISECONDS)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(aLong -> onTapTimeout(aLong));
    }

    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public ViewGroup.LayoutParams layoutParams;
    /**
     * Compared with Configuration.ORIENTATION_PORTRAIT; in portrait the vertical zoom pivot is
     * held at the view's middle.
     */
    public int orientation;//手机横竖屏

    /**
     * Needs layout params with explicit pixel sizes. maxScale is the larger parent-to-view ratio,
     * with 2 as the floor: parent 1080x1920 and view 1080x608 give ratios 1 and about 3.16, so
     * maxScale is 3.16. With MATCH_PARENT or WRAP_CONTENT the negative sizes give negative ratios,
     * and maxScale falls to 2.
     */
    public void fitToParent(int parentWidth, int parentHeight) {

        layoutParams = this.getLayoutParams();
        // Marks the zoom state as 1 so the next double tap zooms in; resetScale below changes only
        // the view's scale, not this field.
        scale = DEFAULT_SCALE;
        float scaleWidth = (float) parentWidth / layoutParams.width;
        float scaleHeight = (float) parentHeight / layoutParams.height;

        maxScale = Math.max(scaleWidth, scaleHeight);
        if (maxScale < 2) maxScale = 2;
        //恢复scale
        resetScale();

    }

    /**
     * Exactly two ups in the window toggle the zoom. Any other count is reported as a click: 0
     * when the finger is still down and has not moved more than 20 px, and also 1, 3 or more.
     */
    public final void onTapTimeout(Long aLong) throws Exception {
        if (tapCount == 2) {
//            双击放大/缩小
            tapCount = 0;
            resetZoom();
            if (!timerDisposable.isDisposed()) {
                timerDisposable.dispose();
            }
        } else {
            if (clickListener != null) {
                clickListener.onClick(this);
            }
        }
    }

    /**
     * Nulling the field lets the next ACTION_DOWN start a fresh timer and count taps from zero.
     */
    public final void cancelTimer() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    /**
     * Toggles between 1 and maxScale. It relies on scale holding exactly DEFAULT_SCALE after
     * fitToParent or a pinch clamped to 1. scale is 0 before either runs, so a double tap at that
     * point takes the reset branch.
     */
    public final void resetZoom() {
        if (scale == DEFAULT_SCALE) {
            //手机竖屏 不跟随手指滚动
            setPivot(downX, orientation == Configuration.ORIENTATION_PORTRAIT ? this.getHeight() / 2 : downY);
            setScale(maxScale);
        } else {
            setPivot(this.getWidth() / 2, this.getHeight() / 2);
            setScale(DEFAULT_SCALE);
        }
    }

    public void setTouchEnabled(boolean addListener) {
        this.setOnTouchListener(addListener ? this : null);
    }

    public void enqueue(Runnable runnable) {
        queue.add(runnable);
    }

    public RenderListener getRenderListener() {
        return mRenderListener;
    }

    /**
     * The renderer calls all three methods on the GL thread, not the UI thread.
     */
    public interface RenderListener {
        void onSurfaceSizeChanged(int width, int height);

        void onSurfaceTextureReady(SurfaceTexture surfaceTexture);

        void onFrameDrawn();
    }

    public CameraRenderer mRenderer;

    /**
     * Layout size times the last value passed to setScale; scrollBy uses these to centre any axis
     * whose zoomed size is smaller than the parent.
     */
    public int scaledWidth;
    public int scaledHeight;

    /**
     * Null until onSurfaceCreated has run on the GL thread; RenderListener.onSurfaceTextureReady
     * signals when it exists.
     */
    public SurfaceTexture getSurfaceTexture() {
        return mRenderer != null ? mRenderer.surfaceTexture : null;
    }

    public CameraDeviceGLView(Context context, RenderListener renderListener) {
        super(context);
        mRenderListener = renderListener;
        mRenderer = new CameraRenderer(this);
        // GLSurfaceView requires the client version to be set before setRenderer, which starts the
        // GL thread.
        setEGLContextClientVersion(2);
        setRenderer(mRenderer);
    }

    public boolean dragging;

    public void release() {
        mRenderer.release();
    }

    /**
     * Holds the GL state and runs its callbacks on the GL thread started by setRenderer; it reads
     * the outer view's listener, pause flag and screenshot callback directly.
     */
    public class CameraRenderer implements
            GLSurfaceView.Renderer,
            SurfaceTexture.OnFrameAvailableListener {

        //mvp矩阵
        public final float[] mvpMatrix = new float[16];
        /**
         * Transformation matrix for video frames from camera by {@link #surfaceTexture}.
         * This transformation matrix is changed whenever {@link #surfaceTexture} is updated.
         */
        public final float[] transformMatrix = new float[16];
        /**
         * Video source from the camera.
         */
        public SurfaceTexture surfaceTexture;

        /**
         * Width of the surface (not a video frame).
         */
        public int viewportWidth = 0;
        /**
         * Height of the surface (not a video frame).
         */
        public int viewportHeight = 0;
        /**
         * Written by onFrameAvailable and read and cleared by onDrawFrame on the GL thread;
         * volatile makes the write visible there.
         */
        public volatile boolean frameAvailable;
        /**
         * Id for video frames which sourced by {@link #surfaceTexture}.
         */
        public int inputTextureId;
        /**
         * Created in onSurfaceCreated, which GLSurfaceView runs before any onDrawFrame that uses
         * it.
         */
        public TextureFilter filter;
        /**
         * Video frame size used for screenshots; while either dimension is 0, a screenshot request
         * is answered with null.
         */
        public int videoWidth = 0;
        public int videoHeight = 0;
        // Capture screenshot
        public int[] framebuffers = new int[1];
        /**
         * This texture and the framebuffer name stay 0 until the first screenshot creates them,
         * and later screenshots reuse them.
         */
        public int outputTextureId = 0;

        public CameraRenderer(CameraDeviceGLView view) {
            // An identity MVP makes the filter draw the frame across the full viewport with only
            // the SurfaceTexture transform applied; the view argument is not kept.
            Matrix.setIdentityM(mvpMatrix, 0);
        }


        /**
         * 将视频帧渲染到离屏纹理，用于截图
         *
         * @param width  渲染宽
         * @param height 渲染高
         */
        public final void renderToFramebuffer(int width, int height) {
            // Name 0 means "no object" in GL, so 0 here marks "not created yet".
            if (framebuffers[0] == 0) {
                glGenFramebuffers(1, framebuffers, 0);
            }

            if (outputTextureId == 0) {
                int[] textures = new int[1];
                glGenTextures(1, textures, 0);
                outputTextureId = textures[0];
            }

            glBindTexture(GL_TEXTURE_2D, outputTextureId);
            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_NEAREST);
            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);
            // Storage is reallocated on every call, so the texture matches the current video size
            // even if it changed since the last screenshot.
            glTexImage2D(GL_TEXTURE_2D, 0, GL_RGBA, width, height, 0, GL_RGBA, GL_UNSIGNED_BYTE, null);

            // Leaves this framebuffer bound; onDrawFrame reads pixels from it, then rebinds the
            // default framebuffer and restores the viewport.
            glBindFramebuffer(GL_FRAMEBUFFER, framebuffers[0]);
            glFramebufferTexture2D(GL_FRAMEBUFFER, GL_COLOR_ATTACHMENT0, GL_TEXTURE_2D, outputTextureId, 0);
            glViewport(0, 0, width, height);
            filter.draw(inputTextureId, transformMatrix);
            // Waits until drawing completes, so the glReadPixels that follows sees the whole
            // frame.
            glFinish();
        }

        /**
         * Reads from the framebuffer bound at call time, which onDrawFrame prepares through
         * renderToFramebuffer; textureId only gates the call, and a negative value returns null.
         */
        public Bitmap captureBitmap(int textureId, int width, int height) {
            if (textureId < 0) return null;
            int[] cores = new int[width * height];
            ByteBuffer byteBuffer = ByteBuffer.allocateDirect(width * height * 4);
            byteBuffer.order(ByteOrder.nativeOrder());
            GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, byteBuffer);

            IntBuffer ib = byteBuffer.asIntBuffer();
            // glReadPixels stores each pixel as the bytes R, G, B, A; read as native-order ints on
            // a little-endian device, that becomes 0xAABBGGRR.
            ib.get(cores);

            // 交换R、B通道
            for (int i = 0; i < width * height; i++) {
                // Swaps bits 0-7 with bits 16-23 to get the 0xAARRGGBB layout Bitmap expects. For
                // opaque red, 0xFF0000FF gives pb 0x00 and pr 0x00FF0000, so the result is
                // 0xFFFF0000.
                int pix = cores[i];
                int pb = (pix >> 16) & 0xff;
                int pr = (pix << 16) & 0x00ff0000;
                int pix1 = (pix & 0xff00ff00) | pr | pb;
                cores[i] = pix1;
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // GL rows start at the bottom, so the offset points at the last row and the negative
            // stride walks upward, flipping the image; for width 4 and height 3, reading starts at
            // index 8.
            bitmap.setPixels(cores, (width * height) - width, -width, 0, 0, width, height);
            return bitmap;
        }

        public void release() {
            TextureFilter.deleteTexture(inputTextureId);
        }

        public void updateVideoHeight(int height) {
            videoHeight = height;
        }

        public void updateVideoWidth(int width) {
            videoWidth = width;
        }

        /**
         * Called on drawing thread.
         */
        @Override
        public void onDrawFrame(final GL10 unused) {
            // A pending screenshot is served only when the video size is known and rendering is
            // not paused; otherwise the callback gets null. In both cases the callback is then
            // cleared, so each request is answered once, on the GL thread.
            if (videoWidth > 0 && videoHeight > 0 && !isRenderPaused()) {
                if (mScreenshotCallback != null) {
                    renderToFramebuffer( videoWidth,  videoHeight);// 按视频尺寸渲染到FrameBuffer
                    mScreenshotCallback.onScreenshot(captureBitmap(outputTextureId, videoWidth, videoHeight));
                    mScreenshotCallback = null;
                    // Detaching the output texture, rebinding framebuffer 0 and restoring the
                    // surface viewport send the preview draw below to the screen again.
                    glFramebufferTexture2D(GL_FRAMEBUFFER, GL_COLOR_ATTACHMENT0, GL_TEXTURE_2D, 0, 0);// 解绑颜色附件
                    glBindFramebuffer(GL_FRAMEBUFFER, 0);
                    glViewport(0, 0, viewportWidth, viewportHeight);
                    surfaceTexture.getTransformMatrix(transformMatrix);
                }
            } else if (mScreenshotCallback != null) {
                mScreenshotCallback.onScreenshot(null);
                mScreenshotCallback = null;
            }

            // Clear the color buffer.
            glClearColor(0, 0, 0, 1);
            glClear(GL_COLOR_BUFFER_BIT);

            // updateTexImage runs only after a new frame is signalled; otherwise the last latched
            // frame is drawn again with its existing matrix.
            if (frameAvailable) {
                frameAvailable = false;
                surfaceTexture.updateTexImage();
                surfaceTexture.getTransformMatrix(transformMatrix);
            }

            // Runs even while renderPaused is true, since pausing affects only screenshots.
            filter.draw(inputTextureId, transformMatrix);
            RenderListener listener = getRenderListener();
            if (listener != null) {
                listener.onFrameDrawn();
            }
        }


        @Override
        public void onFrameAvailable(final SurfaceTexture surfaceTexture) {
            // Only sets the flag; no render mode is set, so GLSurfaceView draws continuously and
            // the next onDrawFrame latches the frame.
            frameAvailable = true;
        }

        /**
         * Called when the surface size was changed.
         * Called on drawing thread.
         */
        @Override
        public void onSurfaceChanged(final GL10 unused, final int width, final int height) {
            glViewport(0, 0, width, height);
            viewportWidth = width;
            // Stored so onDrawFrame can restore the on-screen viewport after an offscreen
            // screenshot.
            viewportHeight = height;

            RenderListener listener = getRenderListener();
            if (listener != null) {
                listener.onSurfaceSizeChanged(width, height);
            }
        }

        /**
         * Called on initializing.
         * Called on drawing thread.
         */
        @Override
        public void onSurfaceCreated(final GL10 unused, final EGLConfig glConfig) {
            // Runs again if the GL context is recreated, which makes a new texture and
            // SurfaceTexture that the listener receives again.
            inputTextureId = TextureFilter.createTexture();
            surfaceTexture = new SurfaceTexture(inputTextureId);
            surfaceTexture.setOnFrameAvailableListener(this);

            glClearColor(0, 0, 0, 1);
            filter = new TextureFilter();
            filter.init(mvpMatrix, 0);

            RenderListener listener = getRenderListener();
            if (listener != null) {
                // Handed over last, after the filter exists, so any frame fed into the
                // SurfaceTexture can be drawn.
                listener.onSurfaceTextureReady(surfaceTexture);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Masking strips the pointer index, so events for extra fingers match ACTION_POINTER_DOWN
        // and ACTION_POINTER_UP.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:// 单指
                // A timer that is still running means this is a later tap in the same 400 ms
                // window, so the timer is not restarted and tapCount keeps counting.
                if (timerDisposable == null || timerDisposable.isDisposed()) {
                    tapCount = 0;
                    startTapTimer();
                }

                pointerCount = 1;
                downX = event.getX();
                downY = event.getY();
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:// 多指
                double preSpacing = getPointerSpacing(event);
                // getPointerSpacing returns 0 unless exactly two pointers are down, so a third
                // finger sets the start spacing to 0.
                pinchStartSpacing = preSpacing;
                pointerCount++;
                break;
            case MotionEvent.ACTION_UP:// 单指
                // Counts toward the double tap checked in onTapTimeout; clearing dragging lets the
                // next one-finger move pan again.
                tapCount++;
                pointerCount = 0;
                dragging = false;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                pointerCount--;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pointerCount == 1) {//手指滚动图片做出的动作
                    lastX = event.getX();
                    lastY = event.getY();
                    // Moving more than 20 px from the down point on either axis turns the touch
                    // into a drag and cancels tap detection.
                    if (Math.abs(downX - lastX) > 20 || Math.abs(downY - lastY) > 20) {
                        cancelTimer();
                    }
                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();
                    // The offset is measured from the down point, not the previous move, and
                    // scrollBy adds it to the current pivot, so the pivot keeps moving on each
                    // move event while the finger stays away from where it went down.
                    float x = (float) (downX - lastX);
                    float y = (float) (downY - lastY);
                    // A pinch sets dragging, which stays true until ACTION_UP, so lifting one of
                    // two fingers does not start a pan.
                    if (!dragging) {
                        scrollBy(x, y);
                    }
                } else if (pointerCount == 2) {// 2指缩放
                    dragging = true;
                    cancelTimer();
                    double afterSpacing = getPointerSpacing(event);
                    pinchSpacing = afterSpacing;
                    // The spacing change, as a fraction of view width, is added to the current
                    // scale on each move. pinchStartSpacing is not updated, so the change keeps
                    // adding up: width 1000, start 200 and current 400 add 0.2 per move event.
                    double gapScale = (pinchSpacing - pinchStartSpacing) / this.getWidth();//变化率
                    float newScale = (float) (getScaleX() + gapScale);

                    float x1 = event.getX(0);
                    float x2 = event.getX(1);
                    float y1 = event.getY(0);
                    float y2 = event.getY(1);
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {//手机竖屏 不跟随手指滚动
                        setPivot(getPivotX(), this.getHeight() / 2);
                    }
                    // Values inside (1, maxScale) are applied, values below 1 snap to 1, and
                    // maxScale or more is ignored, keeping the previous scale.
                    if (newScale > DEFAULT_SCALE && newScale < maxScale) {
                        setScale(newScale);
                    } else if (newScale < DEFAULT_SCALE) {
                        setScale(DEFAULT_SCALE);
                    }
                }
                break;
            default:
                break;
        }
        // Consumes every event, so the view keeps receiving the rest of the gesture.
        return true;
    }

    public ScreenshotCallback mScreenshotCallback;
    public float maxScale;
    public int pointerCount = 0;
    public double pinchStartSpacing = 0;
    public double pinchSpacing = 0;
    public double lastX = 0;
    public double lastY = 0;
    public float downX = 0;
    public float downY = 0;
    public double downRawX = 0;
    public double downRawY = 0;
    public double lastRawX = 0;
    public double lastRawY = 0;
    /**
     * Last scale set through setScale or fitToParent; resetZoom compares it with DEFAULT_SCALE to
     * decide between zooming in and out.
     */
    public float scale;

    /**
     * 两指（点）之间的距离
     *
     * @param event 触摸事件
     * @return 两指间距，非两指时为0
     */
    public final double getPointerSpacing(MotionEvent event) {
        float x, y;
        if (event.getPointerCount() == 2) {// 两个触摸点
            x = event.getX(0) - event.getX(1);
            y = event.getY(0) - event.getY(1);
            return Math.sqrt(x * x + y * y);// 两点在空间的距离
        } else {
            return 0D;
        }
    }

    /**
     * 添加图片缩小时自动跟随滚动
     *
     * @param x 滚动幅度
     * @param y
     */
    public final void scrollBy(float x, float y) {
        float initialPivotX = this.getPivotX();
        float initialPivotY = this.getPivotY();

//        假如xy是都小于0的 说明左上角已经越出
        float newPivotX = initialPivotX + x;
        float nexPivotY = initialPivotY + y;
        // Clamps the pivot into the view's bounds. For a 1000x600 view with pivot (500,300), x
        // -600 and y 50 give (-100,350), which the second branch turns into (0,350).
        if (newPivotX < 0 && nexPivotY < 0) {
            newPivotX = 0f;
            nexPivotY = 0f;
        } else {
            if (newPivotX > 0 && nexPivotY < 0) {
//            因为py<0时  图片移动已经移出屏幕
                newPivotX = newPivotX > this.getWidth() ? this.getWidth() : newPivotX;
                nexPivotY = 0;
            } else if (newPivotX < 0 && nexPivotY > 0) {
//            因为px<0时  图片移动已经移出屏幕
                newPivotX = 0;
                nexPivotY = nexPivotY > this.getHeight() ? this.getHeight() : nexPivotY;
            } else {
                newPivotX = newPivotX > this.getWidth() ? this.getWidth() : newPivotX;
                nexPivotY = nexPivotY > this.getHeight() ? this.getHeight() : nexPivotY;
            }
        }
        // Needs a View parent. On any axis where the zoomed size is smaller than the parent, the
        // pivot stays centred, so the content does not pan on that axis.
        View parent = (View) this.getParent();
        if (scaledWidth < parent.getWidth()) {
            newPivotX = this.getWidth() / 2;
        }
        if (scaledHeight < parent.getHeight()) {
            nexPivotY = this.getHeight() / 2;
        }
        this.setPivot(newPivotX, nexPivotY);
    }

    public void setPivot(float x, float y) {
        this.setPivotX(x);
        this.setPivotY(y);
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Resets only the view's scale and pivot; the scale field and scaledWidth/scaledHeight keep
     * their old values.
     */
    public void resetScale() {
        this.setScaleX(1);
        this.setScaleY(1);
        layoutParams = this.getLayoutParams();
        setPivot(layoutParams.width / 2, layoutParams.height / 2);
    }

    public void setScale(float scale) {
        this.setScaleX(scale);
        this.setScaleY(scale);
        // The zoomed size comes from the layout params, so they must hold pixel sizes for
        // scrollBy's centring test to work.
        layoutParams = this.getLayoutParams();
        scaledWidth = (int) (layoutParams.width * scale);
        scaledHeight = (int) (layoutParams.height * scale);
        this.scale = scale;
    }

    /**
     * Both video width and height must be above 0 before a screenshot can be taken.
     */
    public void setVideoHeight(int video_height) {
        mRenderer.updateVideoHeight(video_height);
    }

    public void setVideoWidth(int video_width) {
        mRenderer.updateVideoWidth(video_width);
    }

    public interface ScreenshotCallback {
        void onScreenshot(Bitmap bitmap);
    }

    /**
     * Served once, on the next drawn frame; the callback runs on the GL thread and receives null
     * if the video size is unset or rendering is paused.
     */
    public void setScreenshotCallback(ScreenshotCallback callback) {
        mScreenshotCallback = callback;
    }

    public void setRenderPaused(boolean pause) {
        renderPaused = pause;
    }

    public boolean isRenderPaused() {
        return renderPaused;
    }

    public final Point createTouchPoint(MotionEvent event) {
        return new Point();
    }
}
