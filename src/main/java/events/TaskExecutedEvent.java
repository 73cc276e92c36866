package events;

import com.evririo.melnovik.device.devicepage.countdown.CountDownEntity;

/**
 * Posted when a device's countdown task has run: the task, whose subject is the device.
 */
public class TaskExecutedEvent {
    private final CountDownEntity entity;

    public TaskExecutedEvent(CountDownEntity entity) {
        this.entity = entity;
    }

    public CountDownEntity getEntity() {
        return entity;
    }
}
