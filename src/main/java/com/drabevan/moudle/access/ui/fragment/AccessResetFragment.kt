/*
 * Shows a configurable guide page whose title, two tips, checkbox label, button text and image URL
 * all come from keys in pageData, each falling back to an empty string. The Next button is enabled
 * only while the checkbox is checked, and is drawn at 0.3 alpha when it is not. When the checkbox
 * label ends up blank, the code checks the box itself so the button can be used. Pressing Next
 * records a click event and then calls jumpNextPage.
 */
package com.drabevan.moudle.access.ui.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.moudle.access.DeviceJoinService
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.loadNotCache
import com.drabevan.moudle.access.setTextAndVisibility
import com.drabevan.moudle.access.utils.IconSizeUtils
import com.drabevan.moudle.access.utils.StatisticsUtils
import com.drabevan.moudle.access.utils.clickWithFilter

@Route(path = "/access/resetPage")
open class AccessResetFragment :AccessBaseFragment(){
    override var pageId = "/access/resetPage"
    /**
     * Each value is read lazily on first use in onViewCreated, so pageData must be filled before
     * the view is created. A missing key gives an empty string.
     */
    private val title by lazy { pageData?.getString("descTitle") ?: "" }
    private val tipMain by lazy { pageData?.getString("descDeviceState") ?: "" }
    private val tipSecondary by lazy { pageData?.getString("descLightState") ?: "" }
    private val bottomCheck by lazy { pageData?.getString("descCheck") ?: "" }
    private val nextWay by lazy { pageData?.getString("descNextWay") ?: "" }
    /**
     * A missing imgUrl is passed on as null, and getAccessIconUrl decides the result.
     */
    private val imageUrl by lazy { DeviceJoinService.getAccessIconUrl(pageData?.getString("imgUrl")) }

    override fun getResLayoutId(): Int = R.layout.access_guide_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(title)
        requireView().findViewById<ImageView>(R.id.iv_tips)?.let {
            val params = it.layoutParams
            // The height is computed by IconSizeUtils for the hosting activity, and the width
            // always fills the parent.
            params.height = IconSizeUtils.getScaledHeight(_mActivity).toInt()
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.layoutParams = params
        }

        requireView().findViewById<ImageView>(R.id.iv_tips)?.let {
            it.loadNotCache(imageUrl)
        }
        requireView().findViewById<TextView>(R.id.tv_accessTips)?.let {
            it.setTextAndVisibility(tipMain)
        }
        requireView().findViewById<TextView>(R.id.tv_lightTips)?.let {
            it.setTextAndVisibility(tipSecondary)
        }
        requireView().findViewById<CheckBox>(R.id.cb_desc)?.let {
            it.setTextAndVisibility(bottomCheck)
        }

        requireView().findViewById<Button>(R.id.btn_next)?.let {
            it.text = nextWay
        }

        // The listener is registered before the blank-label check below. That way, checking the
        // box in code also runs it and enables the button, as long as the box was unchecked.
        requireView().findViewById<CheckBox>(R.id.cb_desc)?.setOnCheckedChangeListener { buttonView, isChecked ->
            StatisticsUtils.trackAccessClickEvent()
            requireView().findViewById<Button>(R.id.btn_next)?.isEnabled = isChecked;
            // At alpha 0.3 the button looks disabled, and at 1.0 it is drawn normally.
            requireView().findViewById<Button>(R.id.btn_next)?.alpha = if (isChecked) 1.0f else 0.3f;
        }

        // 检查 cb_desc 是否已设置文本
        val isTextEmpty = requireView().findViewById<CheckBox>(R.id.cb_desc)?.text.isNullOrBlank()
        // The label is blank when descCheck is missing or empty, since setTextAndVisibility
        // received that value.
        if (isTextEmpty) {
            // 如果 cb_desc 的文本为空，设置成始终缺省：true
            requireView().findViewById<CheckBox>(R.id.cb_desc)?.isChecked = true
        }


        requireView().findViewById<Button>(R.id.btn_next)?.let {
            it.clickWithFilter(
            ) {
                StatisticsUtils.trackAccessClickEvent()
                // Navigation runs only after the click has been tracked, and it goes through the
                // base class's jumpNextPage.
                jumpNextPage()
            }
        }

    }

}
