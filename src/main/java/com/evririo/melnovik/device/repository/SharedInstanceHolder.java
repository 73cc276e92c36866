/*
 * Lazily creates one instance on the first getInstance call and hands back that same object on
 * every later call.
 */
package com.evririo.melnovik.device.repository;

// please use single instance in this
public class SharedInstanceHolder {

    public static SharedInstanceHolder instance;

    public static SharedInstanceHolder getInstance() {
        if (instance == null) {
            instance = new SharedInstanceHolder();
        }
        return instance;
    }



}
