package com.drabevan.module.camera.widget.eventruler.entity;

import androidx.annotation.Nullable;

/**
 * The ruler's last row (item type 2): the storage duration reminder under the oldest event. Its
 * text may hold clickable spans (linkStyle), which the row then lets the user tap.
 */
public class FootItemEntity extends RulerItemEntity<CharSequence> {

    public static final int TYPE_FOOT = 2;

    private boolean linkStyle;

    public FootItemEntity(long startTime, long endTime, @Nullable CharSequence data, boolean linkStyle) {
        super(startTime, endTime, data);
        this.linkStyle = linkStyle;
        setDrawTick(false);
    }

    public boolean getLinkStyle() {
        return linkStyle;
    }

    public void setLinkStyle(boolean linkStyle) {
        this.linkStyle = linkStyle;
    }

    @Override
    public int getItemType() {
        return TYPE_FOOT;
    }
}
