/*
 * On success, clears the local logs for the device id on the IO scheduler and then closes the
 * device page on the main thread. On failure, it only hides the loading indicator.
 */
package com.evririo.melnovik.device.settingWidget

import schedulers.AppSchedulers
import com.evririo.melnovik.application.utils.MainThreadCallback
import com.evririo.melnovik.device.repository.DeviceLogRepository
import schedulers.IoScheduler
import io.reactivex.Single

class RestoreFactoryResultCallback(
    private val fragment: NextWidgetPageFragment,
    private val did: String
) : MainThreadCallback<String>() {
    override fun onResponseSuccess(s: String?) {
        // The subscription is held in the fragment's disposables. The page closes whether the log
        // cleanup succeeds or errors.
        fragment.disposables.add(
            Single.create<String> { emitter ->
                DeviceLogRepository.getInstance(fragment.activity?.applicationContext)
                    .onDeviceDeleted(did)
                // Only completion matters here; the emitted value is never read.
                emitter.onSuccess("")
            }
                .onTerminateDetach()
                .subscribeOn(IoScheduler.io())
                .observeOn(AppSchedulers.main())
                .subscribe(
                    { fragment.closeDevicePageByDelete() },
                    { fragment.closeDevicePageByDelete() }
                )
        )
    }

    override fun onResponseFail(code: Int, message: String?) {
        fragment.dismissLoading()
    }
}
