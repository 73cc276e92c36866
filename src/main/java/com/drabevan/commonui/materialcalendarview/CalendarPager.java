/*
 * ViewPager whose swiping can be switched off. While pagingEnabled is false, both touch handlers
 * and both scroll checks return false. The pager then neither intercepts nor consumes touches, and
 * parent views see it as unscrollable. Changing pages from code is not affected by these
 * overrides.
 */
package com.drabevan.commonui.materialcalendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that allows views to disable paging
 */
class CalendarPager extends ViewPager {

    public boolean pagingEnabled = true;

    public CalendarPager(@NonNull Context context) {
        super(context);
    }

    public CalendarPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    public boolean isPagingEnabled() {
        return pagingEnabled;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return this.pagingEnabled && super.canScrollHorizontally(direction);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return this.pagingEnabled && super.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false lets touch events reach the page's child views while paging is off.
        return this.pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return this.pagingEnabled && super.onTouchEvent(ev);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }
}
