/*
 * A ViewPager whose swipe paging can be switched off: when pagingEnabled is false, it neither
 * intercepts nor consumes touch events, so they go to its children or parents instead.
 */
package com.drabevan.module.camera.lg.uplusbox.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class GalleryViewPager extends ViewPager {
    /**
     * Starts true, so the pager behaves like a normal ViewPager until setPagingEnabled(false) is
     * called.
     */
    public boolean pagingEnabled = true;

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false here lets child views, such as a zoomable image, receive the whole
        // gesture.
        if (this.pagingEnabled) {
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false means the pager does not consume the event, so a drag never changes the
        // page.
        if (this.pagingEnabled) {
            return super.onTouchEvent(event);
        }
        return false;
    }
    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
