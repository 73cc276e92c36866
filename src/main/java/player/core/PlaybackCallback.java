/*
 * Callbacks for a source ready in a pooled buffer, play, pause and an error code.
 */
package player.core;

import media.stream.BufferPool;

public interface PlaybackCallback
{

    public void onSourceReady( BufferPool.PooledBuffer buffer );

    public void onPlay();

    public void onPause();

    public void onError( int error );
}
