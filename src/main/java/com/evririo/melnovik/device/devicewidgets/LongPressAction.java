/*
 * Holds a long-press target action and its auth value, both as strings. A fresh instance has an
 * empty action and auth "0", the same "0" UIElement reports when it has no next page.
 */
package com.evririo.melnovik.device.devicewidgets;

import androidx.annotation.Keep;

@Keep
public class LongPressAction {
    private String action = "";
    private String auth = "0";

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    @Override
    public String toString() {
        return "LongPressAction{" +
                "action='" + action + '\'' +
                ", auth='" + auth + '\'' +
                '}';
    }
}
