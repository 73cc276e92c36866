/*
 * One-method callback that receives a non-null list of related-scene beans.
 */
package com.drabevan.sdk.rm.extra.prefab.scenepanel.view;

import com.evririo.melnovik.device.devicewidgets.scenepanel.SceneRelatedBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface SceneRelatedCallback {
    public void update(@NotNull List<SceneRelatedBean> items);
}
