/*
 * Finds out whether the camera needs a password and whether the stored one is right, and keeps
 * that as a state that the UI reads through LiveData and the player reads on dispatch.
 * subscribeState asks the P2P manager whether a password is set; when one is and the player
 * controller's data source holds a value, that value is verified with fetchSign. Query results,
 * check results and the password-error event all pass through setState, which counts failures,
 * publishes changes and re-dispatches the player state. Starting a new query or check disposes the
 * previous one.
 */
package app.playback;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.auth.check.Scheduler;
import app.error.ErrorInfo2;

import com.drabevan.arms.lifecycle.delegate.AppManagerKt;
import com.drabevan.module.p2p.P2pCameraManager;
import com.drabevan.module.p2p.P2pConnectorException;
import com.drabevan.module.player.CameraPlayer3;

import io.reactivex.disposables.Disposable;

import player.core.PlayerStateListener;

public class PasswordController extends BaseController implements Scheduler {
    public static final String TAG = "e";

    public Disposable stateDisposable;
    public Disposable checkDisposable;

    public final MutableLiveData<Integer> failCountLive = new MutableLiveData<>();
    /**
     * Plain copy of the count; failCountLive gets it via postValue, so the LiveData may lag
     * behind.
     */
    public int failCount = 0;

    public PasswordState state = PasswordState.UNKNOWN;
    public MutableLiveData<PasswordState> stateLive = new MutableLiveData<>(state);
    public PlayerStateListener playerListener = new PlayerStateListener() {
        @Override
        public void onStart() {
            // 仅读取当前状态
            currentState();
        }

        @Override
        public void onError() {

        }

        @Override
        public void onStop() {

        }
    };
    public boolean loading = false;

    public PasswordController(CameraPlayer3 player) {
        super(player);
        player.addListener(playerListener);
    }

    @Override
    public boolean onIntercept(ErrorInfo2 info) {
        return super.onIntercept(info);
    }

    @Override
    public boolean onEvent(ErrorInfo2 info) {
        // 密码错误
        if (info.errorCode == 700002) {
            // The player controller's data source serves as the entered password; empty means none
            // entered yet.
            if (TextUtils.isEmpty((player.getController().getDataSource()))) {
                setState(PasswordState.HAS_PWD_AND_HAS_NOT_INPUT);
            } else {
                setState(PasswordState.HAS_PWD_AND_HAS_INPUT_BUT_IS_ERROR);
            }
        }
        return false;
    }

    @Override
    public boolean isPasswordPending() {
        // Copied to a local so all three comparisons see the same value.
        PasswordState state = this.state;
        // True while a password is set but has not been accepted.
        return state == PasswordState.HAS_PWD_AND_HAS_INPUT_BUT_IS_ERROR
                || state == PasswordState.HAS_PWD_AND_HAS_INPUT_BUT_NOT_CHECK
                || state == PasswordState.HAS_PWD_AND_HAS_NOT_INPUT;
    }

    public void subscribeState() {
        if (stateDisposable != null) {
            stateDisposable.dispose();
            stateDisposable = null;
        }
        // loading covers only the has-password query and turns false when it answers, even if a
        // check then starts.
        loading = true;
        stateDisposable = P2pCameraManager.getInstance()
                .queryHasPwd(player.getTag())
                .subscribe(
                        this::onStateResult,
                        this::onStateError
                );
    }

    public void checkPassword(@NonNull String password) {
        if (checkDisposable != null) {
            checkDisposable.dispose();
            checkDisposable = null;
        }
        checkDisposable = P2pCameraManager.getInstance().fetchSign(player.getTag(), password)
                .subscribe(
                        sign -> onPasswordVerified(password, sign),
                        this::onPasswordError
                );
    }

    public int getFailCount() {
        return failCount;
    }

    public LiveData<Integer> getFailCountLive() {
        return failCountLive;
    }

    public PasswordState getState() {
        return state;
    }

    public LiveData<PasswordState> getStateLive() {
        return stateLive;
    }


    public boolean isLoading() {
        return loading;
    }

    public final void onStateResult(Integer hasPwd) throws Exception {
        // 0 为没密码，1 为有密码
        if (hasPwd == 1) {
            if (TextUtils.isEmpty(player.getController().getDataSource())) {
                setState(PasswordState.HAS_PWD_AND_HAS_NOT_INPUT);
            } else {
                // A stored value is verified at once instead of asking for input.
                checkPassword(player.getController().getDataSource());
            }
        } else {
            setState(PasswordState.NO_PWD);
        }
        loading = false;
    }

    public final void onStateError(Throwable throwable) throws Exception {
        // A failed query is handled as if no password were set.
        setState(PasswordState.NO_PWD);
        Log.e(TAG, "", throwable);
        loading = false;
    }

    public final void onPasswordVerified(String password, String sign) throws Exception {
        // A result for a password that no longer matches the data source is ignored, such as a
        // slow check of an old value after a new one was entered; a match resets the fail count to
        // 0.
        if (password.equals(player.getController().getDataSource())) {
            setFailCount(0);
            setState(PasswordState.HAS_PWD_AND_HAS_INPUT_AND_IS_RIGHT);
        }
    }

    public final void onPasswordError(Throwable throwable) throws Exception {
        if (throwable instanceof P2pConnectorException) {
            P2pConnectorException exception = (P2pConnectorException) throwable;
            // Any other response code marks the password right and only shows the server message,
            // so isPasswordPending becomes false.
            if (exception.getRespond().getCode() == 2) {
                // 密码码错误
                setState(PasswordState.HAS_PWD_AND_HAS_INPUT_BUT_IS_ERROR);
            } else {
                // 展示错误
                setState(PasswordState.HAS_PWD_AND_HAS_INPUT_AND_IS_RIGHT);
                Toast.makeText(AppManagerKt.getApp(), exception.getRespond().getErrorMsg(), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Errors that are not P2P connector errors fall back to no password.
            setState(PasswordState.NO_PWD);
            Log.e(TAG, "", throwable);
        }
    }

    public void setFailCount(int failCount) {
        this.failCount = failCount;
        failCountLive.postValue(failCount);
    }

    public void setState(PasswordState state) {
        // changed is taken before the field is overwritten because the switch and the publish
        // below both need it.
        boolean changed = state != this.state;
        this.state = state;
        switch (state) {
            case UNKNOWN:
                break;
            case NO_PWD:
                break;
            case HAS_PWD_AND_HAS_INPUT_AND_IS_RIGHT:
                break;
            case HAS_PWD_AND_HAS_INPUT_BUT_IS_ERROR:
                if (changed) {
                    // Counted only on entering the error state: from count 0, going from
                    // HAS_NOT_INPUT to IS_ERROR gives 1, and another IS_ERROR while already there
                    // stays at 1.
                    setFailCount(failCount + 1);
                }
                break;
            case HAS_PWD_AND_HAS_INPUT_BUT_NOT_CHECK:
                // Entering this state starts a verification of the data source at once, even when
                // the state was already BUT_NOT_CHECK.
                checkPassword(player.getController().getDataSource());
                break;
            case HAS_PWD_AND_HAS_NOT_INPUT:
                break;
        }
        if (changed) {
            // setValue, unlike postValue, must run on the main thread, so setState is meant to be
            // called there; an unchanged state is not republished but still dispatched.
            stateLive.setValue(state);
        }
        // 分发状态
        player.dispatchState();
    }

    private PasswordState currentState() {
        return state;
    }

    public enum PasswordState {
        UNKNOWN,
        NO_PWD,
        HAS_PWD_AND_HAS_INPUT_AND_IS_RIGHT,
        HAS_PWD_AND_HAS_NOT_INPUT,
        HAS_PWD_AND_HAS_INPUT_BUT_NOT_CHECK,
        HAS_PWD_AND_HAS_INPUT_BUT_IS_ERROR
    }
}
