/*
 * Shows a horizontally scrolling time ruler built from RulerAdapter2 items, with a center line
 * marking currentTimeSecond. Time and scroll position convert through centerTimeOffset, the
 * seconds between the left edge and the center. scrollToCurrentTime turns a time into an item
 * position and pixel offset, and onScrolled turns the first visible item back into a time while a
 * user scroll is under way. Pinch gestures change rulerSpacing, either in small steps or by
 * doubling and halving, and re-center on the time saved at scale begin. A tap resolves the tapped
 * time and snaps it to a recorded slot and nearby event on the io scheduler, then scrolls and
 * reports the result on the main-thread scheduler to the TimeBarListener.
 */
package com.drabevan.module.camera.widget.ruler;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util5.DisplayUtils2;

import com.drabevan.module.camera.R;
import com.drabevan.module.camera.widget.ruler.bean.TimelineEventInfo;
import com.drabevan.module.p2p.entity.TimeSlot;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import schedulers.AppSchedulers;
import player.timebar.TimeBarKeyStep;
import player.timebar.TimeBarListener;
import io.reactivex.disposables.Disposable;

public class RulerView extends RecyclerView implements ScaleGestureDetector.OnScaleGestureListener, ViewTreeObserver.OnGlobalLayoutListener, GestureDetector.OnGestureListener
{
	public static final String TAG = "RulerView";

	/**
	 * Same value as RecyclerView.SCROLL_STATE_IDLE.
	 */
	public static final int INITIAL_STATE = 0;

	public RulerLayoutManager layoutManager;
	public RulerAdapter2 adapter;

	public int viewWidth;

	public ScaleGestureDetector scaleDetector;
	public GestureDetector gestureDetector;

	public Paint paint = new Paint();
	public Bitmap centerBitmap;

	public int centerLineColor;
	public float centerLineWidth;
	public float upAndDownLineWidth;
	public int upAndDownLineColor;
	
	public boolean drawUpRuler;
	public boolean drawDownRuler;
	public boolean drawUpLine;
	public boolean drawDownLine;
	public int centerLineRes;
	
	public float rulerWidthBig;
	public float rulerWidthSmall;
	public int largeRulerColor;
	public int smallRulerColor;
	public float rulerHeightBig;
	public float rulerHeightSmall;
	public float textMarginBottom;
	public float textSize;
	public int textColor;


	/**
	 * Time in seconds under the center line.
	 */
	public long currentTimeSecond;
	/**
	 * Time held fixed while pinching; captured in onScaleBegin and scrolled back under the center
	 * after each spacing change.
	 */
	public long pendingTimeSecond;
	/**
	 * Seconds between the left edge and the center line, (width / 2) / rulerSpacing * timePerItem;
	 * example: 1080 px wide, 60 px spacing and 600 s per item give 540 / 60 * 600 = 5400 s.
	 */
	public long centerTimeOffset;

	public int scrollState;
	public final int itemCount = 10;
	public long timePerItem = 10 * 60;
	public float minSpacing = DisplayUtils2.dpToPx(10);
	public float maxSpacing = DisplayUtils2.dpToPx(80);
	/**
	 * Pixel width of one item, kept within minSpacing and maxSpacing by both zoom handlers.
	 */
	public float rulerSpacing = DisplayUtils2.dpToPx(20);
	public float baseSpan;
	public float spanDelta;
	public float zoom = 1.0f;
	/**
	 * True while a second pointer is down; it blocks RecyclerView scrolling, scroll-driven time
	 * updates and taps.
	 */
	public boolean touching = false;
	public TimeBarKeyStep scaleMode = TimeBarKeyStep.KEY_HALF_HOUSE;
	/**
	 * Selects onZoomStep instead of onZoomSpacing in onScale.
	 */
	public boolean useScaleStep = false;
	public Disposable loadDisposable;
	/**
	 * Half-width in seconds of the window in which a tapped time matches an event; onZoomSpacing
	 * rescales it as 600 / zoom.
	 */
	public int timerInterval = 10*60;
	/**
	 * A snapped event time is moved this many seconds earlier when that point still lies in a
	 * slot.
	 */
	public final int lookBehindSeconds = 3;

	public RulerView(Context context, @Nullable AttributeSet attrs)
	{
		super(context, attrs);
		// In a layout preview the detectors and adapter stay null.
		if (isInEditMode())
		{
			return;
		}
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.lm_camera_RulerView);
		// Attributes must be read first: initPaint uses the center line color and width, and
		// initAdapter copies the ruler style fields into the adapter.
		readAttributes(typedArray);
		typedArray.recycle();

		initDetectors(context);
		initAdapter(context);
	}

	private void initDetectors(final Context context)
	{
		initPaint();
		scaleDetector = new ScaleGestureDetector(context, this);
		gestureDetector = new GestureDetector(context, this);
	}

	public TimeBarListener timeBarListener;

	private void initPaint()
	{
		paint.setAntiAlias(true);
		paint.setStrokeWidth(centerLineWidth);
		paint.setColor(centerLineColor);
	}

	@Override
	public void draw(Canvas c)
	{
		// The center line is drawn after the children so it sits on top of them.
		super.draw(c);
		drawRuler(c);
	}

	public final long snapTimeToSlot(long clickTime)
	{
		// -1 means the time lies outside every recorded slot, and the tap is then dropped.
		long snapTime = clampToSlot(clickTime);
		if(-1 == snapTime)
		{
			return -1;
		}
		CopyOnWriteArrayList<TimelineEventInfo> events = adapter.getTimelineEvents();
		if (events == null || events.isEmpty())
		{
			return snapTime;
		}
		long eventTime = findEventBoundary(events, clickTime);
		if(eventTime == -1)
		{
			return snapTime;
		}
		// Lands a few seconds before the event; if that point falls outside the slots, the event
		// time itself is returned without a slot check.
		snapTime = clampToSlot(eventTime - lookBehindSeconds);
		if(-1 == snapTime)
			return eventTime;
		else
			return snapTime;
	}

	// Binary search for an event within timerInterval of the time; returns the time of the
	// last consecutive event still within range, or -1 if none matches
	public final long findEventBoundary(List<TimelineEventInfo> cllectionSelector, long time)
	{
		int low = 0;
		int high = cllectionSelector.size()-1;
		while(low <= high)
		{
			int middle = low + (high-low)/2;
			TimelineEventInfo middleEvent = cllectionSelector.get(middle);
			// Moving to higher indexes when the event lies after the window means the list is
			// expected newest first; getTime() is in milliseconds, hence the division by 1000.
			if(time < middleEvent.getTime()/1000 - timerInterval)
			{
				low = middle + 1;
			}
			else if(time > middleEvent.getTime()/1000 + timerInterval)
			{
				high = middle -1;
			}
			else
			{
				// After one match, the walk continues while the next events also fall in the
				// window, and the last of them wins. Example: interval 600, event seconds 5000,
				// 4700, 4200 and time 4800: index 1 matches, index 2 also matches since 4800 <=
				// 4200 + 600, index 3 is past the end, so 4200 is returned.
				middle++;
				while(middle < cllectionSelector.size() &&
						(time >= cllectionSelector.get(middle).getTime()/1000 - timerInterval && time <= cllectionSelector.get(middle).getTime()/1000 + timerInterval))
				{
					middle ++;
				}
				// Either branch leaves middle on the last matching index.
				if(middle >= cllectionSelector.size())
					middle = cllectionSelector.size()-1;
				else
					middle--;
				time = cllectionSelector.get(middle).getTime()/1000;
				return time;
			}
		}
		return -1;
	}

	// Returns the time if it lies inside a recorded slot, -1 otherwise; without slots the time is returned unchanged
	public long clampToSlot(long clickTime)
	{
		List<TimeSlot> timeSlots = adapter.getTimeSlots();
		if(timeSlots ==null || timeSlots.isEmpty())
		{
			return clickTime;
		}
		long currentTimeSecond = System.currentTimeMillis() / 1000;
		// Times before the first slot's start or later than now are rejected before searching.
		if (clickTime < adapter.getFirstSlotStart() || clickTime > currentTimeSecond)
		{
			return -1;
		}
		if(timeSlots.size() == 0 )
		{
			return -1;
		}

		int low = 0;
		int high = timeSlots.size()-1;
		while(low <= high)
		{
			int middle = low + (high-low)/2;
			TimeSlot middleSlot = timeSlots.get(middle);
			// The search expects slots sorted by start time without overlap; both ends of a slot
			// are inclusive.
			if(clickTime < middleSlot.getStartTimeSecond())
			{
				high = middle -1;
			}
			else
			{
				if(clickTime <= middleSlot.getEndTimeSecond())
					return clickTime;
				else
					low = middle + 1;
			}
		}
		return -1;
	}

	public long getCurrentTimeSecond()
	{
		return currentTimeSecond;
	}

	public final void drawRuler(Canvas c)
	{
		// centerLineRes is -1 when the attribute is absent, which selects a plain line in the
		// paint's color and width.
		if (centerLineRes <= 0)
		{
			c.drawLine(getWidth() / 2, 0, getWidth() / 2, getHeight(), paint);
			return;
		}
		if (centerBitmap == null)
		{
			// Decoded on the first draw and reused afterwards.
			centerBitmap = BitmapFactory.decodeResource(getResources(), centerLineRes);
		}
		Rect src = new Rect(0, 0, centerBitmap.getWidth(), centerBitmap.getHeight());
		// The bitmap keeps its own width, centered on the middle, and is stretched to the full
		// height.
		Rect dst = new Rect(getWidth() / 2 - centerBitmap.getWidth() / 2, 0, getWidth() / 2 + centerBitmap.getWidth() / 2, getHeight());
		c.drawBitmap(centerBitmap, src, dst, paint);
	}

	public final void initAdapter(Context context)
	{
		layoutManager = new RulerLayoutManager(context);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		setLayoutManager(layoutManager);
		adapter = new RulerAdapter2(context);
		// timePerItem and the style values are handed over before setAdapter, so the first item
		// count and the first holders use them; the adapter's time range stays at zero until
		// setVideoTimeSlot.
		adapter.setRulerSpacing(rulerSpacing);
		adapter.setScaleMode(scaleMode);
		adapter.setTimePerItem(timePerItem);
		adapter.setDrawDownLine(drawDownLine);
		adapter.setDrawDownRuler(drawDownRuler);
		adapter.setDrawUpLine(drawUpLine);
		adapter.setDrawUpRuler(drawUpRuler);
		adapter.setLargeRulerColor(largeRulerColor);
		adapter.setRulerHeightBig(rulerHeightBig);
		adapter.setRulerHeightSmall(rulerHeightSmall);
		adapter.setRulerWidthBig(rulerWidthBig);
		adapter.setRulerWidthSmall(rulerWidthSmall);
		adapter.setSmallRulerColor(smallRulerColor);
		adapter.setTextColor(textColor);
		adapter.setTextMarginBottom(textMarginBottom);
		adapter.setTextSize(textSize);
		adapter.setUpAndDownLineColor(upAndDownLineColor);
		adapter.setUpAndDownLineWidth(upAndDownLineWidth);
		setAdapter(adapter);
	}


	@Override
	public boolean onDown(MotionEvent e)
	{
		return false;
	}

	public boolean zoomedIn;
	public boolean zoomedOut;

	public final boolean onZoomSpacing(ScaleGestureDetector detector)
	{
		// Per-event change in finger distance, in pixels; changes of 2 pixels or less are ignored.
		float span = detector.getCurrentSpan() - detector.getPreviousSpan();
		if (Math.abs(span) > 2)
		{
			if (span > 0)
				rulerSpacing += 5;
			else
				rulerSpacing -= 5;

			if(rulerSpacing < minSpacing)
			{
				rulerSpacing = minSpacing;
			}
			else if(rulerSpacing > maxSpacing)
			{
				rulerSpacing = maxSpacing;
			}
			// Only the fully zoomed-in spacing uses minute steps.
			if(rulerSpacing == maxSpacing)
				scaleMode = TimeBarKeyStep.KEY_MINUTE;
			else
				scaleMode = TimeBarKeyStep.KEY_HALF_HOUSE;
			Log.d(TAG, "onScale: rulerSpacing " + rulerSpacing);
			// zoom is the spacing relative to the 20 dp default; example: 40 dp gives zoom 2 and a
			// 300 second event window.
			zoom = rulerSpacing / DisplayUtils2.dpToPx(20);
			timerInterval = (int)(600/zoom);
			Log.d(TAG, "onScale: zoom " + zoom + " timerInterval " + timerInterval);
			adapter.setScaleMode(scaleMode);
			adapter.setRulerSpacing(rulerSpacing);
			// Recomputed for the new spacing, then the time saved at scale begin is scrolled back
			// under the center.
			centerTimeOffset = (long) (((float) getWidth() / 2) / rulerSpacing * timePerItem);
			setCurrentTimeSecond(pendingTimeSecond);
		}
		return true;
	}

	public final boolean onZoomStep(ScaleGestureDetector detector)
	{
		float span = detector.getCurrentSpan() - detector.getPreviousSpan();
		// baseSpan restarts whenever the pinch reverses direction, so the 5 dp threshold is
		// measured from the turning point.
		if(span < 0 && spanDelta > 0)
		{
			baseSpan = detector.getCurrentSpan();
		}
		else if(span > 0 && spanDelta < 0)
		{
			baseSpan = detector.getCurrentSpan();
		}
		spanDelta = span;

		span = detector.getCurrentSpan() - baseSpan;
		if (Math.abs(span) > DisplayUtils2.dpToPx(5))
		{
			if (span > 0)
			{
				// The flags allow one step per direction: after a doubling, further spreading is
				// ignored until closing the fingers triggers a halving. Example: 20 dp doubles to
				// 40 dp, and closing by more than 5 dp from the turning point halves it back to 20
				// dp.
				if(zoomedIn)
					return true;
				rulerSpacing *= 2;
				zoomedIn = true;
				zoomedOut = false;
			}
			else
			{
				if (zoomedOut)
					return true;
				rulerSpacing /= 2;
				zoomedOut = true;
				zoomedIn = false;
			}

			if(rulerSpacing < minSpacing)
			{
				rulerSpacing = minSpacing;
			}
			else if(rulerSpacing > maxSpacing)
			{
				rulerSpacing = maxSpacing;
			}
			if(rulerSpacing == maxSpacing)
				scaleMode = TimeBarKeyStep.KEY_MINUTE;
			else
				scaleMode = TimeBarKeyStep.KEY_HALF_HOUSE;
			Log.d(TAG, "onScale: rulerSpacing " + rulerSpacing);
			adapter.setScaleMode(scaleMode);
			adapter.setRulerSpacing(rulerSpacing);
			centerTimeOffset = (long) (((float) getWidth() / 2) / rulerSpacing * timePerItem);
			setCurrentTimeSecond(pendingTimeSecond);
		}
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e)
	{

	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{

		return false;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector)
	{
		if (useScaleStep)
		{
			return onZoomStep(detector);
		}
		return onZoomSpacing(detector);
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector)
	{
		// Both zoom modes start from here; list scrolling is off until onScaleEnd so the pinch
		// does not drag the ruler.
		baseSpan = detector.getCurrentSpan();
		spanDelta = 0;
		zoomedIn = false;
		zoomedOut = false;
		setIsCanScrollBar(false);
		pendingTimeSecond = currentTimeSecond;
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector)
	{
		setIsCanScrollBar(true);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
	{
		return false;
	}

	public void scrollToCurrentTime()
	{
		// timeOffset is the time at the left edge. Example: with 600 s per item, 60 px spacing and
		// timeOffset 1500 s after the adapter start, position is 2 and the pixel offset is 150.
		// Then -150 % 60 = -30 places item 2 30 px left of the edge, where 1500 s lies.
		long timeOffset = currentTimeSecond - centerTimeOffset;
		int position = (int) ((timeOffset - adapter.getStartTime()) / timePerItem);
		long offset = (long) ((rulerSpacing / timePerItem) * (timeOffset - adapter.getStartTime()));
		layoutManager.scrollToPositionWithOffset(position, (int) ((-offset) % rulerSpacing));
	}

	@Override
	public void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// The width is only known after layout; onGlobalLayout uses it to set centerTimeOffset.
		getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	@Override
	public void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		getViewTreeObserver().removeOnGlobalLayoutListener(this);
		// Clearing the listener and disposing the pending snap keep a late result from scrolling
		// or reporting after detach.
		timeBarListener = null;
		if (loadDisposable != null)
		{
			loadDisposable.dispose();
		}
	}

	@Override
	public void onGlobalLayout()
	{
		// Acts on the first layout with a non-zero width and whenever the width changes; other
		// layout passes are ignored.
		if (viewWidth == 0 && getWidth() > 0)
		{
			viewWidth = getWidth();
			centerTimeOffset = (long) (((float) viewWidth / 2) / rulerSpacing * timePerItem);
			scrollToCurrentTime();
		}
		else if (viewWidth > 0 && getWidth() > 0 && viewWidth != getWidth())
		{
			viewWidth = getWidth();
			centerTimeOffset = (long) (((float) viewWidth / 2) / rulerSpacing * timePerItem);
			scrollToCurrentTime();
		}
	}

	@Override
	public void onScrolled(int dx, int dy)
	{
		// Scrolls reported while idle, such as those from scrollToPositionWithOffset, do not
		// overwrite currentTimeSecond or reach the listener.
		if (scrollState == INITIAL_STATE)
		{
			return;
		}
		if(touching)
		{
			return;
		}
		View firstView = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition());
		if (firstView == null)
			return;
		int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
		// Inverse of scrollToCurrentTime: the first item's index and how far it sits past the left
		// edge give the left-edge time, plus the adapter start and centerTimeOffset. Example: item
		// 2 with left -30 and width 60 at 600 s per item gives 1200 + 300 = 1500 s after the
		// start.
		currentTimeSecond = (long) ((firstVisiblePosition * timePerItem) + (timePerItem * (Math.abs((float) firstView.getLeft()) / (float) firstView.getWidth()))) + adapter.getStartTime() + centerTimeOffset;
		if (timeBarListener != null)
		{
			timeBarListener.onDragTimeBar(dx > 0, currentTimeSecond);
		}
	}

	@Override
	public void onScrollStateChanged(int state)
	{
		scrollState = state;
		if(state == SCROLL_STATE_IDLE)
		{
			long now = System.currentTimeMillis()/1000;
			long startTime = adapter.getFirstSlotStart();
			if(timeBarListener != null)
			{
				timeBarListener.onDragTimeBarFinish(currentTimeSecond);
			}
		}
	}

	@Override
	public void onShowPress(MotionEvent e)
	{

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e)
	{
		if(touching)
		{
			return false;
		}
		float x = e.getX();
		float y = e.getY();
		int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
		View firstView = layoutManager.findViewByPosition(firstVisiblePosition);
		if(firstView == null)
		{
			return false;
		}
		View childView = findChildViewUnder(x, y);
		if (childView == null)
			return false;
		RulerItemView item = (RulerItemView) childView;
		// The tapped point itself is used rather than the center, so centerTimeOffset is not
		// added.
		currentTimeSecond = (long) ((item.getIndex() * timePerItem) + (timePerItem * ((Math.abs((float) (x - item.getLeft())) / (float) item.getWidth())))) + adapter.getStartTime();
		if(loadDisposable != null)
		{
			loadDisposable.dispose();
		}
		// Any earlier pending snap is cancelled; the slot and event search runs on the io
		// scheduler and its result is handled on the main-thread scheduler.
		loadDisposable = Observable.fromCallable(new Callable<Long>()
		{
			@Override
			public Long call() throws Exception
			{
				return snapTimeToSlot(currentTimeSecond);
			}
		}).observeOn(AppSchedulers.mainThread()).subscribeOn(AppSchedulers.io()).subscribe(new Consumer<Long>() {
			@Override
			public void accept(Long longResultBean) throws Exception
			{
				// On -1, currentTimeSecond keeps the raw tapped value, with no scroll or
				// notification.
				if(-1 == longResultBean)
				{
					return;
				}
				currentTimeSecond = longResultBean;
				// Brings the snapped time under the center line.
				scrollToCurrentTime();
				if(timeBarListener != null)
				{
					timeBarListener.onTimeBarClick(currentTimeSecond);
				}
			}
		});
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Both detectors see every event before the pointer bookkeeping below.
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		int action = event.getActionMasked();
		boolean up = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
		// touching goes true on a second finger and is cleared only on the next first-finger down,
		// up or cancel, not on ACTION_POINTER_UP.
		if (action == MotionEvent.ACTION_POINTER_DOWN) {
			touching = true;
		}
		if (action == MotionEvent.ACTION_DOWN || up) {
			touching = false;
		}

		if (action == MotionEvent.ACTION_DOWN) {
			if (timeBarListener != null) {
				timeBarListener.onTimeBarActionDown();
			}
		}else if (up) {
			if (timeBarListener != null) {
				timeBarListener.onTimeBarActionUp();
			}
		}
		// While touching, RecyclerView's own handling is skipped and the event is consumed;
		// otherwise its result is returned.
		if (!touching && !super.onTouchEvent(event)) {
			return false;
		}
		return true;
	}


	public final void readAttributes(TypedArray ta)
	{
		// The defaults apply when the layout omits an attribute.
		centerLineColor = ta.getColor(R.styleable.lm_camera_RulerView_lm_camera_centerLineColor, Color.parseColor("#FFFF4545"));
		centerLineWidth = ta.getDimension(R.styleable.lm_camera_RulerView_lm_camera_centerLineWidth, DisplayUtils2.dpToPx(1));
		drawDownLine = ta.getBoolean(R.styleable.lm_camera_RulerView_lm_camera_drawDownLine, false);
		drawDownRuler = ta.getBoolean(R.styleable.lm_camera_RulerView_lm_camera_drawDownRuler, true);
		drawUpLine = ta.getBoolean(R.styleable.lm_camera_RulerView_lm_camera_drawUpLine, false);
		drawUpRuler = ta.getBoolean(R.styleable.lm_camera_RulerView_lm_camera_drawUpRuler, false);
		largeRulerColor= ta.getColor(R.styleable.lm_camera_RulerView_lm_camera_largeRulerColor, Color.WHITE);
		rulerHeightBig = ta.getDimension(R.styleable.lm_camera_RulerView_lm_camera_rulerHeightBig, DisplayUtils2.dpToPx(10));
		rulerHeightSmall = ta.getDimension(R.styleable.lm_camera_RulerView_lm_camera_rulerHeightSamll, DisplayUtils2.dpToPx(6));
		rulerWidthBig = ta.getDimension(R.styleable.lm_camera_RulerView_lm_camera_rulerWidthBig, DisplayUtils2.dpToPx(1));
		rulerWidthSmall = ta.getDimension(R.styleable.lm_camera_RulerView_lm_camera_rulerWidthSamll, DisplayUtils2.dpToPx(1));
		smallRulerColor = ta.getColor(R.styleable.lm_camera_RulerView_lm_camera_smallRulerColor, Color.parseColor("#4CFFFFFF"));
		textColor = ta.getColor(R.styleable.lm_camera_RulerView_lm_camera_textColor, Color.WHITE);
		textMarginBottom = ta.getDimension(R.styleable.lm_camera_RulerView_lm_camera_textMarginBottom, DisplayUtils2.dpToPx(6));
		textSize = ta.getDimension(R.styleable.lm_camera_RulerView_lm_camera_textSize, DisplayUtils2.dpToPx(10));
		upAndDownLineColor = ta.getColor(R.styleable.lm_camera_RulerView_lm_camera_upAndDownLineColor, Color.parseColor("#4CFFFFFF"));
		upAndDownLineWidth = ta.getDimension(R.styleable.lm_camera_RulerView_lm_camera_upAndDownLineWidth, DisplayUtils2.dpToPx(1));
		// The -1 default selects the plain center line in drawRuler.
		centerLineRes =	ta.getResourceId(R.styleable.lm_camera_RulerView_lm_camera_centerLineRes,-1);
	}

	public synchronized void setCurrentTimeSecond(long currentTimeSecond)
	{
		this.currentTimeSecond = currentTimeSecond;
		// Setting both fields means a pinch that starts next keeps this time at the center.
		pendingTimeSecond = currentTimeSecond;
		scrollToCurrentTime();
	}

	public void setEventLine(List<TimelineEventInfo> timeLineEventBean)
	{
		adapter.setTimelineEvents(timeLineEventBean);
	}
	/**
	 * Lets the view switch horizontal scrolling off during a pinch through canScrollHorizontally.
	 */
	public class RulerLayoutManager extends LinearLayoutManager
	{
		public boolean canScroll = true;

		public RulerLayoutManager(Context context)
		{
			super(context);
		}

		@Override
		public boolean canScrollHorizontally()
		{
			return canScroll;
		}

		public void setCanScroll(boolean canScroll)
		{
			this.canScroll = canScroll;
		}
	}

	public void setIsCanScrollBar(boolean scrollBar)
	{
		// Guards calls made before initAdapter creates the manager.
		if (layoutManager != null)
		{
			layoutManager.setCanScroll(scrollBar);
		}
	}

	public void setOnTimeBarDragListener(TimeBarListener listener)
	{
		this.timeBarListener = listener;
	}

	public void setVideoTimeSlot(List<TimeSlot> timeSlots)
	{
		// The adapter's range moves with the new slots, so the position is recomputed. The first
		// call with no time yet jumps to now, and later calls keep the current time.
		adapter.setTimeSlots(timeSlots);
		if (currentTimeSecond == 0)
		{
			setCurrentTimeSecond(System.currentTimeMillis() / 1000);
		}
		else
		{
			scrollToCurrentTime();
		}
	}
}
