/*
 * Holds one key used in a matching step: id, name, an AC key code, a display name and a protocol
 * flag. The AC key setter rewrites two word values into short codes.
 */
package com.drabevan.ir.meldador.bean;

import androidx.annotation.Keep;

@Keep
public class MatchStepKey {

    int id;
    String name;
    String ac_key;
    String display_name;

    boolean isProtocol;

    public boolean isProtocol() {
        return isProtocol;
    }

    public void setProtocol(boolean protocol) {
        isProtocol = protocol;
    }


    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * "power_on" is stored as "P0" and "power_off" as "P1"; any other value, null included, is
     * stored unchanged.
     */
    public void setAc_key(String ac_key) {
        if ("power_on".equals(ac_key)){
            ac_key = "P0";
        }else if ("power_off".equals(ac_key)){
            ac_key = "P1";
        }
        this.ac_key = ac_key;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAc_key() {
        return ac_key;
    }

    public String getDisplay_name() {
        return display_name;
    }
}
