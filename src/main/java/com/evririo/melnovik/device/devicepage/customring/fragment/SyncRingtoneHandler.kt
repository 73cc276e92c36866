/*
 * Acts on a Boolean result for one ringtone. On true it asks the view model to sync that
 * ringtone's file id to the device. It sends the response to ReimportResultHandler and errors to
 * ReimportErrorHandler. On false it closes the dialog and shows an import warning with a single
 * acknowledge button.
 */
package com.evririo.melnovik.device.devicepage.customring.fragment

import schedulers.AppSchedulers
import com.evririo.melnovik.R
import com.evririo.melnovik.device.devicepage.customring.bean.RingtoneInfo
import autodispose.AutoDisposeHelper

internal class SyncRingtoneHandler(private val fragment: CustomRingManageFragment,
                                   private val ringtoneInfo: RingtoneInfo) : Function1<Boolean, Unit> {
    override fun invoke(t: Boolean) {
        if (t) {
            // A null device id is sent as an empty string, and only this one file id is synced.
            fragment.mRingtoneViewModel.syncDeviceRingtone(fragment.mDid ?: "", arrayOf(ringtoneInfo.fileId))
                    .observeOn(AppSchedulers.io())
                    .`as`(AutoDisposeHelper.autoDisposable(fragment.mScopeProvider))
                    .subscribe(ReimportResultHandler(fragment), ReimportErrorHandler)
        } else {
            fragment.dismissDialog()
            fragment.showWarningDialog(
                    null,
                    fragment.getString(R.string.device_bell_import_pop_text),
                    fragment.getString(R.string.common_got_it),
                    0
            )
        }
    }
}
