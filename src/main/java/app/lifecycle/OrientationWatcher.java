/*
 * Tracks screen orientation through application-level configuration callbacks and reports only
 * real changes to a listener. The starting value comes from the configuration passed to the
 * constructor.
 */
package app.lifecycle;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;

public final class OrientationWatcher implements ComponentCallbacks {
	public interface OrientationListener {
		default void onScreenOrientationChange(int orientation) {

		}
	}

	public int orientation;
	public OrientationListener listener;

	public OrientationWatcher(Configuration configuration) {
		orientation = configuration.orientation;
	}

	public void register(Context context, OrientationListener listener) {
		context.getApplicationContext().registerComponentCallbacks(this);
		this.listener = listener;
	}

	public void unregister(Context context) {
		context.getApplicationContext().unregisterComponentCallbacks(this);
		listener = null;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		int oldOrientation = orientation;
		orientation = newConfig.orientation;
		// Configuration changes that keep the orientation, such as a locale change, raise no
		// event. The stored value updates even while no listener is set.
		if (oldOrientation == orientation) {
			return;
		}
		if (listener == null) {
			return;
		}
		listener.onScreenOrientationChange(orientation);
	}

	@Override
	public void onLowMemory() {

	}
}
