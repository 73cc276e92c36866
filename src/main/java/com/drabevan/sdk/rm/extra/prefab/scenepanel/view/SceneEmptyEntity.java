/*
 * A class with no state; @Keep stops code shrinking from removing or renaming it.
 */
package com.drabevan.sdk.rm.extra.prefab.scenepanel.view;

import androidx.annotation.Keep;

@Keep
public final class SceneEmptyEntity {
    public SceneEmptyEntity() {
    }
}
