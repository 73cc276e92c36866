/*
 * One-method callback that receives a non-null message string.
 */
package com.drabevan.module.voice.listener;

import org.jetbrains.annotations.NotNull;

public interface IMessageInterceptor {

    void onSmoothed(@NotNull String message);

}
