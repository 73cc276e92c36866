/*
 * A React Native view event reporting which page index has been selected. dispatch sends it under
 * the name topPageSelected with a one-entry map holding the position.
 */
package pager.events;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/**
 * @Description 选择翻页事件
 */
public class PageSelectedEvent extends Event<PageSelectedEvent> {
	public final int position;

	public static final String EVENT_NAME = "topPageSelected";

	public PageSelectedEvent(int surfaceId, int position) {
		super(surfaceId);
		this.position = position;
	}

	@Override
	public String getEventName() {
		return EVENT_NAME;
	}

	/**
	 * Builds a new map on every call, holding position as an int.
	 */
	private WritableMap serializeEventData() {
		WritableMap eventData = Arguments.createMap();
		eventData.putInt("position", this.position);
		return eventData;
	}

	@Override
	public void dispatch(RCTEventEmitter rctEventEmitter) {
		// Sent to the view tag held by the base Event, under the name topPageSelected.
		rctEventEmitter.receiveEvent(getViewTag(), getEventName(), serializeEventData());
	}
}
