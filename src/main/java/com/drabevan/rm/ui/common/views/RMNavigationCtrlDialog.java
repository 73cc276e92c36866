/*
 * A Dialog base class that decides the system navigation bar's state each time the dialog is
 * shown. When the retain flag is set, the window is shown unfocusable. Immersive sticky flags that
 * hide the navigation bar are then applied to its decor view, and only after that is focus
 * allowed. When the flag is off, the system UI flags are cleared so the bar shows normally.
 */
package com.drabevan.rm.ui.common.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 控制底部导航栏状态
 */
public class RMNavigationCtrlDialog extends Dialog {

    private boolean isRetainNavigationSetting;

    public RMNavigationCtrlDialog(@NonNull Context context) {
        super(context);
    }

    public RMNavigationCtrlDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public RMNavigationCtrlDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void fullScreenImmersive(View view) {
        // Hides the navigation bar and lays content out as if it were absent. The sticky immersive
        // flag lets a swipe reveal the bar briefly before it hides again.
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        view.setSystemUiVisibility(uiOptions);
    }

    /**
     * 是否保存NavigationBar状态
     */
    public void setRetainNavigationSetting(boolean retainNavigationSetting) {
        isRetainNavigationSetting = retainNavigationSetting;
    }

    @Override
    public void show() {
        if (isRetainNavigationSetting) {
            // The window is unfocusable during super.show() and the flag update. This way it takes
            // focus only after its decor view already carries the immersive flags.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            super.show();
            fullScreenImmersive(getWindow().getDecorView());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } else {
            // Clearing to 0 undoes flags left from an earlier show in retain mode, so a reused
            // dialog shows the bar again.
            getWindow().getDecorView().setSystemUiVisibility(0);
            super.show();
        }
    }
}
