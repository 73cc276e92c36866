/*
 * One-method callback handed to ShortcutAction.showPermissionDialog; executeSetting takes no
 * arguments and returns nothing.
 */
package com.evririo.melnovik.launcher.shortcut.core;

public interface Executor {
    void executeSetting();
}
