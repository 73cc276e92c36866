package com.drabevan.arn;

import com.facebook.react.bridge.Promise;

/**
 * Audio recording done by the host app for a React Native page.
 */
public interface IRNAudioModule {

    void startAudioRecode(Promise promise);

    void stopAudioRecode();

}
