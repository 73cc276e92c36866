/*
 * Handles the result of a clear request. Success refreshes the fragment's data and, if
 * needUpdateUI is set, posts a scene event. Failure shows the error only while the activity is
 * alive.
 */
package com.evririo.melnovik.device.settingWidget

import app.remote.ResultCallback
import events.AppEventBus
import model.SceneEvent

class ClearCurtainRangeResultCallback(
    private val fragment: NextWidgetPageFragment,
    private val needUpdateUI: Boolean
) : ResultCallback<String> {
    override fun onSuccess(t: String?) {
        // If the view model is already gone, nothing is refreshed and no event is posted.
        if (fragment.deviceViewModel != null) {
            fragment.updateData()
            if (needUpdateUI) {
                AppEventBus.getDefault().post(SceneEvent(102))
            }
        }
    }

    override fun onFailed(code: Int, reason: String?) {
        if (fragment.activity == null || fragment.activity!!.isFinishing) {
            return
        }
        fragment.showErrorInfo(code, reason)
    }
}
