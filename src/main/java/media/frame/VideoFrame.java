/*
 * Media frame with frame rate, size, and same-GOP and I-frame checks; its flag defaults to none.
 */
package media.frame;

public interface VideoFrame extends MediaFrame{

    @Override
    default int getFlag() {
        return MediaFrame.FLAG_NONE;
    }

    int getFps();
    int getVideoWidth();
    int getVideoHeight();
    boolean isSameGop(VideoFrame frame);
    boolean isIFrame();
}
