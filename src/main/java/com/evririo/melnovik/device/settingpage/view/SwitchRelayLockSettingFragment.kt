/*
 * Shows one toggle row per property in the relay-lock params passed as a JSON string argument,
 * with a hint row above them, and keeps those rows matched to the device. initData reads the
 * arguments, builds the rows, then asks the device for the current values. Tapping a row sends the
 * opposite value, and the row flips only after the device accepts it. dataBeanList indexes line up
 * with switchBindProps indexes, while adapter positions are one higher because of the hint row.
 */
package com.evririo.melnovik.device.settingpage.view

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.MvpPresenter
import com.evririo.melnovik.application.utils.MainThreadCallback
import com.evririo.melnovik.common.ui.lifehelper.LifeHelperListFragment
import com.evririo.melnovik.common.ui.recycleritem.CommonListTitleHintBean
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean
import com.evririo.melnovik.device.devicewidgets.SwitchRelayLockParams
import app.callback.DeviceApiManager
import io.reactivex.Single
import schedulers.AppSchedulers
import autodispose.AutoDisposeHelper
import lifecyclescope.LifecycleScopes

@Route(path = "/device/CtrlRelayLockSettingActivity/fragment")
class SwitchRelayLockSettingFragment : LifeHelperListFragment<MvpPresenter<*>>() {

    companion object {
        const val EXTRA_DID = "did"
        const val EXTRA_MODEL = "model"
        const val EXTRA_SWITCH_RELAY_LOCK_PARAMS = "switchRelayLockParams"

        /**
         * The bundle is passed through as is. Callers fill it using the EXTRA_ keys.
         */
        fun getInstance(bundle: Bundle?): SwitchRelayLockSettingFragment {
            return SwitchRelayLockSettingFragment().apply {
                arguments = bundle
            }
        }
    }

    private var mDid: String? = null
    private var mModel: String? = null
    /**
     * This default is kept when the params extra is missing or empty. Its switchBindProps list
     * sets how many toggle rows appear.
     */
    private var params: SwitchRelayLockParams = SwitchRelayLockParams()

    private var dataBeanList = arrayListOf<RecycleItemBean>()

    /**
     * The order matters here. params must be parsed before initItems and loadViewData read
     * switchBindProps.
     */
    override fun initData() {
        mDid = arguments?.getString(EXTRA_DID) ?: ""
        mModel = arguments?.getString(EXTRA_MODEL) ?: ""
        val paystr = arguments?.getString(EXTRA_SWITCH_RELAY_LOCK_PARAMS) ?: ""
        if (paystr.isNotEmpty()) {
            params = JSON.parseObject(paystr, SwitchRelayLockParams::class.java)
        }
        initItems()
        loadViewData()
    }

    private fun changeProps(itemViewBean: RecycleItemBean) {
        // This is the row's index in dataBeanList. It matches its property's index because
        // initItems adds one row per property, in the same order.
        val position = dataBeanList.indexOf(itemViewBean)
        val maps = HashMap<String, String>()
        val prop = params.switchBindProps.get(position)
        // write the toggled state
        maps.put(prop, if (itemViewBean.isOpen) "0" else "1")

        // An open row sends "0" and a closed row sends "1". For example, tapping a closed row
        // writes "1" to its property.
        DeviceApiManager.getInstance().sendDataMapCallback(mDid, maps, object : MainThreadCallback<String>() {
            override fun onResponseSuccess(s: String?) {
                // The reply can arrive after the fragment has been detached, so the view is left
                // alone in that case.
                if (!isAdded || context == null) {
                    return
                }
                // The row flips only on success, so a failed send leaves it showing the old state.
                itemViewBean.isOpen = !itemViewBean.isOpen

                // the first row is the list hint
                mAdapter.notifyItemChanged(position + 1)
            }

            override fun onResponseFail(i: Int, s: String?) {
                if (!isAdded || context == null) {
                    return
                }
                showErrorInfo(i, s ?: "")
            }
        })
    }

    /**
     * When funName is empty and i is 2, the label is the switch text followed by "2", then a space
     * and the relay-lock text.
     */
    private fun getLeftMainText(i: Int, funName: String = ""): String {
        val name = funName.let {
            if (it.isEmpty()) {
                getString(R.string.device_ctrl_switch) + (i)
            } else {
                it
            }
        }
        return name + " " +getString(R.string.device_control_relay_lock)
    }


    private fun initItems() {
        mTitleBar.setTextCenter(getString(R.string.device_control_relay_lock))
        mShowItems.add(
            CommonListTitleHintBean(
                "",
                params.listHint ?: ""
            )
        )

        dataBeanList.clear()
        // Passing i + 1 makes the labels count from 1, while the rows still use index i.
        for (i in 0 until params.switchBindProps.size) {
            dataBeanList.add(
                RecycleItemBean.RecycleItemBuilder()
                    .leftMainInfo(getLeftMainText(i + 1, ""))
                    .viewType(101).build()
            )
        }

        mShowItems.addAll(dataBeanList)

        mAdapter.notifyItemRangeChanged(0, params.switchBindProps.size)
    }

    private fun loadViewData() {
        DeviceApiManager.getInstance().queryPropsOfDid(mDid, params.switchBindProps)
            .observeOn(AppSchedulers.mainThread())
            .flatMap {
                val json = JSON.parseObject(it)
                params.switchBindProps.forEach { key ->
                    val open = json.get(key)?.toString() ?: ""
                    // Only the exact string "1" counts as open. A key missing from the reply gives
                    // "", so that row shows as closed.
                    val opened = open == "1"
                    val index = params.switchBindProps.indexOf(key)
                    dataBeanList.get(index).isOpen = opened
                    // The offset of one skips the hint row that sits at adapter position 0.
                    mAdapter.notifyItemChanged(index + 1)
                }
                Single.just(it)
            }
            .`as`(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this)))
            .subscribe({}, {
                // Failures from the query or from parsing the JSON reach this handler. They are
                // shown with the code -1.
                showErrorInfo(-1, it.message)
            })
    }

    override fun initView(view: View) {
        super.initView(view)
        mTitleBar.setTextCenter(getString(R.string.device_control_relay_lock))
        mTitleBar.ivRight.visibility = View.GONE
        // The data is loaded only once in initData, so pull-to-refresh is turned off.
        mSwipeRefreshLayout.setEnabled(false)
    }

    override fun onItemRightClickListener(view: View) {
        super.onItemRightClickListener(view)
        // The clicked view's tag must hold the row's RecycleItemBean, which changeProps then looks
        // up in dataBeanList.
        val data = view.tag as RecycleItemBean
        changeProps(data)

    }

}
