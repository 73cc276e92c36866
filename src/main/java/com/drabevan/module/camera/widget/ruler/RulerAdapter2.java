/*
 * Supplies a horizontal RecyclerView with one RulerItemView per fixed time step. The steps run
 * from twelve hours before the first time slot's start (or before now) to twelve hours after now.
 * Style fields are copied into each item view once, when its holder is created. The per-position
 * start time, scale mode, slots, events and width are pushed again on every bind. setTimeSlots
 * fixes the covered range, and getItemCount and onBindViewHolder both derive positions from
 * startTime and timePerItem, so timePerItem must be non-zero before the first layout.
 */
package com.drabevan.module.camera.widget.ruler;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util5.DateUtils2;

import com.drabevan.module.camera.widget.ruler.bean.TimelineEventInfo;
import com.drabevan.module.p2p.entity.TimeSlot;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import player.timebar.TimeBarKeyStep;

public class RulerAdapter2 extends RecyclerView.Adapter<RulerAdapter2.RulerViewHolder> {
	public static final String TAG = "RulerAdapter";
	public Context context;
	public boolean drawDownLine;
	public boolean drawDownRuler;
	public boolean drawUpLine;
	public boolean drawUpRuler;
	public int largeRulerColor;
	public float rulerHeightBig;
	public float rulerHeightSmall;
	public float rulerWidthBig;
	public float rulerWidthSmall;
	public int smallRulerColor;
	public int textColor;
	public float textMarginBottom;
	public float textSize;
	/**
	 * Seconds covered by one item; it is the divisor in getItemCount, so zero would throw.
	 */
	public long timePerItem;
	public int upAndDownLineColor;
	public float upAndDownLineWidth;
	public float rulerSpacing;
	public TimeBarKeyStep scaleMode;
	public long startTime;
	public long endTime;
	/**
	 * 43200 seconds of padding added on both ends of the covered range.
	 */
	public final long halfDaySeconds = 12*60*60;
	/**
	 * Refilled in place by setTimelineEvents rather than replaced, so the reference returned by
	 * getTimelineEvents stays the same object.
	 */
	public CopyOnWriteArrayList<TimelineEventInfo> timelineEvents = new CopyOnWriteArrayList<>();
	/**
	 * Like timelineEvents, refilled in place by setTimeSlots; getTimeSlots hands out this same
	 * list.
	 */
	public List<TimeSlot> timeSlots = new ArrayList<>();

	public RulerAdapter2(Context context) {
		this.context = context;
	}

	public void setDrawDownLine(boolean drawDownLine) {
		this.drawDownLine = drawDownLine;
	}

	public void setDrawDownRuler(boolean drawDownRuler) {
		this.drawDownRuler = drawDownRuler;
	}

	public void setDrawUpLine(boolean drawUpLine) {
		this.drawUpLine = drawUpLine;
	}

	public void setDrawUpRuler(boolean drawUpRuler) {
		this.drawUpRuler = drawUpRuler;
	}

	/**
	 * Like the other style setters without a rebind, this only reaches holders created after the
	 * call, because the value is read in the RulerViewHolder constructor.
	 */
	public void setLargeRulerColor(int largeRulerColor) {
		this.largeRulerColor = largeRulerColor;
	}

	public void setRulerHeightBig(float rulerHeightBig) {
		this.rulerHeightBig = rulerHeightBig;
	}

	public void setRulerHeightSmall(float rulerHeightSamll) {
		this.rulerHeightSmall = rulerHeightSamll;
	}

	public void setRulerSpacing(float rulerSpacing) {
		this.rulerSpacing = rulerSpacing;
		// The spacing becomes each item's width on the next bind, so a full rebind is requested.
		notifyDataSetChanged();
	}

	public void setRulerWidthBig(float rulerWidthBig) {
		this.rulerWidthBig = rulerWidthBig;
	}

	public void setRulerWidthSmall(float rulerWidthSamll) {
		this.rulerWidthSmall = rulerWidthSamll;
	}

	public void setScaleMode(TimeBarKeyStep scaleMode) {
		this.scaleMode = scaleMode;
		notifyDataSetChanged();
	}

	public void setSmallRulerColor(int smallRulerColor) {
		this.smallRulerColor = smallRulerColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public void setTextMarginBottom(float textMarginBottom) {
		this.textMarginBottom = textMarginBottom;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	/**
	 * No rebind here; getItemCount, onBindViewHolder and new holders read the value when they next
	 * run.
	 */
	public void setTimePerItem(long timePerSecond) {
		timePerItem = timePerSecond;
	}

	public void setTimelineEvents(List<TimelineEventInfo> timelineEvents) {
		this.timelineEvents.clear();
		// addAll needs a non-null list.
		this.timelineEvents.addAll(timelineEvents);
		notifyDataSetChanged();
	}

	public void setUpAndDownLineColor(int upAndDownLineColor) {
		this.upAndDownLineColor = upAndDownLineColor;
	}

	public void setUpAndDownLineWidth(float upAndDownLineWidth) {
		this.upAndDownLineWidth = upAndDownLineWidth;
	}

	public void setTimeSlots(List<TimeSlot> vedioTimeSlot)
	{
		// A null list leaves the previous slots and time range untouched.
		if (vedioTimeSlot == null) {
			return;
		}
		timeSlots.clear();
		timeSlots.addAll(vedioTimeSlot);
		if(!timeSlots.isEmpty())
		{
			// Index 0 is taken as the earliest slot; the range starts twelve hours before the
			// DateUtils2.truncateToHour result of its start.
			TimeSlot slot = timeSlots.get(0);
			// If the first entry is null, startTime keeps its previous value while endTime still
			// moves.
			if(slot != null)
			{
				startTime = DateUtils2.truncateToHour(slot.getStartTimeSecond()) - halfDaySeconds;
			}
		}
		else
		{
			startTime = DateUtils2.truncateToHour(System.currentTimeMillis()/1000 ) - halfDaySeconds;
		}
		// The end follows the current clock whatever the slots hold.
		endTime = DateUtils2.truncateToHour(System.currentTimeMillis()/1000) + halfDaySeconds;
		notifyDataSetChanged();
	}

	@Override public int getItemCount() {
		// Example: with timePerItem 600 and endTime - startTime of 86400, 86400 / 600 + 1 = 145
		// items, the extra one covering endTime itself; before any slots arrive both times are 0,
		// giving a single item.
		int itemCounts =(int) ((endTime - startTime) / timePerItem + 1);
		return itemCounts;
	}

	public long getFirstSlotStart()
	{
		// Returns 0 when the list is empty or its first entry is null.
		if(!timeSlots.isEmpty())
		{
			TimeSlot firstSlot = timeSlots.get(0);
			if(firstSlot != null)
			{
				return firstSlot.getStartTimeSecond();
			}
		}
		return 0;
	}

	public long getStartTime()
	{
		return startTime;
	}

	public CopyOnWriteArrayList<TimelineEventInfo> getTimelineEvents()
	{
		return timelineEvents;
	}

	public List<TimeSlot> getTimeSlots()
	{
		return timeSlots;
	}

	@Override public void onBindViewHolder(RulerViewHolder holder, int position) {
		RulerViewHolder.itemViewOf(holder).setIndex(position);
		// Item start times grow linearly: with timePerItem 600, position 3 starts 1800 seconds
		// after startTime.
		RulerViewHolder.itemViewOf(holder).setStartTimeSecond(position * timePerItem + startTime);
		RulerViewHolder.itemViewOf(holder).setScaleMode(scaleMode);
		RulerViewHolder.itemViewOf(holder).setTimeSlots(timeSlots);
		RulerViewHolder.itemViewOf(holder).setTimelineEvents(timelineEvents);
		// Width is rulerSpacing truncated to whole pixels.
		RulerViewHolder.itemViewOf(holder).setLayoutParams(new RecyclerView.LayoutParams((int) rulerSpacing, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override public RulerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RulerItemView rulerItemView = new RulerItemView(context);
		return new RulerViewHolder(rulerItemView);
	}

	/**
	 * Non-static so its constructor can read the adapter's current style fields.
	 */
	public class RulerViewHolder extends RecyclerView.ViewHolder {
		public RulerItemView itemView;

		public RulerViewHolder(RulerItemView itemView) {
			super(itemView);
			this.itemView = itemView;
			this.itemView.setDrawDownLine(drawDownLine);
			this.itemView.setDrawUpLine(drawUpLine);
			this.itemView.setDrawUpRuler(drawUpRuler);
			this.itemView.setDrawDownRuler(drawDownRuler);
			this.itemView.setBigRulerColor(largeRulerColor);
			this.itemView.setBigRulerHeight(rulerHeightBig);
			this.itemView.setSmallRulerHeight(rulerHeightSmall);
			this.itemView.setBigRulerWidth(rulerWidthBig);
			this.itemView.setSmallRulerWidth(rulerWidthSmall);
			this.itemView.setSmallRulerColor(smallRulerColor);
			this.itemView.setTextColor(textColor);
			this.itemView.setTextMarginBottom(textMarginBottom);
			this.itemView.setTextSize(textSize);
			// The item receives timePerItem as its visible seconds.
			this.itemView.setVisibleSeconds(timePerItem);
			this.itemView.setLineColor(upAndDownLineColor);
			this.itemView.setLineWidth(upAndDownLineWidth);
		}

		public static RulerItemView itemViewOf(RulerViewHolder viewHolder) {

			return viewHolder.itemView;
		}
	}
}
