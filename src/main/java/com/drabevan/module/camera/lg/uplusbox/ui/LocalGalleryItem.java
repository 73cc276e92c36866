/*
 * Holds one title row of the local gallery list: a title, a time value and a selection flag that
 * edit mode toggles. Equality and hash use only title and time, so two items with the same title
 * and time match even when their selection differs.
 */
package com.drabevan.module.camera.lg.uplusbox.ui;

import java.util.Objects;

public class LocalGalleryItem {
    public String title;
    public long time;
    /**
     * Left out of equals and hashCode, so toggling it never changes where the item sits in a
     * hash-based collection.
     */
    public boolean selected;

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean select) {
        selected = select;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        LocalGalleryItem that = (LocalGalleryItem) obj;
        return this.time == that.time && Objects.equals(this.title, that.title);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.title, this.time);
    }
}
