/*
 * Builds a CameraPlayer3 for a protocol type and a PlayerType. The default implementation logs the
 * request and turns the protocol type into the player mode passed to createPlayerWithMode.
 */
package app.camera.player;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabevan.arms.lifecycle.delegate.AppManager;
import com.drabevan.camera.log.AppLog;
import com.drabevan.module.player.CameraPlayer3;

import lumi.module.core.PlayerType;

/**
 * Creates camera players
 */
public interface TypedPlayerFactory {

    /**
     * The did and PlayerType are passed through to the player; implementations may return null.
     */
    CameraPlayer3 create3(@NonNull Context context, String did, int protocolType, PlayerType type);


    /**
     * Maps protocol types 1, 2 and 3 to player modes 1, 2 and 4.
     */
    final class DefaultTypedPlayerFactory implements TypedPlayerFactory {

        @Nullable
        @Override
        public CameraPlayer3 create3(@NonNull Context context, String did, int protocolType, PlayerType playerType) {
            AppLog.INSTANCE.i(TypedPlayerFactory.class, "GROUP_CAMERA_PLAYER", "create()  did=" + did + "  protocolType=" + protocolType
                    + "   playerType=" + playerType);
            switch (protocolType) {
                case 1:
                    return CameraPlayer3.createPlayerWithMode(AppManager.getInstance().getApp(), did, 1, playerType);
                case 2:
                    return CameraPlayer3.createPlayerWithMode(AppManager.getInstance().getApp(), did, 2, playerType);
                case 3:
                    return CameraPlayer3.createPlayerWithMode(AppManager.getInstance().getApp(), did, 4, playerType);
                default:
            }
            return null;
        }
    }

}
