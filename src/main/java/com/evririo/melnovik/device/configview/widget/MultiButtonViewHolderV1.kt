/*
 * Shows a row of three image buttons with text labels and keeps it in step with a
 * ConfigThreeButtonBeanV1. bind() sets whether the buttons are enabled from the bean's status
 * data. It then sets icons and labels from the bean's three UI elements and writes the left and
 * right disable flags back onto the bean. A click on any button is turned into a button index, 0
 * to 2, and passed to the last bound bean through changeBtnStatus.
 */
package com.evririo.melnovik.device.configview.widget

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.ImageViewUtils
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import com.evririo.melnovik.device.devicewidgets.utils.AnimUtils

class MultiButtonViewHolderV1(itemView: View, viewModel: DeviceViewModel) : RecyclerView.ViewHolder(itemView) {

    lateinit var tvLeft: TextView
    lateinit var btnLeft: ImageView

    lateinit var tvRight: TextView
    lateinit var btnRight: ImageView

    lateinit var tvMid: TextView
    lateinit var btnMid: ImageView

    /**
     * Last bean given to bind(); it stays null until then, so a click before binding does nothing.
     */
    var configThreeButtonBean: ConfigThreeButtonBeanV1? = null

    init {
        btnLeft = itemView.findViewById(R.id.iv_open_btn)
        btnMid = itemView.findViewById(R.id.iv_stop_btn)
        btnRight = itemView.findViewById(R.id.iv_close_btn)

        tvLeft = itemView.findViewById(R.id.tv_open_btn)
        tvMid = itemView.findViewById(R.id.tv_stop_btn)
        tvRight = itemView.findViewById(R.id.tv_close_btn)

        AnimUtils.buttonFeedback(btnLeft)
        AnimUtils.buttonFeedback(btnMid)
        AnimUtils.buttonFeedback(btnRight)

        // The row height comes from the px134 dimension. Assigning layoutParams back to itself
        // makes the view apply the changed height.
        itemView.layoutParams.height = itemView.context.resources
                .getDimensionPixelOffset(R.dimen.px134)
        itemView.layoutParams = itemView.layoutParams

        tvLeft.visibility = View.VISIBLE
        tvMid.visibility = View.VISIBLE
        tvRight.visibility = View.VISIBLE
    }

    /**
     * A button with a label gets the smaller px38 height, and one without gets px46. The label is
     * hidden with GONE so it takes no space.
     */
    private fun adjustBtnSize(btn: ImageView, tvName: TextView, hasName: Boolean) {
        btn.layoutParams.height = btn.context.resources
            .getDimensionPixelOffset(if (hasName) R.dimen.px38 else R.dimen.px46)
        tvName.visibility = if (hasName) View.VISIBLE else View.GONE
    }

    fun bind(bean: ConfigThreeButtonBeanV1) {
        AnimUtils.disableView(itemView, bean)
        configThreeButtonBean = bean
        // If the status key is missing, the buttons keep whatever enabled state a previous bind
        // gave this recycled holder.
        val dataDeviceOnlineStatus = bean.getWidgetDataByDataKey("device_offline_status")
        dataDeviceOnlineStatus?.let { widgetData ->
            // Buttons are only usable while the status value is "1"
            val isEnabled = widgetData.value == "1"
            btnLeft.isEnabled = isEnabled
            btnMid.isEnabled = isEnabled
            btnRight.isEnabled = isEnabled
        }
        bean.uiElements?.let {
            // The bean is only used when it has exactly three elements; with any other count,
            // icons and labels stay as they were.
            if (it.size == 3) {
                ImageViewUtils.setIconImage(btnLeft, it[0].valueList?.getJSONObject(0)?.getString("icon"))
                val name0 = it[0].valueList?.getJSONObject(0)?.getString("name")
                adjustBtnSize(btnLeft, tvLeft, (!name0.isNullOrEmpty()))
                // A null name leaves the old label text in place. An empty name still hides the
                // label through adjustBtnSize.
                if (name0 != null) {
                    tvLeft.text = WidgetTemplateUtils.normalizeExpression(name0)
                }
                // A middle element with two values works as a toggle. For example, if centerValue
                // is "1" and the on object's "value" is "1", the on icon is shown; any other value
                // shows the off icon.
                if (it[1].valueList.size == 2) {
                    val centerValue = bean.centerValue
                    val centerValueOnObj = bean.centerValueOnObj
                    if (centerValue == centerValueOnObj?.getString("value")) {
                        ImageViewUtils.setIconImage(btnMid, bean.centerValueOnObj?.getString("icon"))
                    } else {
                        ImageViewUtils.setIconImage(btnMid, bean.centerValueOffObj?.getString("icon"))
                    }
                } else {
                    ImageViewUtils.setIconImage(btnMid, it[1].valueList?.getJSONObject(0)?.getString("icon"))
                }
                val name1 = it[1].valueList?.getJSONObject(0)?.getString("name")
                adjustBtnSize(btnMid, tvMid, (!name1.isNullOrEmpty()))
                if (name1 != null) {
                    tvMid.text = WidgetTemplateUtils.normalizeExpression(name1)
                }
                ImageViewUtils.setIconImage(btnRight, it[2].valueList?.getJSONObject(0)?.getString("icon"))
                val name2 = it[2].valueList?.getJSONObject(0)?.getString("name")
                adjustBtnSize(btnRight, tvRight, (!name2.isNullOrEmpty()))
                if (name2 != null) {
                    tvRight.text = WidgetTemplateUtils.normalizeExpression(name2)
                }
            }
        }
        // The disable flags are only stored on the bean here and don't change any view. If a key
        // is missing, the bean keeps its earlier flag.
        val leftDataDisableable = bean.getWidgetDataByDataKey(bean.leftDisAbleDataKey)
        leftDataDisableable?.let {
            bean.leftDisAble = bean.leftDisAbleValues.contains(it.value)
        }
        val rightDataDisableable = bean.getWidgetDataByDataKey(bean.rightDisAbleDataKey)
        rightDataDisableable?.let {
            bean.rightDisAble = bean.rightDisAbleValues.contains(it.value)
        }
    }

    /**
     * The view id is mapped to index 0, 1 or 2 for the left, middle and right buttons. Any other
     * id is ignored.
     */
    var onClickListener = View.OnClickListener {
        configThreeButtonBean?.let { bean ->
            when (it.id) {
                R.id.iv_open_btn -> {
                    bean.changeBtnStatus(0)
                }
                R.id.iv_stop_btn  -> {
                    bean.changeBtnStatus(1)
                }
                R.id.iv_close_btn  -> {
                    bean.changeBtnStatus(2)
                }
            }
        }

    }

    /**
     * This block sits below onClickListener because initializers run in declaration order, so the
     * listener already exists when it is attached.
     */
    init {
        btnLeft.setOnClickListener(onClickListener)
        btnMid.setOnClickListener(onClickListener)
        btnRight.setOnClickListener(onClickListener)
    }
}
