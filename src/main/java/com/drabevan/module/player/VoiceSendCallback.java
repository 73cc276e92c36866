/*
 * Relays the voice channel's events to the connector and CameraPlayer2. Each captured buffer is
 * sent to the connector as it arrives, while state changes are posted to the main handler held by
 * ConnectCallback. onError resets the call, onPlay resets it and also stops the connector's send,
 * and onPause refreshes SCO and disables audio.
 */
package com.drabevan.module.player;

import android.media.AudioManager;

import com.drabevan.module.p2p.IP2pConnector;
import media.stream.BufferPool;
import player.core.PlaybackCallback;

public class VoiceSendCallback implements PlaybackCallback {
    public final ConnectCallback connectCallback;
    public final IP2pConnector connector;

    public VoiceSendCallback(ConnectCallback connectCallback, IP2pConnector connector) {
        this.connectCallback = connectCallback;
        this.connector = connector;
    }

    /**
     * Returns the call to idle mode 3 with normal audio mode, and SCO turns off because the call
     * flag is now false. The audio state saved by startVoiceCall is then restored.
     */
    public final void resetVoiceState() {
        connectCallback.cameraPlayer.voiceCallLiveData.setValue(false);
        connectCallback.cameraPlayer.voiceCallActive = false;
        connectCallback.cameraPlayer.voiceModeLiveData.setValue(3);
        connectCallback.cameraPlayer.audioManager.setMode(AudioManager.MODE_NORMAL);
        connectCallback.cameraPlayer.updateScoState();
        connectCallback.cameraPlayer.setAudioEnabled(connectCallback.cameraPlayer.audioEnabledBeforeVoice);
    }

    public final void resetVoiceAndStop(IP2pConnector connector) {
        connectCallback.cameraPlayer.voiceCallLiveData.setValue(false);
        connectCallback.cameraPlayer.voiceCallActive = false;
        connectCallback.cameraPlayer.voiceModeLiveData.setValue(3);
        connectCallback.cameraPlayer.audioManager.setMode(AudioManager.MODE_NORMAL);
        connectCallback.cameraPlayer.updateScoState();
        connectCallback.cameraPlayer.setAudioEnabled(connectCallback.cameraPlayer.audioEnabledBeforeVoice);
        connector.stopSendRecordAudio(null);
    }

    public final void restoreAudioAfterVoice() {
        connectCallback.cameraPlayer.updateScoState();
        connectCallback.cameraPlayer.setAudioEnabled(false);
    }

    @Override
    public void onError(int status) {
        connectCallback.handler.post(() -> VoiceSendCallback.this.resetVoiceState());
    }

    @Override
    public void onSourceReady(BufferPool.PooledBuffer buffer) {
        // Each buffer is sent on whatever thread the recorder delivers it on, with no hop to the
        // main thread.
        connector.sendRecordVoiceData(buffer);
    }

    @Override
    public void onPlay() {
        connectCallback.handler.post(() -> resetVoiceAndStop(connector));
    }

    @Override
    public void onPause() {
        connectCallback.handler.post(() -> restoreAudioAfterVoice());
    }
}
