/*
 * Contract for player loaders: it covers state and stream-type queries, wiring of the event
 * handler and StreamController, seeking, starting, stopping and release. It also holds the shared
 * state codes and the callback interfaces used by loaders.
 */
package com.drabevan.module.player.internal.loader;

import com.drabevan.module.p2p.IP2pConnector;
import com.drabevan.module.p2p.entity.SeekParameter;
import com.drabevan.module.player.DelegatingPlayer;

import media.stream.StreamController;

public interface PlayerLoader {

    int getLoaderState();

    int getStreamType();

    void setEventHandler(DelegatingPlayer.EventHandler eventHandler);

    void setMediaSource(StreamController source);

    IP2pConnector getConnector();

    StreamController getMediaSource();

    boolean isLoading();

    void setPosition(SeekParameter parameter);

    void startLoading();

    void stopLoading();

    void stopLoading(Long position);


    void release();

    /**
     * Negative codes mean stopped or error, 0 means none, and positive codes mean ready or
     * playing. BaseLoader passes STATE_PLAYING to StreamController.setState.
     */
    int STATE_NONE = 0;
    int STATE_STOPPED = -1;
    int STATE_ERROR = -2;
    int STATE_READY = 1;
    int STATE_PLAYING = 2;

    interface Result<T> {
        T getValue();

        String getMessage();

        int getType();
    }

    /**
     * onLoaded receives the concrete LoaderResult, not the generic Result type.
     */
    interface LoadListener {
        void onLoaded(LoaderResult result);

        void onLoadError(Exception e);
    }
    interface ChunkListener {
        void onChunk(StreamTypeInfo chunk);
    }
    interface ErrorListener {
        void onError(int code, Exception e);
    }

    interface DataCallback {
        void onStarted();

        void onStopped();

        void onCancelled();

        void onDataReceived(Object data);
    }
}
