/*
 * Shows a device calibration prompt and tracks the device's response until it succeeds or times
 * out. The Builder collects text, listeners, gravity and the target device property, and build()
 * passes it to the dialog constructor, which copies what it needs in initView. Clicking the main
 * or retry button calls startCorrect, which shows a spinner and starts a 30-second timer. While
 * the dialog is attached to a window it receives DevicePropChangeEvent over EventBus and dismisses
 * itself once the watched property equals targetValue. If the timer fires first, settingFail
 * switches the dialog to a failure state offering retry.
 */
package com.evririo.melnovik.common.ui.dialog

import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import schedulers.AppSchedulers
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.external.utils.clickWithFilter
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.ImageViewUtils
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.common.ui.loading.SpinView
import com.evririo.melnovik.device.event.DevicePropChangeEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import io.reactivex.disposables.Disposable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.ThreadMode

class BottomDeviceCorrectDialog(context: Context, var builder: Builder) : Dialog(context, R.style.PickerDialog) {
    lateinit var  tv_title:TextView
    lateinit var  iv_icon:ImageView
    lateinit var  tv_desc:TextView
    lateinit var  tv_hint: TextView
    lateinit var  btn_i_know: Button
    lateinit var  btn_retry: Button
    lateinit var btn_cancel: Button
    lateinit var  spinViewIKnow:SpinView
    lateinit var  spinViewRetry:SpinView
    lateinit var  btnsGroup: Group

    /**
     * isStartRetry selects which button carries the spinner, isCorrecting blocks repeated clicks
     * during a run, and disposable holds the running timeout.
     */
    var isStartRetry = false
    var isCorrecting = false
    var disposable: Disposable? = null

    /**
     * Copied from the builder in initView; handlePropChange compares incoming events against these
     * three values.
     */
    var did = ""
    var dataKey = ""
    var targetValue = ""

    init {
        initView()
    }

    private fun initView() {
        isStartRetry = builder.isStartRetry
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_device_correct_layout, null)
        setContentView(view)
        val params = window?.attributes ?: return
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        // With Gravity.CENTER the dialog uses a fixed px332 width and a rounded background instead
        // of full width.
        if (builder.gravity == Gravity.CENTER) {
            params.width = context.resources.getDimensionPixelSize(R.dimen.px332)
            view.setBackgroundResource(R.drawable.corner_rectangle_7096e5_23)
        }
        params.gravity = builder.gravity
        window?.attributes = params
        tv_title  = view.findViewById(R.id.tv_title)
         iv_icon  = view.findViewById(R.id.iv_icon)
         tv_desc = view.findViewById(R.id.tv_desc)
         tv_hint = view.findViewById(R.id.tv_hint)
         btn_i_know = view.findViewById(R.id.btn_i_know)
        btn_cancel = view.findViewById(R.id.btn_cancel)
        btn_retry = view.findViewById(R.id.btn_retry)
        spinViewIKnow = view.findViewById(R.id.spin_view_i_know)
        spinViewRetry = view.findViewById(R.id.spin_view_retry)
        btnsGroup = view.findViewById(R.id.group_btns)
        // Visibility follows the builder fields, but the title and description text below always
        // come from fixed resources. A builder with a null title therefore hides the title even
        // though text is set on it.
        tv_title.isVisible = builder.title.isNullOrEmpty().not()
        tv_desc.isVisible = builder.desc.isNullOrEmpty().not()
        tv_hint.isVisible = builder.hint.isNullOrEmpty().not()
        iv_icon.isVisible = builder.iconUrl.isNullOrEmpty().not()

        did = builder.did
        dataKey = builder.dataKey
        targetValue = builder.targetValue

        tv_title.text = getApp().getString(R.string.device_control_title_calibration)
        tv_desc.text  = getApp().getString(R.string.device_control_calibration_tip)
        tv_hint.text = WidgetTemplateUtils.unwrapExpression(builder.hint)
        ImageViewUtils.setIconImage(iv_icon ,"pic_valve_calibraton")

        btn_cancel.text = builder.btnCancelText
        btn_i_know.text = builder.btnText
        // In retry mode the button group replaces the single main button from the start.
        if (isStartRetry) {
            btn_retry.text = builder.btnText
            btnsGroup.isVisible = true
            btn_i_know.isVisible =false
        }

        // apply returns the listener itself, so dismiss runs only when no listener is set. With a
        // listener, clicks during a run are ignored; otherwise startCorrect updates the UI before
        // the listener is called.
        btn_i_know.clickWithFilter {
            builder.btnClickListener?.apply {
                if (isCorrecting) return@clickWithFilter
                startCorrect()
                onClick(btn_i_know)
            } ?: dismiss()
        }
        btn_retry.clickWithFilter {
            builder.btnClickListener?.apply {
                if (isCorrecting) return@clickWithFilter
                startCorrect()
                onClick(btn_retry)
            } ?: dismiss()
        }

        // The cancel button does not stop a running timeout; it only calls the listener or
        // dismisses.
        btn_cancel.clickWithFilter {
            builder.cancelClickListener?.apply {
                onClick(btn_cancel)
            } ?: dismiss()
        }
    }

    /**
     * 处理设备控制结果。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handlePropChange(changeEvent: DevicePropChangeEvent) {
        // Events for other devices or keys are ignored. A matching key whose value differs from
        // targetValue is ignored too, so the run keeps waiting for the timeout.
        if (changeEvent.subjectId == did && changeEvent.attr == dataKey) {
            Log.d("jdoe", "设备校验结果： ${changeEvent.value}, targetValue: $targetValue")
            if (changeEvent.value == targetValue) {
                settingSucc()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The isRegistered check keeps repeated attach calls from registering twice, which
        // EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Disposing first stops the repeating timer from calling this again. Setting isStartRetry
     * sends the next startCorrect down the retry-button path.
     */
    fun settingFail() {
        disposable?.dispose()
        isCorrecting = false
        ImageViewUtils.setIconImage(iv_icon ,"pic_valve_calibraton_fail")
        tv_title.text = getApp().getString(R.string.device_control_calibration_fail)
        tv_desc.text  = getApp().getString(R.string.device_control_calibration_fail_tip)
        isStartRetry = true
        btn_i_know.isVisible = false
        spinViewIKnow.isVisible = false
        btnsGroup.isVisible = true
        spinViewRetry.isVisible = false
        btn_retry.text = getApp().resources.getString(R.string.common_try_again)
    }
    /**
     * Called from handlePropChange when the watched value reaches targetValue.
     */
    fun settingSucc(){
        isCorrecting = false
        dismiss()
    }

    fun startCorrect() {
        // Every button and spinner is hidden first, then only the pair for the current mode is
        // shown. The button text is cleared so the spinner is the only thing visible on it.
        isCorrecting = true
        btn_i_know.isVisible = false
        spinViewIKnow.isVisible = false
        btnsGroup.isVisible = false
        spinViewRetry.isVisible = false

        if (isStartRetry) {
            btn_retry.text = ""
            btnsGroup.isVisible = true
            spinViewRetry.isVisible = true
        } else {
            btn_i_know.text =""
            btn_i_know.isVisible = true
            spinViewIKnow.isVisible = true
        }
        // 设置校验失败倒计时逻辑， 30S
        disposable = Single.timer(30, TimeUnit.SECONDS)
            .observeOn(AppSchedulers.mainThread())
            .repeat()
            .subscribe {
                if (isShowing) {
                    settingFail()
                }
            }

    }


    /**
     * Holds the dialog settings; both button labels default to localized resource strings, and
     * gravity defaults to bottom.
     */
    class Builder {
        var title: String? = null
        var desc: String? = null
        var hint: String? = null
        var iconUrl: String? = null
        var btnText: String = getApp().getString(R.string.common_got_it)
        var btnCancelText: String = getApp().resources.getString(R.string.common_cancel)
        var did = ""
        var dataKey = ""
        var targetValue = ""

        //是直接进行重试操作
        var isStartRetry = false
        /**
         * When null, the main and retry buttons just dismiss and no calibration run starts.
         */
        var btnClickListener: View.OnClickListener? = null
        var cancelClickListener: View.OnClickListener? = null
        var gravity = Gravity.BOTTOM

        fun build(context: Context): BottomDeviceCorrectDialog {
            return BottomDeviceCorrectDialog(context, this)
        }
    }
}
