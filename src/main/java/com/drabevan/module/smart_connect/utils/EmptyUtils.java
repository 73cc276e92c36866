/*
 * Declares a final class that has no members and no behaviour.
 */
package com.drabevan.module.smart_connect.utils;

public final class EmptyUtils {
}
