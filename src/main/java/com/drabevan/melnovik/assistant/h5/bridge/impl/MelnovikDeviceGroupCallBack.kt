/*
 * Implements IDeviceGroupCallback under an ARouter path so it can be found by route. Only
 * addDeviceGroupSuccess does any work, showing a toast and writing a debug log; init and
 * goDeviceMainPage are empty.
 */
package com.drabevan.melnovik.assistant.h5.bridge.impl

import android.content.Context
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.api.devicegroup.IDeviceGroupCallback
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.external.utils.log.Logs
import home.R

@Route(path = "/devicegroupService/IDeviceGroupCallback")
class MelnovikDeviceGroupCallBack : IDeviceGroupCallback {

    override fun init(context : Context?) {
    }

    /**
     * did is ignored, so the toast text is the same for every group.
     */
    override fun addDeviceGroupSuccess(did : String) {

        Toast.makeText(
            app,  app.getString(R.string.doorlock_create_successfully), Toast.LENGTH_SHORT

        ).show()
        Logs.d("device group create success")

    }

    override fun goDeviceMainPage( did: String,  model: String, extra: String?) {
    }

}
