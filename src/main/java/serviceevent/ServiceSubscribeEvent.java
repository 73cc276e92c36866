package serviceevent;

import com.evririo.melnovik.device.event.DevicePropChangeEvent;

/**
 * EventBus event for a change of a subscribed service resource; payload holds the device, the
 * attribute and its new value.
 */
public class ServiceSubscribeEvent {

    public DevicePropChangeEvent payload;
}
