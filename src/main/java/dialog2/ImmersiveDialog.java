/*
 * Dialog that, when the immersive flag is set before show(), hides the navigation bar on its own
 * window using sticky immersive system UI flags; otherwise it resets the window to visible system
 * UI and shows normally.
 */
package dialog2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ImmersiveDialog extends Dialog {
    public boolean immersive;

    public ImmersiveDialog(@NonNull Context context) {
        super(context);
    }

    public ImmersiveDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public ImmersiveDialog(@NonNull Context context, boolean cancelable, @Nullable final DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    /**
     * Lays content out as if the navigation bar were absent, hides it, and keeps it hidden after
     * transient swipes.
     */
    public final void setImmersiveFlags(View decorView) {
        int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(option);
    }

    /**
     * Read only by show(), so it must be set before each show to take effect.
     */
    public void setImmersive(boolean immersive) {
        this.immersive = immersive;
    }

    @Override
    public void show() {
        if(immersive) {
            // The window is shown unfocusable so the immersive flags reach its decor view before
            // it takes focus; clearing the flag afterwards lets the dialog receive input again.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

            super.show();

            setImmersiveFlags(getWindow().getDecorView());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } else {
            // Clears any immersive flags left from an earlier immersive show before displaying.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            super.show();
        }
    }
}
