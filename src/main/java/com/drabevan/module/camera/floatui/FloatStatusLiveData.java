package com.drabevan.module.camera.floatui;

import androidx.lifecycle.MutableLiveData;

import com.drabevan.module.camera.manager.PlayerKey;

import java.util.Collections;
import java.util.Map;

import app.camera.player.CameraFloatManager;

/**
 * The camera float window's state for other modules: one entry, whether the window shows, mapped
 * to the did of the camera playing in it ("" when none). It follows CameraFloatManager's status
 * changes from its first use on.
 */
public final class FloatStatusLiveData extends MutableLiveData<Map<Boolean, String>>
        implements CameraFloatManager.FloatStatusListener {

    private static volatile FloatStatusLiveData instance;

    public static FloatStatusLiveData instance() {
        if (instance == null) {
            synchronized (FloatStatusLiveData.class) {
                if (instance == null) {
                    FloatStatusLiveData liveData = new FloatStatusLiveData();
                    CameraFloatManager manager = CameraFloatManager.getInstance();
                    manager.addStatusListener(liveData);
                    liveData.onStatusChanged(manager.isFloating());
                    instance = liveData;
                }
            }
        }
        return instance;
    }

    @Override
    public void onStatusChanged(boolean isFloating) {
        P2pFloatView floatView = CameraFloatManager.getInstance().getFloatView();
        PlayerKey playerKey = floatView != null ? floatView.getPlayerKey() : null;
        postValue(Collections.singletonMap(isFloating, playerKey != null ? playerKey.getDid() : ""));
    }
}
