/*
 * Adapts a FrameEntity from the P2P link to the MediaFrame interface, reading flag, frame number,
 * timing and codec details from its header and the sample bytes from its payload buffer.
 * Subclasses add the audio, image or video interfaces and their own duplicate.
 */
package app.p2p.frame;

import com.drabevan.module.p2p.entity.FrameEntity;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import media.frame.MediaFrame;

/**
 * P2PFrame P2P 链路的帧数据
 */
public abstract class P2PFrame implements MediaFrame {

    public FrameEntity frame;

    public P2PFrame(FrameEntity frame) {
        this.frame = frame;
    }

    public FrameEntity getFrame() {
        return frame;
    }

    /**
     * 帧标记, 取低 8 位
     */
    @Override
    public int getFlag() {
        // Example: header flags 0x1A3 give 0xA3.
        return frame.getFrameHeader().getFlags() & 0xff;
    }

    @Override
    public int getFrameNo() {
        return frame.getFrameHeader().getFrmNo();
    }

    @Override
    public String getMimeType() {
        String pt;
        // Codec IDs not listed give an empty MIME type.
        switch (frame.getFrameHeader().getCodec_id()) {
            default:
                pt = "";
                break;
            case 79: // JPEG
                pt = JPEG_MIME;
                break;
            case 78: // H.264
                pt = "video/avc";
                break;
            case 80: // H.265
                pt = "video/hevc";
                break;
            case 136: // AAC
                pt = "audio/mp4a-latm";
                break;
        }
        return pt;
    }

    @Override
    public long getPresentationTimeUs() {
        return frame.getFrameHeader().getPresentationTimeUs();
    }

    /**
     * Resets the payload buffer to its mark before returning it, so each caller reads from the
     * marked position; Buffer.reset throws InvalidMarkException if no mark was set.
     */
    @Override
    public ByteBuffer getSampleData() {
        ((Buffer) frame.getFrame().getBuffer()).reset();
        return frame.getFrame().getBuffer();
    }

    @Override
    public int getType() {
        int type;
        // IDs 78 and 80 give 1, 136 gives 2, and all others, 79 included, give 0.
        switch (frame.getFrameHeader().getCodec_id()) {
            default:
                type = 0;
                break;
            case 78:
            case 80:
                type = 1;
                break;
            case 136:
                type = 2;
                break;
        }

        return type;
    }

    @Override
    public void recycle() {
        frame.getFrame().recycle();
    }

    @Override
    public String toString() {
        return "P2PFrame{" +
                "frameEntity=" + frame +
                '}';
    }


    public static final String JPEG_MIME = "image/jpeg";
}
