package media.sample;

import media.frame.MediaFrame;

/**
 * A frame whose sample data was read from a local sample source (a file) rather than a live
 * stream.
 */
public interface SampleFrame extends MediaFrame {
}
