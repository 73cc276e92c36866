/*
 * A view model for a device settings page that loads the page's widget data, shows a bottom
 * "configuring" dialog, and sends control values converted by JavaScript back to the device.
 * queryDataList runs three requests together, clears the entity's data on the main thread and
 * posts the reply into settingPageUpdateDeviceDidLiveData for the page to observe. writeResFormJs
 * needs mConfigUIEntity set, and reads webView and mBaseDeviceInfo. Depending on the reply's
 * "resourceCache" flag, it shows the dialog and queries again, opens sensor guide pages, or passes
 * the reply through. configingDialog holds the latest dialog, and showConfigingDialog dismisses
 * the previous one first.
 */
package com.evririo.melnovik.device.settingWidget

import android.app.Dialog
import android.content.Context
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import schedulers.AppSchedulers
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.foundation.R
import com.evririo.melnovik.application.base.BaseDeviceEntity
import com.evririo.melnovik.application.helper.rxjava.ApiException2
import com.drabevan.module.camera.model.entity.CloudStorageServiceOpenStatus
import com.evririo.melnovik.application.repository.CloudStorageServiceStatusV2
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.common.ui.dialog.BottomConfigingDialog
import com.evririo.melnovik.device.settingWidget.bean.SettingConfigUIEntity
import com.evririo.melnovik.device.settingWidget.bean.SettingUIElement
import com.evririo.melnovik.device.utils.ImageLoadUtils
import com.uber.autodispose.AutoDispose
import io.reactivex.Single
import app.callback.WidgetQueryManager
import cloud.ellazo.CloudApi
import support.KeyboardHelper

class SettingPageViewModel : BaseViewModel() {
    /**
     * When true, adapteDialog attaches dialogs to the parent of the top fragment instead of the
     * top fragment itself.
     */
    var parentShowTag = false
    var mConfigUIEntity: SettingConfigUIEntity? = null
    var mBaseDeviceInfo: BaseDeviceEntity? = null
    var webView: WebView? = null
    var configingDialog: BottomConfigingDialog? = null
    val settingPageUpdateDeviceDidLiveData: MutableLiveData<ApiResponseWithJava<String>> = MutableLiveData()

    /**
     * Works only for a FragmentActivity context. If no fragment is found, or the top fragment has
     * no parent while parentShowTag is set, DialogUtils is not called.
     */
    fun adapteDialog(context: Context, dialog: Dialog) {
        if (context is FragmentActivity) {
            var annotationFragment: Fragment? = KeyboardHelper.findTopFragment(context.supportFragmentManager)
            if (parentShowTag) {
                annotationFragment = annotationFragment?.parentFragment
            }
            if (annotationFragment != null) {
                DialogUtils.INSTANCE.showDialog(dialog, annotationFragment, true, 5)
            }
        }
    }

    /**
     * 关闭正在设置的弹框
     */
    fun dismissConfigDialog() {
        // Dismisses only a dialog that is showing, and the reference is kept.
        configingDialog?.also {
            if (it.isShowing)
                it.dismiss()
        }
    }

    /**
     * 查询列表页面数据
     */
    fun queryDataList(did: String) {
        // Does nothing when mConfigUIEntity is null. Both status requests fall back to empty
        // status objects on error, so only the widget data request can fail the zip. The zipper
        // discards both statuses and keeps only the data string.
        mConfigUIEntity?.also { uiEntity ->
            val cloudStorageServiceStatusObservable: Single<CloudStorageServiceStatusV2> = CloudApi.observeVasOpenStatus(did)
                    .onErrorReturn { CloudStorageServiceStatusV2() }
            val familyProtectStatusObservable = CloudApi.observeFamilyProtectStatus(did)
                    .onErrorReturn { CloudStorageServiceOpenStatus() }
            val dataClickObservable: Single<String> = WidgetQueryManager.getInstance().requestString(did,
                    "detail", uiEntity.options, uiEntity.version)
            Single.zip(cloudStorageServiceStatusObservable, familyProtectStatusObservable,
                    dataClickObservable,
                    { vasStatusV2: CloudStorageServiceStatusV2, familyStatus: CloudStorageServiceOpenStatus, data: String ->
                        data
                    }).observeOn(AppSchedulers.mainThread())
                    .map {
                        Logs.d("更新数据。。。。。")
                        // Reads the property again rather than uiEntity, so it acts on whatever
                        // entity is current when the reply arrives.
                        mConfigUIEntity?.cleraData()
                        return@map it
                    }
                    .`as`(AutoDispose.autoDisposable<String>(this@SettingPageViewModel))
                    .subscribe({
                        // Success carries an empty code and message, with the reply string as
                        // data.
                        settingPageUpdateDeviceDidLiveData.value = ApiResponseWithJava.success<String>("", "", it)
                    }, {
                        // Errors that are not ApiException2 are dropped, and the LiveData gets no
                        // update.
                        if (it is ApiException2) {
                            settingPageUpdateDeviceDidLiveData.value = ApiResponseWithJava.apiError<String>(it.code, it.message, "")
                        }
                    })
        }
    }
    /**
     * 刷新列表页面数据
     */
    fun refreshData(did: String) {
        // A refresh is simply a new full query.
        queryDataList(did)
    }

    fun showConfigingDialog(context: Context, element: SettingUIElement?) {
        // Any earlier dialog is dismissed before it is replaced, so only the newest one stays
        // referenced.
        if (configingDialog != null) {
            configingDialog?.dismiss()
        }
        val bottomConfigingDialog = BottomConfigingDialog(context)
        // 这里设置正在配网：
        val title = WidgetTemplateUtils.resolveText(element?.nextPage?.params?.title)
        // Blank or missing titles from the next page's params fall back to the default resource
        // text. The description below does the same.
        bottomConfigingDialog.tv_title.text =
                (if (title.isNullOrBlank()) context.getString(R.string.device_set_popup_title) else title)
        val desc = WidgetTemplateUtils.resolveText(element?.nextPage?.params?.desc)
        bottomConfigingDialog.tv_sub_content.text =
                (if (desc.isNullOrBlank()) context.getString(R.string.device_set_popup_text)
                else desc)

        val imageId = element?.nextPage?.params?.icon
        val imageTag = bottomConfigingDialog.iv_device_tip
        val layoutParams = bottomConfigingDialog.iv_device_tip.layoutParams
        // The icon view is fixed to the px254 size in both directions before the image loads.
        layoutParams.width = context.resources.getDimension(R.dimen.px254).toInt()
        layoutParams.height = context.resources.getDimension(R.dimen.px254).toInt()
        imageTag.layoutParams = layoutParams
        ImageLoadUtils.loadImageWithFade(bottomConfigingDialog.iv_device_tip, imageId, null)
        bottomConfigingDialog.confirm { }

        // adapteDialog may already show the dialog through DialogUtils, and show() is still called
        // afterwards.
        adapteDialog(context, bottomConfigingDialog)
        configingDialog = bottomConfigingDialog
        configingDialog?.show()

    }

    /**
     * The mConfigUIEntity parameter shadows the property and defaults to it. isResourceId chooses
     * which request format is sent.
     */
    fun writeResFormJs(
        context: Context, did: String, action: String, value: String, settingUIElement: SettingUIElement? = null,
        mConfigUIEntity: SettingConfigUIEntity? = this.mConfigUIEntity,
        isResourceId: Boolean = true,
    ): Single<String> {
        // Without an entity, no request is made, and the caller gets an error Single instead.
        if (mConfigUIEntity == null) {
            Logs.d()
            return Single.error(NullPointerException("mConfigUIEntity is null"))
        }
        val converted: Single<JSONObject> = mConfigUIEntity.convertControlDataByJs(webView, mBaseDeviceInfo, action, value)

        return converted.flatMap { dataFormJs: JSONObject ->
            WidgetClickTimes.clickTimes[action] = System.currentTimeMillis()

            (if (isResourceId) {
                // True sends the whole JS-converted object with the entity's options and version.
                // False sends only the raw action and value.
                WidgetQueryManager.getInstance().requestWithObject(did, "detail", mConfigUIEntity.options,
                        mConfigUIEntity.version, dataFormJs)
            } else {
                WidgetQueryManager.getInstance().requestKeyValueObservable(did, action, value)
            })
                    .observeOn(AppSchedulers.mainThread())
                    .map map@{
                        // JSON.parseObject can yield null. In that case only goLoadingPage() can
                        // pick a branch, and otherwise the raw reply is returned.
                        val resultJson: JSONObject? = JSON.parseObject(it)
                        // The "1" path requires mBaseDeviceInfo to be set, because the !! throws
                        // otherwise and the Single ends in an error.
                        if (resultJson != null && "1" == resultJson.getString("resourceCache")) {
                            WidgetQueryManager.decreaseRequestCount(action, mBaseDeviceInfo?.did)
                            showConfigingDialog(context, settingUIElement)
                            queryDataList(mBaseDeviceInfo?.did!!)
                        } else if (resultJson != null && "0" == resultJson.getString("resourceCache") || settingUIElement?.goLoadingPage() == true) {
                            // Each key in the converted object gets its own guide page and count
                            // decrease. For example, two keys open two pages.
                            dataFormJs.forEach { (k: String, v: Any) ->
                                val mapTitle = mBaseDeviceInfo?.deviceDatakeyDataMap?.get(k)?.value
                                ARouter.getInstance().navigation(IPageRedirection::class.java)
                                        .startConfigureSensorGuideActivity(context, mBaseDeviceInfo?.did, mBaseDeviceInfo?.model, k, v.toString(),
                                                mapTitle, WidgetTemplateUtils.unwrapExpression(settingUIElement?.titleValue),
                                                settingUIElement?.nextPage?.params?.icon,
                                                WidgetTemplateUtils.unwrapExpression(settingUIElement?.nextPage?.params?.desc)
                                        )
                                WidgetQueryManager.decreaseRequestCount(k, mBaseDeviceInfo?.did)
                            }
                            // An empty string tells the subscriber that navigation has taken over.
                            return@map ""
                        }
                        // In all other cases the subscriber receives the unparsed reply string.
                        return@map it
                    }
        }.onTerminateDetach()

    }

}
