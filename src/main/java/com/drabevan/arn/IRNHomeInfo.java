package com.drabevan.arn;

import com.facebook.react.bridge.WritableArray;

import org.jetbrains.annotations.NotNull;

/**
 * The current home as the React Native layer sees it.
 */
public interface IRNHomeInfo {

    @NotNull
    String getCurrentHomeId();

    @NotNull
    String getCurrentRoomId();

    boolean isCurrentHomeAdmin();

    boolean isSharedHomeNormalUser();

    WritableArray getAllPositions();

    WritableArray getCurrentRooms();

    @NotNull
    String getDeviceCardIconLocalPath(@NotNull String iconId, boolean isThumbnail);

}
