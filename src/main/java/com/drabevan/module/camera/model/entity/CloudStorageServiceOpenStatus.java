package com.drabevan.module.camera.model.entity;

import androidx.annotation.Keep;

/**
 * Whether a device's cloud storage (family protect) service is open. A default instance, as used
 * when the answer is empty or fails, reads as closed. Java, so that Kotlin callers can read the
 * state both as isClosed and as isClosed().
 */
@Keep
public class CloudStorageServiceOpenStatus {

    private boolean isOpen;

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public boolean isClosed() {
        return !isOpen;
    }
}
