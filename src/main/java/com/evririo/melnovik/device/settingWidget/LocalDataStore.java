/*
 * Process-wide in-memory store of string key/value pairs, reached through a holder singleton.
 * putLocalData accepts only non-empty keys starting with the prefix and non-empty values. putData
 * accepts any non-empty key. Both pass the value through resolveValue. For the flow-protection
 * key, resolveValue ignores the given value and stores "1" or "0" from the GPRS-protection
 * setting. addMissingWidgets copies stored pairs into a caller's widget map without overwriting
 * its entries.
 */
package com.evririo.melnovik.device.settingWidget;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.evririo.melnovik.application.utils.NetworkUtils2;
import com.evririo.melnovik.device.devicewidgets.WidgetData;

import java.util.HashMap;

public final class LocalDataStore {

    public static class LocalDataKeys {

        /**
         * Built from the prefix, giving "local_dataKey_flow_protection", so putLocalData accepts
         * it.
         */
        public static final String FLOW_PROTECTION_KEY = LOCAL_DATA_KEY_PREFIX + "_flow_protection";
    }

    public static final String LOCAL_DATA_KEY_PREFIX = "local_dataKey";

    public static LocalDataStore getInstance() {
        return InstanceHolder.getInstance();
    }

    public final HashMap<String, String> dataMap;

    public LocalDataStore() {
        dataMap = new HashMap<>();
    }

    /**
     * The value must still be non-empty for the flow-protection key, even though resolveValue then
     * replaces it.
     */
    public boolean putLocalData(String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value) &&
                key.startsWith(LOCAL_DATA_KEY_PREFIX)) {
            dataMap.put(key, resolveValue(key, value));
            return true;
        }
        return false;
    }

    // Stores any non-empty key, without the prefix and value checks of putLocalData
    public boolean putData(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        dataMap.put(key, resolveValue(key, value));
        return true;
    }

    /**
     * Switching on a String throws on null; both put methods reject empty or null keys before
     * calling it.
     */
    public final String resolveValue(String key, String value) {
        switch (key) {
            case LocalDataKeys.FLOW_PROTECTION_KEY:
                return NetworkUtils2.isGprsProtectEnabled() ? "1" : "0";
            default:
                return value;
        }
    }

    /**
     * The parameter shadows the field; keys already in the argument keep their WidgetData, and
     * only missing keys get a new one from the stored string.
     */
    public void addMissingWidgets(ArrayMap<String, WidgetData> dataMap) {
        for (String key : this.dataMap.keySet()) {
            if (!dataMap.containsKey(key)) {
                dataMap.put(key, new WidgetData(key, this.dataMap.get(key)));
            }
        }
    }

    public static class InstanceHolder {

        /**
         * Created when the holder class is first initialized, which the JVM does once; getInstance
         * always returns this object.
         */
        public static final LocalDataStore INSTANCE = new LocalDataStore();

        public static LocalDataStore getInstance() {
            return INSTANCE;
        }
    }
}
