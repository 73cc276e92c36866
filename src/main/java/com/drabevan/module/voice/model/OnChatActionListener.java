/*
 * Callback interface for chat actions: finish, opening an app by package name, printing and
 * print-end text updates, sending, liking, text input, chat completion, guide refresh and stopping
 * a response.
 */
package com.drabevan.module.voice.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OnChatActionListener {

    void finish(@Nullable String message);

    void openWithApp(@NotNull String packageName);

    void printEnd(@Nullable String text);

    void printing(@Nullable String text);

    void sendMsg(@NotNull String message);

    void like(@Nullable String messageId, boolean liked);

    void inputText(@NotNull String text);

    void chatFinished(@NotNull ChatBean chatBean);

    void refreshGuide(@NotNull String serverId);

    void stopResponse(@NotNull String dialogId, @NotNull String requestId);
}
