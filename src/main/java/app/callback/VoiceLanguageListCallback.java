/*
 * Parses a string response into a list of VoiceLanguageEntity for an RxJava Single. A failure ends
 * the Single with an ApiException2 holding the code and message.
 */
package app.callback;

import com.alibaba.fastjson.JSON;
import com.evririo.melnovik.application.helper.rxjava.ApiException2;
import com.evririo.melnovik.application.utils.MainThreadCallback;
import com.evririo.melnovik.device.settingpage.view.bean.VoiceLanguageEntity;

import io.reactivex.SingleEmitter;

import java.util.ArrayList;
import java.util.List;

public class VoiceLanguageListCallback
extends MainThreadCallback<String> {
    public final DeviceApiManager deviceApiManager;
    public final SingleEmitter emitter;

    public VoiceLanguageListCallback(final DeviceApiManager deviceApiManager, final SingleEmitter emitter) {
        this.deviceApiManager = deviceApiManager;
        this.emitter = emitter;
    }

    @Override
    public void onResponseFail(int code, String errorMessage) {
        this.emitter.onError(new ApiException2(code, errorMessage));
    }

    @Override
    public void onResponseSuccess(String result) {
        List<VoiceLanguageEntity> languages = JSON.parseArray(result, VoiceLanguageEntity.class);
        // RxJava 2 does not accept null values, so a null parse result becomes an empty list and
        // subscribers receive a list either way.
        if (languages == null) {
            languages = new ArrayList<>();
        }
        this.emitter.onSuccess(languages);
    }
}
