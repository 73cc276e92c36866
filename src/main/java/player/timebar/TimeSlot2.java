/*
 * A time range with a type flag, a display string and a duration. The two setters keep endTime
 * equal to startTime plus duration, whichever of them is called last.
 */
package player.timebar;

/**
 * @ClassName TimeSlot2
 * @Description 时间段
 */
public class TimeSlot2 {
    public long startTime;
    public long endTime;

    public final static int TYPE_NORMAL = 0;
    public final static int TYPE_SPECIAL = 1;
    public int type;
    public String showTime;
    public long duration;

    /**
     * Returns the same constant for every instance, whatever its fields hold.
     */
    public int getSignature() {
        return 861906942;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getDuration() {
        return duration;
    }

    public String getShowTime() {
        return showTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getType() {
        return type;
    }

    /**
     * Moves the end along with the start; for example, start 1000 and duration 500 give end 1500.
     */
    public void setDuration(long duration) {
        this.duration = duration;
        this.endTime = this.startTime + duration;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    /**
     * Keeps the current duration; for example, duration 500 and a new start of 2000 give end 2500.
     * Writing the public fields directly skips this sync.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
        this.endTime = startTime + duration;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Leaves out showTime and duration.
     */
    @Override
    public String toString() {
        return "TimeSlot{" +
                "startTime = " + getStartTime() +
                ", endTime = " + getEndTime() +
                ", type = " + getType() +
                '}';
    }
}
