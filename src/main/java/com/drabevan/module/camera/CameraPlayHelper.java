/*
 * Starts floating camera playback behind a password check, and stops it again. playWithListener
 * runs a CameraPwdDialogController first, and CameraFloatManager starts the float only from its
 * onPwdPass. The optional PreparedListener fires on the float's onStart. stopOrPlay stops the
 * float for a null entity or for the entity that is currently playing, and leaves any other
 * playback running.
 */
package com.drabevan.module.camera;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import app.camera.player.CameraFloatManager;

import com.drabevan.api.camera.CameraEntity;

public class CameraPlayHelper {

    public static void play(Context context, LifecycleOwner lifecycleOwner, CameraEntity cameraEntity) {
        playWithListener(context, lifecycleOwner, cameraEntity, null);
    }

    public static void playWithListener(Context context, LifecycleOwner lifecycleOwner, CameraEntity cameraEntity, PreparedListener listener) {
        // A new controller per call, so no dialog, listener or player reference carries over from
        // an earlier play.
        new CameraPwdDialogController().openWithListener(context, lifecycleOwner, cameraEntity, new CameraPwdDialogController.PwdCheckListener() {
            @Override
            public void onPwdPass() {
                CameraFloatManager.getInstance().startFloat2(context, cameraEntity, new CameraFloatManager.FloatCallback() {
                    @Override
                    public void onStart() {
                        // The listener is optional; play passes null here.
                        if (listener != null) {
                            listener.onPrepared();
                        }
                    }

                    @Override
                    public void onShown() {

                    }

                    @Override
                    public void onError() {

                    }
                });
            }

            @Override
            public boolean onMaxRetryHint() {
                return false;
            }

            @Override
            public boolean onLockHint() {
                return false;
            }

        });

    }


    public static void stop() {
        // A null entity skips the isPlayingEntity test, so whatever float is running is stopped.
        stopOrPlay(null, true);
    }

    public static void stopOrPlay(CameraEntity cameraEntity, boolean stop) {
        // Example: with entity A playing, stopOrPlay(B, true) does nothing, while stopOrPlay(A,
        // true) or stopOrPlay(null, true) calls stopFloat(true).
        if (cameraEntity == null || CameraFloatManager.getInstance().isPlayingEntity(cameraEntity)) {
            CameraFloatManager.getInstance().stopFloat(stop);
        }
    }

    public interface PreparedListener {
        void onPrepared();
    }
}
