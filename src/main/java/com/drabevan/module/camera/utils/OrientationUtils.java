/*
 * Requests an activity's screen orientation from the orientation sensor itself, rather than
 * leaving it to the system. The constructor records a natural orientation: 1 when the display is
 * at ROTATION_270 at that moment, otherwise 0. It then builds an OrientationEventListener, which
 * stays off until enable(). Each reading passes through canRotate, is sorted into one of four
 * angle windows, and reaches rotateToOrientation, which requests an orientation through
 * setOrientationSafely. lastRotation is set by updateOrientation and cleared when the sensor
 * enters another window; it blocks repeated requests for the last recorded rotation, and destroy()
 * drops both the listener and the activity.
 */
package com.drabevan.module.camera.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.provider.Settings;
import android.view.OrientationEventListener;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 用于处理设备方向改变，Activity
 */

public class OrientationUtils {
    public static final String TAG = "OrientationUtils";

    @Nullable
    private Activity activity;
    /**
     * Rotation last recorded by updateOrientation, or -1 once a reading in another window has
     * cleared it. It starts at ROTATION_0, so the upright window does nothing until it is cleared
     * or updateOrientation records a different rotation.
     */
    private int lastRotation = 0;
    /**
     * When true, readings are handled only if system auto-rotate is on, or if forceRotateLand lets
     * them through; see canRotate.
     */
    private boolean rotateWithSystem = true;
    /**
     * When false, the 0° and 180° windows are ignored; the two landscape windows still act.
     */
    private boolean portrait = true;
    private boolean forceRotateLand = false;
    /**
     * -1 until initNaturalOrientation runs, then 0 or 1; rotateToOrientation and updateOrientation
     * branch on whether it is below 1.
     */
    private int naturalOrientation = -1;
    /**
     * Only enable() reads this, so setting it does not stop a listener that is already running.
     */
    private boolean locked = false;
    @Nullable
    private OrientationEventListener orientationListener;
    private RequestedOrientationErrorListener errorListener;

    /**
     * The natural orientation is fixed before the listener exists. The listener is only created
     * here, not enabled.
     */
    public OrientationUtils(@NonNull Activity activity) {
        this.activity = activity;
        initNaturalOrientation(activity);
        createListener();
    }

    /**
     * 根据当前显示旋转方向初始化基准方向
     */
    @SuppressWarnings("SuspiciousNameCombination")
    private void initNaturalOrientation(Activity activity) {
        // Runs only once, since later calls find the field already set. ROTATION_90 and
        // ROTATION_180 fall into the default 0, just like ROTATION_0.
        if (naturalOrientation == -1) {
            int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
            if (rotation == Surface.ROTATION_0) {
                naturalOrientation = 0;
            } else if (rotation == Surface.ROTATION_270) {
                naturalOrientation = 1;
            } else {
                naturalOrientation = 0;
            }
        }
    }

    /**
     * 创建 OrientationEventListener
     */
    private void createListener() {
        orientationListener = new OrientationEventListener(this.activity) {
            @Override
            public void onOrientationChanged(int orientation) {
                Activity act = OrientationUtils.this.activity;

                // After destroy() the activity is null, so any reading still delivered is dropped
                // here, before canRotate needs the activity.
                if (act == null) {
                    return;
                }
                // system display rotation
                int system = act.getWindowManager().getDefaultDisplay().getRotation();

                // canRotate returns true to ignore the reading, so the windows below are reached
                // only when it returns false.
                if (canRotate(orientation, system)) {
                    return;
                }

                // portrait
                if (orientation >= 0 && orientation <= 15 || orientation >= 345) {
                    if (!portrait) {
                        return;
                    }
                    // Every window follows one pattern. A recorded rotation other than this
                    // window's target is cleared to -1. The call stops if the display already
                    // shows the target, and also stops if lastRotation still equals the target.
                    // The request itself never sets lastRotation.
                    if (lastRotation != Surface.ROTATION_0) {
                        lastRotation = -1;
                    }
                    if (system == Surface.ROTATION_0) {
                        return;
                    }
                    if (lastRotation != -1)
                        return;
                    rotateToOrientation(Surface.ROTATION_0);
                }
                // landscape
                else if (orientation > 80 && orientation < 100) {
                    if (lastRotation != Surface.ROTATION_270) {
                        lastRotation = -1;
                    }
                    if (system == Surface.ROTATION_270) {
                        return;
                    }
                    if (lastRotation != -1)
                        return;
                    rotateToOrientation(Surface.ROTATION_270);
                }
                // reverse portrait
                else if (orientation > 165 && orientation < 195) {
                    if (!portrait) {
                        return;
                    }
                    if (lastRotation != Surface.ROTATION_180) {
                        lastRotation = -1;
                    }
                    if (system == Surface.ROTATION_180) {
                        return;
                    }
                    if (lastRotation != -1)
                        return;
                    rotateToOrientation(Surface.ROTATION_180);
                }
                // reverse landscape
                else if (orientation >= 260 && orientation <= 280) {
                    if (lastRotation != Surface.ROTATION_90) {
                        lastRotation = -1;
                    }
                    if (system == Surface.ROTATION_90) {
                        return;
                    }
                    if (lastRotation != -1)
                        return;
                    rotateToOrientation(Surface.ROTATION_90);
                }
            }
        };
    }

    //orientation 传感器的顺时针角度, system 是当前手机显示旋转方向
    //返回 true 时忽略本次方向变化
    private boolean canRotate(int orientation, int system) {
        // Returns false, meaning the reading is handled, when system auto-rotate is on or
        // rotateWithSystem is false; the setting is read on every sensor event. With auto-rotate
        // off and rotateWithSystem true, readings are ignored unless forceRotateLand is set.
        if (Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1
                || !rotateWithSystem) {
            return false;
        }

        if (forceRotateLand) {
            // Natural 0: a reading is handled only when the display is already at ROTATION_90 or
            // ROTATION_270 and the angle lies in 81–99° or 260–280°. For example, display
            // ROTATION_90 with a reading of 270° returns false.
            if (naturalOrientation < 1) {
                return (system != Surface.ROTATION_90 && system != Surface.ROTATION_270)
                        || ((orientation <= 80 || orientation >= 100)
                        && (orientation < 260 || orientation > 280));
            }
            // Natural 1: a reading is handled only when the display is at ROTATION_0 or
            // ROTATION_180 and the angle lies in 0–15° or 166–194°.
            if ((system == Surface.ROTATION_0 || system == Surface.ROTATION_180)
                    && ((orientation >= 0 && orientation <= 15)
                    || (orientation > 165 && orientation < 195)))
                return false;
        }
        return true;
    }

    /**
     * 根据传感器方向和基准方向旋转
     *
     * @param rotation 传感器旋转方向
     */
    private void rotateToOrientation(int rotation) {
        // ROTATION_0 asks for portrait when natural is 0 and landscape when natural is 1.
        // ROTATION_90 asks for landscape only when natural is 0, and ROTATION_270 asks for
        // portrait only when natural is 1. Any other value requests nothing.
        switch (rotation) {
            case Surface.ROTATION_0:
                if (naturalOrientation < 1) {
                    setOrientationSafely(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setOrientationSafely(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            case Surface.ROTATION_90:
                if (naturalOrientation < 1) {
                    setOrientationSafely(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            case Surface.ROTATION_270:
                if (naturalOrientation >= 1) {
                    setOrientationSafely(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
        }
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * Needs the listener, so it may only be called before destroy(), which sets the listener to
     * null.
     */
    public void disable() {
        this.orientationListener.disable();
    }

    /**
     * Starts sensor readings unless locked; like disable, it cannot be used after destroy().
     */
    public void enable() {
        if (!locked) {
            this.orientationListener.enable();
        }
    }

    /**
     * 是否响应竖直方向（0° 与 180°）的传感器变化
     */
    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    /**
     * 设置是否锁定旋转
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * 是否允许强制旋转为横屏
     */
    public void setForceRotateLand(boolean forceRotateLand) {
        this.forceRotateLand = forceRotateLand;
    }

    /**
     * 清空资源
     */
    public void destroy() {
        // disable() has to run before the reference is dropped, because the listener can only be
        // stopped through it.
        disable();
        orientationListener = null;
        this.activity = null;
    }

    public void setErrorListener(RequestedOrientationErrorListener requestedOrientationOErrorListener) {
        this.errorListener = requestedOrientationOErrorListener;
    }

    /**
     * Records the display rotation, then requests the other orientation. With natural 0, a display
     * at 0 or 180 targets ROTATION_90 (landscape), and one at 90 or 270 targets ROTATION_0
     * (portrait). With natural 1, the 270 and 0 targets give portrait and landscape. Does nothing
     * after destroy().
     */
    public void updateOrientation() {
        if (activity != null) {
            int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
            lastRotation = rotation; // 重置本地记录
            switch (rotation) {
                case Surface.ROTATION_0:
                    if (naturalOrientation < 1) {
                        rotateToOrientation(Surface.ROTATION_90);
                    } else {
                        rotateToOrientation(Surface.ROTATION_270);
                    }
                    break;
                case Surface.ROTATION_90:
                    rotateToOrientation(Surface.ROTATION_0);
                    break;
                case Surface.ROTATION_180:
                    if (naturalOrientation < 1) {
                        rotateToOrientation(Surface.ROTATION_90);
                    } else {
                        rotateToOrientation(Surface.ROTATION_270);
                    }
                    break;
                case Surface.ROTATION_270:
                    rotateToOrientation(Surface.ROTATION_0);
                    break;
            }
        }
    }

    /**
     * @param rotateWithSystem true --> 系统没开转屏，就不转屏。 即使传入 true
     *                         false --> 不管系统转没转屏打开，都可以转屏。
     */
    public void setRotateWithSystem(boolean rotateWithSystem) {
        this.rotateWithSystem = rotateWithSystem;
    }

    /**
     * 设置请求的屏幕方向；在 Android O / O_MR1 上抛出 IllegalStateException 时回调错误监听。
     */
    private void setOrientationSafely(int res) {
        // The activity is non-null here because both paths into rotateToOrientation check it
        // first. An IllegalStateException on any API level other than O or O_MR1 is dropped
        // without a callback.
        try {
            activity.setRequestedOrientation(res);
        } catch (IllegalStateException e) {
            int currentApiVersion = Build.VERSION.SDK_INT;
            if (currentApiVersion == Build.VERSION_CODES.O
                    || currentApiVersion == Build.VERSION_CODES.O_MR1) {
                if (errorListener != null) {
                    errorListener.onRequestedOrientationError(res);
                }
            }
        }
    }

    /**
     * Receives the ActivityInfo orientation value whose request threw.
     */
    public interface RequestedOrientationErrorListener {
        /**
         * 设置屏幕方向失败时回调
         */
        void onRequestedOrientationError(int res);
    }
}
