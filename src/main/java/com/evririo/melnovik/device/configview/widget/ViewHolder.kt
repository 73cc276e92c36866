/*
 * Shows a two-part curtain in a RecyclerView row. Each bind applies the bean's curtain type and
 * animates the view toward the bean's current percent.
 */
package com.evririo.melnovik.device.configview.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evririo.melnovik.R
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import com.evririo.melnovik.device.devicepage.subdevice.curtain.view.BipartiteCurtainView

class ViewHolder(itemView: View, var deviceViewModel: DeviceViewModel) :
    RecyclerView.ViewHolder(itemView) {
    var curtainView: BipartiteCurtainView = itemView.findViewById(R.id.curtain_view)
    fun bind(bipartiteCurtainBean: BipartiteCurtainBean) {
        curtainView.setCurtainType(bipartiteCurtainBean.type)
        // Checking finalTargetProgress first means a rebind with an unchanged percent does not
        // restart the animation.
        if (curtainView.finalTargetProgress != bipartiteCurtainBean.currentPercent) {
            curtainView.finalTargetProgress = bipartiteCurtainBean.currentPercent
            // An updateTime of 1 or less jumps with zero duration; otherwise animDuration in
            // seconds becomes milliseconds, so 3 gives 3000.
            curtainView.animateToProgress(
                bipartiteCurtainBean.currentPercent,
                if (bipartiteCurtainBean.updateTime <= 1) 0L else (bipartiteCurtainBean.animDuration * 1000).toLong()
            )
        }
    }


}
