/*
 * Declares an empty final class that has no fields or methods.
 */
package com.drabevan.module.position.utils;

public final class PositionUtils {
}
