/*
 * Each instance joins the static ALL list in its constructor and leaves it only in recycle, which
 * is how the static tag and bulk methods reach it. Setup calls return the instance as X so they
 * chain, and those that change params go through update, which touches the window manager only
 * while showing. show adds the view and an orientation watcher, dismiss removes both, and recycle
 * also drops the activity watcher and the context.
 */
package app.lifecycle;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

import drag.BaseDragHandler;

/**
 * A floating window over an activity: its content view is added to the activity's window manager
 * with the layout params, gravity and flags set here, and it is found again by its tag. The
 * watcher dismisses it when the activity finishes and releases it when the activity is destroyed.
 */
@SuppressWarnings("unchecked")
public class Presenter<X extends Presenter<?>> {

	public interface ClickHandler {
		void onClick(Presenter<?> presenter, View view);
	}

	public interface IOnViewClickListener extends ClickHandler {
	}

	public interface LongClickCallback {
		boolean onLongClick(Presenter<?> presenter, View view);
	}

	public interface TouchCallback {
		boolean onTouch(Presenter<?> presenter, View view, MotionEvent event);
	}

	public interface WindowCallback {
		default void onWindowShow(Presenter<?> presenter) {
		}

		default void onWindowCancel(Presenter<?> presenter) {
		}

		default void onWindowUpdate(Presenter<?> presenter) {
		}

		default void onWindowVisibilityChanged(Presenter<?> presenter, int visibility) {
		}
	}

	/**
	 * Not synchronized; the static bulk methods loop over a copy because recycle removes from this
	 * list while they run.
	 */
	private static final List<Presenter<?>> ALL = new ArrayList<>();
	/**
	 * Shared by every instance, so removeCallbacks on any instance also removes a runnable posted
	 * through another.
	 */
	private static final Handler HANDLER = new Handler(Looper.getMainLooper());

	private Context context;
	private WindowManager windowManager;
	private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
	private View contentView;
	private String tag;
	private boolean showing;
	private BaseDragHandler touchHandler;
	private WindowCallback windowCallback;
	private ActivityWatcher watcher;
	private OrientationWatcher orientationWatcher;

	public static Presenter<?> with(Activity activity) {
		return new Presenter<>(activity);
	}

	public Presenter(Activity activity) {
		context = activity;
		windowManager = activity.getWindowManager();
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.format = PixelFormat.TRANSLUCENT;
		params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
		// Touches outside the content pass to the activity beneath, and the window never takes key
		// focus.
		params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		// The token is null while the decor view is not yet attached, so show looks it up again
		// before adding the view.
		params.token = activity.getWindow().getDecorView().getWindowToken();
		watcher = new ActivityWatcher(this, activity);
		watcher.register();
		ALL.add(this);
	}

	public X layout(int layoutId) {
		contentView = LayoutInflater.from(context).inflate(layoutId, null);
		// A handler set before the layout was inflated starts here, once a content view exists;
		// touchHandler covers the opposite order.
		if (touchHandler != null) {
			touchHandler.start(this);
		}
		return (X) this;
	}

	public X tag(String tag) {
		this.tag = tag;
		return (X) this;
	}

	public X gravity(int gravity) {
		params.gravity = gravity;
		return update();
	}

	public X flags(int flags) {
		// ORs onto the constructor's flags, so this can add flags but never clear them.
		params.flags |= flags;
		return update();
	}

	public X touchHandler(BaseDragHandler handler) {
		touchHandler = handler;
		if (contentView != null) {
			handler.start(this);
		}
		return (X) this;
	}

	public X windowCallback(WindowCallback callback) {
		windowCallback = callback;
		return (X) this;
	}

	public X onViewClick(int id, IOnViewClickListener listener) {
		// Only finds views once layout has run; called before it, the listener is simply not
		// bound.
		View view = findViewById(id);
		if (view != null) {
			view.setOnClickListener(new ClickBinder(this, listener));
		}
		return (X) this;
	}

	public X autoShow(boolean show) {
		if (show) {
			show();
		}
		return (X) this;
	}

	public void show() {
		if (contentView == null || context == null) {
			return;
		}
		// A second show on a visible window re-applies the params instead of adding the view
		// twice.
		if (showing) {
			update();
			return;
		}
		if (params.token == null && context instanceof Activity) {
			params.token = ((Activity) context).getWindow().getDecorView().getWindowToken();
		}
		windowManager.addView(contentView, params);
		showing = true;
		// Created once per showing and unregistered in dismiss, so it is registered only while the
		// view is in the window manager.
		if (orientationWatcher == null) {
			orientationWatcher = new OrientationWatcher(context.getResources().getConfiguration());
			orientationWatcher.register(context, new OrientationWatcher.OrientationListener() {
				@Override
				public void onScreenOrientationChange(int orientation) {
					if (touchHandler != null) {
						touchHandler.onWindowRefresh();
					}
				}
			});
		}
		if (windowCallback != null) {
			windowCallback.onWindowShow(this);
		}
	}

	public void dismiss() {
		if (!showing) {
			return;
		}
		windowManager.removeViewImmediate(contentView);
		showing = false;
		if (orientationWatcher != null) {
			orientationWatcher.unregister(context);
			orientationWatcher = null;
		}
		if (windowCallback != null) {
			windowCallback.onWindowCancel(this);
		}
	}

	/** Dismisses the window and lets go of its activity; it can't be shown again. */
	public void recycle() {
		// dismiss needs the context to unregister the orientation watcher, so it has to run before
		// the context is cleared.
		dismiss();
		if (watcher != null) {
			watcher.unregister();
			watcher = null;
		}
		ALL.remove(this);
		// With the context null, show returns at once, so the content view is kept but can no
		// longer be shown.
		context = null;
	}

	public void onHostDestroyed() {
		recycle();
	}

	public boolean isShowing() {
		return showing;
	}

	public X update() {
		if (showing) {
			windowManager.updateViewLayout(contentView, params);
			if (windowCallback != null) {
				windowCallback.onWindowUpdate(this);
			}
		}
		return (X) this;
	}

	public void updateLayoutParams(WindowManager.LayoutParams layoutParams) {
		// Copies the fields into the window's own params object rather than replacing it, so a
		// reference from getLayoutParams keeps seeing the current values.
		params.copyFrom(layoutParams);
		update();
	}

	public X setX(int x) {
		params.x = x;
		return update();
	}

	public X setY(int y) {
		params.y = y;
		return update();
	}

	/** The content's size, measured when the window has not been laid out yet. */
	public Size getSizeInfo() {
		// A width of 0 is taken to mean not laid out yet; measuring with no constraints gives the
		// size the content wants.
		if (contentView.getWidth() == 0) {
			contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			return new Size(contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
		}
		return new Size(contentView.getWidth(), contentView.getHeight());
	}

	public WindowManager.LayoutParams getLayoutParams() {
		return params;
	}

	public WindowManager getWindowManager() {
		return windowManager;
	}

	public View getContentView() {
		return contentView;
	}

	public View getView() {
		return contentView;
	}

	public Context getContext() {
		return context;
	}

	public Handler getHandler() {
		return HANDLER;
	}

	public String getTag() {
		return tag;
	}

	public <V extends View> V findViewById(int id) {
		return contentView == null ? null : contentView.findViewById(id);
	}

	public boolean postDelayed(Runnable runnable, long delayMillis) {
		return HANDLER.postDelayed(runnable, delayMillis);
	}

	public void removeCallbacks(Runnable runnable) {
		HANDLER.removeCallbacks(runnable);
	}

	public static void dismissByTag(String tag) {
		// A null tag matches nothing, and every match is dismissed but stays in ALL, so it can be
		// shown again.
		for (Presenter<?> presenter : new ArrayList<>(ALL)) {
			if (tag != null && tag.equals(presenter.tag)) {
				presenter.dismiss();
			}
		}
	}

	public static void removeByTag(String tag) {
		for (Presenter<?> presenter : new ArrayList<>(ALL)) {
			if (tag != null && tag.equals(presenter.tag)) {
				// Unlike dismissByTag, each match leaves ALL and lets go of its activity, so it
				// cannot be shown again.
				presenter.recycle();
			}
		}
	}

	public static void dismissAll() {
		for (Presenter<?> presenter : new ArrayList<>(ALL)) {
			presenter.dismiss();
		}
	}

	public static void removeAll() {
		for (Presenter<?> presenter : new ArrayList<>(ALL)) {
			presenter.recycle();
		}
	}
}
