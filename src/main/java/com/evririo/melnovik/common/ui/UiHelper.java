/*
 * Final class with no fields or methods, so it holds no state and provides no behavior.
 */
package com.evririo.melnovik.common.ui;

public final class UiHelper {
}
