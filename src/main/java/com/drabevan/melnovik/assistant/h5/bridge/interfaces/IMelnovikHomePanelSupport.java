/*
 * Central control panel calls: one opens its page and the other initialises it; both take a
 * parameter and a callback id.
 */
package com.drabevan.melnovik.assistant.h5.bridge.interfaces;

import org.jetbrains.annotations.Nullable;

/**
 * 中控面板
 */
public interface IMelnovikHomePanelSupport extends IRelease {
  void startHomePanelPage(@Nullable String parameter, @Nullable String callbackId);
  void initHomePanel(@Nullable String parameter, @Nullable String callbackId);
}
