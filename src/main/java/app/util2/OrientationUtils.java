/*
 * Sets an activity's requested screen orientation from device tilt readings and from explicit
 * toggle calls. The constructor detects the starting rotation and creates a tilt listener, which
 * only begins reporting after enableListener. Each reported angle that isRotationAllowed does not
 * veto is matched to one of four angle bands, and a matching band leads to applyRotation.
 * applyRotation turns a Surface rotation into a setRequestedOrientation call through
 * requestOrientation, taking naturalOrientation into account. release disables the listener and
 * drops the activity, after which listener callbacks return early.
 */
package app.util2;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.provider.Settings;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class OrientationUtils {

    /**
     * Receives the orientation that failed to apply. It is called only on API 26 and 27, when
     * setRequestedOrientation throws IllegalStateException.
     */
    public interface OrientationErrorListener {
        void onOrientationError(int requestedOrientation);
    }

    public static final String TAG = "OrientationUtils";

    @Nullable
    public Activity activity;

    @Nullable
    public OrientationEventListener orientationListener;
    public OrientationErrorListener errorListener;

    /**
     * updateOrientation stores the display rotation here, and while it is set, tilting into the
     * band for that rotation is ignored. Reaching any other band resets it to -1, and from then on
     * every band may apply.
     */
    public int lastRotation = 0;

    public boolean rotateWithSystem = true;

    /**
     * When false, the listener ignores both portrait bands, so only the two landscape bands can
     * change the orientation.
     */
    public boolean portrait = true;

    public boolean forceRotateLand = false;
    // 1 if the activity started at ROTATION_270, 0 otherwise, -1 until detected
    public int naturalOrientation = -1;

    /**
     * Checked only by enableListener. Setting it does not stop a listener that is already running.
     */
    public boolean locked = false;
    public boolean listening = false;

    public OrientationUtils(@NonNull Activity activity) {
        this.activity = activity;
        // Detection runs before the listener exists, so naturalOrientation is already 0 or 1 when
        // the first angle arrives.
        detectNaturalOrientation(activity);
        initListener();
    }

    /**
     * A true result makes the listener return without acting. It returns false when the system
     * auto-rotate setting is 1 or rotateWithSystem is false. With forceRotateLand it returns false
     * only when the display is landscape for this start state and the angle is in a landscape
     * band. Example: natural 0, ROTATION_90, angle 90 gives false. In every other case it returns
     * true.
     */
    public final boolean isRotationAllowed(final int orient, final int rotation) {
        if (Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
            return false;
        }
        if (!rotateWithSystem) {
            return false;
        }
        if (forceRotateLand) {
            if (naturalOrientation < 1) {
                return !(((rotation == Surface.ROTATION_90 ||
                        rotation == Surface.ROTATION_270) &&
                        ((orient > 80 && orient < 100) ||
                                (orient >= 260 && orient <= 280))));
            } else {
                return !((rotation == Surface.ROTATION_0 ||
                        rotation == Surface.ROTATION_180) &&
                        ((orient >= 0 && orient <= 15) ||
                                (orient > 165 && orient < 195)));
            }
        }
        return true;
    }

    public final void initListener() {
        // The bands are 345 to 15, 81 to 99, 166 to 194 and 260 to 280 degrees. Angles in the gaps
        // between them, and the -1 reported for an unknown orientation, change nothing, so small
        // wobbles near a band edge do not flip the screen.
        orientationListener = new OrientationEventListener(activity) {

            @Override
            public void onOrientationChanged(int orient) {
                // release clears the activity, so callbacks that arrive after it are ignored.
                if (OrientationUtils.this.activity == null) {
                    return;
                }
                final int rotation = OrientationUtils.this.activity
                        .getWindowManager().getDefaultDisplay()
                        .getRotation();
                if (isRotationAllowed(orient, rotation)) {
                    return;
                }
                if ((orient >= 0 && orient <= 15) || orient >= 345) {// 设置竖屏
                    if (!OrientationUtils.this.portrait) {
                        return;
                    }
                    if (lastRotation != 0) {
                        lastRotation = -1;
                    }
                    if (rotation != Surface.ROTATION_0 && lastRotation == -1) {
                        OrientationUtils.this.applyRotation(Surface.ROTATION_0);
                    }
                } else if ((orient > 80 && orient < 100)) {// 设置横屏
                    if (lastRotation != Surface.ROTATION_270) {
                        lastRotation = -1;
                    }
                    if (rotation != Surface.ROTATION_270 && lastRotation == -1) {
                        OrientationUtils.this.applyRotation(Surface.ROTATION_270);
                    }
                } else if ((orient > 165 && orient < 195)) {// 设置反向竖屏
                    if (!OrientationUtils.this.portrait) {
                        return;
                    }
                    if (lastRotation != Surface.ROTATION_180) {
                        lastRotation = -1;
                    }
                    if (rotation != Surface.ROTATION_180 && lastRotation == -1) {
                        OrientationUtils.this.applyRotation(Surface.ROTATION_180);
                    }
                } else if ((orient >= 260 && orient <= 280)) {// 反向横屏
                    if (lastRotation != Surface.ROTATION_90) {
                        lastRotation = -1;
                    }
                    if (rotation != Surface.ROTATION_90 && lastRotation == -1) {
                        OrientationUtils.this.applyRotation(Surface.ROTATION_90);
                    }
                }
            }
        };
    }

    /**
     * 更新屏幕的方向
     */
    public void updateOrientation() {
        if (activity == null) {
            return;
        }
        // Recorded before toggling, so the tilt listener will not immediately undo the toggle by
        // matching the band of the rotation being left.
        lastRotation = activity
                .getWindowManager().getDefaultDisplay()
                .getRotation();

        // Portrait rotations (0 and 180) request landscape, and landscape rotations request
        // ROTATION_0. Example: natural 0 at ROTATION_0 calls applyRotation(ROTATION_90), which
        // requests SCREEN_ORIENTATION_LANDSCAPE.
        switch (lastRotation) {
            case Surface.ROTATION_0:// 竖屏
                if (naturalOrientation < 1) {
                    applyRotation(Surface.ROTATION_90);
                } else {
                    applyRotation(Surface.ROTATION_270);
                }
                break;
            case Surface.ROTATION_90:// 反向横屏
                applyRotation(Surface.ROTATION_0);
                break;
            case Surface.ROTATION_180:// 反向竖屏
                if (naturalOrientation < 1) {
                    applyRotation(Surface.ROTATION_90);
                } else {
                    applyRotation(Surface.ROTATION_270);
                }
                break;
            case Surface.ROTATION_270://横屏
                applyRotation(Surface.ROTATION_0);
                break;
        }
    }

    public final void detectNaturalOrientation(final Activity activity) {
        // Detection happens only once; later calls keep the first value.
        if (naturalOrientation != -1) {
            return;
        }
        Display display = activity.getWindowManager().getDefaultDisplay();
        int rotation = display.getRotation();
        if (rotation == Surface.ROTATION_0) {
            naturalOrientation = 0;
        } else if (rotation == Surface.ROTATION_270) {
            naturalOrientation = 1;
        } else {
            // ROTATION_90 and ROTATION_180 at start are treated the same as ROTATION_0.
            naturalOrientation = 0;
        }
    }

    public void disableListener() {
        orientationListener.disable();
    }

    public void enableListener() {
        if (locked) {
            return;
        }
        orientationListener.enable();
    }

    public void setForceRotateLand(boolean forceRotateLand) {
        this.forceRotateLand = forceRotateLand;
    }

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public final void requestOrientation(int requestedOrientation) {
        try {
            // An IllegalStateException from setRequestedOrientation is caught on every API level,
            // but the error listener hears about it only on API 26 and 27.
            activity.setRequestedOrientation(requestedOrientation);
        }catch (IllegalStateException e) {
            int sdk = Build.VERSION.SDK_INT;
            if(sdk == Build.VERSION_CODES.O || sdk == Build.VERSION_CODES.O_MR1) {
                if (errorListener != null) {
                    errorListener.onOrientationError(requestedOrientation);
                }
            }
        }
    }

    public void setErrorListener(OrientationErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public boolean isLocked() {
        return locked;
    }

    public void release() {
        disableListener();
        orientationListener = null;
        activity = null;
    }

    /**
     * ROTATION_180 requests nothing. ROTATION_90 acts only when naturalOrientation is below 1, and
     * ROTATION_270 only when it is 1. Example: with natural 1, ROTATION_0 requests landscape and
     * ROTATION_270 requests portrait.
     */
    public final void applyRotation(final int rotation) {
        switch (rotation) {
            case Surface.ROTATION_90://反向横屏
                if (naturalOrientation < 1) {
                    requestOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 横屏
                }
                break;
            case Surface.ROTATION_180:
                break;
            case Surface.ROTATION_270://正向横屏
                if (naturalOrientation >= 1) {
                    requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 竖屏
                }
                break;
            case Surface.ROTATION_0:
                if (naturalOrientation < 1) {
                    requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 竖屏
                } else {
                    requestOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 横屏
                }
                break;
        }
    }

    public void setRotateWithSystem(boolean rotateWithSystem) {
        this.rotateWithSystem = rotateWithSystem;
    }
}
