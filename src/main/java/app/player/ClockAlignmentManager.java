package app.player;

/**
 * Decides, for the player's time base, when a video frame is shown: a frame more than the
 * tolerance late is skipped, an early one waits until its time. With AUDIO_MASTER the time base is
 * moved to the audio position whenever video and audio drift apart by more than the tolerance;
 * ADAPTIVE_CLOCK doubles the tolerance (up to a second) after a run of late frames.
 */
public class ClockAlignmentManager {

    public static final long DEFAULT_TOLERANCE_US = 100_000L;
    private static final long MAX_TOLERANCE_US = 1_000_000L;
    private static final int LATE_RUN = 10;

    private final ScaledClock timeBase;
    private ClockStrategy strategy = ClockStrategy.EXTERNAL_CLOCK;
    private long toleranceUs = DEFAULT_TOLERANCE_US;
    private long customToleranceUs = DEFAULT_TOLERANCE_US;
    private int lateRun;
    private long syncs;
    private long skipped;

    public ClockAlignmentManager(ScaledClock timeBase) {
        this.timeBase = timeBase;
    }

    public synchronized ClockStrategy getStrategy() {
        return strategy;
    }

    public synchronized void setStrategy(ClockStrategy strategy) {
        this.strategy = strategy;
        toleranceUs = customToleranceUs;
        lateRun = 0;
    }

    public synchronized void setCustomToleranceUs(long toleranceUs) {
        customToleranceUs = Math.max(0, toleranceUs);
        this.toleranceUs = customToleranceUs;
    }

    public synchronized long getToleranceUs() {
        return toleranceUs;
    }

    /**
     * Aligns the time base for a frame at videoPts whose offset from the time base is
     * videoSystemDiff (µs, negative when late). Returns true when the time base was moved.
     */
    public synchronized boolean applySync(long videoPts, long audioPositionUs, long videoSystemDiff) {
        if (strategy == ClockStrategy.AUDIO_MASTER && audioPositionUs > 0
                && Math.abs(videoPts - audioPositionUs) > toleranceUs) {
            timeBase.setOrigin(audioPositionUs);
            syncs++;
            return true;
        }
        if (strategy == ClockStrategy.ADAPTIVE_CLOCK) {
            if (videoSystemDiff < -toleranceUs) {
                if (++lateRun >= LATE_RUN) {
                    toleranceUs = Math.min(MAX_TOLERANCE_US, toleranceUs * 2);
                    lateRun = 0;
                }
            } else {
                lateRun = 0;
            }
        }
        return false;
    }

    /** A frame later than the tolerance is dropped (never with NO_SYNC). */
    public synchronized boolean shouldSkipFrame(long timeDiffUs) {
        boolean skip = strategy != ClockStrategy.NO_SYNC && timeDiffUs < -toleranceUs;
        if (skip) {
            skipped++;
        }
        return skip;
    }

    /** How long to wait before showing a frame that is timeDiffUs early (0 with NO_SYNC). */
    public synchronized long computeDelayUs(long timeDiffUs) {
        if (strategy == ClockStrategy.NO_SYNC || timeDiffUs <= 0) {
            return 0;
        }
        return Math.min(timeDiffUs, MAX_TOLERANCE_US);
    }

    public synchronized void reset() {
        toleranceUs = customToleranceUs;
        lateRun = 0;
        syncs = 0;
        skipped = 0;
    }

    public synchronized String describeStatus() {
        return "strategy=" + strategy.getDisplayName() + ", tolerance=" + toleranceUs / 1000 + "ms, syncs=" + syncs
                + ", skipped=" + skipped;
    }
}
