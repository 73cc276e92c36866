package drag;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import app.lifecycle.Presenter;

/**
 * Drags a floating window: a subclass reads the touches on the window's content and moves the
 * window with {@link #moveTo}; the listener hears when a drag starts, moves and stops. Offsets are
 * those of the activity's visible frame on the screen (status bar above, navigation bar below).
 */
public abstract class BaseDragHandler implements View.OnTouchListener {

	public interface DragListener {
		default void onStartDragging(Presenter<?> presenter) {
		}

		default void onExecuteDragging(Presenter<?> presenter) {
		}

		default void onStopDragging(Presenter<?> presenter) {
		}
	}

	private Presenter<?> presenter;
	private View ballView;
	private DragListener dragListener;
	private boolean draggable = true;

	public void start(Presenter<?> presenter) {
		this.presenter = presenter;
		ballView = presenter.getContentView();
		ballView.setOnTouchListener((v, event) -> draggable && onTouch(v, event));
	}

	public Presenter<?> getPresenter() {
		return presenter;
	}

	public View getBallView() {
		return ballView;
	}

	public void setDragListener(DragListener listener) {
		dragListener = listener;
	}

	public boolean isDraggable() {
		return draggable;
	}

	public void setDraggable(boolean draggable) {
		this.draggable = draggable;
	}

	/** The window was laid out anew (e.g. the screen turned): subclasses put it back in place. */
	public void onWindowRefresh() {
	}

	private Rect visibleFrame() {
		Rect frame = new Rect();
		ballView.getRootView().getWindowVisibleDisplayFrame(frame);
		return frame;
	}

	public int getLeftOffset() {
		return visibleFrame().left;
	}

	public int getTopOffset() {
		return visibleFrame().top;
	}

	public int getBottomOffset() {
		return ballView.getResources().getDisplayMetrics().heightPixels - visibleFrame().bottom;
	}

	public int getWidth() {
		return ballView.getWidth();
	}

	public int getHeight() {
		return ballView.getHeight();
	}

	/** The window's left edge on the screen. */
	public float getRawX() {
		return presenter.getLayoutParams().x + getLeftOffset();
	}

	/** The window's top edge on the screen. */
	public float getRawY() {
		return presenter.getLayoutParams().y + getTopOffset();
	}

	public boolean isDragThreshold(float downX, float moveX, float downY, float moveY) {
		int slop = ViewConfiguration.get(ballView.getContext()).getScaledTouchSlop();
		return Math.abs(moveX - downX) >= slop || Math.abs(moveY - downY) >= slop;
	}

	/** Moves the window's top left corner to x, y of the visible frame. */
	public void moveTo(float x, float y) {
		WindowManager.LayoutParams params = presenter.getLayoutParams();
		params.x = (int) x;
		params.y = (int) y;
		presenter.update();
	}

	public void onDragStart() {
		if (dragListener != null) dragListener.onStartDragging(presenter);
	}

	public void onDragMove() {
		if (dragListener != null) dragListener.onExecuteDragging(presenter);
	}

	public void onDragEnd() {
		if (dragListener != null) dragListener.onStopDragging(presenter);
	}
}
