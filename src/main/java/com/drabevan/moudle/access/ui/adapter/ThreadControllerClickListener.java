/*
 * Three click callbacks, each given the tapped view, so one implementer can handle search, info
 * and set-primary taps.
 */
package com.drabevan.moudle.access.ui.adapter;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public interface ThreadControllerClickListener {

    void onControllerSearchClick(@NotNull View sender);

    void onControllerInfoClick(@NotNull View sender);

    void onSetPrimaryClick(@NotNull View sender);

}
