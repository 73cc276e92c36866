/*
 * Shows the hub-replacement guide screen in dark mode. The title bar's left view calls
 * popOrFinish, and the next button opens GatewayReplaceSelectFragment carrying this fragment's
 * arguments.
 */
package com.drabevan.sdk.device.function.replace.gateway

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.hjq.bar.TitleBar
import com.drabevan.sdk.device.function.R
import com.drabevan.sdk.device.function.common.base.DeviceFunctionBaseFragment

internal class GatewayReplaceGuideFragment : DeviceFunctionBaseFragment() {
    override fun getResLayoutId(): Int = R.layout.lm_device_function_replace_gateway_fragment_guide
    override fun isDarkMode(): Boolean = true
    override fun getTitleBar(): View? = view?.findViewById<TitleBar>(R.id.title_bar)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        requireView().findViewById<TitleBar>(R.id.title_bar).leftView.setOnClickListener {
            popOrFinish()
        }

        requireView().findViewById<TextView>(R.id.tv_next).setOnClickListener {
            GatewayReplaceSelectFragment().run {
                // Inside run, a bare arguments refers to the new fragment, so the labelled
                // receiver is needed to copy this fragment's bundle onto it.
                arguments = this@GatewayReplaceGuideFragment.arguments
                this@GatewayReplaceGuideFragment.start(this)
            }
        }
    }
}
