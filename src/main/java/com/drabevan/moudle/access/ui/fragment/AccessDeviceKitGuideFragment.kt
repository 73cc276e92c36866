/*
 * Shows a routed guide page for adding a device kit, filling its image, title, tip texts,
 * confirmation checkbox and next button from pageData, with a composed title and empty strings as
 * fallbacks. The checkbox gates the next button, and a checkbox with blank text is checked
 * automatically so the button starts usable. Pressing next records a click event and then either
 * routes to a connect-device page, when the fragment's "payload" argument is non-blank, or passes
 * the first model of the route manager's model group to the SDK config module.
 */
package com.drabevan.moudle.access.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.utils.log.Logs
import com.drabevan.moudle.access.DeviceJoinService
import com.drabevan.moudle.access.LumiAccessSDKManager
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.loadNotCache
import com.drabevan.moudle.access.setTextAndVisibility
import com.drabevan.moudle.access.ui.AccessPageRouteManager
import com.drabevan.moudle.access.utils.IconSizeUtils
import com.drabevan.moudle.access.utils.StatisticsUtils
import com.drabevan.moudle.access.utils.clickWithFilter

@Route(path = "/access/deviceKitGuidePage")
class AccessDeviceKitGuideFragment : AccessBaseFragment() {

    /**
     * Without a "descTitle" entry, the title is the localized add text, a space, then the device
     * name from the route manager's base data.
     */
    private val title: String by lazy {
        pageData?.getString("descTitle")
            ?: "${getString(R.string.device_acpartner_control_add)} ${AccessPageRouteManager.baseData?.deviceName}"
    }
    private val tipMain: String by lazy {
        pageData?.getString("descContent") ?: ""
    }
    private val tipSecondary: String by lazy {
        pageData?.getString("descTip") ?: ""
    }
    private val bottomCheck: String by lazy {
        pageData?.getString("descCheck") ?: ""
    }
    private val nextWay: String by lazy {
        pageData?.getString("descNextWay") ?: ""
    }
    private val imageUrl: String by lazy {
        DeviceJoinService.getAccessIconUrl(
            pageData?.getString("imgUrl")
        )
    }

    override var pageId: String = "/access/deviceKitGuidePage"

    /**
     * Stops with a log and a toast unless deviceKitModels is non-blank, so neither branch below
     * runs without a model.
     */
    private fun gotoCoordinatesGateway() {
        val model = deviceKitModels
        if (model.isNullOrBlank()) {
            Logs.w("model is null or blank")
            showToast("找不到套装网关模型值")
            return
        }

        val payLoad = arguments?.getString("payload") ?: ""
        // A non-blank payload opens the main activity targeting the connect-device fragment inside
        // the pad dialog container; the model is not passed on this path.
        if (payLoad.isNotBlank()) {
            ARouter.getInstance().build("/access/main_activity")
                .withString("router_fragment_target_path", "/access/MP_connectDevice")
                .withString("router_pad_container_path", "/app/PadBaseDialogContainer")
                .withBoolean("extra_is_canceled", false)
                .navigation()
        } else {
            LumiAccessSDKManager.getInstance().gotoAccessConfigModule(_mActivity, model, null, payLoad)
        }
    }

    override fun getResLayoutId(): Int {
        return R.layout.access_guide_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(title)
        requireView().findViewById<ImageView>(R.id.iv_tips)?.loadNotCache(imageUrl)
        requireView().findViewById<ImageView>(R.id.iv_tips)?.apply {
            // The image height is scaled to the activity, while the width fills the parent.
            layoutParams.height = IconSizeUtils.getScaledHeight(_mActivity).toInt()
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }

        requireView().findViewById<TextView>(R.id.tv_accessTips)?.apply {
            setTextAndVisibility(tipMain)
            textSize = 18.0f
        }

        requireView().findViewById<TextView>(R.id.tv_lightTips)?.apply {
            setTextAndVisibility(tipSecondary)
            setTextColor(Color.parseColor("#9922242F"))
            gravity = Gravity.START
        }

        requireView().findViewById<CheckBox>(R.id.cb_desc)?.setTextAndVisibility(bottomCheck)
        requireView().findViewById<Button>(R.id.btn_next)?.text = nextWay

        requireView().findViewById<CheckBox>(R.id.cb_desc)?.apply {
            // The next button is enabled at full opacity only while checked; unchecking disables
            // it and dims it to 0.3 alpha. Each change also records a click event.
            setOnCheckedChangeListener { _, isChecked ->
                StatisticsUtils.trackAccessClickEvent()
                requireView().findViewById<Button>(R.id.btn_next)?.isEnabled = isChecked
                requireView().findViewById<Button>(R.id.btn_next)?.alpha = if (isChecked) 1.0f else 0.3f
            }
        }

        // This runs after the listener is registered, so checking here also enables the button and
        // records an event.
        if (requireView().findViewById<CheckBox>(R.id.cb_desc)?.text.isNullOrBlank()) {
            requireView().findViewById<CheckBox>(R.id.cb_desc)?.isChecked = true
        }

        requireView().findViewById<Button>(R.id.btn_next)?.let {
            it.clickWithFilter {
                StatisticsUtils.trackAccessClickEvent()
                gotoCoordinatesGateway()
            }
        }
    }

    /**
     * Is null when the base data or its model group is null, or when the group is empty. Being
     * lazy, it is read once, on the first click.
     */
    private val deviceKitModels: String? by lazy {
        AccessPageRouteManager.baseData?.modelGroup?.firstOrNull()
    }
}
