/*
 * Wraps an audio FrameEntity as a media frame; duplicate pairs the same header with the payload's
 * copy().
 */
package app.p2p.frame;

import com.drabevan.module.p2p.entity.FrameEntity;

import media.frame.DefaultFlagMediaFrame;
import media.frame.MediaFrame;

/**
 * AudioFrame 音频帧
 */
public class AudioFrame extends P2PFrame implements DefaultFlagMediaFrame {

    public AudioFrame(FrameEntity frame) {
        super(frame);
    }

    @Override
    public MediaFrame duplicate() {
        final FrameEntity f = new FrameEntity(frame.getFrameHeader(),
                frame.getFrame().copy());
        return new AudioFrame(f);
    }
}
