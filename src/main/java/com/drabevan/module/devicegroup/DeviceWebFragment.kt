/*
 * Shows a web page in a fragment: newInstance puts the address into the arguments bundle, and
 * onViewCreated reads it back, sets the device group title, configures the layout's WebView and
 * loads the page.
 */
package com.drabevan.module.devicegroup

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.external.base.ui.fragment.BaseFragment

class DeviceWebFragment : BaseFragment() {
    companion object {
        const val EXTRA_URL = "extra_url"

        /**
         * Keeps any existing arguments and adds the URL under EXTRA_URL, the key onViewCreated
         * reads.
         */
        fun newInstance(url: String): DeviceWebFragment {
            return DeviceWebFragment().apply {
                arguments = (arguments ?: Bundle()).apply {
                    putString(EXTRA_URL, url)
                }
            }
        }
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun getResLayoutId(): Int {
        return R.layout.dg_fragment_device_web
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = app.getString(R.string.device_group)
        setTitle(title)
        // If the argument is missing, loadUrl is still called, with an empty string.
        val url = arguments?.getString(EXTRA_URL) ?: ""
        view.findViewById<WebView>(R.id.web_view).apply {
            settings.apply {
                // JavaScript is on for the loaded page, while file and content access are switched
                // off.
                javaScriptEnabled = true
                allowFileAccess = false
                allowContentAccess = false
            }
            loadUrl(url)
        }
    }


}
