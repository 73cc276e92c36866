/*
 * Shows a confirm button and a pickable list of options, built from the value list of the bean's
 * first UI element, and sends the picked option's value when the user confirms. bind wires the
 * confirm click, inflates one row per option into llContainer and then sets the button state. A
 * row click stores its value in selType and calls updateViews, which restyles every row and
 * re-checks the button. selType is the only state shared between the row clicks and the confirm
 * click.
 */
package com.evririo.melnovik.device.configview.widget

import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.drabevan.external.utils.clickWithFilter
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.common.ui.loading.SpinView
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import com.evririo.melnovik.device.utils.DeviceControlReloadHelper
import com.evririo.melnovik.device.utils.DeviceIconHelper

class MultiSwitchTypeSettingViewHolder(itemView: View, viewModel: DeviceViewModel) :
    RecyclerView.ViewHolder(itemView) {

    /**
     * Replaced on each bind with the bean that was last bound.
     */
    var bean: MultiSwitchTypeSettingBean? = null

    var tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
    var tvDesc = itemView.findViewById<TextView>(R.id.tv_desc)
    var llContainer = itemView.findViewById<LinearLayout>(R.id.ll_container)
    var btn = itemView.findViewById<TextView>(R.id.tv_ok)
    var spinView = itemView.findViewById<SpinView>(R.id.sv_loading)
    var heightAnim : ValueAnimator? = null

    /**
     * Value of the picked option. It stays empty until a row is clicked, and while empty the
     * confirm button is dimmed and not clickable.
     */
    var selType: String = ""

    fun bind(bean: MultiSwitchTypeSettingBean) {
        this.bean = bean
        val firstUITemplateElement = bean.deviceFunctionEntity.firstUIElement
        if (firstUITemplateElement != null) {
            // On confirm, this shows the spinner, blanks the label, registers the data key with
            // DeviceControlReloadHelper and passes the current selection to changeProp for that
            // key.
            btn.clickWithFilter {
                spinView.visibility = View.VISIBLE
                btn.text = ""
                val dataKey = firstUITemplateElement.dataKey
                DeviceControlReloadHelper.addReloadControlDataKey(dataKey)
                // selType is read when the click happens, so the most recent pick is sent.
                val value = selType
                bean.changeProp(firstUITemplateElement.dataKey, value)

            }
            val valueList = firstUITemplateElement.getValueList()
            // Entries that are not JSONObject become null, and addItem skips them.
            valueList?.forEach {
                addItem(it as? JSONObject)
            }
        }
        // This also runs when there is no first UI element; with nothing picked, the button stays
        // dimmed.
        updateBtnState()
    }

    /**
     * Adds nothing if the container has no context or obj is null. A missing "value", "name" or
     * "icon" field becomes an empty string.
     */
    private fun addItem(obj: JSONObject?) {
        val itemView = llContainer?.context?.let {
            (it.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.layout_direct_setting_item, null, false)
        } ?: return
        val obj1 = obj ?: return
        val ivLeft = itemView.findViewById<ImageView>(R.id.iv_left)
        val tvCenter = itemView.findViewById<TextView>(R.id.tv_center)
        val ivRight = itemView.findViewById<ImageView>(R.id.iv_right)
        val type = obj1.getString("value").orEmpty()
        val name = obj1.getString("name").orEmpty()
        val icon = obj1.getString("icon").orEmpty()
        ivLeft.visibility = View.VISIBLE
        tvCenter.text = WidgetTemplateUtils.unwrapExpression(name)
        DeviceIconHelper.loadIconOrGif(ivLeft, icon, null)
        // updateViews compares this tag with selType to find the picked row.
        itemView.setTag(type)
        itemView.setOnClickListener {
            selType = type
            updateViews()
        }
        llContainer.addView(itemView)
    }

    private fun updateBtnState() {
        val isOk = selType.length > 0
        btn.alpha = if (isOk) 1f else 0.3f
        btn.isClickable = isOk
    }

    /**
     * Restyles every row against selType. For example, with row tags "a" and "b" and selType "b",
     * the second row gets color_7096E5 and a visible right icon, and the first gets color_333333
     * with its icon gone.
     */
    private fun updateViews() {
        val childCount = llContainer.childCount
        for (i in 0 until childCount) {
            val child = llContainer.getChildAt(i)
            val tvCenter = child.findViewById<TextView>(R.id.tv_center)
            val ivRight = child.findViewById<ImageView>(R.id.iv_right)
            if (child.getTag() == selType) {
                tvCenter.setTextColor(llContainer.resources.getColor(R.color.color_7096E5))
                ivRight.visibility = View.VISIBLE
            } else {
                tvCenter.setTextColor(llContainer.resources.getColor(R.color.color_333333))
                ivRight.visibility = View.GONE
            }
            updateBtnState()
        }
    }

}
