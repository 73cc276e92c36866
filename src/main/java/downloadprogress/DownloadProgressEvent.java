package downloadprogress;

/**
 * Progress of a gallery video download: percent done, or -1 when the download was cancelled.
 */
public class DownloadProgressEvent {
    private final String pattern;
    private final String videoName;
    private final int progress;

    public DownloadProgressEvent(String pattern, String videoName, int progress) {
        this.pattern = pattern;
        this.videoName = videoName;
        this.progress = progress;
    }

    public String getVideoName() {
        return videoName;
    }

    public int getProgress() {
        return progress;
    }
}
