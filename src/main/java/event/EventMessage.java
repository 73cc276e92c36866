package event;

import java.util.HashMap;
import java.util.Map;

/**
 * A settings change posted on the event bus: changed top-level props, and the changed sub-props
 * of one prop (propName). A message built with a type only tells listeners what happened.
 */
public class EventMessage {
    private int type;
    private final Map<String, Object> props = new HashMap<>();
    private final Map<String, Object> subProps = new HashMap<>();
    private String propName;

    public EventMessage() {
    }

    public EventMessage(int type) {
        this.type = type;
    }

    public void put(String key, Object value) {
        props.put(key, value);
    }

    public void putSubProps(String propName, Map<String, Object> subProps) {
        this.propName = propName;
        this.subProps.putAll(subProps);
    }

    public Map<String, Object> getProps() {
        return props;
    }

    public Map<String, Object> getSubProps() {
        return subProps;
    }

    public String getPropName() {
        return propName;
    }
}
