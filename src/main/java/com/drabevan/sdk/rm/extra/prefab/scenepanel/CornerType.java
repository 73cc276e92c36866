/*
 * Lists the corner styles a scene item can take; getEntries returns a list of all four constants,
 * built once from values().
 */
package com.drabevan.sdk.rm.extra.prefab.scenepanel;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

@Keep
public enum CornerType {
    TOP,
    BOTTOM,
    ROUNDED,
    FLAT;

    private static final EnumEntries<CornerType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<CornerType> getEntries() {
        return $ENTRIES;
    }
}
