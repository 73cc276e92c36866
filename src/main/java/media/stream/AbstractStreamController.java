/*
 * Holds the listener collections and the enabled and playback state shared by stream controllers,
 * notifying listeners as these change. Subclasses supply frame handling and call setState and
 * setEnabled as data arrives.
 */
package media.stream;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class AbstractStreamController implements StreamController {
    /**
     * Starts as STATE_PLAYING; volatile so getState on other threads sees what setState wrote.
     */
    public volatile int state = STATE_PLAYING;
    public List<StateListener> stateListeners = new ArrayList<>();
    public Set<EnabledListener> enabledListeners = new HashSet<>();
    public FrameReadyListener dataListener = null;
    public boolean _enabled = true;
    public Boolean lastEnabled = null;

    @Override
    public void addEnabledListener(EnabledListener listener) {
        enabledListeners.add(listener);
    }

    @Override
    public void removeEnabledListener(EnabledListener listener) {
        enabledListeners.remove(listener);
    }

    @Override
    public boolean isEnabled() {
        return _enabled;
    }

    /**
     * Listeners fire only when the value differs from the previous call; the first call always
     * fires, since lastEnabled starts null.
     */
    public void setEnabled(boolean enabled) {
        this._enabled = enabled;
        boolean change = lastEnabled == null || lastEnabled.booleanValue() != _enabled;
        if (enabledListeners != null && change) {
            for (EnabledListener listener : enabledListeners) {
                listener.onEnabledChanged(_enabled);
            }
        }
        lastEnabled = _enabled;

    }


    @Override
    public void setDataListener(FrameReadyListener dataListener) {
        this.dataListener = dataListener;
    }

    @Override
    public void addStateListener(StateListener listener) {
        stateListeners.add(listener);
    }

    @Override
    public synchronized void setState(int state) {
        this.state = state;
        for (StateListener l : stateListeners) {
            l.onStateChanged(state);
        }
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void removeStateListener(StateListener listener) {
        stateListeners.remove(listener);
    }
}
