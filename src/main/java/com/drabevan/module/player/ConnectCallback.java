/*
 * Handles the connector's answer to a request to start sending voice, moving each result onto the
 * main thread because the work touches LiveData, the audio manager and a Toast. On success it
 * starts an AudioRecorder wired to a VoiceSendCallback and the player's audio callback. On failure
 * it stops the call through CameraPlayer2 and shows a message.
 */
package com.drabevan.module.player;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.drabevan.module.p2p.IP2pConnector;
import audio.AudioRecorder;

public class ConnectCallback implements IP2pConnector.RespondCallback {
    public Handler handler;
    public final CameraPlayer2 cameraPlayer;
    public final IP2pConnector connector;

    // 加入语音通道的回调
    public ConnectCallback(CameraPlayer2 cameraPlayer, IP2pConnector connector) {
        this.cameraPlayer = cameraPlayer;
        this.connector = connector;
        handler = new Handler(Looper.getMainLooper());
    }

    // 连接成功
    private void onConnectSuccess(IP2pConnector connector) {
        CameraPlayer2 host = this.cameraPlayer;
        // A success that arrives after the session ended or the call was stopped is ignored.
        if (!host.keepScreenOn || !host.voiceCallActive)return;
        host.voiceCallLiveData.setValue(true);
        host.voiceCallActive = true;
        host.voiceModeLiveData.setValue(2);

        // 启动语音通道
        if (host.voiceChannel == null) {
            // Only one voice channel is created per call. Stream type 7 runs as a communication
            // call on the speaker; any other type uses normal mode.
            host.voiceChannel = new AudioRecorder(new VoiceSendCallback(this, connector), host.player.getAudioCallback());
            // 设置音频模式
            if (host.audioStreamType == 7) {
                host.audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                host.audioManager.setSpeakerphoneOn(true);
            } else {
                host.audioManager.setMode(AudioManager.MODE_NORMAL);
            }
            host.voiceChannel.start(host.audioStreamType);
            host.voiceChannel.setVoiceType(host.voiceState);
            host.voiceChannel.setMuted(host.speakerEnabled);
        }
    }

    // 连接失败
    private void onConnectFailed() {
        cameraPlayer.stopVoiceCallInternal();
        Toast.makeText(cameraPlayer.appContext, R.string.device_join_connect_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onSuccess() {
        handler.post(() -> ConnectCallback.this.onConnectSuccess(connector));
    }

    @Override
    public void onFailed(int i) {
        handler.post(() -> ConnectCallback.this.onConnectFailed());
    }


}
