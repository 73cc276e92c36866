/*
 * Default PlayerLoader that keeps loader state in public fields and passes events on. Player
 * events go to eventHandler.onEvent with type 200, and source state changes go to the
 * StreamController through setState. Events only reach anyone after setEventHandler and
 * setMediaSource have been called; until then, or with null, they are silently dropped. Most
 * interface methods return stored fields or do nothing, and the start and stop methods send event
 * code 1 and set the source state to STATE_PLAYING.
 */
package com.drabevan.module.player.internal.loader;

import com.drabevan.module.p2p.IP2pConnector;
import com.drabevan.module.p2p.entity.SeekParameter;
import com.drabevan.module.player.DelegatingPlayer;

import media.stream.StreamController;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Queue;

public class BaseLoader implements PlayerLoader {

    public final static String TAG = "c";

    public DelegatingPlayer.EventHandler eventHandler;

    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * 2 equals PlayerLoader.STATE_PLAYING. Nothing in this class changes the field, so
     * getLoaderState returns 2 unless a subclass or caller assigns it.
     */
    public int loaderState = 2;
    /**
     * Stays -1 until setStreamType is called.
     */
    public int streamType = -1;
    /**
     * Tracked by setPaused so that repeated calls with the same value send no duplicate event.
     */
    public boolean paused = false;
    public StreamController mediaSource;
    public Queue<Long> pendingPositions = new LinkedList();
    public String url;

    public BaseLoader(String url) {
    }


    /**
     * The seek parameter is not read; the only effect is setting the source state to
     * STATE_PLAYING, if a media source is set.
     */
    @Override public void setPosition(SeekParameter parameter) {
        this.notifySourceEvent(STATE_PLAYING);
    }

    /**
     * The order is: send event code 1, then mark the loader paused, which also sends event 707 if
     * it was not already paused, then set the source state to STATE_PLAYING.
     */
    @Override public void startLoading() {
        sendPlayerEvent(1);
        setPaused(true);
        notifySourceEvent(STATE_PLAYING);
    }

    @Override public void stopLoading(Long position) {

    }

    /**
     * Sends the same event code and source state as startLoading but leaves the paused flag
     * unchanged.
     */
    @Override public void stopLoading() {
        sendPlayerEvent(1);
        notifySourceEvent(STATE_PLAYING);

    }

    @Override public void setEventHandler(DelegatingPlayer.EventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    @Override public void release() {

    }

    @Override public StreamController getMediaSource() {
        return mediaSource;
    }

    @Override public void setMediaSource(StreamController mediaSource) {
        this.mediaSource = mediaSource;
    }

    @Override public int getLoaderState() {
        return loaderState;
    }

    @Override public int getStreamType() {
        return streamType;
    }

    @Override public IP2pConnector getConnector() {
        return null;
    }

    @Override public boolean isLoading() {
        return false;
    }

    // Reports a loader event (type 200, what 709) with the given code to the player.
    public final void sendPlayerEvent(int eventCode) {
        // Without a handler, the event is dropped, not queued.
        if (eventHandler != null) {
            eventHandler.onEvent(200, 709, eventCode, null);
        }
    }
    /**
     * Synchronized on this, the same lock setPaused uses, so clearing the source data and changing
     * the paused state never overlap.
     */
    public final synchronized void clearSourceData() {
        if (mediaSource != null)
            mediaSource.clearData();
    }
    public final void notifySourceEvent(int state) {
        if (mediaSource != null)
            mediaSource.setState(state);
    }

    public void forwardStreamEvent(int eventCode) {
        this.onStreamEvent(eventCode);
    }

    public final void onStreamEvent(int eventCode) {
    }

    public final void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    // Notifies the player only when the paused state actually changes (707 = paused, 708 = resumed).
    public synchronized void setPaused(boolean pause) {
        // Example: with paused false, setPaused(true) sends 707 and stores true, and a second
        // setPaused(true) sends nothing. The flag updates even when no handler is set, so a
        // handler attached later never receives the missed change.
        if (pause != this.paused) {
            if (pause) {
                if (this.eventHandler != null) {
                    this.eventHandler
                            .onEvent(200, 707, 0, null);
                }
            } else if (this.eventHandler != null) {
                this.eventHandler
                        .onEvent(200, 708, 0, null);
            }
            this.paused = pause;
        }
    }

    /**
     * Unlike sendPlayerEvent, this method is not final, so subclasses can override it.
     */
    public void forwardPlayerEvent(int eventCode) {
        this.sendPlayerEvent(eventCode);
    }
}
