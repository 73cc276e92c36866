/*
 * Declares an empty final utility class with no members or behavior.
 */
package com.drabevan.external.utils;

public final class ExternalUtils {

}
