package com.drabevan.devicekit

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.api.access.IAccessProviderService
import com.drabevan.api.position.IPosition
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.moudle.access.callback.LumiResultCallBack
import com.drabevan.sdk.device.router.LumiDeviceRouterManager
import com.evririo.melnovik.common.ui.dialog.InputDialog
import app.callback.DeviceApiManager
import app.remote.ResultCallback
import app.network2.MainThreadHandler
import java.lang.ref.WeakReference

/**
 * @description 设备套组服务: the kit pages' edits of a device (its name, its room), the add-device page and,
 * once the kit is set up, the hub's own page. Pages it opens are opened over the page on top.
 */
@Route(path = IDeviceKitServiceKt.DEVICEKIT_SERVICE)
class DeviceKitServiceImpl : IDeviceKitService {

    override fun init(context: Context?) {
    }

    override fun gotoAddDevicePage(homeId: String, positionId: String, callBack: (String) -> Unit) {
        val activity = AppManager.getInstance().getTopActivity() ?: return
        (ARouter.getInstance().build("/access_service/IAccessProviderService").navigation() as? IAccessProviderService)
            ?.gotoAccessListPage(activity, "", object : LumiResultCallBack {
                override fun success(weakReference: WeakReference<Activity>, messsage: String?) {
                    callBack(messsage.orEmpty())
                }

                override fun fail(code: Int?, message: String?) {}

                override fun onCancel(message: String?) {}
            })
    }

    /**
     * The room page hands back the room picked; the device is moved there by that page.
     */
    override fun changedDevicePosition(deviceId: String, positionId: String, callBack: (String, String) -> Unit) {
        (ARouter.getInstance().build("/position/IPosition").navigation() as? IPosition)
            ?.goChangeRoom(deviceId, positionId) { room ->
                if (room != null) callBack(room.roomId.orEmpty(), room.roomName.orEmpty())
            }
    }

    /**
     * The name is asked for in a dialog and written to the cloud; the callback gets it once the cloud took it.
     */
    override fun changedDeviceName(deviceId: String, name: String, callBack: (String) -> Unit) {
        val activity = AppManager.getInstance().getTopActivity() ?: return
        val dialog = InputDialog.InputDialogBuilder(activity)
            .setTitle(activity.getString(R.string.common_change_name))
            .setInitialText(name)
            .setLeftText(activity.getString(R.string.common_cancel))
            .setRightText(activity.getString(R.string.common_confirm_ok))
            .build()
        dialog.setRightClickListener { newName ->
            if (newName.isNullOrBlank()) return@setRightClickListener
            DeviceApiManager.getInstance().renameDevice(deviceId, newName, object : ResultCallback<String> {
                override fun onSuccess(result: String?) {
                    MainThreadHandler.post5 {
                        dialog.dismiss()
                        callBack(newName)
                    }
                }

                override fun onFailed(errorCode: Int, errorMsg: String?) {
                    MainThreadHandler.post5 { dialog.dismiss() }
                }
            })
        }
        dialog.show()
    }

    /**
     * No page of the app chooses a device's card, so nothing is handed back.
     */
    override fun changedDeviceCard(deviceId: String, callBack: (String, String) -> Unit) {
    }

    /**
     * The kit's success page calls it with the hub's id and model: the hub's own page opens through the
     * device router.
     */
    override fun gotoDeviceKitDetails(did: String, model: String) {
        LumiDeviceRouterManager.getInstance().startDevicePage(model, did, "")
    }
}
