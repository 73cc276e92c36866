/*
 * A WebView that, on each touch event it handles, asks its parent chain to stop intercepting
 * touches, so scrolling containers around it do not take over gestures meant for the page. Apart
 * from that and the standard constructors, it behaves as a plain WebView.
 */
package com.drabevan.rm.ui.common.views.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RMUIWebView extends WebView {
    private static final String TAG = "RMUIWebView";

    public RMUIWebView(@NonNull Context context) {
        super(context);
    }

    public RMUIWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RMUIWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RMUIWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The disallow request applies to every ancestor and is reset by the framework between
     * gestures, so it is requested again on every event rather than once.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //通知父布局, 不要拦截事件
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(event);
    }
}
