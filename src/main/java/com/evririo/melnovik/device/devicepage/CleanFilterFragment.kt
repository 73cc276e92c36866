/*
 * Shows the remaining filter level as one line of text. onCreateView inflates the layout, reads a
 * WidgetData handed to the fragment through PageSkipUtils, and writes the device_remain string
 * followed by the widget's value and a percent sign.
 */
package com.evririo.melnovik.device.devicepage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.BaseFragment
import com.evririo.melnovik.application.base.MvpPresenter
import com.evririo.melnovik.application.utils.PageSkipUtils
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.devicewidgets.WidgetData

@Route(path = "/device/clean_filter/fragment")
class CleanFilterFragment<T : MvpPresenter<*>> : BaseFragment<T>(),
    AndroidExtensions by AndroidExtensionsImpl() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val inflate = inflater.inflate(R.layout.fragment_clean_filer, container, false)

        val titleBar = inflate.findViewById<TitleBar>(R.id.title_bar)
        val tvFilterVal = inflate.findViewById<TextView>(R.id.tv_filter_val)
        val widgetItem = PageSkipUtils.getFragmentData<WidgetData>(this, WidgetData::class.java)

        val value = widgetItem?.value
        // A missing widget, a null value or an empty value all show "-", so the text reads as the
        // remain label plus "-%"; a value of "35" reads as the label plus "35%".
        val remainingTime = if ((value ?: "").isEmpty()) "-" else value ?: "-"
        tvFilterVal.text = getString(R.string.device_remain) + remainingTime + "%"
        return inflate
    }


}
