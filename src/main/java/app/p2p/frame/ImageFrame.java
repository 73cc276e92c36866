/*
 * Wraps an image FrameEntity as a P2PFrame; duplicate builds a new ImageFrame from the same header
 * and the payload's copy().
 */
package app.p2p.frame;

import com.drabevan.module.p2p.entity.FrameEntity;

import media.frame.MediaFrame;

/**
 * ImageFrame 图像帧
 */
public class ImageFrame extends P2PFrame implements media.frame.ImageFrame {
    public ImageFrame(FrameEntity frame) {
        super(frame);
    }

    @Override
    public MediaFrame duplicate() {
        final FrameEntity f = new FrameEntity(frame.getFrameHeader(),
                frame.getFrame().copy());
        return new ImageFrame(f);
    }
}
