/*
 * Converts a response string into LanguageDataResult items with JsonUtils and emits them on an
 * RxJava Single. A failure code and message become an ApiException2 error.
 */
package app.callback;

import com.evririo.melnovik.application.helper.rxjava.ApiException2;
import com.evririo.melnovik.application.utils.JsonUtils;
import app.remote.ResultCallback;
import com.evririo.melnovik.language.LanguageDataResult;

import io.reactivex.SingleEmitter;

public class LanguageDataCallback implements ResultCallback<String> {
    private final SingleEmitter emitter;

    public LanguageDataCallback(SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(String response) {
        // The Single's value is the list JsonUtils.fromJsonList builds, with LanguageDataResult as
        // the element type.
        emitter.onSuccess(JsonUtils.fromJsonList(response, LanguageDataResult.class));
    }

    @Override
    public void onFailed(int code, String msg) {
        emitter.onError(new ApiException2(code, msg));
    }
}
