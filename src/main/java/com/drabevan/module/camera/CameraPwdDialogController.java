/*
 * Gates camera playback behind the player's password check, and drives a PwdCodeDialog from the
 * state that the PasswordController plugin reports. openWithListener calls open, which resets,
 * then stores the camera, listener and a weak Context, finds or creates the player for the
 * camera's PlayerKey and observes the plugin's state LiveData. handlePwdState then either applies
 * a pass state at once or calls the plugin's subscribeState. Each state change goes through
 * onPwdStateChanged into updateDialog, which shows, clears or dismisses the dialog, locks the
 * camera after five failures or reports the pass. A typed code is set as the player controller's
 * data source and the player is reset.
 */
package com.drabevan.module.camera;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import app.camera.player.PlayerManager;
import app.playback.PasswordController;

import com.drabevan.api.camera.CameraEntity;
import com.drabevan.arms.lifecycle.delegate.AppManagerKt;
import com.drabevan.camera.log.AppLog;
import com.drabevan.module.camera.manager.PlayerKey;
import com.drabevan.module.camera.ui.PwdCodeDialog;
import com.drabevan.module.camera.utils.CameraLocalStoreUtil;
import com.drabevan.module.player.CameraPlayer3;

import java.lang.ref.WeakReference;

public class CameraPwdDialogController {


    public PwdCheckListener checkPwdListener = null;
    public PwdCodeDialog dialog;
    @Nullable
    public PasswordController pwdViewModel;
    public CameraPlayer3 player;
    public CameraEntity cameraEntity;

    /**
     * Weak so the controller does not hold the Context alive; get() can return null, and then no
     * dialog can be created.
     */
    public WeakReference<Context> contextRef = new WeakReference<>(null);

    /**
     * One stored instance, so removeStateObserver removes the same observer that initPlayer
     * registered.
     */
    public Observer<PasswordController.PasswordState> stateObserver = state -> onPwdStateChanged(state);
    /**
     * When false, the not-input state dismisses instead of prompting, and dismissing in the
     * not-input or wrong-code state leaves the player untouched.
     */
    public boolean showDialogOnFail = true;
    /**
     * Last state delivered by the plugin; UNKNOWN until the first emission, and reset does not
     * clear it.
     */
    public PasswordController.PasswordState pwdState = PasswordController.PasswordState.UNKNOWN;


    /**
     * 打开
     */
    public void open(Context context, LifecycleOwner lifecycleOwner, CameraEntity cameraEntity, PwdCheckListener checkPwdListener) {
        reset();
        // setCamera calls equals on its argument, so cameraEntity must not be null.
        setCamera(cameraEntity);
        if (this.cameraEntity != null) {
            setCheckPwdListener(checkPwdListener);
            setContext(context);
            initPlayer(context, lifecycleOwner);
        }
    }

    public final void setContext(Context context) {
        this.contextRef = new WeakReference<>(context);

    }

    public final void handlePwdState() {

        // These two states need no code, so the state is applied at once; otherwise the plugin's
        // subscribeState is called and later states arrive through stateObserver.
        if (pwdState == PasswordController.PasswordState.NO_PWD ||
                pwdState == PasswordController.PasswordState.HAS_PWD_AND_HAS_INPUT_AND_IS_RIGHT) {
            refreshDialog();
        } else {
            if (pwdViewModel != null) {
                pwdViewModel.subscribeState();
            }
        }
    }

    public void openWithListener(Context context, LifecycleOwner lifecycleOwner, CameraEntity cameraEntity, PwdCheckListener checkPwdListener) {

        // Wraps the caller's listener so the controller resets itself after a pass. Its hint
        // methods return false, so updateDialog always shows its own lock and retry toasts.
        PwdCheckListener myListener = new PwdCheckListener() {
            @Override
            public void onPwdPass() {
                if (checkPwdListener != null) {
                    checkPwdListener.onPwdPass();
                }
                // Reset runs after forwarding. It removes the observer and nulls checkPwdListener,
                // so the dismissDialog that follows in updateDialog finds no listener for
                // onDismiss.
                reset();
            }

            @Override
            public boolean onMaxRetryHint() {
                return false;
            }

            @Override
            public boolean onLockHint() {
                return false;
            }

        };

        open(context, lifecycleOwner, cameraEntity, myListener);
        handlePwdState();
    }

    /**
     * Routes the dialog's code, dismiss and close events back into this controller; updateDialog
     * calls it only while a Context is still reachable.
     */
    public final void createDialog(Context context) {
        dialog = new PwdCodeDialog(context);
        dialog.setCodeCompleteListener(s -> onPwdInput(s));
        dialog.setOnDismissListener(di -> onDialogDismiss(di));
        dialog.setCloseClickListener(v -> onDialogCancel(v));

    }

    public void setShowDialogOnFail(boolean showDialogOnFail) {
        this.showDialogOnFail = showDialogOnFail;
        // Re-applies the current state at once under the new flag.
        refreshDialog();
    }


    public final void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public final void initPlayer(Context context, LifecycleOwner lifecycleOwner) {
        AppLog.INSTANCE.i(CameraPwdDialogController.class, "GROUP_CAMERA_PLAYER", "initMediaCodecPlayer() ");
        // Reuses a player already registered for this camera's did and id, and creates one with
        // the camera's protocol type only when none exists.
        PlayerKey key = new PlayerKey(cameraEntity.getDid(), cameraEntity.getId());
        player = PlayerManager.getPlayer(key);
        if (player == null) {
            player = PlayerManager.getOrCreatePlayer(context, cameraEntity.getProtocolType(), key);
        }
        // The plugin may be absent; then nothing is observed and handlePwdState does nothing for
        // states other than pass.
        pwdViewModel = player.getPlugin(PasswordController.class);
        if (pwdViewModel != null) {
            // Bound to lifecycleOwner, so LiveData drops this observer when that owner is
            // destroyed.
            pwdViewModel.getStateLive().observe(lifecycleOwner, stateObserver);
        }
    }

    public final void onPwdInput(String pwd) {
        if (player != null) {
            // The typed code becomes the controller's data source, and the player is reset with
            // it.
            player.getController().setDataSource(pwd);
            player.reset();
        }
    }

    public final void onDialogDismiss(DialogInterface dialogInterface) {
        // Only a dismissal while a code is still pending (not input or wrong, each only with
        // showDialogOnFail, or input but unchecked) enables the password, clears the source and
        // resets the player.
        if (player != null
                && ((pwdState == PasswordController.PasswordState.HAS_PWD_AND_HAS_NOT_INPUT
                && showDialogOnFail) ||
                (pwdState == PasswordController.PasswordState.HAS_PWD_AND_HAS_INPUT_BUT_IS_ERROR
                        && showDialogOnFail) || pwdState == PasswordController.PasswordState.HAS_PWD_AND_HAS_INPUT_BUT_NOT_CHECK)) {
            player.getController().setPasswordEnabled(true);
            player.getController().setDataSource(null);
            player.reset();
        }
        ((PwdCodeDialog) dialogInterface).clearCodes();
        if (checkPwdListener != null) {
            checkPwdListener.onDismiss();
        }
        // Nulling the field makes updateDialog build a fresh dialog the next time one is needed.
        dialog = null;
    }

    public final void onDialogCancel(View v) {
        // Closing goes through dismiss, so onDialogDismiss still runs its cleanup.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public final void removeStateObserver() {
        // reset calls this before it nulls player, because this check needs player set.
        if (player != null) {
            if (pwdViewModel != null) {
                pwdViewModel.getStateLive().removeObserver(stateObserver);
            }
        }
    }

    public final void setCamera(CameraEntity cameraEntity) {
        // An equal camera keeps the existing reference.
        if (cameraEntity.equals(this.cameraEntity)) {
            return;
        }
        this.cameraEntity = cameraEntity;
    }

    public final void setCheckPwdListener(PwdCheckListener listener) {
        this.checkPwdListener = listener;
    }


    public final void onPwdStateChanged(PasswordController.PasswordState state) {
        pwdState = state;
        refreshDialog();

    }

    /**
     * 弹出输入密码框
     *
     * @param isError 是否显示密码错误提示
     */
    public final void showPwdDialog(boolean isError) {
        PwdCodeDialog mPwdDialog = dialog;
        if (mPwdDialog == null) {
            return;
        }
        // The title is set on every show; a wrong code sets the error text, and otherwise the tips
        // are cleared.
        mPwdDialog.setTitleText(AppManagerKt.getApp().getResources().getString(R.string.camera_home_input_psw));
        if (isError) {
            mPwdDialog.setErrorText(AppManagerKt.getApp().getResources().getString(R.string.camera_password_error_prompt));
        } else {
            mPwdDialog.setTipsText("");
        }
        // show can throw when the Context can no longer host a window; the failure is only logged.
        try {
            if (!mPwdDialog.isShowing()) {
                mPwdDialog.show();
            }
        } catch (Exception e) {
            Log.e("PwdUtil", "", e);
        }
    }

    /**
     * cameraEntity, dialog and pwdState are left as they are and carry into the next open.
     */
    public void reset() {
        clearContext();
        removeStateObserver();
        setCheckPwdListener(null);
        this.player = null;
    }

    public final void clearContext() {
        this.contextRef = new WeakReference<>(null);
    }

    public void refreshDialog() {
        updateDialog(showDialogOnFail);
    }

    public void updateDialog(boolean showDialogOnFail) {
        PasswordController.PasswordState state = pwdState;
        switch (state) {
            case HAS_PWD_AND_HAS_NOT_INPUT:
                // With the flag set there is no break, so the not-input case falls through and is
                // handled like a wrong code, minus the error text.
                if (!showDialogOnFail) {
                    dismissDialog();
                    return;
                }
            case HAS_PWD_AND_HAS_INPUT_BUT_IS_ERROR:
                PwdCodeDialog dialog = this.dialog;
                if (dialog != null) {
                    dialog.clearCodes();
                }
                //弹出密码输入界面
                if (CameraLocalStoreUtil.isLocked(AppManagerKt.getApp(), cameraEntity.getDid())) {
                    //锁定状态
                    if (checkPwdListener == null || !checkPwdListener.onLockHint()) {
                        // A camera whose did is stored as locked never gets the dialog; this toast
                        // appears unless onLockHint returns true.
                        Toast.makeText(AppManagerKt.getApp(), AppManagerKt.getApp().getResources().getString(R.string.device_camera_has_lock_tips), Toast.LENGTH_SHORT).show();
                    }
                    dismissDialog();
                } else {
                    // Example: at fail count 5 the lock is stored for this did, the dialog closes
                    // and the count returns to 0, so the next not-input or error state takes the
                    // locked branch.
                    if (pwdViewModel != null && pwdViewModel.getFailCount() >= 5) {
                        CameraLocalStoreUtil.setLocked(AppManagerKt.getApp(), cameraEntity.getDid(), true);
                        if (checkPwdListener == null || !checkPwdListener.onMaxRetryHint()) {
                            Toast.makeText(AppManagerKt.getApp(), AppManagerKt.getApp().getResources().getString(R.string.camera_lock_more_than_five_tips), Toast.LENGTH_SHORT).show();
                        }
                        dismissDialog();
                        pwdViewModel.setFailCount(0);
                    } else {
                        //显示密码输入框
                        Context context = contextRef.get();
                        // A dialog is built only while the weak Context is alive; without one,
                        // showPwdDialog returns early.
                        if (this.dialog == null && context != null) {
                            createDialog(context);
                        }
                        showPwdDialog(pwdState == PasswordController.PasswordState.HAS_PWD_AND_HAS_INPUT_BUT_IS_ERROR);
                    }
                }
                break;
            case HAS_PWD_AND_HAS_INPUT_BUT_NOT_CHECK:
                Context context = contextRef.get();
                if (this.dialog == null && context != null) {
                    createDialog(context);
                }
                // The comparison is false in this case, so the dialog shows the title with empty
                // tips.
                showPwdDialog(state == PasswordController.PasswordState.HAS_PWD_AND_HAS_INPUT_BUT_IS_ERROR);
                break;
            // Both pass states clear the codes, report the pass, then dismiss; a dialog that was
            // never created makes dismissDialog a no-op.
            case HAS_PWD_AND_HAS_INPUT_AND_IS_RIGHT:
            case NO_PWD:
                //密码输入正确
                if (this.dialog != null) {
                    this.dialog.clearCodes();
                }
                if (checkPwdListener != null) {
                    checkPwdListener.onPwdPass();
                }
                dismissDialog();
                break;
            case UNKNOWN:
                // UNKNOWN closes the dialog only when the player's controller reports that a
                // password is required.
                if (player != null && player.getController().isPasswordRequired()) {
                    dismissDialog();
                }
                break;
            default:
                dismissDialog();
                break;
        }
    }


    /**
     * Callbacks from updateDialog. A hint method returns true when the caller has shown its own
     * message, which suppresses the built-in toast; onDismiss defaults to a no-op.
     */
    public interface PwdCheckListener {

        void onPwdPass();

        default void onDismiss() {
        }

        boolean onMaxRetryHint();

        boolean onLockHint();
    }
}
