/*
 * Media frame whose flag defaults to FLAG_NONE, so implementers can leave out getFlag.
 */
package media.frame;

public interface DefaultFlagMediaFrame extends MediaFrame{
    @Override
    default int getFlag() {
        return MediaFrame.FLAG_NONE;
    }
}
