package com.drabevan.rm.js;

/**
 * A Java object handed to the page script: its public methods are reachable in the script under
 * the name getInjectJSName() gives.
 */
public interface IJSInject {

    String getInjectJSName();
}
