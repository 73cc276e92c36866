/*
 * A settings screen for a device's light linkage: an on/off switch, a position percentage and an
 * active time window with a repeat-day mask. initView reads two attribute names from the "attrs"
 * argument and queries them along with "pos_limit". updateTimeItems decodes the packed values into
 * fields and refreshes the three rows. The state row returns its value through onFragmentResult.
 * The time row's choice arrives as a RepeatTimeBuildEvent over EventBus, which is registered in
 * onCreate and unregistered in onDestroy. Saving packs the fields back into two integers and sends
 * both in one map.
 */
package com.evririo.melnovik.device.settingpage.view

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.callback.DeviceApiManager
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.drabevan.sdk.rm.extra.prefab.timesetting.ChooseRepeatDayFragment
import com.drabevan.sdk.rm.extra.prefab.timesetting.RepeatTimeBuildEvent
import com.drabevan.sdk.rm.extra.prefab.timesetting.TimerSettingRootFragment
import com.evririo.melnovik.R
import com.evririo.melnovik.application.helper.rxjava.ApiException
import com.evririo.melnovik.application.utils.DateTimeUtils
import com.evririo.melnovik.application.utils.NumberUtils
import app.remote.ResultCallback
import com.evririo.melnovik.common.ui.recycleritem.RecycleActionBean
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean
import com.evririo.melnovik.device.settingWidget.bean.SettingItem
import com.evririo.melnovik.device.settingWidget.viewBinder.FunctionExplainItemViewBinder
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.titlebar.TitleBarItem

class LightLinkageSettingFragment : BaseMoreSettingFragment(){

    companion object {
        const val REQ_CODE_STATE = 0x1001     //卷帘状态
        const val REQ_CODE_REPEAT_TIME = 0x1002 //重复时间选择

        /**
         * The "did", "attrs" and "title" arguments stored here are read back in initView.
         */
        fun getInstance(did: String?, attrs: String?, title: String?): LightLinkageSettingFragment {
            val fragment = LightLinkageSettingFragment()
            val bundle = Bundle()
            bundle.putString("did", did)
            bundle.putString("attrs", attrs)
            bundle.putString("title", title)
            fragment.arguments = bundle
            return fragment
        }
    }

    lateinit var switchItem: RecycleItemBean //开关
    lateinit var stateItem: RecycleItemBean //百分比状态
    var isOpen = false //是否开启联动
    /**
     * Repeat-day bit mask passed as a binary string to the NumberUtils helpers; 0x7F (all seven
     * low bits set) is the default and is restored whenever the linkage is off.
     */
    var interval = 0x7f
    lateinit var timeItem: RecycleItemBean //时间段

    var statePosition: Int = 0 //卷帘位置百分比
    var startHour: Int = 0     //时间起始小时
    var startMin: Int = 0      //时间起始分钟
    var endHour: Int = 0    //时间结束小时
    var endMin: Int = 0    //时间结束分钟

    /**
     * Raw strings from the device query; they are decoded only when updateTimeItems is called with
     * update = true.
     */
    private var lightAutoTimezone = "" //备份数据
    private var lightAutoParam = ""  //备份数据

    lateinit var lightAutoTimezoneAttr: String
    lateinit var lightAutoParamAttr: String

    /**
     * 是否有位置限制（pos_limit 为 1）
     */
    var hasRange: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun initView(view: View) {
        super.initView(view)
        // When the argument is absent, toString on the null result gives the text "null".
        mDid = arguments?.getString("did").toString()
        // Any failure here (null text, not an array, fewer than two elements) falls back to the
        // default attribute names.
        try {
            val jsonArray = JSON.parseArray(arguments?.getString("attrs"))
            lightAutoTimezoneAttr = jsonArray[0].toString()
            lightAutoParamAttr = jsonArray[1].toString()
        } catch (e:Exception) {
            lightAutoTimezoneAttr = "light_auto_timezone"
            lightAutoParamAttr = "light_auto_param"
        }

        mTitleBar.setTextCenter(arguments?.getString("title"))

        mTitleBar.setTextViewRight(getString(R.string.common_save))
        mTitleBar.setOnRightClickListener {
            changeSetting()
            this.pop()
        }
        mRecycleView.setBackgroundResource(R.color.white)
        mAdapter.register(SettingItem::class.java, FunctionExplainItemViewBinder())
        mShowItems.add(SettingItem(R.drawable.curtain_ambient_light_linkage, getString(R.string.device_control_ambient_light_tip_1), false))

        mShowItems.add(TitleBarItem.builder().setHeight(
                resources.getDimensionPixelSize(R.dimen.px9)).
                setBgColor(resources.getColor(R.color.color_f8f8f8)).
                build())

        // The switch row is flipped through onItemRightClickListener and only changes the local
        // isOpen flag.
        switchItem = RecycleItemBean.RecycleItemBuilder()
                .leftMainInfo(getString(R.string.device_control_ambient_light))
                .leftSubInfo(getString(R.string.device_curtain_light_linkage_auto_adjust))
                .viewType(101)
                .isOpen(isOpen).build()
        mShowItems.add(switchItem)

        stateItem = RecycleItemBean.RecycleItemBuilder()
                .leftMainInfo(getString(R.string.device_control_ambient_light_curtain_state))
                .rightTvString(getString(R.string.common_status_off))
                .viewType(100)
                .showRightArrowImage(true)
                .isShowBottomLine(true)
                .build()
        mShowItems.add(stateItem)

        timeItem = RecycleItemBean.RecycleItemBuilder()
                .leftMainInfo(getString(R.string.device_effect_time))
                .viewType(100)
                .showRightArrowImage(true)
                .isShowBottomLine(true)
                .build()
        mShowItems.add(timeItem)
        mShowItems.add(TitleBarItem(false, false))
        // Must run after all three rows are built, since it writes into them; before the query
        // returns it shows the default field values.
        updateTimeItems()

        showLoading()
        queryPropsByAttrs(listOf(lightAutoTimezoneAttr, lightAutoParamAttr, "pos_limit"), object : ResultCallback<String> {
            override fun onSuccess(result: String?) {
                dismissLoading()
                val json = JSON.parseObject(result)
                if (json != null) {
                    lightAutoTimezone = json.getString(lightAutoTimezoneAttr) ?: ""
                    lightAutoParam = json.getString(lightAutoParamAttr) ?: ""
                    // The Elvis operator binds tighter than ==, so a missing pos_limit compares ""
                    // with "1" and gives false.
                    hasRange = json.getString("pos_limit") ?: "" == "1"
                    updateTimeItems(true)
                }
            }

            override fun onFailed(code: Int, errMsg: String?) {
                dismissLoading()
            }

        })
    }

    override fun isResourceId() = false

    /**
     * With update false, the backup strings are ignored and the current fields are just rendered.
     */
    private fun updateTimeItems(update: Boolean = false) {
        if (update && lightAutoParam.isNotBlank()) {
            // Bits 0–6 hold the day mask and bits 8 and up hold the position; for example 12927
            // (0x327F) gives interval 0x7F, isOpen true and statePosition 50. Bit 7 is not read.
            val paramLons = NumberUtils.parseLongValue(lightAutoParam)
            interval = (paramLons and 0x7F).toInt()
            isOpen = interval != 0
            statePosition = (paramLons shr 8).toInt()
            // A zero mask means the linkage is off, and the row then shows the full mask instead
            // of an empty one.
            if (!isOpen) interval = 0x7F
        }
        if (update && lightAutoTimezone.isNotBlank()) {
            // From high byte to low: start hour, start minute, end hour, end minute. For example
            // 0x081E1600 decodes to 08:30-22:00.
            val timeLons = NumberUtils.parseLongValue(lightAutoTimezone)
            startHour = ((timeLons shr 24) and 0xFF).toInt()
            startMin = ((timeLons shr 16) and 0xFF).toInt()
            endHour = ((timeLons shr 8) and 0xFF).toInt()
            endMin = (timeLons and 0xFF).toInt()
        }
        switchItem.isOpen = isOpen
        // A position of 0 shows the off text; otherwise the label is followed by the number and
        // "%".
        stateItem.rightTvString = if (statePosition == 0) getString(R.string.common_status_off) else getString(R.string.device_control_ambient_light_opening_closing) + "$statePosition%"
        timeItem.leftSubInfo = getTimeItemRightString()
        mAdapter.notifyDataSetChanged()
    }

    fun changeSetting() {
        // This is the inverse of the decoding in updateTimeItems. When the linkage is off, the low
        // bits are 0, which the decoder reads back as off. For example position 50, open, mask
        // 0x7F gives 12800 or 127 = 12927.
        val param = (statePosition shl 8) or (if (isOpen) interval else 0)
        val timezone = (startHour shl 24) or (startMin shl 16) or (endHour shl 8) or (endMin)
        val params = hashMapOf<String, String>()
        params[lightAutoParamAttr] = param.toString()
        params[lightAutoTimezoneAttr] = timezone.toString()
        // The callback is wrapped in a Single so the result is handled on the main thread.
        // AutoDispose ties the subscription to this fragment's lifecycle. On success the screen
        // pops; on failure the error message is shown as a toast.
        Single.create<String> { emitter ->
            DeviceApiManager.getInstance().sendDataMapCallback(mDid, params, object : ResultCallback<String> {
                override fun onSuccess(result: String?) {
                    emitter.onSuccess(result ?: "")
                }

                override fun onFailed(code: Int, errMsg: String?) {
                    emitter.onError(ApiException(code, errMsg))
                }
            })
        }.onTerminateDetach().observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable<String>(AndroidLifecycleScopeProvider.from(this))).subscribe(
                { _: String? ->
                    pop()
                }
        ) { t: Throwable? -> showToast(t?.message) }
    }

    fun getTimeItemRightString(): String {
        // The mask is formatted as day text, followed by "HH:mm-HH:mm" built from the four time
        // fields.
        val strBuilder = StringBuilder().append(NumberUtils.formatIntervalText(context, Integer.toBinaryString(interval), true))
        strBuilder.append(" ")
        strBuilder.append(DateTimeUtils.padTwoDigits(startHour)).append(":").append(DateTimeUtils.padTwoDigits(startMin))
        strBuilder.append("-")
        strBuilder.append(DateTimeUtils.padTwoDigits(endHour)).append(":").append(DateTimeUtils.padTwoDigits(endMin))
        return strBuilder.toString()
    }

    override fun onItemClickListener(v: View, action: String, viewBean: RecycleActionBean) {
        super.onItemClickListener(v, action, viewBean)
        if (viewBean == stateItem) {
            // Position 50 and hasRange go to the child screen; its answer comes back under
            // REQ_CODE_STATE.
            startForResult(CurtainStateSettingFragment.getInstance(mDid, 50, hasRange), REQ_CODE_STATE)
        } else if (viewBean == timeItem) {
            // Times are written as "minute hour", the same order that onTriggerChangeEvent splits
            // them back in. The result does not come back as an activity result but as a
            // RepeatTimeBuildEvent.
            val bundle = TimerSettingRootFragment.buildRepeatBundle("$startMin $startHour", "$endMin $endHour", NumberUtils.binaryToLabel(Integer.toBinaryString(interval), true), ChooseRepeatDayFragment.MODE_WITHOUT_LEGAL)
            ARouter.getInstance().build("/lm_automation/TimerSettingActivity").with(bundle).navigation()
        }
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // Only an OK result for the state request is used; a missing "position" becomes 0 and is
        // shown as off.
        if (resultCode == Activity.RESULT_OK && requestCode == REQ_CODE_STATE) { //卷帘的状态
            statePosition = data?.getInt("position") ?: 0
            updateTimeItems()
        }
    }

    override fun onItemRightClickListener(v: View) {
        super.onItemRightClickListener(v)
        // Any click whose view tag is a RecycleItemBean flips the flag. Nothing is sent until
        // changeSetting runs.
        if (v.tag is RecycleItemBean) {
            isOpen = !isOpen
            updateTimeItems()
        }
    }

    override fun onWriteFail(msg: String?) {
        super.onWriteFail(msg)
        dismissLoading()
    }

    override fun onSettingFinish() {
        super.onSettingFinish()
        dismissLoading()
        // Re-renders from the current fields without decoding the backup strings again.
        updateTimeItems()
    }

    override fun onSettingStart() {
        super.onSettingStart()
        showLoading()
    }

    override fun onSettingFail() {
        super.onSettingFail()
        dismissLoading()
    }

    /**
     * Delivered on the main thread, and only while this fragment is registered between onCreate
     * and onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTriggerChangeEvent(event: RepeatTimeBuildEvent) {
        val startTime = event.startTime
        if(!TextUtils.isEmpty(startTime)){
            // The text needs a space after at least one character. It is read as "minute hour", so
            // part 1 is the hour and part 0 the minute; otherwise the old values are kept.
            if(startTime.indexOf(" ") > 0){
                startHour = NumberUtils.parseIntValue(startTime.split(" ")[1])
                startMin = NumberUtils.parseIntValue(startTime.split(" ")[0])
            }
        }
        val endTime = event.endTime
        if(!TextUtils.isEmpty(endTime)){
            if(endTime.indexOf(" ") > 0){
                endHour = NumberUtils.parseIntValue(endTime.split(" ")[1])
                endMin = NumberUtils.parseIntValue(endTime.split(" ")[0])
            }
        }
        val dayValue = event.dayValue
        // The "* * " prefix is removed from the day value before it is parsed into the bit mask.
        interval = NumberUtils.parseBinaryInterval(dayValue.replace("* * ",""), true)
        updateTimeItems()
    }

}
