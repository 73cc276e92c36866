/*
 * Four constants. getEntries returns a Kotlin EnumEntries list built once from values(), mirroring
 * Kotlin's entries property for Java callers.
 */
package com.drabevan.module.camera.nas.binder;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum BgCornerType {
    TOP,
    MIDDLE,
    BOTTOM,
    ONLY_ONE;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<BgCornerType> getEntries() {
        return ENTRIES;
    }
}
