/*
 * Holds a visible flag that an error event with code 700006 and sub code 917 switches on; it is
 * published with postValue and every set re-dispatches the player state.
 */
package app.playback;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.error.ErrorInfo2;

import com.drabevan.module.player.CameraPlayer3;

public class VisibilityController extends BaseController {
    /**
     * Starts false; within this class only that one event sets it, always to true.
     */
    public boolean visible = false;

    public MutableLiveData<Boolean> visibleLive = new MutableLiveData<>(false);

    public VisibilityController(CameraPlayer3 player) {
        super(player);
    }

    @Override
    public boolean onEvent(ErrorInfo2 info) {
        if (info.errorCode == 700006
                && info.subCode == 917) {
            setVisible(true);
        }
        // Returns false even after handling, like the other event hooks.
        return false;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public boolean onIntercept(ErrorInfo2 info) {
        return false;
    }

    public LiveData<Boolean> getVisibleLive() {
        return visibleLive;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        visibleLive.postValue(visible);
        player.dispatchState();
    }
}
