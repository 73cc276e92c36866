/*
 * Contract for attaching and detaching an implementer to a PlayerKey.
 */
package com.drabevan.module.camera;

import com.drabevan.module.camera.manager.PlayerKey;

public interface PlayerKeyBinding {
    void bind(PlayerKey playerKey);

    void unbind(PlayerKey playerKey);
}
