/*
 * Dotted reminder category codes: "002.001" and "002.002" extend the "002" daily-report prefix,
 * while "003" stands for automation reminders.
 */
package com.drabevan.module.voice.entity.command;

import org.jetbrains.annotations.NotNull;

public final class SpeechReminderKt {
    @NotNull
    public static final String REMINDER_DAILY_REPORT = "002";
    @NotNull
    public static final String DAILY_REPORT = "002.001";
    @NotNull
    public static final String WEEKLY_REPORT = "002.002";
    @NotNull
    public static final String REMINDER_AUTOMATION = "003";
}
