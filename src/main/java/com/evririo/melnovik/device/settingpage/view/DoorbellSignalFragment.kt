/*
 * Shows a doorbell's current signal level on a settings page, plus fixed explanatory tips. After
 * the view is created, onViewCreated reads the device id and title from the arguments, registers
 * with EventBus, queries the signal attribute once, and asks the device to subscribe to changes of
 * that attribute. Each matching DevicePropChangeEvent triggers a fresh query. Each successful
 * query is parsed and passed to updateSignalLevelText, which sets the text, color and icon.
 * EventBus registration lasts from onViewCreated to onDestroyView.
 */
package com.evririo.melnovik.device.settingpage.view

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Route
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.BaseFragment
import com.evririo.melnovik.application.base.MvpPresenter
import com.evririo.melnovik.application.helper.rxjava.SchedulerTransformers
import app.remote.ResultCallback
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.event.DevicePropChangeEvent
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import io.reactivex.SingleObserver
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import app.callback.DeviceApiManager
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

/**
 * Tip：信号强度
 */
@Route(path = "/device/camera_signal_level")
class DoorbellSignalFragment : BaseFragment<MvpPresenter<*>>() {

    /**
     * Each lazy view lookup runs findViewById on first access and caches that result. The shown
     * reads all happen from onViewCreated onward.
     */
    private val titleBar: TitleBar? by lazy { view?.findViewById<TitleBar>(R.id.title_bar) }

    private val tvTipContent: TextView? by lazy { view?.findViewById<TextView>(R.id.tv_tip_content) }

    private val tvSignalLevel: TextView? by lazy { view?.findViewById<TextView>(R.id.tv_signal_level) }

    /**
     * Set in onViewCreated from the "did" argument, and falls back to an empty string when the
     * argument is absent.
     */
    private var did: String? = null

    companion object {

        /**
         * One attribute name serves as the query key, the subscription key, the event filter and
         * the JSON field read from the query result.
         */
        const val ATTR_SIGNAL_LEVEL = "wifi_level"

        private const val KEY_TITLE = "title"

        /**
         * The title stored here replaces the default title string in onViewCreated. A null did is
         * stored as given.
         */
        fun newInstance(did: String?, title: String): DoorbellSignalFragment {
            val fragment = DoorbellSignalFragment()
            val arg = Bundle()
            arg.putString("did", did)
            arg.putString(KEY_TITLE, title)
            fragment.arguments = arg
            return fragment
        }
    }

    override fun layoutResId(): Int = R.layout.fragment_doorbell_signal

    override fun onDestroyView() {
        super.onDestroyView()
        // Balances the register call in onViewCreated, so no events reach this fragment after its
        // view is gone.
        EventBus.getDefault().unregister(this)
    }

    /**
     * 订阅 - Subscribe
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: DevicePropChangeEvent) {
        // Matches on mBaseDevice.did and not the did field. Events for other attributes are
        // ignored.
        if (event.subjectId == mBaseDevice.did && event.attr == ATTR_SIGNAL_LEVEL) {
            querySignalLevel()
        }
    }

    /**
     * 查询属性
     */
    private fun querySignalLevel() {
        // The transformer moves the work off the main thread and delivers the result on it.
        // AutoDispose cuts the stream at the view lifecycle's ON_DESTROY, so results never touch
        // destroyed views.
        DeviceApiManager.getInstance()
            .queryPropOfDid(did, ATTR_SIGNAL_LEVEL)
            .onTerminateDetach()
            .compose(SchedulerTransformers.flowableIoMainTransformer())
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(viewLifecycleOwner, Lifecycle.Event.ON_DESTROY)
                )
            )
            .subscribe(object : SingleObserver<String> {
                override fun onSuccess(t: String) {
                    // For example, {"wifi_level":"3"} gives 3. A non-numeric value gives null, and
                    // the display is left unchanged.
                    val level = JSONObject(t).getString(ATTR_SIGNAL_LEVEL)?.toIntOrNull()
                    if (level != null) {
                        updateSignalLevelText(level)
                    }
                }

                override fun onSubscribe(d: Disposable) {

                }

                // Failed queries are dropped silently, and the last shown level stays on screen.
                override fun onError(e: Throwable) {
                }
            })
    }

    /**
     * 主动发起属性订阅
     */
    private fun subscribeSignalLevel() {
        // The callback ignores both outcomes. Any resulting DevicePropChangeEvent is handled by
        // onReceiveEvent.
        DeviceApiManager.getInstance().subscribeDeviceProps(
            did,
            listOf(ATTR_SIGNAL_LEVEL),
            object : ResultCallback<String> {
                override fun onSuccess(result: String?) {
                }

                override fun onFailed(code: Int, message: String?) {
                }
            })
    }

    /**
     * 更新信号文字显示
     */
    private fun updateSignalLevelText(progress: Int) {
        // Zero or negative values leave the view in its previous state, which may still be hidden.
        if (progress > 0) {
            tvSignalLevel?.visibility = View.VISIBLE
            tvSignalLevel?.text
            // Levels 1 to 4 each have their own string. Any value of 5 or above falls into the
            // strongest text.
            val level = when (progress) {
                1 -> "${getString(R.string.camera_control_signal_now_weak)}"
                2 -> "${getString(R.string.camera_control_signal_now_weaker)}"
                3 -> "${getString(R.string.camera_control_signal_now_medium)}"
                4 -> "${getString(R.string.camera_control_signal_now_stronger)}"
                else -> "${getString(R.string.camera_control_signal_now_strong)}"
            }
            tvSignalLevel?.text = level

            // Levels 1 and 2 get the first color, level 3 gets the second, and levels 4 and above
            // get the third.
            val color = if (progress < 3) "#EE1E1E" else if (progress < 4) "#FF8D03" else "#32C25D"
            tvSignalLevel?.setTextColor(Color.parseColor(color))

            // The context is null once the fragment is detached, and in that case the icon update
            // is skipped.
            context?.let {
                val drawable =
                    ContextCompat.getDrawable(it, R.drawable.device_camera_signal_level)
                // The drawable's level is set to the raw progress value, so a value of 4 selects
                // the drawable state for level 4.
                drawable?.level = progress
                tvSignalLevel?.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleBar?.setTextCenter("${arguments?.getString(KEY_TITLE) ?: getString(R.string.camera_control_doorbell_signal)}")
        did = arguments?.getString("did") ?: ""
        // The right button of the title bar acts as back navigation.
        titleBar?.setOnRightClickListener {
            _mActivity.onBackPressed()
        }

        tvTipContent?.text =
            "${getString(R.string.camera_control_doorbell_signal_explain1)}\n${getString(R.string.camera_control_doorbell_signal_explain2)}\n${getString(
                R.string.camera_control_doorbell_signal_explain3)}"

        // Registration happens before the first query, so a change event arriving during that
        // query still triggers a refresh.
        EventBus.getDefault().register(this)
        querySignalLevel()
        subscribeSignalLevel()
    }
}
