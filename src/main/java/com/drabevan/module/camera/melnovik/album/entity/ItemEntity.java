package com.drabevan.module.camera.melnovik.album.entity;

/**
 * One row of an album-style list: the data it shows, its row type (the adapters' item type) and
 * whether the user has selected it; loadSuccess turns false when its picture failed to load.
 */
public class ItemEntity<T> {
    private final T userData;
    private final int type;
    private boolean selected;
    private boolean loadSuccess = true;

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

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isLoadSuccess() {
        return loadSuccess;
    }

    public boolean getLoadSuccess() {
        return loadSuccess;
    }

    public void setLoadSuccess(boolean loadSuccess) {
        this.loadSuccess = loadSuccess;
    }
}
