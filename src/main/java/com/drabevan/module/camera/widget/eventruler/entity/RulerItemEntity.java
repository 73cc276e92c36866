package com.drabevan.module.camera.widget.eventruler.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * One row of the event ruler: the span from startTime down to endTime (ms; the ruler runs
 * backwards, so startTime is the later bound) and the item it stands for. A plain row is a
 * timeline segment (item type 0) that draws its ticks unless drawTick is cleared.
 */
public class RulerItemEntity<T> {

    /** Item type of a timeline segment; RulerAdapter picks the holder by it. */
    public static final int TYPE_TIMELINE = 0;

    private long startTime;
    private long endTime;
    @Nullable
    private T data;
    private boolean drawTick = true;

    public RulerItemEntity(long startTime, long endTime, @Nullable T data) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.data = data;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @Nullable
    public T getData() {
        return data;
    }

    public void setData(@Nullable T data) {
        this.data = data;
    }

    public boolean getDrawTick() {
        return drawTick;
    }

    public void setDrawTick(boolean drawTick) {
        this.drawTick = drawTick;
    }

    public int getItemType() {
        return TYPE_TIMELINE;
    }

    /**
     * Two rows are the same row when they are of one kind and cover the same span; the item they
     * carry is their content (the ruler's diff compares it apart).
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RulerItemEntity<?> that = (RulerItemEntity<?>) o;
        return startTime == that.startTime && endTime == that.endTime && drawTick == that.drawTick;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getClass(), startTime, endTime, drawTick);
    }

    @NonNull
    @Override
    public String toString() {
        return getClass().getSimpleName() + "{startTime=" + startTime + ", endTime=" + endTime
                + ", itemType=" + getItemType() + ", data=" + data + '}';
    }
}
