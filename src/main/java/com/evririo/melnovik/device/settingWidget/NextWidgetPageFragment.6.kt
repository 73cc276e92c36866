package com.evririo.melnovik.device.settingWidget

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.Lifecycle

import app.callback.DeviceApiManager

import app.titlebar.TitleBarItem

import autodispose.AutoDispose

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.BaseDeviceEntity
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog
import com.evririo.melnovik.common.ui.dialog.EditDialog
import com.evririo.melnovik.common.ui.dialog.InputDialog
import com.evririo.melnovik.common.ui.dialog.BottomSingleCheckDialog
import com.evririo.melnovik.common.ui.dialog.MultiChoiceDialog
import com.evririo.melnovik.common.ui.dialog.wheel.picker.SingleWheelPickerDialog
import com.evririo.melnovik.common.ui.recycleritem.RecycleActionBean
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.devicewidgets.horizontallist.HorizontalListViewBean
import com.evririo.melnovik.device.settingWidget.viewBinder.SettingLevelEntity
import com.evririo.melnovik.device.settingpage.view.bean.MultipleItemBean
import com.evririo.melnovik.device.settingpage.view.zigbee3.TimeIntervalData
import com.evririo.melnovik.utils.RouterHelper

import io.reactivex.k0_2

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.HashMap
import java.util.zip.GZIPInputStream

import logging.Logger

import me.drakeet.multitype.Items

import scopeprovider.LifecycleScopes

@Route(path = "/device/next_widget_page/fragment")
@SuppressLint("AutoDispose")
class NextWidgetPageFragment : SettingPageViewBaseFragment() {

    internal lateinit var timePickerDialog: SingleWheelPickerDialog<TimeIntervalData>

    var title: String? = null
    var mMultiChoiceDialog: MultiChoiceDialog? = null
    var mValueEditDialog: InputDialog? = null
    var mValueEditDialogV2: EditDialog? = null

    var mStringSinglePickerDialog: SingleWheelPickerDialog<String>? = null
    var mNextWidgetPageBean: NextWidgetPageBean? = null
    var bottomSingleCheckWithEnableItemDialog: BottomSingleCheckDialog? = null

    var mDeleteDialog: CommonAlertDialog? = null

    private fun writeAttrRequest(map: HashMap<String, String>, action: () -> Unit = {}) {
        // Subscription is disposed at ON_DESTROY, so neither callback runs after the fragment is
        // destroyed.
        DeviceApiManager.getInstance()
                .requestPropsList2(mBaseDeviceInfo.did, map).onTerminateDetach()
                .`as`(AutoDispose.autoDisposable(
                        LifecycleScopes.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe({
                    // The loading indicator is dismissed on both paths; action runs only after a
                    // successful write.
                    dismissLoading()
                    action()
                }, {
                    dismissLoading()
                    showToast(getString(R.string.device_operator_fail))
                })
    }

    fun buildCommonNextPageCommonRouter(path: String): Postcard {
        return ARouter.getInstance().build(path)
                .withInt("router_fragment_add_mode", 2)
    }

    override fun createShowItems(): k0_2<Items> {
        return k0_2.just(Items()).map { items ->
            mNextWidgetPageBean?.let { pageBean ->
                if (pageBean.settingConfigUIEntity?.widgetIds != null) {
                    // Cleared first so rebuilding the list does not append a second copy of every
                    // widget.
                    mRecycleActionBeanList.clear()
                    val list = SettingWidgetBeanConstructor.insertWidgetsListItem(mRecycleActionBeanList, pageBean.settingConfigUIEntity)
                    items.addAll(list)
                }
            }
            // Without a page bean or widget ids the list stays empty.
            items
        }
    }

    override fun configTitleBar(titleBar: TitleBar) {
        // A null title leaves the title bar text as it was.
        title?.let {
            titleBar.setTextCenter(it)
        }
    }

    override fun createHeaderSpaceBean(): TitleBarItem? {
        return null
    }

    override fun createFooterSpaceBean(): TitleBarItem? {
        return null
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun onBackPressedSupport(): Boolean {
        // On tablets back pops this fragment and is consumed here instead of going to the base
        // handling.
        if (RouterHelper.isTablet()) {
            pop()
            return true
        }
        return super.onBackPressedSupport()
    }

    // Inflates gzip-compressed bytes into a string using the default charset.
    @Throws(IOException::class)
    fun gzipDecompress(bytes: ByteArray?): String {
        val inputStream = ByteArrayInputStream(bytes)
        // The stream is closed by use whether decompression finishes or throws; a corrupt or
        // non-gzip payload surfaces as IOException.
        return GZIPInputStream(inputStream).use { gzipStream ->
            val buffer = ByteArray(1024)
            val outputStream = ByteArrayOutputStream()
            while (true) {
                val read = gzipStream.read(buffer)
                // read returns -1 at end of stream; a 0 can only come from a zero-length buffer,
                // so either ends the loop.
                if (read <= 0) {
                    break
                }
                outputStream.write(buffer, 0, read)
            }
            outputStream.toString()
        }
    }

    override fun initArguement() {
        arguments?.let {
            try {
                // Gzipped page bytes take precedence; jumpPageObjStr is parsed only when no
                // compressed payload was passed.
                val bytes = it.getByteArray(SettingPageConstants.OBJECT_GZIP)
                mNextWidgetPageBean = if (bytes != null) {
                    val jsonData = gzipDecompress(bytes)
                    JSON.parseObject(jsonData, NextWidgetPageBean::class.java)
                } else {
                    JSON.parseObject(jumpPageObjStr, NextWidgetPageBean::class.java)
                }
                // The device entity is replaced before filling, so did, model and name stay unset
                // if parsing yields no bean.
                mBaseDeviceInfo = BaseDeviceEntity()
                mNextWidgetPageBean?.let { pageBean ->
                    mBaseDeviceInfo.did = pageBean.did
                    mBaseDeviceInfo.model = pageBean.model
                    mBaseDeviceInfo.deviceName = pageBean.deviceName
                    version = pageBean.version
                    title = pageBean.title
                    updateConfigUIEntity(pageBean.settingConfigUIEntity)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    @SuppressLint("AutoDispose")
    override fun onDataChange(bean: RecycleActionBean?) {
        bean?.run {
            if (bean is SettingLevelEntity) {
                // Level changes go straight to the cloud; the returned disposable is tracked so it
                // is cleared with the fragment.
                changeDeviceAttr2Cloud(mBaseDeviceInfo?.did, bean.action, "${bean.value}")?.run {
                    disposables.add(this)
                }
            } else if (bean is HorizontalListViewBean) {
                // Horizontal list selections are written through the data-key path instead.
                setValueFromDataKeys(bean.action,"${bean.value}")
            }
        }
    }



    @SuppressLint("AutoDispose")
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // super still sees a null result; only the handling below is skipped.
        if (data == null) return
        when (requestCode) {
            211112 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Both request codes only parse the multiple-select result and log it; nothing
                    // is written back.
                    val result = data.getString("MultipleSelectFragment.KEY_RESULT")
                    val itembean = JSON.parseObject<MultipleItemBean>(result, MultipleItemBean::class.java)
                    Logger.log("门窗传感器, $data, result: $result, itembean.values: ${itembean}.values")
                }
            }

            211113 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val result = data.getString("MultipleSelectFragment.KEY_RESULT")
                    val itembean = JSON.parseObject<MultipleItemBean>(result, MultipleItemBean::class.java)
                    Logger.log("温湿度传感器, $data, result: $result, itembean.values: ${itembean}.values")
                }
            }
        }
    }

}
