/*
 * Keeps per-home and per-share lists of privacy-controlled devices in LiveData caches and answers
 * whether the current user may use a given device. A list is read from the local model the first
 * time it is asked for. Later cloud refreshes through the remote model are posted into that same
 * LiveData, so existing observers see them. Authorization checks read only these cached share
 * lists and the locally saved set of controlled device models, so until those are loaded a check
 * returns whatever the empty caches yield. Every Rx subscription started here goes into one shared
 * CompositeDisposable, which release disposes.
 */
package com.drabevan.module.position.privacy

import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.arms.utils.AppUtils
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.position.R
import com.drabevan.module.position.model.entity.request.InviteShareBody
import com.drabevan.module.position.model.entity.result.ShareInfoEntity
import com.drabevan.module.position.model.repository.HomeShareRepository
import com.drabevan.module.position.model.manager.PositionManager
import com.drabevan.module.position.privacy.model.HomePrivacyDevicePermissionBody
import com.drabevan.module.position.privacy.model.HomePrivacyDevicePermissionEntity
import com.drabevan.module.position.privacy.model.HomePrivacyDevicePermissionLocalModel
import com.drabevan.module.position.privacy.model.HomePrivacyDevicePermissionRemoteModel
import com.evririo.melnovik.service.bean.HomeEntity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Flowable

/**
 * As a Kotlin object it has one instance per process, so every caller shares the same caches and
 * the same disposable container.
 */
object HomePrivacyDevicePermissionManager : IHomePrivacyDevicePermissionManager {

    /**
     * Cloud calls: this object subscribes to some of them itself and returns the others to the
     * caller as Flowables.
     */
    internal val remoteModel = HomePrivacyDevicePermissionRemoteModel()
    internal val localModel = HomePrivacyDevicePermissionLocalModel()
    /**
     * Once release disposes this instance, RxJava cancels at once any subscription later added to
     * it, so later requests only run if this field holds a new container.
     */
    internal var disposable = CompositeDisposable()

    /**
     * 家庭homeId为键, home全部的设备数据源
     */
    private val privacyDevicesDataSource = mutableMapOf<String, MutableLiveData<List<HomePrivacyDevicePermissionEntity>>>()

    /**
     * 分享ShareId为键, share全部的设备数据源
     */
    private val authorizePrivacyDevicesDataSource = mutableMapOf<String, MutableLiveData<List<HomePrivacyDevicePermissionEntity>>>()


    /**
     * 刷新家庭数据源
     */
    internal fun postHomeNewValue(shareId: String, list: List<HomePrivacyDevicePermissionEntity>) {
        // Despite the parameter name, this writes the home map;
        // updatePrivacyDeviceModelsFromCloudByPositionId passes the position id as the key.
        val oldData = privacyDevicesDataSource[shareId]
        if (oldData == null) {
            val newData = MutableLiveData<List<HomePrivacyDevicePermissionEntity>>()
            // postValue hands the list to the main thread later, so this can run on Rx threads,
            // but reading value straight after still gives null.
            newData.postValue(list)
            privacyDevicesDataSource[shareId] = newData
        } else {
            // Reusing the existing LiveData keeps the observers already attached to it.
            oldData.postValue(list)
        }
    }

    /**
     * 刷新分享的数据源
     */
    internal fun postShareNewValue(shareId: String, list: List<HomePrivacyDevicePermissionEntity>) {
        // Same pattern as postHomeNewValue, but on the share map.
        val oldData = authorizePrivacyDevicesDataSource[shareId]
        if (oldData == null) {
            val newData = MutableLiveData<List<HomePrivacyDevicePermissionEntity>>()
            newData.postValue(list)
            authorizePrivacyDevicesDataSource[shareId] = newData
        } else {
            oldData.postValue(list)
        }
    }

    /**
     * Sets the privacy devices the member of a share may use: the share is sent again under its id
     * with the selected devices; once the cloud takes it, the share's device list holds them.
     */
    fun switchPermission(
        fragment: Fragment,
        view: View,
        shareId: String,
        inviteStatus: Int,
        devices: List<HomePrivacyDevicePermissionEntity>
    ) {
        // Sending the share under its own id with the new device list replaces that share's device
        // permissions, so the list must hold every device to keep, not just the added ones.
        Logs.d("switch privacy devices of share $shareId (state $inviteStatus): ${devices.size}")
        val body = InviteShareBody(
            shareId = shareId,
            permissionDeviceList = devices.map { HomePrivacyDevicePermissionBody(it.deviceId, it.model) }
        )
        // Only the final, non-loading response is handled. A failed response is dropped without a
        // message, and a stream error is only logged.
        disposable.add(HomeShareRepository().inviteShare(body)
            .filter { !it.isLoading }
            .subscribe({ response ->
                if (response.isSuccess) {
                    // onEach sets permission to true on the caller's own entity objects and
                    // returns that same list, which then becomes the share's whole cached list.
                    postShareNewValue(shareId, devices.onEach { it.permission = true })
                    // The response can arrive after the fragment has left its host, so the toast
                    // is shown only while it is still added.
                    if (fragment.isAdded) {
                        Toast.makeText(view.context, R.string.device_operate_success, Toast.LENGTH_SHORT).show()
                    }
                }
            }, { Logs.e("switch privacy devices failed: $it") }))
    }

    /**
     * Passes the request straight through; nothing is sent until the caller subscribes.
     */
    override fun authPrivacyDevicePermissionToUser(
        positionId: String,
        deviceId: String,
        authShareIds: List<String>
    ): Flowable<ApiResponseWithJava<String>> {
        return remoteModel.authPrivacyDevicePermissionToUser(positionId, deviceId, authShareIds)
    }

    /**
     * 获取家庭隐私设备表
     */
    override fun getPrivacyDeviceListByHomeId(homeId: String): LiveData<List<HomePrivacyDevicePermissionEntity>> {
        // The lock makes the lookup and the insert one step, so two callers asking for the same
        // home get one shared LiveData.
        synchronized(privacyDevicesDataSource) {
            val home = privacyDevicesDataSource[homeId]
            if (home != null) {
                return home
            }
            // After this local read, the value is not available until the posted value reaches the
            // main thread.
            val list = localModel.getPrivacyDeviceListByHomeId(homeId)
            val newData = MutableLiveData<List<HomePrivacyDevicePermissionEntity>>()
            newData.postValue(list)
            privacyDevicesDataSource[homeId] = newData
            return newData
        }
    }

    /**
     * 获取分享表 分享的所有私密权限设备列表 查询别人给我分享的隐私权限
     */
    override fun getPrivacyDeviceListByShareId(shareId: String): LiveData<List<HomePrivacyDevicePermissionEntity>> {
        // Same lock-and-create scheme as the home lookup, keyed by share id.
        synchronized(authorizePrivacyDevicesDataSource) {
            val share = authorizePrivacyDevicesDataSource[shareId]
            if (share != null) return share
            val list = localModel.getPrivacyDeviceListByShareId(shareId)
            val newData = MutableLiveData<List<HomePrivacyDevicePermissionEntity>>()
            newData.postValue(list)
            authorizePrivacyDevicesDataSource[shareId] = newData
            return newData
        }
    }

    /**
     * 当前家庭下，这个设备是否已授权给当前用户
     */
    override fun isDeviceAuthorizedByCurrentHomeFromCache(deviceId: String, deviceModel: String): Boolean {
        // Resolves the current home and delegates, so the answer depends on which home
        // PositionManager considers current.
        val homeInfo = PositionManager.getInstance().getCurrentHome()
        val currentHomeId = homeInfo.homeId
        return isDeviceAuthorizedByHomeIdFromCache(currentHomeId, deviceId, deviceModel)
    }

    /**
     * 指定家庭下，这个设备是否已授权给当前用户
     */
    override fun isDeviceAuthorizedByHomeIdFromCache(homeId: String, deviceId: String, deviceModel: String): Boolean {
        val homeInfo = PositionManager.getInstance().findHomeById(homeId)
        Logs.d("homeInfo = $homeInfo")

        // 查询不到家庭信息，默认授权
        if (homeInfo == null) {
            return true
        }
        // 当前用户是拥有者，默认授权
        if (homeInfo.isOwner) {
            return true
        }
        // 不是隐私权限管控的设备model，默认授权
        if (!isDeviceUnderPermissionControl(deviceModel)) {
            return true
        }
        //判断设备是否已授权
        val shareId = homeInfo.shareId
        // Example: a non-owner, a controlled model and device d1 in a home with share s. If the
        // cached list for s holds d1 with isAuthorized true, the result is true. If d1 is missing,
        // or the list was only just created and its value is still null, the result is false.
        val authorizedDevices = getPrivacyDeviceListByShareId(shareId).value
        val model = authorizedDevices?.firstOrNull { it.deviceId == deviceId }
        return model?.isAuthorized ?: false
    }

    /**
     * 根据型号返回是否受隐私权限管控
     */
    override fun isDeviceUnderPermissionControl(deviceModel: String): Boolean {
        // The model list is saved by updatePrivacyDeviceModelsFromCloud. Until then, this result
        // depends only on what the local model already holds.
        return localModel
            .getPrivacyDeviceModelList()
            .contains(deviceModel)
    }

    override fun release() {
        // Cancels every pending cloud request started by this object, including permission
        // requests and list refreshes.
        disposable.dispose()
    }

    override fun showNotPermissionToast(deviceId: String) {
        // The dialog is built with the strings from the application context, so it does not depend
        // on the calling screen.
        val dialog = SecondaryConfirmationDialog()
            .setTitle(getApp().getString(R.string.common_device_safety_unauthorized_title))
            .setContentInfo(getApp().getString(R.string.common_device_safety_unauthorized_text))
            .setGravity(Gravity.CENTER)
            .setUIType(1001)
            .setConfirmClickListener(getApp().getString(R.string.common_device_safety_unauthorized_btn), object : OnClickListener {
                override fun onClick(dialog: DialogFragment, dialogTag: String?) {
                    // Dismissing with state loss allowed avoids a failure if the activity has
                    // already saved its state.
                    dialog.dismissAllowingStateLoss()
                    val subscribe = remoteModel
                        .requestPrivacyDevicePermission(deviceId)
                        .subscribe({
                            if (it.isSuccess) {
                                // Only a successful response shows one of these texts: sendState 0
                                // shows the failure text, 1 shows the success text, and any other
                                // value shows the "application sent" text.
                                val msg = when (it.data.sendState) {
                                    0 -> getApp().getString(R.string.other_send_fail)
                                    1 -> getApp().getString(R.string.common_send_success)
                                    else -> getApp().getString(R.string.common_device_application_sent)
                                }
                                AppUtils.makeText(getApp(), msg)
                            }
                        }, {
                            it.printStackTrace()
                            // A stream error still tells the user that sending failed, using the
                            // same text as sendState 0.
                            AppUtils.makeText(getApp(), getApp().getString(R.string.other_send_fail))
                        })
                    disposable.add(subscribe)
                }
            })
        // The dialog appears only when the top activity is a FragmentActivity; otherwise the call
        // shows nothing and no request is made.
        AppManager.getInstance().topActivity
            .let {
                if (it is FragmentActivity) it else null
            }?.let {
                dialog.show(it.supportFragmentManager, "showNotPermissionToast")
            }
    }

    override fun showPrivacyDevicePermissionManagerDialog(
        fragment: Fragment,
        manager: FragmentManager,
        homeId: String,
        shareInfo: ShareInfoEntity?,
        tag: Int?,
        listener: OnPrivacyDeviceSelectedListener?,
        mode: Int,
        devices: List<HomePrivacyDevicePermissionEntity>?
    ) {
        val dialog = HomePrivacyDevicePermissionManagerDialog(
            homeId,
            shareInfo,
            tag,
            listener,
            mode,
            devices
        )
        // The pad compatibility setup is applied before show, so it is in place when the dialog is
        // first displayed.
        DialogUtils
            .INSTANCE
            .compatPadDialog(dialog, fragment, DialogUtils.CompatDialogBuilder())

        dialog.show(manager, "PrivacyDevicePermissionManagerDialog")
    }

    /**
     * 根据所在家庭或分享，直接从云端更新隐私设备信息
     */
    override fun updatePrivacyDeviceListFromCloudByHome(homeInfo: HomeEntity) {
        Logs.d("homeInfo = $homeInfo")
        // A home id and a share id each start their own request, both with the same permission
        // value, so a home entity carrying both ids refreshes both caches.
        if (!homeInfo.homeId.isNullOrBlank()) { // 家庭下的数据
            updatePrivacyDeviceModelsFromCloudByPositionId(homeInfo.homeId, homeInfo.permission)
        }
        if (!homeInfo.shareId.isNullOrBlank()) { // 分享的数据
            updatePrivacyDeviceModelsFromCloudBySharedId(homeInfo.shareId, homeInfo.permission)
        }
    }

    /**
     * 从云端获取隐私设备型号
     */
    override fun updatePrivacyDeviceModelsFromCloud() {
        val disposable = remoteModel
            .queryPrivacyDeviceModels()
            .subscribe(
                {
                    if (it.isSuccess) {
                        // Only a successful response replaces the saved model list; errors leave
                        // the old list for isDeviceUnderPermissionControl.
                        localModel.savePrivacyDeviceModelList(it.data)
                    }
                },
                { it.printStackTrace() }
            )
        this.disposable.add(disposable)
    }

    /**
     * 根据家庭id从云端更新家庭下的隐私设备列表
     */
    override fun updatePrivacyDeviceModelsFromCloudByPositionId(positionId: String, permission: Int) {
        val disposable = remoteModel
            .queryPrivacyDeviceListByPositionId(positionId, permission)
            .subscribe(
                {
                    if (it.isSuccess) {
                        // This updates the map keyed by the position id, which is the map that
                        // getPrivacyDeviceListByHomeId reads.
                        postHomeNewValue(positionId, it.data)
                    }
                },
                { it.printStackTrace() }
            )
        this.disposable.add(disposable)
    }

    /**
     * 获取分享表 分享的所有私密权限设备列表 查询别人给我分享的隐私权限
     */
    override fun updatePrivacyDeviceModelsFromCloudBySharedId(shareId: String, permission: Int) {
        val disposable = remoteModel
            .queryPrivacyDeviceListByShareId(shareId, permission)
            .subscribe(
                {
                    if (it.isSuccess) {
                        // Posting into the share map updates the same LiveData that the cache
                        // checks read through getPrivacyDeviceListByShareId.
                        postShareNewValue(shareId, it.data)
                    }
                },
                { it.printStackTrace() }
            )
        this.disposable.add(disposable)
    }

    /**
     * 查询指定设备的权限
     */
    override fun isDeviceAuthorizedFromRemote(
        deviceId: String,
        deviceModel: String
    ): Flowable<ApiResponseWithJava<Map<String, Boolean>>> {
        // The cloud query takes a list, so the single device is sent as a one-element list; the
        // caller must subscribe to the returned Flowable for the query to run.
        val privacyDevicePermissionBody = ArrayList<HomePrivacyDevicePermissionBody>()
        privacyDevicePermissionBody.add(HomePrivacyDevicePermissionBody(deviceId, deviceModel))
        return remoteModel.queryPrivacyDevicePermission(privacyDevicePermissionBody)
    }

}
