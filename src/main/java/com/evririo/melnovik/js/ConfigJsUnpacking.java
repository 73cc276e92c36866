package com.evririo.melnovik.js;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * One script of a view config: js defines the function that is run, datakeys are the keys whose
 * data it is given.
 */
@Keep
public class ConfigJsUnpacking {
    public String js = "";
    public List<String> datakeys = new ArrayList<>();

    public String getJs() {
        return js;
    }

    public void setJs(String js) {
        this.js = js;
    }

    public List<String> getDatakeys() {
        return datakeys;
    }

    public void setDatakeys(List<String> datakeys) {
        this.datakeys = datakeys == null ? new ArrayList<>() : datakeys;
    }
}
