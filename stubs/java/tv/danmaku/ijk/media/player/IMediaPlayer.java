// Stand-in for ijkplayer's player interface (tv.danmaku.ijk, served by no registry): the listener
// types and the info code the album's players use.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
    /** The first video frame is on the surface (the platform player's code of that meaning). */
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen);
    }
}
