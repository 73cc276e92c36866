/*
 * Fetches a view's JSON config from the cloud by device ID, view, version and manual, turning the
 * callback API into a Single. Each subscription issues a new request.
 */
package com.drabevan.sdk.rm.extra.load.jsonconfig

import cloud.ellazo.CloudApi
import app.remote.ResultCallback
import io.reactivex.Single
import net.sydalor.Result2

class RMExtraJsonConfigRemoteResLoader : IRMExtraDeviceJsonConfigLoader {
    override fun getViewJsonConfig(deviceModel: String, deviceId: String, viewId: String, version: String?, manual: String?): Single<Result2<String>> {
        return Single.create {
            CloudApi.queryViewConfigWithVersion(deviceId, viewId, version, manual, object:ResultCallback<String>{
                override fun onSuccess(result: String?) {
                    it.onSuccess(Result2.success(result))
                }

                override fun onFailed(errorCode: Int, errorMessage: String) {
                    // A failure is delivered as a success holding Result2.Failure with the code
                    // and message. Subscribers must check the result, because onError is never
                    // called here.
                    it.onSuccess(Result2.Failure(errorCode, errorMessage))
                }

            })

        }
    }

    override fun release() {

    }
}
