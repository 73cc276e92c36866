/*
 * Holds one device row's icon and CommonCell, looked up once per inflated view so binding can
 * reuse them.
 */
package com.drabevan.module.position.privacy

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.module.position.R

class ViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    val ivDeviceIcon: ImageView = itemView.findViewById(R.id.iv_device_icon)
    val itemCell: CommonCell = itemView.findViewById(R.id.cell_privacy_device)
}
