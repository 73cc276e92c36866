/*
 * Turns a string response into a NetWorkBean for an RxJava Single, and maps a failure code and
 * message to an ApiException2 error.
 */
package app.callback;

import android.text.TextUtils;

import com.evririo.melnovik.application.helper.rxjava.ApiException2;
import com.evririo.melnovik.application.utils.JsonUtils;
import app.remote.ResultCallback;
import com.evririo.melnovik.device.settingpage.view.utils.NetWorkBean;

import io.reactivex.SingleEmitter;

public class NetWorkBeanCallback implements ResultCallback<String> {
    public final DeviceApiManager deviceApiManager;
    public final SingleEmitter emitter;

    public NetWorkBeanCallback(final DeviceApiManager deviceApiManager, final SingleEmitter emitter) {
        this.deviceApiManager = deviceApiManager;
        this.emitter = emitter;
    }

    @Override
    public void onFailed(int code, String errorMessage) {
        this.emitter.onError(new ApiException2(code, errorMessage));
    }

    @Override
    public void onSuccess(String result) {
        // TextUtils.isEmpty is true for both null and "", and either case emits a
        // default-constructed NetWorkBean instead of reaching the parser.
        if (TextUtils.isEmpty(result)) {
            this.emitter.onSuccess(new NetWorkBean());
            return;
        }
        this.emitter.onSuccess(JsonUtils.parseFastJsonObject(result, NetWorkBean.class));
    }
}
