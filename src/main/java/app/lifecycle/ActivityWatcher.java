/*
 * Ties a presenter to one activity's lifecycle. register subscribes this object to lifecycle
 * callbacks. When that activity pauses while finishing, a showing presenter is dismissed. When it
 * is destroyed, the presenter's onHostDestroyed runs and both references are cleared. Each
 * callback compares the reported activity by identity, so events from other activities are
 * ignored.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

/**
 * Watches the host activity and releases the presenter when the activity goes away.
 */
public final class ActivityWatcher implements Application.ActivityLifecycleCallbacks {
	public Activity activity;
	public Presenter<?> host;

	public ActivityWatcher(Presenter<?> host, Activity activity) {
		this.activity = activity;
		this.host = host;
	}

	public void register() {
		if (activity == null) {
			return;
		}
		// Per-activity callbacks are only available from API 29
		if (Build.VERSION.SDK_INT >= 29) {
			activity.registerActivityLifecycleCallbacks(this);
		} else {
			// Below API 29 the application delivers every activity's events, which is why the
			// callbacks check identity.
			activity.getApplication().registerActivityLifecycleCallbacks(this);
		}
	}

	public void unregister() {
		if (activity == null) {
			return;
		}
		// Must choose the same registration target as register, or the callbacks stay attached.
		if (Build.VERSION.SDK_INT >= 29) {
			activity.unregisterActivityLifecycleCallbacks(this);
		} else {
			activity.getApplication().unregisterActivityLifecycleCallbacks(this);
		}
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		if (this.activity != activity) {
			return;
		}
		this.activity = null;
		Presenter<?> host = this.host;
		if (host == null) {
			return;
		}
		host.onHostDestroyed();
		this.host = null;
	}

	@Override
	public void onActivityPaused(Activity activity) {
		// isFinishing separates a real close from an ordinary pause, so dismissal happens only
		// when the activity is going away.
		if (this.activity == activity && this.activity.isFinishing()) {
			Presenter<?> host = this.host;
			if (host == null) {
				return;
			}
			if (host.isShowing()) {
				this.host.dismiss();
			}
		}
	}

	@Override
	public void onActivityResumed(Activity activity) {

	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

	}

	@Override
	public void onActivityStarted(Activity activity) {

	}

	@Override
	public void onActivityStopped(Activity activity) {

	}
}
