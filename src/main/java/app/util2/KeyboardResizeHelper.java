/*
 * Shrinks the activity's first content child while the soft keyboard covers much of the window,
 * and restores the child's first measured height once the keyboard is gone. The constructor finds
 * that child and registers a global layout listener. On the first layout pass the listener records
 * the child's height, and on every pass it calls resizeContentView. That method compares the
 * visible window frame with the root view's height and rewrites the shared layout params only when
 * the visible height has changed.
 */
package app.util2;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardResizeHelper {

    public View contentView;

    /**
     * Visible height seen on the last resize. It starts at 0, so the first layout pass with a
     * non-zero visible height always resizes.
     */
    public int previousVisibleHeight;
    public FrameLayout.LayoutParams contentParams;
    public int statusBarHeight;
    public int originalHeight;
    /**
     * Stays true until the first layout pass has stored originalHeight, so later passes never
     * overwrite that height with a shrunken one.
     */
    public boolean shouldResize = true;

    public KeyboardResizeHelper(Activity activity) {
        int statusBarHeightId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = activity.getResources().getDimensionPixelSize(statusBarHeightId);
        FrameLayout contentContainer = activity.findViewById(android.R.id.content);
        contentView = contentContainer.getChildAt(0);
        // If the content container has no child, no listener is registered and contentParams stays
        // null.
        if (contentView == null) {
            return;
        }

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (shouldResize) {
                    originalHeight = contentView.getHeight();
                    shouldResize = false;
                }
                resizeContentView();
            }
        });
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    public final void resizeContentView() {
        int currentVisibleHeight = getVisibleHeight();
        if (currentVisibleHeight != previousVisibleHeight) {
            int rootHeight = contentView.getRootView().getHeight();
            // The difference includes the status bar, because the visible frame excludes it. The
            // new height is therefore the visible height plus statusBarHeight.
            int keyboardHeight = rootHeight - currentVisibleHeight;
            // Example: root 2000 and visible 1100 give a difference of 900, which is more than
            // 500, so with a status bar of 60 the height becomes 1160. Visible 1940 gives 60, so
            // originalHeight is restored.
            if (keyboardHeight > rootHeight / 4) {
                contentParams.height = rootHeight - keyboardHeight + statusBarHeight;
            } else {
                contentParams.height = originalHeight;
            }
            contentView.requestLayout();
            // Stored so that later layout passes with the same visible area skip requestLayout,
            // which would otherwise start another pass.
            previousVisibleHeight = currentVisibleHeight;
        }
    }

    public final int getVisibleHeight() {
        Rect visibleBounds = new Rect();
        contentView.getWindowVisibleDisplayFrame(visibleBounds);
        return visibleBounds.bottom - visibleBounds.top;
    }

    /**
     * No reference is kept here; the instance stays reachable through the listener held by the
     * view tree observer.
     */
    public static void attach(Activity activity){
        new KeyboardResizeHelper(activity);
    }
}
