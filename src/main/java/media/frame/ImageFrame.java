package media.frame;

/**
 * A still image (JPEG) in the media stream; it carries no key-frame or config flag.
 */
public interface ImageFrame extends DefaultFlagMediaFrame {
}
