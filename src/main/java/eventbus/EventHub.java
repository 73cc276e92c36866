package eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's default event bus; getDefault and getInstance are the same bus.
 */
public final class EventHub {

    private EventHub() {
    }

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}
