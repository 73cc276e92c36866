package com.evririo.melnovik.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Dialog that can hide the navigation bar, in sticky immersive mode, while shown.
 */
public class FullScreenDialog extends Dialog {

    private boolean fullScreen;

    public FullScreenDialog(@NonNull Context context) {
        super(context);
    }

    public FullScreenDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public FullScreenDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void hideSystemUi(View v) {
        v.setSystemUiVisibility(0x0
                // This flag makes sure the app doesn't relayout when the navigation bar goes away.
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                // The app will be drawn behind the nav bar.
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                // Hide the navigation bar.
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                // Sticky immersive, so that hiding it persists.
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
    }

    /**
     * Read only in show(), so it must be set before showing to take effect.
     */
    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    @Override
    public void show() {
        if (this.fullScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            super.show();
            // Show unfocusable, apply the system UI flags, then make the window focusable again.
            hideSystemUi(getWindow().getDecorView());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } else {
            // A non-full-screen show resets system UI flags left by an earlier full-screen show of
            // this same window.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            super.show();
        }
    }
}
