/*
 * Feature switches for skills, history, daily reports and automation.
 */
package com.drabevan.module.voice.entity;

import org.jetbrains.annotations.NotNull;

public interface IVoicePermission {
    boolean supportSkill();

    boolean supportHistory();

    boolean supportDailyReport();

    boolean supportAutomation();

    /**
     * Static fallbacks that take the implementing instance; each one ignores it and returns true,
     * so an implementation that delegates here allows all four features.
     */
    public static final class DefaultImpls {
        public static boolean supportSkill(@NotNull IVoicePermission permission) {
            return true;
        }

        public static boolean supportHistory(@NotNull IVoicePermission permission) {
            return true;
        }

        public static boolean supportDailyReport(@NotNull IVoicePermission permission) {
            return true;
        }

        public static boolean supportAutomation(@NotNull IVoicePermission permission) {
            return true;
        }
    }
}
