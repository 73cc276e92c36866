/*
 * Wraps a video FrameEntity and adds fps, width, height, I-frame status and GOP comparison, all
 * read from its header.
 */
package app.p2p.frame;

import com.drabevan.module.p2p.entity.FrameEntity;

import java.nio.Buffer;

import media.frame.MediaFrame;

/**
 * VideoFrame 视频帧
 */
public class VideoFrame extends P2PFrame implements media.frame.VideoFrame {


    public VideoFrame(FrameEntity frame) {
        super(frame);
    }

    @Override
    public int getFps() {
        return frame.getFrameHeader().getFps();
    }

    /**
     * 是否I帧
     */
    @Override
    public boolean isIFrame() {
        return frame.getFrameHeader().isIFrame();
    }

    /**
     * 是否同一个GOP
     *
     * @param frame 待比对的视频帧
     * @return true 同一个GOP, 否则false
     */
    @Override
    public boolean isSameGop(media.frame.VideoFrame frame) {
        // Frames of another VideoFrame implementation never match; two frames of this class are in
        // the same GOP when their iFrameIndex values are equal, for example both 12.
        if (frame instanceof VideoFrame) {
            return this.frame.getFrameHeader().getiFrameIndex()
                    == ((VideoFrame) frame).getFrame().getFrameHeader().getiFrameIndex();
        }
        return false;
    }

    /**
     * Unlike the audio and image versions, this resets the source buffer to its mark before copy()
     * is called.
     */
    @Override
    public MediaFrame duplicate() {
        ((Buffer) frame.getFrame().getBuffer()).reset();
        final FrameEntity f = new FrameEntity(frame.getFrameHeader(),
                frame.getFrame().copy());
        return new VideoFrame(f);
    }

    @Override
    public int getVideoHeight() {
        return frame.getFrameHeader().getVideoheight();
    }

    @Override
    public int getVideoWidth() {
        return frame.getFrameHeader().getVideowidth();
    }
}
