/*
 * Keeps all PasswordController behaviour except verification: checkPassword does nothing, so a
 * state waiting for a check is never moved on by a server result.
 */
package app.playback;

import androidx.annotation.NonNull;

import app.auth.check.Scheduler;

import com.drabevan.module.player.CameraPlayer3;

import io.reactivex.disposables.Disposable;

public class PasswordCheckController extends PasswordController implements Scheduler {
    public Disposable subscription;

    public PasswordCheckController(CameraPlayer3 player) {
        super(player);
    }

    // 不校验密码
    @Override
    public void checkPassword(@NonNull String password) {
    }
}
