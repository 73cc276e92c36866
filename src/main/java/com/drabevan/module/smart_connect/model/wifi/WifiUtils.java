/*
 * Declares an empty final class with no fields or methods.
 */
package com.drabevan.module.smart_connect.model.wifi;

public final class WifiUtils {
}
