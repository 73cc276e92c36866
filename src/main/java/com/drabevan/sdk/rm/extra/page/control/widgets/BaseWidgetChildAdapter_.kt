package com.drabevan.sdk.rm.extra.page.control.widgets

import android.view.View
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import me.drakeet.multitype.MultiTypeAdapter

/**
 * Nested list of one page's widget beans. The holder's fragment, listeners and view model are
 * kept for the binders registered on it.
 */
class BaseWidgetChildAdapter_(
    val fragment: Fragment,
    val onClickListener: View.OnClickListener?,
    val onSeekBarChangeListener: SeekBar.OnSeekBarChangeListener?,
    val viewModel: DeviceViewModel
) : MultiTypeAdapter() {

    /**
     * Replaces the shown beans and redraws the whole list.
     */
    fun setBaseWidgetBeans(beans: List<BaseWidgetBean>) {
        items = beans
        notifyDataSetChanged()
    }
}
