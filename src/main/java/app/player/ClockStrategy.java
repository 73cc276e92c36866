package app.player;

/**
 * Which clock the video frames follow.
 */
public enum ClockStrategy {
    /** The audio position moves the time base. */
    AUDIO_MASTER("audio master", true),
    /** The video frames set the pace; the time base follows the stream's speed. */
    VIDEO_MASTER("video master", false),
    /** The system clock, scaled to the stream's speed. */
    EXTERNAL_CLOCK("external clock", false),
    /** Like EXTERNAL_CLOCK, with the tolerance widened while frames keep arriving late. */
    ADAPTIVE_CLOCK("adaptive clock", false),
    /** Frames are shown as they come. */
    NO_SYNC("no sync", false);

    private final String displayName;
    private final boolean audioMaster;

    ClockStrategy(String displayName, boolean audioMaster) {
        this.displayName = displayName;
        this.audioMaster = audioMaster;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isAudioMaster() {
        return audioMaster;
    }
}
