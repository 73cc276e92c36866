/*
 * Tracks whether the device is online from network listener callbacks and uses that flag to take
 * over player errors: while offline every intercepted error becomes one offline state, while
 * online only one error code is handled. Each change of the flag re-dispatches the player state.
 */
package app.playback;

import app.error.ErrorInfo2;
import app.error.ErrorProvider;

import com.drabevan.module.player.CameraPlayer3;
import com.drabevan.module.player.utils.NetUtils;

import app.keyboard.MainHandler;

public class NetworkController extends BaseController {
    /**
     * Starts true, so errors are treated as online until the first disconnect callback.
     */
    public boolean online = true;
    public NetUtils.Listener listener;

    public NetworkController(CameraPlayer3 player) {
        super(player);
        listener = new NetUtils.Listener() {
            @Override
            public void onConnected(NetUtils.NetInfo netInfo) {
                // Posted with zero delay rather than applied inside the listener callback.
                MainHandler.postDelayed(this::markOnline, 0L);
            }

            @Override
            public void onDisconnected() {
                MainHandler.postDelayed(this::markOffline, 0L);
            }

            private void markOnline() {
                setOnline(true);
            }

            private void markOffline() {
                setOnline(false);
            }
        };
        // Registered on construction and removed only in onDestroy, so onDestroy must run to stop
        // updates.
        NetUtils.addListener(listener);
    }

    @Override
    public void onDestroy() {
        NetUtils.removeListener(listener);
    }

    @Override
    public boolean onIntercept(ErrorInfo2 info) {
        // 在线
        if (online) {
            // Online, only error code 700005 is taken over; other codes fall through to false.
            if (info.errorCode == 700005) {
                player.updateState(
                        ErrorProvider.createInfo(2, 0)
                );
                return true;
            }
        }

        // 离线
        else {
            // Offline, the state code is reset and the offline info is shown for any error, and
            // true is returned.
            player.getStateHolder().getStateCodeLive().postValue(0);
            player.updateState(
                    ErrorProvider.createInfo(2, 5)
            );
            return true;
        }

        return false;
    }

    @Override
    public boolean onEvent(ErrorInfo2 info) {
        if (!online) {
            player.dispatchState();
        }
        return false;
    }

    /**
     * Sets the flag to its own value only for the side effect of dispatching state again, then
     * returns it.
     */
    public boolean refreshOnline() {
        setOnline(online);
        return online;
    }

    public final void setOnline(boolean online) {
        this.online = online;
        // 更新状态
        player.dispatchState();
    }
}
