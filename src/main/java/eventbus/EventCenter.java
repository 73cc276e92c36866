package eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's default event bus.
 */
public final class EventCenter {

    private EventCenter() {
    }

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }
}
