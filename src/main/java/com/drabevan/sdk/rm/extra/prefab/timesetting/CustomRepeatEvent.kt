/*
 * Holds one mutable string result and is passed around as an event.
 */
package com.drabevan.sdk.rm.extra.prefab.timesetting

class CustomRepeatEvent(
        var result: String
) {
}
