package com.drabevan.module.p2p.entity;

/**
 * Progress of a clip downloaded from the camera's own storage, posted on the
 * "local_video_download_event" bus: event 1 running (progress in percent), 4 failed, 5 file not
 * found, 6 done. requestTimestamp and endTimestamp are the clip's bounds as requested.
 */
public class LocalVideoDownloadEvent {

    public int event;
    public String name;
    public int progress;
    public long requestTimestamp;
    public long endTimestamp;
    public String path;

    public LocalVideoDownloadEvent(int event, String name, int progress, long requestTimestamp, long endTimestamp, String path) {
        this.event = event;
        this.name = name;
        this.progress = progress;
        this.requestTimestamp = requestTimestamp;
        this.endTimestamp = endTimestamp;
        this.path = path;
    }

    public int getEvent() {
        return event;
    }

    public String getName() {
        return name;
    }

    public int getProgress() {
        return progress;
    }

    public long getRequestTimestamp() {
        return requestTimestamp;
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return "LocalVideoDownloadEvent{event=" + event + ", name=" + name + ", progress=" + progress + '}';
    }
}
