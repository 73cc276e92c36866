/*
 * Mutable holder for a single on/off flag; the public field and its accessors share one value.
 */
package com.drabevan.module.p2p;

public class SwitchState {

    public boolean enabled;

    public SwitchState(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
