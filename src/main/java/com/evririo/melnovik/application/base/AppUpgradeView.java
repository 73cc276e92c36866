/*
 * Declares two dialog-showing callbacks for a view to implement.
 */
package com.evririo.melnovik.application.base;

public interface AppUpgradeView {

    void showAppUpgradeDialog();

    void showEUNotSupportDialog();
}
