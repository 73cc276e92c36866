/*
 * Hosts the quick-cool settings screen: it works out the device id, loads a routed fragment into
 * the container, and reads and writes the device's quick-cool duration. It queries two device
 * properties. "quick_cool_time_cfg" sets the minute label and `currentTime`, and "ac_ctr_range"
 * supplies the lowest temperature shown. Tapping the container opens a 1–59 minute wheel whose
 * starting index comes from `currentTime`. A pick is written back to the device through
 * `setQuickCool`, which updates `currentTime` only once the write succeeds.
 */
package com.evririo.melnovik.device.devicepage.gateway.acpartner.ctrl.view.quickcool

import android.os.Bundle
import android.text.TextUtils
import android.widget.RelativeLayout
import android.widget.TextView
import schedulers.AppSchedulers
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.ir.meldador.p3.entity.ACIntervalParamsEntity
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.BaseActivity
import com.evririo.melnovik.application.base.BaseDeviceEntity
import com.evririo.melnovik.application.base.BaseView
import com.evririo.melnovik.application.base.MvpPresenter
import com.evririo.melnovik.application.helper.rxjava.SchedulerTransformers
import com.evririo.melnovik.application.utils.MainThreadCallback
import com.evririo.melnovik.application.utils.PageSkipUtils
import com.evririo.melnovik.common.ui.dialog.wheel.picker.SingleWheelPickerDialog
import com.evririo.melnovik.device.settingWidget.SettingPageConstants
import app.callback.DeviceApiManager
import cloud.ellazo.DeviceCloudApi
import me.yokeyword.fragmentation.ISupportFragment
import java.util.ArrayList
import java.util.Collections

@Route(path = "/device/quick_cool_activity2")
class ACQuickCoolActivity2 : BaseActivity<MvpPresenter<BaseView>>(), AndroidExtensions by AndroidExtensionsImpl() {
    private var mMinuteDialog: SingleWheelPickerDialog<Int>? = null
    private var minTemp = 0
    /**
     * Holds the last known duration in minutes; the default of 1 makes the picker start at index
     * 0.
     */
    private var currentTime = 1
    /**
     * Filled lazily by `initMinuteList`, so the first picker opened builds it.
     */
    var minuteList = ArrayList<Int>()

    /** Fills the picker list with the minutes 1 to 59 on first use. */
    private fun initMinuteList(): List<Int> {
        // The size check keeps repeated picker openings from appending duplicate minutes.
        if (minuteList.size == 0) {
            for (i in 1..59) {
                minuteList.add(i)
            }
        }
        return minuteList
    }

    /**
     * Reads "ac_ctr_range", parses that field's JSON string into `ACIntervalParamsEntity`, and
     * takes the smallest entry of the first model's temps as `minTemp`.
     */
    private fun queryPropCtrRange() {

        val queryModeList = ArrayList<String>()
        queryModeList.add("ac_ctr_range")
        // The subscription is kept in `disposables`; `onTerminateDetach` drops references to the
        // callbacks once the stream ends.
        disposables.add(DeviceApiManager.getInstance()
                .queryPropsOfDid(mDid, queryModeList)
                .onTerminateDetach()
                .compose(SchedulerTransformers.flowableIoMainTransformer())
                .subscribe({ result ->
                    val validRange = JSON.parseObject(result)
                    val modes = JSON.parseObject(validRange.getString("ac_ctr_range"),
                            ACIntervalParamsEntity::class.java)

                    if (modes != null) {
                        // Only the first model is read. For example, temps [17, 18, 30] give
                        // `minTemp` 17, and both labels read "17 ℃".
                        val tempList: List<Int> = modes.models[0].temps
                        minTemp = Collections.min(tempList)
                        // Without a known minimum temperature, 16 ℃ is shown
                        findViewByIdCached<TextView>(this, R.id.tv_low_temp_left, TextView::class.java)!!.text = if (minTemp > 0) String.format("%s ℃", minTemp.toString()) else "16 ℃"
                        findViewByIdCached<TextView>(this, R.id.tv_low_temp_right, TextView::class.java)!!.text = if (minTemp > 0) String.format("%s ℃", minTemp.toString()) else "16 ℃"
                    }

                }, { throwable -> showErrorInfo(0, throwable.message) }))
    }

    /**
     * Shows loading, then hands the raw "quick_cool_time_cfg" string to `function` on the main
     * thread; loading is dismissed on both the success and the error path.
     */
    private fun queryQuickCoolTime(function: (String)->Unit) {
        showLoading()
        val queryModeList = ArrayList<String>()
        queryModeList.add("quick_cool_time_cfg")
        disposables.add(
                DeviceApiManager.getInstance()
                        .queryPropsOfDid(mDid, queryModeList)
                        .onTerminateDetach()
                        .map {
                            JSON.parseObject(it)
                        }
                        .toObservable()
                        .observeOn(AppSchedulers.mainThread())
                        .subscribe({ resultPair ->
                            dismissLoading()
                            function(resultPair.getString("quick_cool_time_cfg"))
                        }, {
                            dismissLoading()
                            handleCommonRxHttpError(it)
                        })
        )
    }

    fun initView() {
        queryQuickCoolTime {
            if (!TextUtils.isEmpty(it)) {
                // A non-numeric value falls back to 1, so "5" gives 5 and "abc" gives 1.
                currentTime = it.toIntOrNull() ?: 1
                findViewByIdCached<TextView>(this, R.id.tv_quick_cool_time, TextView::class.java)!!.text = getString(R.string.other_time_hint_minute, currentTime)
            }
        }
        queryPropCtrRange()
        // Any tap on the container opens a freshly built minute picker.
        findViewByIdCached<RelativeLayout>(this, R.id.rl_quick_cool_container, RelativeLayout::class.java)!!.setOnClickListener { showPickerDialog() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        // The id comes from the "did" extra first; only when that is null or empty is it read from
        // the page data stored under `SettingPageConstants.OBJECT`.
        mDid = intent.getStringExtra("did")
        if (mDid == null || mDid!!.isEmpty()) {
            val entity = PageSkipUtils.getActivityDataByKey(this,
                    SettingPageConstants.OBJECT,
                    BaseDeviceEntity::class.java)
            if (entity != null) {
                mDid = entity.did
            }
        }
        // The fragment is resolved by route path with the device id as its "did" argument, then
        // cast to `ISupportFragment` so it can be loaded into `R.id.container`.
        val fragment: ISupportFragment = ARouter.getInstance()
                .build("/device/quick_cool_activity2/fragment")
                .withString("did", mDid).greenChannel().navigation() as ISupportFragment
        loadRootFragment(R.id.container, fragment)
    }

    /**
     * Writes the chosen minutes to "quick_cool_time_cfg". `currentTime` and the label change only
     * on success, so a failed write leaves the previous value in place for the next picker.
     */
    fun setQuickCool(time: Int) {
        showLoading()
        DeviceCloudApi.writeResourceProperty(mDid, "quick_cool_time_cfg", time, object : MainThreadCallback<String?>() {
            override fun onResponseSuccess(d: String?) {
                // The `isFinishing` check stops UI updates after the activity has begun closing.
                if (isFinishing) {
                    return
                }
                dismissLoading()
                currentTime = time
                findViewByIdCached<TextView>(this@ACQuickCoolActivity2, R.id.tv_quick_cool_time, TextView::class.java)!!.text = getString(R.string.other_time_hint_minute, time)

            }

            override fun onResponseFail(code: Int, desc: String) {
                if (isFinishing) {
                    return
                }
                showLoadingFail()
            }
        })
    }

    fun showPickerDialog() {
        // A new dialog is created on every opening.
        mMinuteDialog = SingleWheelPickerDialog(this, getString(R.string.device_ac_quick_cool_time), initMinuteList())
        mMinuteDialog!!.setLabel(getString(R.string.common_time_minutes))
        mMinuteDialog!!.setCenter(false)
        // The list starts at 1, so a duration of 5 minutes selects index 4.
        mMinuteDialog!!.setCurrentIndex(currentTime - 1)
        // The dialog closes right after the pick, before the cloud write reports its result.
        mMinuteDialog!!.setContentPickListener { integer ->
                setQuickCool(integer!!)
            mMinuteDialog!!.dismiss3()
        }
        mMinuteDialog!!.show()
    }
}
