/*
 * A React Native view event reporting the current page index and the fractional scroll offset.
 * dispatch sends it under the name topPageScroll, with a map of position and offset built by
 * serializeEventData.
 */
package pager.events;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/**
 * @Description 翻页事件
 */
public class PageScrollEvent extends Event<PageScrollEvent> {
    public final int position;
    public final float offset;

    public static final String EVENT_NAME = "topPageScroll";

    public PageScrollEvent(int surfaceId, int position, float offset) {
        super(surfaceId);
        this.position = position;
        // NaN or infinite offsets are stored as 0, so the event map always carries a finite
        // number; for example, NaN becomes 0.0.
        this.offset = Float.isInfinite(offset) || Float.isNaN(offset) ? 0 : offset;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        // The event is sent to the view tag set on the base Event, with the map built fresh on
        // each dispatch.
        rctEventEmitter.receiveEvent(getViewTag(),getEventName(), serializeEventData());
    }

    public final WritableMap serializeEventData() {
        WritableMap eventData = Arguments.createMap();
        eventData.putInt("position", this.position);
        eventData.putDouble("offset", this.offset);
        return eventData;
    }
}
