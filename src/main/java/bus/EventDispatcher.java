package bus;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus. getDefault and getInstance are the same default EventBus, so posts reach
 * every registered subscriber whichever name they use.
 */
public final class EventDispatcher {

    private EventDispatcher() {
    }

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}
