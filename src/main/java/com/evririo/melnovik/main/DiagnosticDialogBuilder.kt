/*
 * Holds the inputs for a device diagnostic dialog and offers Rx queries about a device's offline
 * state. Callers create the builder with the context, the block entity, the offline detail text
 * and two click listeners, may change cancelable, then call build, which hands the builder to
 * DeviceDiagnosticDialog. The companion wraps callback-based DeviceApiManager requests in Single,
 * turning each onFailed into an ApiException2 error, and passes offline-inference lookups through
 * to CloudApi.
 */
package com.evririo.melnovik.main

import android.content.Context
import android.view.View
import app.callback.DeviceApiManager
import cloud.ellazo.CloudApi
import com.evririo.melnovik.application.base.BaseDeviceEntity
import com.evririo.melnovik.application.helper.rxjava.ApiException2
import app.remote.ResultCallback
import com.evririo.melnovik.service.mainpage.bean.BlockDetailWrapEntity
import com.evririo.melnovik.service.mainpage.bean.OfflineInferEntity
import io.reactivex.Single

class DiagnosticDialogBuilder(
        var context: Context,
        var entity: BlockDetailWrapEntity,
        var offlineDetail: String,
        var onOKClickListener: View.OnClickListener,
        var onDiagnosticListener: View.OnClickListener) {

    /**
     * Starts empty and is not a constructor argument, so callers assign it directly when they need
     * it.
     */
    var offlineReason: String = ""

    /**
     * Defaults to true; being internal lets code in the same module, such as the dialog, read it.
     */
    internal var cancelable: Boolean = true




    /**
     * Returns this so the call can be chained straight into build.
     */
    fun setCancelable(cancelable: Boolean): DiagnosticDialogBuilder {
        this.cancelable = cancelable
        return this
    }


    /**
     * Each call creates a new dialog from this same builder instance.
     */
    fun build(): DeviceDiagnosticDialog {
        return DeviceDiagnosticDialog(this)
    }


    companion object {

        /**
         * Asks for the single property "device_offline_status" only and emits the raw String
         * result; a failure becomes ApiException2 carrying the code and message.
         */
        fun queryOfflineAttr(did: String): Single<String> {
            val list = ArrayList<String>()
            list.add("device_offline_status")
            // The request is sent once per subscription, and onTerminateDetach drops the emitter
            // references once the Single ends or is disposed.
            return Single.create<String> { emitter ->
                DeviceApiManager.getInstance().queryPropsBatch(did, list, object : ResultCallback<String> {
                    override fun onSuccess(entity: String) {
                        emitter.onSuccess(entity)
                    }

                    override fun onFailed(code: Int, errorMessage: String) {
                        emitter.onError(ApiException2(code, errorMessage))
                    }
                })
            }.onTerminateDetach()
        }

        fun queryOfflineAttr(entity: BaseDeviceEntity): Single<String> {
            return queryOfflineAttr(entity.getDid())
        }

        fun queryOfflineInfer(did: String): Single<OfflineInferEntity> {
            return CloudApi.observeOfflineInfer(did)
        }

        fun queryOfflineInfer(entity: BaseDeviceEntity): Single<OfflineInferEntity> {
            return CloudApi.observeOfflineInfer(entity.getDid())
        }

        /**
         * Wraps fetchDeviceDetail in the same way, looking the device up by subject id.
         */
        fun queryOfflineStatus(subjectId: String): Single<BaseDeviceEntity> {
            return Single.create<BaseDeviceEntity> { emitter ->
                DeviceApiManager.getInstance().fetchDeviceDetail(subjectId, object : ResultCallback<BaseDeviceEntity> {
                    override fun onSuccess(entity: BaseDeviceEntity) {
                        emitter.onSuccess(entity)
                    }

                    override fun onFailed(code: Int, errorMessage: String) {
                        emitter.onError(ApiException2(code, errorMessage))
                    }
                })
            }.onTerminateDetach()
        }


        fun queryOfflineStatus(wrapEntity: BlockDetailWrapEntity): Single<BaseDeviceEntity> {
            // The subject id is read when this method is called, not when the Single is
            // subscribed.
            val subjectId = wrapEntity.blockDetailEntity.subjectId
            return Single.create<BaseDeviceEntity> { emitter ->
                DeviceApiManager.getInstance().fetchDeviceDetail(subjectId, object : ResultCallback<BaseDeviceEntity> {
                    override fun onSuccess(entity: BaseDeviceEntity) {
                        emitter.onSuccess(entity)
                    }

                    override fun onFailed(code: Int, errorMessage: String) {
                        emitter.onError(ApiException2(code, errorMessage))
                    }
                })
            }.onTerminateDetach()
        }
    }
}
