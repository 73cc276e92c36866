package com.drabevan.module.player;

/**
 * Holds the live page's listener for whether recording can be turned on.
 */
public final class VideoPlayer {

    private VideoPlayer() {
    }

    public interface OnRecordEnableListener {
        void onRecordEnable();

        void onRecordDisable();
    }
}
