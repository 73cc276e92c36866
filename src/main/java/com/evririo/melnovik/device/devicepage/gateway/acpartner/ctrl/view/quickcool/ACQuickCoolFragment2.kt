/*
 * Shows and edits a device's quick-cool duration, in minutes. When the view is created, it finds
 * the device id from the arguments or from page data and then sends two property queries. One
 * query reads the stored duration and fills the time label. The other reads the control range and
 * shows its lowest temperature. Tapping the container opens a 1–59 minute wheel, and a pick writes
 * the value to the cloud. The field currentTime is shared by the query result, the picker's start
 * index and the write callback.
 */
package com.evririo.melnovik.device.devicepage.gateway.acpartner.ctrl.view.quickcool

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.drabevan.external.utils.DialogUtils
import com.drabevan.ir.meldador.p3.entity.ACIntervalParamsEntity
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.BaseDeviceEntity
import com.evririo.melnovik.application.base.BaseView
import com.evririo.melnovik.application.base.MvpPresenter
import com.evririo.melnovik.application.helper.rxjava.SchedulerTransformers
import com.evririo.melnovik.application.utils.MainThreadCallback
import com.evririo.melnovik.application.utils.PageSkipUtils
import com.evririo.melnovik.common.ui.dialog.wheel.picker.SingleWheelPickerDialog
import com.evririo.melnovik.device.settingWidget.SettingPageConstants
import com.evririo.pad.base.BaseActFragment
import kotlinx.android.synthetic.main.activity_ac_quick_cool.*
import schedulers.AppSchedulers
import app.callback.DeviceApiManager
import cloud.ellazo.DeviceCloudApi
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import java.util.Collections

@Route(path = "/device/quick_cool_activity2/fragment")
class ACQuickCoolFragment2 : BaseActFragment<MvpPresenter<BaseView>>(), AndroidExtensions by AndroidExtensionsImpl() {

    private var mMinuteDialog: SingleWheelPickerDialog<Int>? = null

    private var minTemp = 0
    /**
     * Holds minutes and starts at 1, so currentTime - 1 is a valid picker index (0 for one
     * minute).
     */
    private var currentTime = 1

    /**
     * Fills the shared list with 1 through 59 only while it is empty, so reopening the picker adds
     * no duplicates. Index i holds the value i + 1.
     */
    private fun initMinuteList(): List<Int> {
        if (minuteList.size == 0) {
            for (i in 1..59) {
                minuteList.add(i)
            }
        }
        return minuteList
    }

    var minuteList = ArrayList<Int>()

    @SuppressLint("AutoDispose")
    private fun queryPropCtrRange() {
        val resNames = ArrayList<String>()
        resNames.add("ac_ctr_range")
        // The response JSON holds the range as a nested JSON string under ac_ctr_range, so the
        // code parses it a second time into the entity.
        disposables.add(DeviceApiManager.getInstance().queryPropsOfDid(mDid, resNames)
                .onTerminateDetach()
                .compose(SchedulerTransformers.flowableIoMainTransformer()).subscribe({ result ->
                    val json = result
                    val obj = JSON.parseObject(json)
                    val temps = obj.getString("ac_ctr_range")

                    val ctrlRange = JSON.parseObject<ACIntervalParamsEntity>(
                            temps,
                            ACIntervalParamsEntity::class.java)
                    if (ctrlRange != null) {
                        // Only the temperatures of the first model are used, and the smallest one
                        // is taken.
                        minTemp = Collections.min(ctrlRange.models[0].getTemps())
                        // If minTemp is zero or negative, both labels fall back to 16 ℃. For
                        // example, temps of [17, 20, 30] show "17 ℃".
                        tv_low_temp_left.setText("${if (minTemp > 0) String.format("%s ℃", minTemp.toString()) else  "16 ℃"}")

                        tv_low_temp_right.setText( "${if (minTemp > 0) String.format("%s ℃", minTemp.toString()) else  "16 ℃"}")

                    }
                }, { throwable ->
                    showErrorInfo(0, throwable.message)
                }))

    }



    @SuppressLint("AutoDispose")
    private fun queryQuickCoolTime(function: (time: String)->Unit) {
        showLoading()
        val resNames = ArrayList<String>()
        resNames.add("quick_cool_time_cfg")
        disposables.add(DeviceApiManager.getInstance().queryPropsOfDid(mDid, resNames)
                .onTerminateDetach()
                .map { t -> JSON.parseObject(t) }
                .toObservable()
                .observeOn(AppSchedulers.mainThread())
                .subscribe({ json ->
                    dismissLoading()
                    val time = json.getString("quick_cool_time_cfg")
                    function.invoke(time)
                }, {
                            dismissLoading()
                            handleCommonRxHttpError(it)
                        }))
    }

    fun initView() {
        // The label keeps its current text when the stored value is empty.
        queryQuickCoolTime(fun(text: String) {
            if (!TextUtils.isEmpty(text)) {
                // A value that is not a number, such as "abc", falls back to 1 minute.
                currentTime = text.toIntOrNull()?:1
                tv_quick_cool_time
                        .setText(getString(R.string.other_time_hint_without_hour, currentTime))
            }
        })

        queryPropCtrRange()
        rl_quick_cool_container
                .setOnClickListener {
                    showPickerDialog()
                }

    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_ac_quick_cool, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The "did" argument wins, and the page data is read only when that argument is null or
        // empty.
        mDid = arguments?.getString("did")
        if (mDid.isNullOrEmpty()) {
            val deviceEntity = PageSkipUtils.getFragmentDataByKey(
                    this,
                    SettingPageConstants.OBJECT,
                    BaseDeviceEntity::class.java
            )
            if (deviceEntity != null) {
                mDid = deviceEntity.did
            }
        }

        // Runs after mDid is resolved, because both queries send it.
        initView()
        tv_low_temp_right_down
                .setText("(${getString(R.string.device_ac_quick_cool_time)})")
    }

    fun setQuickCool(time: Int) {
        showLoading()
        // currentTime changes only after a successful write, so a failed write leaves the picker
        // on the old value.
        DeviceCloudApi.writeResourceProperty(mDid, "quick_cool_time_cfg", time, object :
                MainThreadCallback<String>() {
            override fun onResponseSuccess(s: String?) {
                // Leaves the views alone if the fragment has been detached before the response
                // arrives.
                if (!isAdded || activity == null) {
                    return
                }
                dismissLoading()
                currentTime = time
                tv_quick_cool_time
                        .setText(getString(R.string.other_time_hint_without_hour, time))
            }

            override fun onResponseFail(i: Int, errorMessage: String) {
                if (!isAdded || activity == null) {
                    return
                }
                showLoadingFail()
            }

        })
    }

    fun showPickerDialog() {
        // Builds a new dialog each time it opens, but reuses the shared minute list.
        mMinuteDialog = SingleWheelPickerDialog(activity, getString(R.string.device_ac_quick_cool_time), initMinuteList())

        mMinuteDialog!!.setLabel(getString(R.string.common_time_minutes))
        mMinuteDialog!!.setCenter(false)
        // Turns minutes into a list index, so 5 minutes selects index 4.
        mMinuteDialog!!.setCurrentIndex(currentTime - 1)
        // Sends the picked minutes to the cloud write and then closes the dialog.
        mMinuteDialog!!.setContentPickListener { time ->
            setQuickCool(time!!)
            mMinuteDialog!!.dismiss3()
        }
        DialogUtils.INSTANCE.showDialog(mMinuteDialog!!.getDialog(), this, true, 5)
        mMinuteDialog!!.show()
    }
}
