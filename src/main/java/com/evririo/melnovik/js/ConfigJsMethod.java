package com.evririo.melnovik.js;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The script part of a view config. unpacking scripts turn device data into widget data, wrapper
 * maps a data key to the next key of its chain or to the script (as JSON text) that converts a
 * control value; the ble_ variants do the same for data coming from and going to BLE.
 */
@Keep
public class ConfigJsMethod {
    public String style = "";
    public String url = "";
    public boolean isFullScreen;
    public String notFilterTimestamp = "";
    public List<ConfigJsUnpacking> unpacking = new ArrayList<>();
    public List<ConfigJsUnpacking> ble_unpacking = new ArrayList<>();
    public Map<String, String> wrapper;
    public Map<String, String> ble_wrapper;
    /**
     * Every data key named by the unpacking scripts, kept in step with setUnpacking.
     */
    public transient Set<String> unpackingDataKeys = new HashSet<>();

    public List<ConfigJsUnpacking> getUnpacking() {
        return unpacking;
    }

    public void setUnpacking(List<ConfigJsUnpacking> unpacking) {
        this.unpacking = unpacking == null ? new ArrayList<>() : unpacking;
        unpackingDataKeys.clear();
        for (ConfigJsUnpacking item : this.unpacking) {
            if (item != null) {
                unpackingDataKeys.addAll(item.datakeys);
            }
        }
    }
}
