/*
 * Shows and edits a device's sample period, in seconds, on a settings page. loadData reads the
 * period and hands it to showResult, which both displays it and saves it as the value to fall back
 * to. A tap on the cell opens a wheel picker of preset periods, with an optional custom input
 * dialog, and either path calls changeTime. changeTime writes the value and opens a sensor
 * configuration guide, and a later ConfigResultEvent decides whether the new value or the saved
 * one is displayed. The fragment registers for EventBus events in initView and unregisters in
 * onDestroyView.
 */
package com.evririo.melnovik.device.settingpage.view.zigbee3

import android.graphics.Typeface
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.alibaba.fastjson.JSON
import com.drabevan.external.utils.DialogUtils
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.DateUtils2
import com.evririo.melnovik.application.utils.MainThreadCallback
import com.evririo.melnovik.common.ui.cell.CommonCell
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog
import com.evririo.melnovik.common.ui.dialog.InputDialog
import com.evririo.melnovik.common.ui.dialog.wheel.picker.SingleWheelPickerDialog
import com.evririo.melnovik.device.settingpage.view.AbstractMoreSettingFragment
import app.callback.DeviceApiManager
import app.network2.MainThreadHandler
import util.LogUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class IlluminationMoreSettingFragment: AbstractMoreSettingFragment() {
    /**
     * Reused for every write and cleared first, so each request carries only the sample period.
     */
    private val changePropMap = HashMap<String, String>()
    /**
     * Holds the period the device accepted last; it is only displayed once a ConfigResultEvent
     * reports success.
     */
    internal var curTime: Long = 0
    internal var preTime: Long = -1 // 记录未编辑时的采样时间 -1表示未初始化
    private var mAlertDialog: CommonAlertDialog? = null
    private lateinit var mCustomDialog: InputDialog
    internal lateinit var timePickerDialog: SingleWheelPickerDialog<TimeIntervalData>

    internal lateinit var mSenseTimeIntervalCell: CommonCell
    internal lateinit var mInstallAreaCell: CommonCell



    override fun getInflaterViewId(): Int {
        return R.layout.fragment_motion_setting_page
    }

    /**
     * The batch query in loadData asks for this one property only.
     */
    override fun initProps() {
        mProps.add(PROP_SAMPLE_TIME)
    }

    override fun initView() {
        // EventBus refuses to register the same subscriber twice, so the check lets initView run
        // again after onDestroyView has unregistered without throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }


        mSenseTimeIntervalCell = mView.findViewById(R.id.cell_sense_time_interval)
        mSenseTimeIntervalCell.setOnClickListener { view -> onClick(view)}


        mInstallAreaCell = mView.findViewById(R.id.cell_install_area)
        mInstallAreaCell.setOnClickListener { view -> onClick(view)}
        mSenseTimeIntervalCell.setLineTopVisible(false)
        mSenseTimeIntervalCell.setShadowTopVisible(true)
        // The install area cell keeps its click handler but is hidden, so only the sample period
        // cell can be tapped.
        mInstallAreaCell.setVisibility(View.GONE)

    }

    /**
     * 修改采样时间
     * @param time  修改的采样时间
     */
    private fun changeTime(time: Long) {
        // The displayed value does not change here: on success curTime takes the new period and
        // the guide page opens, while on failure curTime keeps its old value.
        showLoading()
        changePropMap.clear()
        changePropMap[PROP_SAMPLE_TIME] = "$time"
        DeviceApiManager.getInstance().sendDataMapCallback(mDid, changePropMap, object:
            MainThreadCallback<String>() {
            override fun onResponseSuccess(response: String) {
                dismissLoading()
                curTime = time
                showConfiguringPage()
            }

            override fun onResponseFail(code: Int, errorMessage: String) {
                showLoadingFail()
            }
        })
    }

    private fun onClick(view: View) {
        when(view.id) {
            R.id.cell_sense_time_interval -> showSinglePickerDialog()
            R.id.cell_install_area -> showInstallAreaActivity()
        }
    }

    private fun showConfiguringPage() {
        // This runs from an asynchronous callback, when the fragment may already be detached.
        if (activity == null) return
        ConfigureSensorGuideActivity.startActivity(
            activity, mDid, mModel, PROP_SAMPLE_TIME, curTime.toString())
    }

    private fun showCustomDialog() {
        // The regex accepts 1 to 9, or 10 to 59 without a leading zero, matching
        // MIN_VALUE..MAX_VALUE: "7" and "45" pass, while "0", "07" and "60" do not.
        mCustomDialog = InputDialog.InputDialogBuilder(activity).setTitle(getString(R.string.common_custom)).setDescription(getString(R.string.other_moresetting_time_range, MIN_VALUE, MAX_VALUE) + "s")
            .setRegex("^([1-9]|[1-5]\\d)$").setLeftText(
                getString(
                    R.string.common_cancel
                )
            ).setRightText(getString(R.string.common_confirm_ok)).build()
        mCustomDialog.setInputType(InputType.TYPE_CLASS_PHONE)
        mCustomDialog.setLeftClickListener { mCustomDialog.dismiss() }
        mCustomDialog.setRightClickListener { input ->
                mCustomDialog.dismiss()
                // A null input or text that cannot be parsed is caught and logged, and nothing is
                // sent.
                try {
                    changeTime(input!!.toLong())
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }
        mCustomDialog.show()
    }

    private fun showInstallAreaActivity() {
        InstallAreaActivity.start(activity, mDid)

    }

    /**
     * 加载成功
     * @param curTime 当前采样时间
     */
    private fun showResult(curTime: Long) {
        // Setting preTime as well means a later failed configuration falls back to this value.
        if (!isAdded || activity == null) return
        this.curTime = curTime
        preTime = curTime
        val sTime: String = DateUtils2.formatDurationSeconds(activity!!, curTime)
        mSenseTimeIntervalCell.setTvCellRight(sTime)

    }

    private fun showSinglePickerDialog() {
        val dataList: MutableList<TimeIntervalData> =
            TimeIntervalData.getList(*illumination_sample_period)

        //避免当前时间不属于5个时间段时，无法选中
        var index = -1
        // The periods are distinct, so at most one index matches even though the loop does not
        // break.
        for (i in illumination_sample_period.indices) {
            if (preTime == illumination_sample_period[i]) {
                index = i
            }
        }
        // For preTime 10 the index is 3. For preTime 45 a custom "45s" entry is inserted at the
        // top. For -1, meaning nothing has loaded yet, the default index 2 (5s) is used.
        if (index == -1) {
            if (preTime != -1L) {
                dataList.add(0, TimeIntervalData(preTime, true))
            } else {
                index = DEF_INDEX
            }
        }
        timePickerDialog = SingleWheelPickerDialog(activity, dataList)
        timePickerDialog.setCurrentIndex(index)
        timePickerDialog.setTypeface(Typeface.SANS_SERIF)
        timePickerDialog.setContentPickListener { data ->
            if (data == null) return@setContentPickListener
            // Every preset is positive, so only an inserted custom entry, such as a loaded value
            // of 0, can reach this toast.
            if (data.timeInterval <= 0) {
                Toast.makeText(activity, getString(R.string.other_unsupport_zero), Toast.LENGTH_SHORT).show()
                return@setContentPickListener
            }
            timePickerDialog.dismiss3()
            changeTime(data.timeInterval)
        }
        timePickerDialog.setCustomClickListener {
            timePickerDialog.dismiss3()
            showCustomDialog()
        }
        // The dialog is anchored to the bottom of the screen.
        DialogUtils.INSTANCE.compatPadDialog(
            timePickerDialog.dialog,
            this,
            DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM)
        )
        timePickerDialog.show()
    }

    private fun showTimePickerDialog() {
    }

    override fun loadData() {
        // The first sample period key with a digits-only value is shown and the method returns. A
        // missing key, a non-digit value or an exception, including a digit string too long for
        // toLong, falls through to the 5-second default. For example, "30" shows 30 and "abc"
        // shows 5.
        DeviceApiManager.getInstance().queryPropsBatch(mDid, mProps, object : MainThreadCallback<String>() {
            override fun onResponseSuccess(response: String) {
                LogUtils.log(response)
                try {
                    val jParam = JSON.parseObject(response)
                    for (key in jParam.keys) {
                        if (key == PROP_SAMPLE_TIME) {
                            val jTemTime = jParam.getString(PROP_SAMPLE_TIME)
                            if (DateUtils2.isDigitsOnly(jTemTime)) {
                                showResult(jTemTime.toLong())
                                return
                            }
                        }
                    }
                } catch (e: Exception) {
                }
                showResult(5)
            }

            override fun onResponseFail(code: Int, errorMessage: String) {
                // On failure curTime and preTime are left as they were.
                showErrorInfo(code, errorMessage)
            }
        })
    }


    override fun onDestroy() {
        changePropMap.clear()
        super.onDestroy()
    }


    /**
     * This pairs with the registration in initView.
     */
    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDispathEvent(event: ConfigResultEvent) {
        // Configuration results for other devices are ignored.
        if (mDid != event.did) return
        if (!isAdded || activity == null) return
        // On success the written curTime is displayed and also becomes preTime. On failure the
        // display returns to preTime, and showResult resets curTime to it.
        if (event.isSuccess) {
            showResult(curTime)
        } else {
            MainThreadHandler.postDelayed5({
                if (!isAdded || activity == null) return@postDelayed5
            }, 500)
            showResult(preTime)
        }
    }




    companion object {
        // 查询的属性
        val PROP_SAMPLE_TIME = "sample_period"

        //采样时间范围MAX
        private val MAX_VALUE: Long = 59

        //采样时间范围MIN
        private val MIN_VALUE: Long = 1

        //设备的采样周期 单位秒
        private val illumination_sample_period = longArrayOf(
            1, 3, 5, 10, 30
        )

        //默认选中5秒
        private val DEF_INDEX = 2

        /**
         * The device id and model reach the base class through the fragment arguments.
         */
        fun newInstance(did: String, model: String): Fragment {
            val fragment = IlluminationMoreSettingFragment()
            fragment.arguments = initArgs(did, model)
            return fragment
        }
    }
}
