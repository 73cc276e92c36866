/*
 * A modal dialog that explains why a device is offline and offers a link to deeper diagnostics.
 * The constructor copies its settings from a DiagnosticDialogBuilder, inflates the layout and
 * fills the views once through updateView. Later, queryOfflineInfo fetches two remote results in
 * turn and builds the offline text. That text is pushed back through updateDescription, but only
 * while the dialog is showing and only when the given service id matches the entity. Subscriptions
 * live in a shared CompositeDisposable that is cleared on dismiss.
 */
package com.evririo.melnovik.main

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.drabevan.external.LumiConfigWrapper
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.BaseDeviceEntity
import com.evririo.melnovik.application.helper.rxjava.SchedulerTransformers
import com.evririo.melnovik.application.utils.DateTimeUtils
import com.evririo.melnovik.service.bean.BlockDetailEntity
import com.evririo.melnovik.service.mainpage.bean.BlockDetailWrapEntity
import com.evririo.melnovik.service.mainpage.bean.OfflineInferEntity

import io.reactivex.disposables.CompositeDisposable

class DeviceDiagnosticDialog constructor(builder: DiagnosticDialogBuilder) : Dialog(builder.context, R.style.PickerDialog) {

    /**
     * These fields are copied from the builder before the init block runs, so updateView can read
     * them during construction.
     */
    internal var onOKClickListener = builder.onOKClickListener
    internal var onDianosticListener = builder.onDiagnosticListener
    internal var context: Context? = builder.context
    internal var cancelable = builder.cancelable
    private var tvContent: TextView? = null
    private var tvReason: TextView? = null
    private var tvDiagnostic: TextView? = null
    private var tvDialogOk: TextView? = null
    internal var offlineDetail: CharSequence? = builder.offlineDetail
    internal var offlineReason: CharSequence? = builder.offlineReason
    internal var entity: BlockDetailWrapEntity? = builder.entity
    /**
     * The container is created on first use. queryOfflineInfo clears it on dismiss but does not
     * dispose it, so the same container can take new subscriptions on a later query.
     */
    private val disposable by lazy {
        CompositeDisposable()
    }

    init {
        // initView reads the fields above, so it must stay after their initializers.
        setCancelable(cancelable)
        initView()
    }


    /**
     * A call with exactly two arguments resolves here rather than to the overload with a default
     * reason. Kotlin prefers the candidate that needs no default values. This overload leaves the
     * reason text untouched.
     */
    fun updateDescription(offlineDetail: CharSequence?, serviceId: String?) {
        // Updates for any other service id, or a null id, are ignored. This keeps a late result
        // for one device from overwriting another device's text.
        if (serviceId != null && entity?.blockDetailEntity?.serviceId == serviceId) {
            if (offlineDetail != null && offlineDetail.isNotEmpty()) {
                this.offlineDetail = offlineDetail
                tvContent?.setText(offlineDetail, TextView.BufferType.SPANNABLE)
                tvContent?.visibility = View.VISIBLE
            } else {
                tvContent?.visibility = View.GONE
            }
        }
    }

    /**
     * This is the same as the overload above, but it also replaces the stored reason. A null or
     * empty reason hides the reason view.
     */
    fun updateDescription(offlineDetail: CharSequence?, serviceId: String?, offlineReason: String?="") {
        if (serviceId != null && entity?.blockDetailEntity?.serviceId == serviceId) {
            if (offlineDetail != null && offlineDetail.isNotEmpty()) {
                this.offlineDetail = offlineDetail
                tvContent?.setText(offlineDetail, TextView.BufferType.SPANNABLE)
                tvContent?.visibility = View.VISIBLE
            } else {
                tvContent?.visibility = View.GONE
            }
            this.offlineReason = offlineReason
            if (offlineReason != null && offlineReason.isNotEmpty()) {
                tvReason?.visibility = View.VISIBLE
                tvReason?.text = offlineReason
            } else {
                tvReason?.visibility = View.GONE
            }
        }
    }

    // Maps an offline inference code to a readable reason; unknown codes give an empty string.
    private fun getPossibleReasons(reason: String?):String {
        var result = ""
        if (reason != null) {
            // Both low-power codes map to the same string resource.
            when (reason) {
                "wifi_wifi_down" -> result = LumiConfigWrapper.getApp().getString(R.string.device_offline_reason_wifi_down)
                "zigbee_weak_signal" -> result = LumiConfigWrapper.getApp().getString(R.string.device_offline_reason_zigbee_weak_signal)
                "zigbee_low_power" -> result = LumiConfigWrapper.getApp().getString(R.string.device_offline_reason_low_power)
                "wifi_weak_signal" -> result = LumiConfigWrapper.getApp().getString(R.string.device_offline_reason_wifi_weak_signal)
                "wifi_low_power" -> result = LumiConfigWrapper.getApp().getString(R.string.device_offline_reason_low_power)
            }
        }
        return result
    }

    private fun initView() {
        window!!.setWindowAnimations(R.style.dialogstyle)
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.layout_device_offline_dialog, null)
        tvContent = view.findViewById(R.id.tv_content)
        // LinkMovementMethod is required for the ClickableSpan on the gateway name to receive
        // taps. The transparent highlight hides the pressed-state background.
        tvContent?.movementMethod = LinkMovementMethod.getInstance()
        tvContent?.highlightColor = Color.TRANSPARENT
        tvReason = view.findViewById(R.id.tv_reason)
        tvDiagnostic = view.findViewById(R.id.tv_device_diagnostic)
        // Assigning flags replaces every existing paint flag with underline only, which is why
        // anti-aliasing is switched back on next.
        tvDiagnostic?.paint!!.flags = Paint.UNDERLINE_TEXT_FLAG
        tvDiagnostic?.paint!!.isAntiAlias = true
        tvDialogOk = view.findViewById(R.id.tv_dialog_ok)
        // The views are filled before setContentView, so the dialog opens with its final
        // visibility states.
        updateView()
        setContentView(view)
    }


    private fun refreshOfflineContent(context: Context, diagnosticsContent: String,
                              deviceEntity: BaseDeviceEntity,
                              currentOfflineInfoDeviceId: String?,
                              offlineInferEntity: OfflineInferEntity) {
        // The diagnostics payload is parsed as a JSON object and only the offline timestamp key is
        // read from it.
        val offlineTimeString = JSON.parseObject(diagnosticsContent).getString("device_offline_timeStamp")
        if (DateTimeUtils.isDigitsOnly(offlineTimeString)) {
            offlineTimeString.toLong()
        }
        val builder = StringBuilder()
        // For a gateway outage, the text names the gateway rather than the device, and that name
        // becomes a link.
        val offlineInfo = if ("zigbee_gateway_down" == offlineInferEntity.infer) {
            builder.append("${context.resources.getString(R.string.device_gateway_belong_to)} ")
            builder.append("${deviceEntity.positionName} ")
            builder.append("${offlineInferEntity.gateway.deviceName} ")
            builder.append(context.getString(R.string.curve_offline))
            val result = SpannableString(builder.toString())
            val temp = builder.toString()
            // lastIndexOf picks the final match, so a position name that contains the gateway name
            // does not capture the span. For example, position "Hub room" with gateway "Hub" gives
            // "… Hub room Hub …", and the span covers the second "Hub".
            val index = temp.lastIndexOf(offlineInferEntity.gateway.deviceName)
            // The gateway name opens the gateway's own diagnostics.
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The dialog closes before the gateway's diagnostic screen opens. The
                    // gateway's id and model are passed in as a fresh BlockDetailEntity.
                    this@DeviceDiagnosticDialog.dismiss()
                    val model = BlockDetailEntity()
                    model.subjectId = offlineInferEntity.gateway.deviceId
                    model.subjectModel = offlineInferEntity.gateway.deviceModel
                    DeviceDiagnosticActivity.startDiagnostic(context, model)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = LumiConfigWrapper.getApp().resources.getColor(R.color.color_primary)
                    ds.bgColor = Color.TRANSPARENT
                    ds.isUnderlineText = false
                }
            }

            // A -1 index means the name was not found, and the text is shown without a link.
            if (index != -1) {
                result.setSpan(clickableSpan, index, index + offlineInferEntity.gateway.deviceName.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            result
        } else {
            builder.append("${deviceEntity.positionName} ")
            builder.append("${deviceEntity.deviceName} ")
            builder.append(context.getString(R.string.curve_offline))
            builder.toString()
        }

        // Results that arrive after the dialog is closed are dropped.
        if (isShowing) {
            updateDescription(offlineInfo, currentOfflineInfoDeviceId, getPossibleReasons(offlineInferEntity.infer))
        }
    }

    private fun updateView() {
        // The content is reset first, so a constructor call without detail leaves no stale text.
        tvContent?.text = ""
        // Without a listener or context, the diagnostic link keeps its layout colour and has no
        // click handler, but it is still made visible below.
        if (null != onDianosticListener && null != context) {
            tvDiagnostic?.setTextColor(context!!.resources.getColor(R.color.indigo_300))
            tvDiagnostic?.setOnClickListener(onDianosticListener)
        }
        if (offlineDetail != null && offlineDetail!!.isNotEmpty()) {
            tvContent?.visibility = View.VISIBLE
            tvContent?.setText(offlineDetail, TextView.BufferType.SPANNABLE)
        } else {
            tvContent?.visibility = View.GONE
        }
        if (offlineReason != null && offlineReason!!.isNotEmpty()) {
            tvReason?.visibility = View.VISIBLE
            tvReason?.text = offlineReason
        } else {
            tvReason?.visibility = View.GONE
        }

        tvDiagnostic?.visibility = View.VISIBLE
        if (null != onOKClickListener) {
            // The dialog is dismissed before the caller's listener runs. Without a listener, the
            // OK button only dismisses.
            tvDialogOk?.setOnClickListener {
                dismiss()
                onOKClickListener?.onClick(it)
            }
        } else {
            tvDialogOk?.setOnClickListener { dismiss() }
        }
    }

    @SuppressLint("CheckResult")
    fun queryOfflineInfo(context: Context, subjectId: String, deviceModel: String, deviceName: String, positionName: String) {
        // Dismissal clears every pending query, including the nested one added later.
        setOnDismissListener { disposable.clear() }

        val dialogDeviceEntity = BaseDeviceEntity().apply {
            did = subjectId
            this.positionName = positionName
            this.deviceName = deviceName
            this.model = deviceModel
        }
        // The attribute query runs on the IO scheduler and delivers on the main thread. The
        // inference query is started only after that, with no scheduler transformer of its own.
        // refreshOfflineContent then receives both results together with a device entity built
        // from the arguments.
        disposable.add(DiagnosticDialogBuilder.queryOfflineAttr(subjectId)
                .compose(SchedulerTransformers.flowableIoMainTransformer())
                .subscribe { diagnosticsContent->
                    disposable.add(DiagnosticDialogBuilder.queryOfflineInfer(subjectId).subscribe {
                        refreshOfflineContent(context, diagnosticsContent, dialogDeviceEntity, "", it!!)
                    })

                })
    }
}
