package com.drabevan.module.camera.widget.eventruler.entity;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.drabevan.module.camera.config.AlbumStartUtils;

import java.util.Objects;

/**
 * An event row of the ruler (item type 1): its span is the event's clip, drawn as a bar in the
 * event's colour, with the description (text and icons) the album gives the event.
 */
public class EventItemEntity<T> extends RulerItemEntity<T> {

    public static final int TYPE_EVENT = 1;

    @ColorInt
    private int color;
    @Nullable
    private AlbumStartUtils.Companion.EventDesData eventDesData;

    public EventItemEntity(long startTime, long endTime, @Nullable T data, @ColorInt int color,
                           @Nullable AlbumStartUtils.Companion.EventDesData eventDesData) {
        super(startTime, endTime, data);
        this.color = color;
        this.eventDesData = eventDesData;
        setDrawTick(false);
    }

    @ColorInt
    public int getColor() {
        return color;
    }

    public void setColor(@ColorInt int color) {
        this.color = color;
    }

    @Nullable
    public AlbumStartUtils.Companion.EventDesData getEventDesData() {
        return eventDesData;
    }

    public void setEventDesData(@Nullable AlbumStartUtils.Companion.EventDesData eventDesData) {
        this.eventDesData = eventDesData;
    }

    @Override
    public int getItemType() {
        return TYPE_EVENT;
    }

    /** The colour and the description are drawn, so they belong to the row as its span does. */
    @Override
    public boolean equals(Object o) {
        if (!super.equals(o)) return false;
        EventItemEntity<?> that = (EventItemEntity<?>) o;
        return color == that.color && Objects.equals(eventDesData, that.eventDesData);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), color, eventDesData);
    }
}
