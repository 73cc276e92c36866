/*
 * Supplies the current country code and app image prefix, both non-null.
 */
package com.drabevan.arn;

import org.jetbrains.annotations.NotNull;

public interface IRNBaseInfo {

    @NotNull
    String getCurrentCountryCode();

    @NotNull
    String getAppImgPrefix();

}
