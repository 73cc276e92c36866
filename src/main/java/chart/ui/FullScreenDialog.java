/*
 * A Dialog whose show() either hides the navigation bar in sticky immersive mode or clears the
 * decor view's system UI flags. Which branch runs depends on retainNavigation, which is read only
 * inside show(), so it must be set before the next show to take effect.
 */
package chart.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FullScreenDialog extends Dialog {

    /**
     * Picks the branch in show(). It defaults to false, so a plain instance shows with the system
     * bars visible.
     */
    public boolean retainNavigation;

    public FullScreenDialog(@NonNull Context context) {
        super(context);
    }

    public FullScreenDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public FullScreenDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Lays content out as if the navigation bar were absent and hides the bar. With the sticky
     * flag, a swipe reveals the bar briefly and it then hides again by itself.
     */
    public final void applyImmersiveFlags(View view) {
        view.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public void show() {
        if (retainNavigation) {
            // show without focus, apply the immersive flags, then make the window focusable again
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            // Runs while the window is still unfocusable, so the flags below are on the decor view
            // before the window can take input focus.
            super.show();
            applyImmersiveFlags(getWindow().getDecorView());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } else {
            // Disable immersive mode
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            super.show();
        }
    }

    public void setRetainNavigation(boolean retainNavigation) {
        this.retainNavigation = retainNavigation;
    }
}
