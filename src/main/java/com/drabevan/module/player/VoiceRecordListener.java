/*
 * Handles AudioRecorder callbacks for one intercom session. Each captured buffer goes straight to
 * the connector on the calling thread, while play, pause and error callbacks are posted to the
 * main thread. Play and error both end the session: they restore the player's music stream,
 * headset routing and audio flag, then stop the connector send. Pause instead switches the player
 * to the voice-call stream, reapplies routing and disables player audio.
 */
package com.drabevan.module.player;

import android.media.AudioManager;

import app.keyboard.MainHandler;
import com.drabevan.module.p2p.IP2pConnector;
import media.stream.BufferPool;
import player.core.PlaybackCallback;

/**
 * 处理对讲录音数据回调
 */
public class VoiceRecordListener implements PlaybackCallback {
    public final IntercomCallback intercomCallback;
    public final IP2pConnector connector;

    public VoiceRecordListener(IntercomCallback intercomCallback, IP2pConnector connector) {
        this.intercomCallback = intercomCallback;
        this.connector = connector;
    }

    @Override
    public void onSourceReady(BufferPool.PooledBuffer data) {
        // Not posted, so the buffer is sent on whichever thread the recorder calls from.
        connector.sendRecordVoiceData(data);
    }

    @Override
    public void onPlay() {
        MainHandler.post(() -> handleRecordFinished(connector));
    }

    @Override
    public void onPause() {
        MainHandler.post(() -> restoreAudio());
    }

    @Override
    public void onError(int error) {
        MainHandler.post(() -> handleError(connector));
    }

    public final void handleError(IP2pConnector connector) {
        restoreAudioState(connector);
        connector.stopSendRecordAudio(null);
    }

    public final void handleRecordFinished(IP2pConnector connector) {
        // Same steps as handleError: the audio state is restored before the connector stops
        // sending.
        restoreAudioState(connector);
        connector.stopSendRecordAudio(null);
    }

    public final void restoreAudio() {
        CameraPlayer cameraPlayer = intercomCallback.cameraPlayer;
        // intercomActive is left set, so applyAudioRouting takes its intercom branch
        // (communication mode).
        cameraPlayer.player.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
        cameraPlayer.checkBluetoothHeadset();
        cameraPlayer.applyAudioRouting();
        cameraPlayer.setAudioEnabled(false);
    }

    public final void restoreAudioState(IP2pConnector connector) {
        CameraPlayer cameraPlayer = intercomCallback.cameraPlayer;
        // Clearing the flag first makes applyAudioRouting take its non-intercom branch: normal
        // mode, speaker off.
        cameraPlayer.intercomActive = false;
        cameraPlayer.setAudioStreamType(3);
        cameraPlayer.player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        cameraPlayer.checkBluetoothHeadset();
        cameraPlayer.applyAudioRouting();
        // Re-enables player audio only if the player was prepared when startIntercom ran.
        cameraPlayer.setAudioEnabled(cameraPlayer.audioAvailable);
    }
}
