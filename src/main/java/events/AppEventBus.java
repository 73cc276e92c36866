package events;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts app events on the default EventBus; getDefault and getInstance return the same bus.
 */
public final class AppEventBus {

    private AppEventBus() {
    }

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}
