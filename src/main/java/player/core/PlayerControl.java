/*
 * Defines the full player contract: data source and surface, prepare, start and stop, seeking by
 * position or by SeekParameter, render and aspect modes, and access to the loader and stream
 * controller behind playback. getPlaybackState reports one of the STATE_ constants, which run in
 * order from idle at 0 through preparing, playing and paused to stopped at 4. sendMessage carries
 * an arbitrary what code and value whose meaning is left to each implementation.
 */
package player.core;

import android.graphics.SurfaceTexture;

import androidx.annotation.Nullable;

import com.drabevan.module.p2p.entity.SeekParameter;
import com.drabevan.module.player.internal.loader.PlayerLoader;

import media.stream.StreamController;

public interface PlayerControl
{
    
    public abstract boolean setPlayWhenReady( boolean playWhenReady );
    
    int STATE_IDLE = 0;
    int STATE_PREPARING = 1;
    int STATE_PLAYING = 2;
    int STATE_PAUSED = 3;
    int STATE_STOPPED = 4;
    
    void prepare();
    
    void setRepeatMode( int repeatMode );
    
    PlayerLoader getLoader();
    
    void setRenderMode( int mode );
    
    void seekWith( SeekParameter seekParameter );
    
    void seekTo( long position );
    
    long getCurrentPosition();
    
    StreamController getMediaSource();
    
    boolean isPrepared();
    
    String getUrl();
    
    int getPlaybackState();
    
    int getRotation();
    
    void setAspectRatio( int mode );
    
    void sendMessage( int what, Object value );
    
    void setDataSource( String path );
    
    void release();
    
    void setAudioStreamType( int streamType );
    
    void setSurfaceTexture( @Nullable SurfaceTexture surfaceTexture );
    
    void start();
    
    void stop();
    
}
