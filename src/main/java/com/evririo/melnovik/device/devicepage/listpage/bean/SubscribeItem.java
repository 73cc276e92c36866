/*
 * Pairs a device id, starting as an empty string, with a list of option strings starting empty.
 * The option list is public and returned live, and the setters replace either reference as given.
 */
package com.evririo.melnovik.device.devicepage.listpage.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class SubscribeItem {
    private String did = "";
    public List<String> option = new ArrayList<>();

    public String getDid() {
        return did;
    }

    public List<String> getOption() {
        return option;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setOption(List<String> option) {
        this.option = option;
    }
}
