/*
 * Draws detected positions as markers on a SignDetectView in a RecyclerView row. The init block
 * installs a converter that places each marker inside the view's inner rectangle, and bind either
 * clears the view or swaps in markers built from the bean's locations.
 */
package com.evririo.melnovik.device.configview.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evririo.melnovik.R
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import com.evririo.melnovik.device.configview.view.SignDetectView
import kotlin.math.abs

class SignDetectedViewHolder(itemView: View, var deviceModel: DeviceViewModel): RecyclerView.ViewHolder(itemView) {

    var detectView: SignDetectView = itemView.findViewById(R.id.sign_detect_view)

    init {
        detectView.converter = SignDetectView.MarkerConverter {
            // Both branches negate originX, and a zero is then turned into -1. The result t maps
            // linearly, so t = -200 lands on the left edge and 200 on the right; for example,
            // originX 50 gives t = -50 and x = left + 0.375 × width.
            val originX = if (it.originX < 0) abs(it.originX) else -1 * it.originX
            val tempOriginX = if(originX == 0f) originX - 1 else originX
            it.x = detectView.inRectF.left + ((tempOriginX + 200) / 400.0 * detectView.inRectF.width()).toFloat()
            it.y = detectView.inRectF.top + (it.originY / 700.0 * detectView.inRectF.height()).toFloat()
        }
    }

    fun bind(bean: SignDetectViewBean) {
        // 无人时清空检测到的位置
        if (bean.isNoOne) {
            detectView.clearMarkers()
            return
        }
        detectView.markers = convertLocation2Markers(bean)
    }

    fun convertLocation2Markers(bean: SignDetectViewBean) : MutableList<SignDetectView.Marker>{
        val markers = mutableListOf<SignDetectView.Marker>()
        for (item in bean.detectLoactions) {
            // Only locations whose state is exactly the string "1" become markers, so bind can set
            // an empty list when none match.
            if (item.state == "1") {
                val marker = SignDetectView.Marker(item.x.toFloat(), item.y.toFloat(), item.id)
                markers.add(marker)
            }
        }
        return markers
    }


}
