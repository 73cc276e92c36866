/*
 * Confirmation dialog for silencing a smoke or gas alarm. The constructor builds the whole UI: it
 * fills the texts from the alarm type in nextPageParams, optionally loads the list of alarming
 * devices, and, when not opened from a push, rewrites the description from the device's current
 * state. The confirm button stays disabled until the agreement row is checked. Tapping it sends
 * the cloud silencer request and dismisses the dialog only when that request succeeds. Cancel
 * dismisses at once, and any failed request just shows an error toast and leaves the dialog open.
 */
package com.evririo.melnovik.common.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.utils.clickWithFilter
import com.evririo.melnovik.R
import com.evririo.melnovik.alarming.event.AlarmDeviceEntity
import com.evririo.melnovik.alarming.event.AlarmType
import com.evririo.melnovik.alarming.view.FullScreenAlarmLogBinder
import com.evririo.melnovik.application.utils.MainThreadCallback
import com.evririo.melnovik.application.utils.NumberUtils
import com.evririo.melnovik.common.ui.selfadaptionbutton.SelfAdaptionButtons
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import com.evririo.melnovik.device.devicewidgets.NextPageParams
import cloud.ellazo.CloudApi
import app.callback.DeviceApiManager
import me.drakeet.multitype.MultiTypeAdapter

/**
 * showAlarmDevice decides whether the device list is fetched and whether the mute hint is hidden.
 * isPush is forwarded to the silencer request and, when true, skips the device-state lookup in
 * initView.
 */
class SmokeGasAlarmCloseDialog(
    context: Context, var nextPageParams: NextPageParams,
    var deviceViewModel: DeviceViewModel?, var did: String?,
    var positionId: String?, var model: String?,
    var showAlarmDevice: Boolean, var isPush: Boolean
) : Dialog(context, R.style.PickerDialog) {

    lateinit var tvTitle: TextView
    lateinit var rl: RelativeLayout
    lateinit var tvRvTitle: TextView
    lateinit var tvDesc: TextView
    lateinit var selAdapterBtns: SelfAdaptionButtons
    lateinit var layoutAgreeConfirm: LinearLayout
    lateinit var ivAgreeIcon: ImageView
    lateinit var tvAgreeDesc: TextView
    /**
     * Starts false, so confirming first needs a tap on the agreement row. It is declared above the
     * init block, so its initializer has already run when initView reads it. It is never reset
     * while the dialog lives.
     */
    private var isAgreed = false
    lateinit var recyclerview: RecyclerView
    lateinit var mAdapter: MultiTypeAdapter
    lateinit var tvDescMute: TextView

    /**
     * initView assigns every lateinit view and mAdapter here, so they are set before any other
     * member can touch them.
     */
    init {
        initView()
    }

    private fun initData() {

        // The handler writes to views directly and relies on mAdapter already being registered and
        // attached, which initView does before it calls this.
        DeviceApiManager.getInstance().fetchAlarmDevices(null, did, false, object :
            MainThreadCallback<List<AlarmDeviceEntity>>() {
            override fun onResponseSuccess(t: List<AlarmDeviceEntity>) {
                // With no devices, the list container and its title are never made visible, so
                // they keep whatever visibility the layout gives them.
                if (t.isEmpty()) {
                    return
                }


                // The container height is capped by device count: 1 gives px116, 2 gives px154,
                // and 3 or more gives px210. For example, 5 devices get px210 with a px32 fading
                // edge, so the extra rows scroll under a fade.
                when (t.size) {
                    1 -> {
                        rl.layoutParams.height =
                            context.resources.getDimension(R.dimen.px116).toInt()
                        recyclerview.setFadingEdgeLength(0)
                    }
                    2 -> {
                        rl.layoutParams.height =
                            context.resources.getDimension(R.dimen.px154).toInt()
                        recyclerview.setFadingEdgeLength(0)
                    }
                    else -> {
                        rl.layoutParams.height =
                            context.resources.getDimension(R.dimen.px210).toInt()
                        recyclerview.setFadingEdgeLength(
                            context.resources.getDimension(R.dimen.px32).toInt()
                        )
                    }
                }

                rl.visibility = View.VISIBLE
                tvRvTitle.visibility = View.VISIBLE
                // The whole list is replaced, so the adapter is told that all of its data changed.
                mAdapter.items = t
                mAdapter.notifyDataSetChanged()
            }

            // On failure the list stays hidden and only a toast appears.
            override fun onResponseFail(code: Int, message: String?) {
                NumberUtils.showErrorToast(message)
            }

        })


    }


    private fun muteAlarm() {

        // The dialog closes only on success. After a failure it stays open with the confirm button
        // still enabled, so the user can retry.
        CloudApi.setAlertSilencer(positionId, model, did, isPush, object : MainThreadCallback<String>() {
            override fun onResponseSuccess(t: String?) {
                dismiss()
            }

            override fun onResponseFail(code: Int, message: String?) {
                NumberUtils.showErrorToast(message)
            }
        })

    }

    fun initView() {

        // Inflated without a parent, so the root's layout_* attributes from the XML are not
        // applied by this inflate call.
        val mView = LayoutInflater.from(context).inflate(R.layout.dialog_smoke_gas_close, null)

        setContentView(mView)

        tvTitle = mView.findViewById(R.id.tv_title)
        tvRvTitle = mView.findViewById(R.id.tv_rv_title)
        rl = mView.findViewById(R.id.rl)
        tvDesc = mView.findViewById(R.id.tv_desc)
        tvDescMute = mView.findViewById(R.id.tv_desc_mute)
        selAdapterBtns = mView.findViewById(R.id.layout_btns)
        layoutAgreeConfirm = mView.findViewById(R.id.layout_agree_confirm)
        ivAgreeIcon = mView.findViewById(R.id.iv_check)
        tvAgreeDesc = mView.findViewById(R.id.tv_agree_tip)
        recyclerview = mView.findViewById(R.id.rv_log)

        // The title text comes from the application context, not from the dialog's context.
        tvTitle.text = LumiConfigWrapper.getApp().getString(R.string.other_common_attention_special)

        // With a null type, these texts keep the layout defaults. With a type missing from
        // alarmTypeTitle, they are set to null and show empty.
        nextPageParams.let {
            it.type?.let { alarmAction ->
                tvRvTitle.text =
                    AlarmType.alarmTypeTitle[alarmAction]?.dialogRvTitle
                tvDesc.text =
                    AlarmType.alarmTypeTitle[alarmAction]?.dialogDesc
                tvDescMute.text =
                    AlarmType.alarmTypeTitle[alarmAction]?.dialogHint
                // The mute hint appears only when the device list is not requested.
                tvDescMute.visibility = if (showAlarmDevice) View.GONE else View.VISIBLE
            }
        }

        // Default labels. Device state 6 below replaces the right label with a different string.
        selAdapterBtns.setButtonTexts(
            LumiConfigWrapper.getApp().getString(R.string.common_cancel),
            LumiConfigWrapper.getApp().getString(R.string.device_alarm_off_alone)
        )

        // 刷新右/下按钮的启用状态
        selAdapterBtns.setRightOrDownBtnEnable(isAgreed)
        selAdapterBtns.setOnButtonsClickListener(object : SelfAdaptionButtons.OnButtonsClickListener {
            override fun onLeftOrUpClick(leftView: View?) {
                dismiss()
            }
            override fun onRightOrDownClick(rightView: View?) {
                // 确定
                muteAlarm()


            }
        })

        // The flag, the check icon and the button's enabled state are updated together, so they
        // cannot drift apart.
        layoutAgreeConfirm.clickWithFilter {
            isAgreed = !isAgreed
            ivAgreeIcon.setImageResource(
                if (isAgreed) R.drawable.popup_multi_select
                else R.drawable.list_multi_unselect
            )
            selAdapterBtns.setRightOrDownBtnEnable(isAgreed)
        }

        // The adapter must be registered and attached before initData runs. Otherwise the fetch
        // callback would touch an uninitialised lateinit mAdapter.
        mAdapter = MultiTypeAdapter()
        mAdapter.register(AlarmDeviceEntity::class.java, FullScreenAlarmLogBinder())
        recyclerview.adapter = mAdapter

        if (showAlarmDevice) {
            initData()
        }

        // Reads a single snapshot of the device entity from the LiveData value without observing
        // it, so later state changes do not update the dialog. A null anywhere in the chain leaves
        // the description set from the alarm type.
        if (!isPush) {

            deviceViewModel?.let {

                it.getDeviceEntityLiveData()?.let { liveDate ->
                    liveDate.value?.let { baseDeviceEntity ->
                        baseDeviceEntity.getDeviceDatakeyDataMap().let { map ->

                            map?.let {
                                // Only the "device_state" entry of the data-key map is consulted.
                                it.get("device_state")?.let { widgetDate ->
                                    widgetDate.value?.let { value ->
                                        NumberUtils.parseState(value).let {
                                            // Maps the parsed state to a description. 4 picks text
                                            // by type: "1" gives pop2, "2" or "3" give pop5, and
                                            // anything else is blank. 5 gives pop3 and 3 gives
                                            // pop6. 2 and 6 restore the type's dialogDesc, and 6
                                            // also relabels the confirm button. For example, state
                                            // 4 with type "3" shows pop5.
                                            when (it) {
                                                4 -> {
                                                    tvDesc.text = when (nextPageParams.type) {
                                                        "1" -> {
                                                            LumiConfigWrapper.getApp().getString(R.string.device_alarm_off_pop2)

                                                        }
                                                        "2" -> {
                                                            LumiConfigWrapper.getApp().getString(R.string.device_alarm_off_pop5)
                                                        }
                                                        "3" -> {
                                                            LumiConfigWrapper.getApp().getString(R.string.device_alarm_off_pop5)
                                                        }
                                                        else -> {
                                                            ""
                                                        }
                                                    }
                                                }
                                                5 -> {
                                                    tvDesc.text =
                                                        LumiConfigWrapper.getApp().getString(R.string.device_alarm_off_pop3)
                                                }
                                                3 -> {
                                                    tvDesc.text =
                                                        LumiConfigWrapper.getApp().getString(R.string.device_alarm_off_pop6)
                                                }
                                                2 -> {
                                                    nextPageParams.let {
                                                        it.type?.let { alarmAction ->
                                                            tvDesc.text =
                                                                com.evririo.melnovik.alarming.event.AlarmType.alarmTypeTitle[alarmAction]?.dialogDesc
                                                        }
                                                    }

                                                }
                                                6 -> {
                                                    nextPageParams.let {
                                                        it.type?.let { alarmAction ->
                                                            tvDesc.text =
                                                                com.evririo.melnovik.alarming.event.AlarmType.alarmTypeTitle[alarmAction]?.dialogDesc
                                                        }
                                                    }
                                                    selAdapterBtns.setButtonTexts(
                                                        LumiConfigWrapper.getApp().getString(R.string.common_cancel),
                                                        LumiConfigWrapper.getApp().getString(R.string.device_alarm_off)
                                                    )
                                                }
                                                else -> {
                                                    // Any state not listed above, or a type with no
                                                    // match under state 4, leaves the description blank.
                                                    tvDesc.text = ""
                                                }
                                            }
                                        }
                                    }

                                }
                            }

                        }

                    }
                }

            }

        }


    }
}
