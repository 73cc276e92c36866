/*
 * Contract for a file-path source that records, attaches a MediaFrame and reports its duration.
 */
package player.core;

import media.frame.MediaFrame;

public interface PlaybackSource
{

    void setFilePath( String filePath );

    void startRecord();

    void stopRecord();

    int attachRenderer( MediaFrame frame );

    long getDuration();

    String getFilePath();

}
