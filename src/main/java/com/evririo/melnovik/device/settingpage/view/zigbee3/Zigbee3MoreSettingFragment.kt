/*
 * Shows and changes the sensing interval, in seconds, of a Zigbee motion sensor, reading and
 * writing one property whose name depends on the device model. loadData queries that property, and
 * parseData turns the response into a value for showResult, falling back to 60 seconds. Tapping
 * the cell opens a wheel picker of preset intervals, and its custom button opens a text input
 * limited to 1–200. A chosen value is sent with changeTime, and a successful send opens
 * ConfigureSensorGuideActivity. The outcome comes back later as a ConfigResultEvent on the
 * EventBus, so preTime holds the last confirmed value and curTime holds the value waiting for
 * confirmation.
 */
package com.evririo.melnovik.device.settingpage.view.zigbee3

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.callback.DeviceApiManager
import com.alibaba.fastjson.JSON
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.DateUtils2
import com.evririo.melnovik.application.utils.MainThreadCallback
import com.evririo.melnovik.common.ui.cell.CommonCell
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog
import com.evririo.melnovik.common.ui.dialog.InputDialog
import com.evririo.melnovik.common.ui.dialog.wheel.picker.SingleWheelPickerDialog
import com.evririo.melnovik.device.settingpage.view.AbstractMoreSettingFragment
import logging.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class Zigbee3MoreSettingFragment : AbstractMoreSettingFragment() {

    companion object {
        /**
         * Upper bound for a custom interval, used both in the input dialog's description and in
         * its validation regex.
         */
        private const val MAX_VALUE = 200L
        private const val MIN_VALUE = 1L
        /**
         * Picker index used when no value has been loaded yet (preTime is -1); index 3 selects 60
         * in motion_sample_period.
         */
        private const val DEF_INDEX = 3
        /**
         * Preset intervals in seconds, listed in the picker in this order.
         */
        private val motion_sample_period = longArrayOf(3L, 10L, 30L, 60L, 120L, 180L)
        const val PROP_SAMPLE_TIME = "sample_period"
        const val PROP_DETECT_TIME = "detect_time"

        /**
         * Only these two models use detect_time, and every other model uses sample_period; for
         * example "lumi.motion.akr01" maps to "detect_time".
         */
        fun getPropByModel(model: String): String = when (model) {
            "lumi.motion.agl02", "lumi.motion.akr01" -> PROP_DETECT_TIME
            else -> PROP_SAMPLE_TIME
        }

        fun newInstance(did: String, model: String): Fragment {
            return Zigbee3MoreSettingFragment().apply {
                arguments = initArgs(did, model)
            }
        }
    }

    override fun initView() {
        mSenseTimeIntervalCell = mView.findViewById(R.id.cell_sense_time_interval)
        mSenseTimeIntervalCell.setOnClickListener { onClick(it) }
    }

    override fun getInflaterViewId(): Int {
        return R.layout.fragment_motion_setting_page
    }

    /**
     * Reused for each send and cleared first, so a request carries only the single interval
     * property.
     */
    private val changePropMap = HashMap<String, String>()
    override fun initProps() {
        mProps.add(getPropByModel(mModel))
    }


    internal lateinit var timePickerDialog: SingleWheelPickerDialog<TimeIntervalData>
    internal lateinit var mSenseTimeIntervalCell: CommonCell

    /**
     * -1 means nothing has been loaded yet; otherwise it is the last value shown as confirmed.
     */
    internal var preTime = -1L
    internal var curTime = 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registration here is paired with the unregister in onDestroyView, so events are only
        // received while the view exists.
        EventBus.getDefault().register(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()

    }

    private fun onClick(view: View) {
        if (view.id == R.id.cell_sense_time_interval) {
            showSinglePickerDialog()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDispathEvent(event: ConfigResultEvent) {
        // Ignores results for other devices and any that arrive after the fragment is detached.
        if (mDid == event.did && isAdded && activity != null) {
            // On success the pending curTime is kept; on failure the display reverts to the last
            // confirmed preTime.
            if (event.isSuccess)
                showResult(curTime)
            else
                showResult(preTime)
        }
    }

    override fun onDestroy() {
        changePropMap.clear()
        super.onDestroy()
    }

    private fun changeTime(time: Long) {
        showLoading()
        changePropMap.clear()
        changePropMap[getPropByModel(mModel)] = "" + time
        DeviceApiManager.getInstance().sendDataMapCallback(mDid, changePropMap, object : MainThreadCallback<String>() {
            override fun onResponseSuccess(response: String) {
                dismissLoading()
                // curTime changes only after the device accepts the write, and a failure leaves it
                // as it was.
                curTime = time
                showConfiguringPage()
            }

            override fun onResponseFail(code: Int, errorMsg: String) {
                showLoadingFail()
            }

        })
    }

    private fun showConfiguringPage() {
        // Hands the guide the property name and the new value as a string, such as "sample_period"
        // and "30".
        activity?.let { ConfigureSensorGuideActivity.startActivity(it, mDid, mModel, getPropByModel(mModel), "" + curTime) }
    }

    private fun showResult(curTime: Long) {
        if (!isAdded || activity == null)
            return
        // Setting both fields makes the shown value the baseline that showSinglePickerDialog looks
        // up next time.
        this.curTime = curTime
        preTime = curTime
        activity?.let {
            val dateTimeStr = DateUtils2.formatDurationSeconds(it, curTime)
            mSenseTimeIntervalCell.setTvCellRight(dateTimeStr)
        }
    }

    override fun loadData() {
        DeviceApiManager.getInstance().queryPropsBatch(mDid, mProps, object : MainThreadCallback<String>() {
            override fun onResponseSuccess(response: String) {
                Logger.log(response)
                parseData(response)
            }

            override fun onResponseFail(code: Int, errorMsg: String) {
                showErrorInfo(code, errorMsg)
            }
        })
    }

    private fun parseData(response: String) {
        try {
            val jObj = JSON.parseObject(response)
            // The first key matching either property name with a digits-only value wins; for
            // example {"sample_period":"30"} shows 30 seconds.
            for (str in jObj.keys) {
                if (str == PROP_SAMPLE_TIME || str == PROP_DETECT_TIME) {
                    val value = jObj.getString(str)
                    if (DateUtils2.isDigitsOnly(value)) {
                        showResult(value.toLong())
                        return
                    }
                }
            }
        } catch (e: Exception) {
            // fall through to the default value below
        }
        // Reached on a parse error, when no key matches, or when the value is not all digits.
        showResult(60L)
    }

    private lateinit var mCustomDialog: InputDialog

    private fun showCustomDialog() {
        // The regex accepts 200, 100–199, 10–99 and 1–9, so "0", "07" and "201" are rejected.
        mCustomDialog = InputDialog.InputDialogBuilder(activity).setTitle(
                getString(R.string.common_custom)).setDescription(String.format(getString(R.string.other_moresetting_time_range)
                , MIN_VALUE, MAX_VALUE) + "s").setRegex("^(" + "$MAX_VALUE|1\\d{1,2}|[1-9]\\d|[1-9]" + ")$")
                .setLeftText(getString(R.string.common_cancel))
                .setRightText(getString(R.string.common_confirm_ok))
                .build()
        mCustomDialog.setInputType(3);
        mCustomDialog.setLeftClickListener { mCustomDialog.dismiss() }
        mCustomDialog.setRightClickListener { s: String? ->
            mCustomDialog.dismiss()
            try {
                // A null or non-numeric input is only logged, and because the dialog is already
                // dismissed, nothing is sent.
                changeTime(s!!.toLong())
            } catch (e: NullPointerException) {
                e.printStackTrace()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
        mCustomDialog.show()
    }


    private fun showTimePickerDialog() {
    }

    internal var mAlertDialog: CommonAlertDialog? = null

    private fun showSinglePickerDialog() {
        val data = TimeIntervalData.getList(*motion_sample_period)
        var index = -1
        var exsit = false
        // Looks for the current value among the presets; for example, a preTime of 120 gives index
        // 4.
        for (pos in motion_sample_period.indices) {
            if (preTime == motion_sample_period[pos]) {
                index = pos
                exsit = true
                break
            }
        }
        if (!exsit) {
            // A loaded value that is not a preset, such as 45, is inserted at the top as an extra
            // entry, and index is left at -1.
            if (preTime > -1) {
                data.add(0, TimeIntervalData(preTime, true))
            } else {
                index = DEF_INDEX
            }
        }

        timePickerDialog = SingleWheelPickerDialog(activity, data)
        timePickerDialog.setCurrentIndex(index)
        timePickerDialog.setTypeface(Typeface.SANS_SERIF)
        timePickerDialog.setContentPickListener { item: TimeIntervalData? ->
            if (item == null) {

            } else {
                // A non-positive interval shows a toast and leaves the picker open instead of
                // sending.
                if (item.timeInterval <= 0) {
                    Toast.makeText(activity, getString(R.string.other_unsupport_zero), Toast.LENGTH_SHORT).show()
                } else {
                    timePickerDialog.dismiss3()
                    changeTime(item.timeInterval)
                }
            }
        }
        // Swaps the wheel picker for the free-text input dialog.
        timePickerDialog.setCustomClickListener(View.OnClickListener {
            timePickerDialog.dismiss3()
            showCustomDialog()
        })
        timePickerDialog.show()
    }

}
