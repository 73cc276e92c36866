/*
 * Shows a dialog that can keep the system navigation bar hidden. With immersive set, show() makes
 * the window unfocusable, shows it, and applies sticky-immersive flags that hide the navigation
 * bar to the decor view. It then restores focusability. Without it, show() resets the decor to
 * visible system UI before showing.
 */
package dialog3;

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

    public ImmersiveDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public final void hideSystemUi(View decorView) {
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Read only in show(), so it must be set before show is called to take effect.
     */
    public void setImmersive(boolean immersive) {
        this.immersive = immersive;
    }

    @Override
    public void show() {
        if (immersive) {
            // The window is shown unfocusable, and the hide flags are set on its decor before
            // focus is allowed again. The flags are thus already in place when the window can take
            // focus.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            super.show();
            View decor = getWindow().getDecorView();
            hideSystemUi(decor);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } else {
            // Clears any earlier immersive flags on this decor, so toggling immersive off between
            // shows brings the system bars back.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            super.show();
        }
    }
}
