/*
 * Receives the connector's reply to startSendRecordAudio and moves both outcomes onto the main
 * thread. On success it proceeds only if the player is still running and the intercom was not
 * stopped meanwhile. It then marks the intercom connected, creates the AudioRecorder once with a
 * VoiceRecordListener bound to the same connector, sets AudioManager for the current route, and
 * applies the stored volume and mute. On failure it ends the intercom and shows a short toast.
 */
package com.drabevan.module.player;

import android.media.AudioManager;
import android.widget.Toast;

import app.keyboard.MainHandler;
import com.drabevan.module.p2p.IP2pConnector;
import audio.AudioRecorder;

/**
 * 处理对讲开启请求的回调
 */
public class IntercomCallback implements IP2pConnector.RespondCallback {
    public final CameraPlayer cameraPlayer;
    public final IP2pConnector connector;

    public IntercomCallback(CameraPlayer cameraPlayer, IP2pConnector connector) {
        this.cameraPlayer = cameraPlayer;
        this.connector = connector;
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onSuccess() {
        MainHandler.post(() -> onConnected(connector));
    }

    @Override
    public void onFailed(int code) {
        MainHandler.post(this::onConnectFailed);
    }

    public final void onConnected(IP2pConnector connector) {
        // Guards against a reply that arrives after seekTo or stopIntercom has ended playback or
        // the intercom.
        if (cameraPlayer.running && cameraPlayer.intercomActive) {
            //-------------------------------对讲模式-------------------------------
            cameraPlayer.intercomActive = true;
            cameraPlayer.setAudioStreamType(2);//对讲已连接
            if (cameraPlayer.voiceChannel == null) {
                cameraPlayer.voiceChannel = new AudioRecorder(new VoiceRecordListener(this, connector), cameraPlayer.player.getAudioCallback());
                // Route 7 uses communication mode with the speaker; the headset route keeps normal
                // mode and leaves the speaker as it is.
                if (cameraPlayer.audioRoute == 7) {
                    //-------------------------------手机模式-------------------------------
                    cameraPlayer.audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    cameraPlayer.audioManager.setSpeakerphoneOn(true);
                } else {
                    //-------------------------------耳机模式-------------------------------
                    cameraPlayer.audioManager.setMode(AudioManager.MODE_NORMAL);
                }
                // Volume and mute are applied right after start, so values set before the
                // connection was made carry over.
                cameraPlayer.voiceChannel.start(cameraPlayer.audioRoute);
                cameraPlayer.voiceChannel.setVoiceType(cameraPlayer.volume);
                cameraPlayer.voiceChannel.setMuted(cameraPlayer.micMuted);

            }
        }
    }

    public final void onConnectFailed() {
        // stopIntercom resets the state to 3 when no recorder exists, so the UI sees the intercom
        // end before the toast appears.
        cameraPlayer.stopIntercom();
        Toast.makeText(cameraPlayer.context, R.string.camera_device_control_connect_state_fail, Toast.LENGTH_SHORT).show();
    }

}
