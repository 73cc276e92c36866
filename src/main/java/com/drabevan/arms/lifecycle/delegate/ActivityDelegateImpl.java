/*
 * Activity delegate whose only work is EventBus wiring. If the activity opts in through
 * useEventBus, onCreate registers it with the default EventBus and onDestroy unregisters it. Every
 * other lifecycle callback does nothing.
 */
package com.drabevan.arms.lifecycle.delegate;

import android.app.Activity;
import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

import org.jetbrains.annotations.Nullable;

public final class ActivityDelegateImpl implements ActivityDelegate {
    private Activity mActivity;
    private IActivity mIActivity;

    public ActivityDelegateImpl(@Nullable Activity activity) {
        this.mActivity = activity;
        // A non-null activity that does not implement IActivity makes this cast throw
        // ClassCastException. A null activity leaves both fields null, so every callback becomes a
        // no-op.
        this.mIActivity = mActivity != null
                ? (IActivity) mActivity
                : null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (mIActivity != null && mIActivity.useEventBus()) {// 如果要使用 eventbus 请将此方法返回 true
            EventBus.getDefault().register(mActivity);//注册到事件主线
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        if (mIActivity != null && mIActivity.useEventBus()) {//如果要使用 eventbus 请将此方法返回 true
            EventBus.getDefault().unregister(mActivity);
        }

        // The references are cleared only after unregistering, because unregister still needs
        // mActivity. After this the delegate no longer holds the destroyed activity.
        this.mIActivity = null;
        this.mActivity = null;
    }

    @Override
    public void onSaveInstanceState(@Nullable Bundle outState) {

    }
}
