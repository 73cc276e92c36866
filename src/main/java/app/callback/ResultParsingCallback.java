/*
 * Reports every outcome as an ApiResult value on an RxJava Single, so subscribers check the
 * ApiResult instead of handling onError.
 */
package app.callback;

import app.remote.ResultCallback;

import io.reactivex.SingleEmitter;

import result.ApiResult;

public class ResultParsingCallback implements ResultCallback<String> {
    private final DeviceApiManager apiManager;
    private final SingleEmitter emitter;

    public ResultParsingCallback(DeviceApiManager apiManager, SingleEmitter emitter) {
        this.apiManager = apiManager;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(String response) {
        // The unparsed response text is stored in ApiResult.success.
        emitter.onSuccess(ApiResult.success(response));
    }

    @Override
    public void onFailed(int code, String msg) {
        // Failures are emitted as a result value rather than as an error.
        emitter.onSuccess(ApiResult.failure(code, msg));
    }
}
