package com.drabevan.module.camera.melnovik.album.event;

import androidx.fragment.app.Fragment;

/**
 * Posted by a gallery page once one of its items was deleted, so the other open gallery pages drop
 * the same item from their lists; the sender is named so it can skip its own event.
 */
public class SingleItemDeleteRespondEvent {
    private final Fragment fragment;

    public SingleItemDeleteRespondEvent(Fragment fragment) {
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
