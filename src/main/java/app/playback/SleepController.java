/*
 * Keeps the camera's sleep flag, loaded from and written to the camera repository by the player's
 * tag, and uses it to take over player errors. While sleeping, every intercepted error becomes the
 * sleep state, and two error codes in events trigger a fresh load. Each result, including a failed
 * write, goes through setSleeping, which publishes the flag and re-dispatches the player state.
 */
package app.playback;

import androidx.lifecycle.MutableLiveData;

import app.error.ErrorInfo2;
import app.error.ErrorProvider;

import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.module.p2p.model.entity.ReadResourceRespondEntity;
import com.drabevan.module.camera.model.repository.CameraRepository;
import com.drabevan.module.player.CameraPlayer3;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class SleepController extends BaseController {
    public Disposable querySubscription;

    public CameraRepository repository;

    public MutableLiveData<Boolean> sleepingLive = new MutableLiveData<>(false);
    /**
     * Mirrors sleepingLive and starts false, so errors are handled as awake until a load says
     * otherwise.
     */
    public boolean sleeping = false;

    public SleepController(CameraPlayer3 player) {
        super(player);
        repository = new CameraRepository();
    }

    @Override
    public boolean onIntercept(ErrorInfo2 info) {
        // Checked before the error code, so while sleeping any error is replaced by the sleep
        // info.
        if (isSleeping()) {
            player.updateState(
                    ErrorProvider.createInfo(2, 3)
            );
            return true;
        }
        // Awake, only code 700003 is taken over; other codes return false.
        if (info.errorCode == 700003) {
            player.updateState(
                    ErrorProvider.createInfo(2, 0)
            );
            return true;
        }

        return false;
    }

    @Override
    public boolean onEvent(ErrorInfo2 info) {
        if (info.errorCode == 700006 ||
                info.errorCode == 700004) {
            // Events with either code reload the flag; the method still returns false.
            loadSleepState(player.getTag());
        }
        return false;
    }

    /** The camera's video is off while it sleeps. */
    public MutableLiveData<Boolean> getVideoOffLiveData() {
        return sleepingLive;
    }

    public MutableLiveData<Boolean> getSleepingLive() {
        return sleepingLive;
    }

    public boolean isSleeping() {
        return sleeping;
    }

    public void loadSleepState(String model) {
        // A running query is disposed first so only the latest answer is applied.
        if (querySubscription != null) {
            querySubscription.dispose();
            querySubscription = null;
        }
        // Failures go to ignoreError, which leaves the flag as it was.
        querySubscription = repository.querySleepState(model)
                .subscribe(
                        this::onSleepStateLoaded, SleepController::ignoreError
                );
    }

    public final void onSleepStateLoaded(ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>> apiResponse) throws Exception {
        if (apiResponse.isSuccess()) {

            ArrayList<ReadResourceRespondEntity> resourceRespondEntityList = apiResponse.data;

            // Only the first entry counts; a null or empty list changes nothing.
            if (resourceRespondEntityList != null && resourceRespondEntityList.size() > 0) {
                ReadResourceRespondEntity resourceRespondEntity = resourceRespondEntityList.get(0);
                String value = resourceRespondEntity.getValue();

                if (value != null) {
                    // 0 means sleeping: "0" gives true and "1" gives false, matching the values
                    // updateSleepState writes.
                    boolean sleep = Integer.parseInt(value) == 0;
                    setSleeping(sleep);
                }
            }

        }
    }

    public static void ignoreError(Throwable throwable) throws Exception {

    }


    public void setSleeping(boolean sleeping) {
        this.sleeping = sleeping;
        // setValue, so this must run on the main thread.
        sleepingLive.setValue(sleeping);
        // 分发状态
        player.dispatchState();
    }

    public void startSleep() {
        updateSleepState(player.getTag(), true);
    }

    public void stopSleep() {
        updateSleepState(player.getTag(), false);
    }

    public void updateSleepState(String model, boolean sleep) {
        // Sleep is written as 0 and wake as 1.
        int value = sleep ? 0 : 1;
        repository.updateSleepState(model, value)
                .subscribe(
                        apiResponse -> onSleepUpdated(sleep, apiResponse),
                        this::onSleepError
                );
    }

    public final void onSleepUpdated(boolean sleep, ApiResponseWithJava<?> response) throws Exception {
        // Loading responses are ignored; the flag changes only on a final answer.
        if (response.isLoading()) {

        } else if (response.isSuccess()) {
            setSleeping(sleep);
        } else {
            // On failure the current value is set again, which republishes it and re-dispatches
            // state so observers return to it.
            setSleeping(this.sleeping);
        }
    }

    public final void onSleepError(Throwable throwable) throws Exception {
        // Same fallback as a failed response: the current flag is republished unchanged.
        setSleeping(this.sleeping);
    }
}
