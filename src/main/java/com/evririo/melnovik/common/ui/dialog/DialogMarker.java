/*
 * Empty class used as an extra constructor parameter type.
 */
package com.evririo.melnovik.common.ui.dialog;

public final class DialogMarker {
}
