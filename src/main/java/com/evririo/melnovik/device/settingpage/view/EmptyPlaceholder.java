/*
 * Declares an empty public class that has no fields or methods.
 */
package com.evririo.melnovik.device.settingpage.view;

public class EmptyPlaceholder {
}
