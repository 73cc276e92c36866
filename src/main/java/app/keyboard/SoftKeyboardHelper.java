/*
 * Resizes an activity's content view when the soft keyboard opens or closes. It listens to global
 * layout events and compares the window's visible display height with the root view height. The
 * first layout pass records the content view's original height, and every pass then calls
 * adjustLayout, which acts only when the visible height has changed. attach builds a helper that
 * stays reachable through the layout listener it registers.
 */
package app.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class SoftKeyboardHelper {

    public int statusBarHeight;

    /**
     * Content height from the first layout pass, restored when the keyboard hides.
     */
    public int originalHeight;

    public View contentView;
    public FrameLayout.LayoutParams contentParams;
    /**
     * Starts at 0, so the first nonzero visible height always triggers a layout change.
     */
    public int lastVisibleHeight;
    public boolean relayoutNeeded = true;
    public KeyboardListener listener;

    public SoftKeyboardHelper(Activity activity) {
        // Looks up the system status bar height resource by name; its pixel size is added back
        // when the keyboard shrinks the layout.
        int resourceId = activity.getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        // Uses the first child of the content frame, so the activity's content view must already
        // be set, and that child's params must be FrameLayout.LayoutParams.
        contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        contentView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // Captures the height from the first layout only, before any keyboard
                        // resize, so it can be restored later.
                        if (relayoutNeeded) {
                            originalHeight = contentView.getHeight();
                            relayoutNeeded = false;
                        }
                        adjustLayout();

                    }
                });
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    public static void attach(Activity activity) {
        new SoftKeyboardHelper(activity);
    }

    /**
     * 获取可显示的View的高度
     */
    public final int getVisibleHeight() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        // Height of the window area left visible, which shrinks while the keyboard covers part of
        // it.
        return rect.bottom - rect.top;
    }

    /**
     * 判断当前是否是全屏模式
     */
    public final boolean isFullScreen(Activity activity) {

        int flags = activity.getWindow().getAttributes().flags;
        return (flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    public final void adjustLayout() {
        int currentVisibleHeight = getVisibleHeight();
        if (currentVisibleHeight != lastVisibleHeight) {
            int rootViewHeight = contentView.getRootView().getHeight();
            int heightDif = rootViewHeight - currentVisibleHeight;
            // A gap above a quarter of the root height counts as an open keyboard. Example: root
            // 2000 and visible 1100 give a gap of 900, which is more than 500, so the height
            // becomes 1100 plus the status bar height. A gap of 80 restores originalHeight.
            if (heightDif > (rootViewHeight / 4)) {
                contentParams.height = rootViewHeight - heightDif + statusBarHeight;
            } else {
                contentParams.height = originalHeight;
            }
            contentView.requestLayout();
            // Stored only after a change, so repeated layout passes with the same visible height
            // do nothing.
            lastVisibleHeight = currentVisibleHeight;
        }
    }

    public interface KeyboardListener {
        void onKeyboardChanged(boolean visible);
    }
}
