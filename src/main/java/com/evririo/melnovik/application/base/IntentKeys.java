/*
 * Declares shared string key constants; interface fields are implicitly public static final.
 */
package com.evririo.melnovik.application.base;

public interface IntentKeys {

    String KEY_NEXT_PAGE = "next_page";
    String KEY_DID = "did";
    String KEY_DEVICE_INFO = "device_info";
    String KEY_SERVICE_INFO = "service_info";
    String KEY_VIEW_TYPE = "view_type_key";
}
