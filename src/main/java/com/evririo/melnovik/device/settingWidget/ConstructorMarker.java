/*
 * Empty final class with only a private constructor, so no code outside it can create one.
 */
package com.evririo.melnovik.device.settingWidget;

final class ConstructorMarker {

    private ConstructorMarker() {
    }
}
