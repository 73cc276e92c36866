/*
 * Abstract contract for a shortcut action, with hooks for creation, exit and updates of the
 * enabled state. It also declares a permission dialog that receives a context, a type and an
 * Executor callback. It defines no behaviour itself.
 */
package com.evririo.melnovik.launcher.shortcut.core;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public abstract class ShortcutAction {


    public abstract void onCreateAction(@NotNull Context context, boolean isCreate, int type);

    public abstract void onExitAction();

    public abstract void onUpdateAction(boolean isEnabled);

    public abstract void showPermissionDialog(@NotNull Context context, int type, @NotNull Executor executor);

}
