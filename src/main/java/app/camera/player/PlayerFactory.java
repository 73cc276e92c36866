/*
 * Defines how a CameraPlayer3 is built from a context, a device id and a protocol type, and
 * includes an implementation that yields no player.
 */
package app.camera.player;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabevan.module.player.CameraPlayer3;

/**
 * Creates camera players
 */
public interface PlayerFactory {

    /**
     * Implementations may return null, as NullPlayerFactory does.
     */
    CameraPlayer3 create(@NonNull Context context, String did, int protocolType);

    /**
     * Always returns null.
     */
    final class NullPlayerFactory implements PlayerFactory {

        @Nullable
        @Override
        public CameraPlayer3 create(@NonNull Context context, String did, int protocolType) {
            return null;
        }
    }

}
