/*
 * Offers reset(), a static method whose body is empty.
 */
package com.drabevan.module.smart_connect.model.wifi;

public final class WifiStubs {
    public static void reset() {
    }
}
