package com.drabevan.module.camera.melnovik.album.entity;

/**
 * One row of an album-style list: the data it shows, its row type (the adapters' item type) and
 * whether the user has selected it.
 */
public class ItemEntity<T> {
    private final T userData;
    private final int type;
    private boolean selected;

    public ItemEntity(T userData, int type) {
        this.userData = userData;
        this.type = type;
    }

    public T getUserData() {
        return userData;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
