/*
 * Shows a device's supply materials as a read-only list of cards. initData parses the JSON passed
 * in jumpPageObjStr into a BaseDeviceEntity and keeps its did and model. It then asks
 * DeviceApiManager for the materials of that model. Each returned material is turned into one card
 * with a name row and a model row. The cards are appended to mShowItems before the adapter is
 * refreshed, and failures are handed to showErrorInfo.
 */
package com.evririo.melnovik.device.settingpage.view

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.BaseDeviceEntity
import com.evririo.melnovik.application.base.MvpPresenter
import com.evririo.melnovik.application.utils.MainThreadCallback
import com.evririo.melnovik.common.ui.lifehelper.LifeHelperListFragment
import com.evririo.melnovik.common.ui.recycleritem.RecycleActionBean
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean
import com.evririo.melnovik.device.devicewidgets.card.CommonCardListContainerBean
import com.evririo.melnovik.device.settingpage.view.bean.MaterialBean
import app.callback.DeviceApiManager

/**
 * @描述 设备的资料.
 **/
@Route(path = "/device/device_material_page/fragment")
class DeviceMaterialPageFragment : LifeHelperListFragment<MvpPresenter<*>>() {
    private var did: String = ""
    private var model: String = ""

    override fun initView(view: View) {
        super.initView(view)
        mTitleBar.setTextCenter(getString(R.string.device_set_page_device_supplie_info))
        // Pull-to-refresh is off, so the list is filled only by the single request made from
        // initData.
        mSwipeRefreshLayout.setEnabled(false)
    }

    override fun initData() {
        super.initData()
        // With no jump object, nothing is parsed, no request is sent and the list stays empty.
        jumpPageObjStr?.let {
            val deviceEntity = JSON.parseObject(it, BaseDeviceEntity::class.java)
            did = deviceEntity.did
            model = deviceEntity.model
            getDeviceMaterialInfo()
        }
    }

    private fun getDeviceMaterialInfo() {
        DeviceApiManager.getInstance().queryMaterials(model, object : MainThreadCallback<List<MaterialBean>>() {
            override fun onResponseSuccess(entity: List<MaterialBean>?) {
                // A null result leaves the screen untouched. An empty list adds no cards but still
                // refreshes the adapter.
                if (entity == null) return
                entity.forEach {
                    val list = arrayListOf<RecycleActionBean>()
                    val materialNameItem =
                        RecycleItemBean.RecycleItemBuilder()
                            .leftMainInfo(getString(R.string.security_common_name))
                            .rightTvString(it.materialName).build()
                    list.add(materialNameItem)
                    val modeItem = RecycleItemBean.RecycleItemBuilder()
                        .leftMainInfo(getString(R.string.device_model))
                        .rightTvString(it.materialModel)
                        .build()
                    list.add(modeItem)
                    // Each card has an empty title and holds exactly two rows, so three materials
                    // give three cards and six rows.
                    val container = CommonCardListContainerBean("", list)
                    // Cards are appended to whatever mShowItems already holds; nothing is cleared
                    // first.
                    mShowItems.add(container)

                }
                mAdapter.notifyDataSetChanged()
            }

            override fun onResponseFail(code: Int, msg: String?) {
                showErrorInfo(code, msg)
            }
        })

    }

}
