/*
 * Shows the Matter brand bindings in a RecyclerView. It keeps its own copy of the list, which is
 * replaced in full on each update. Each row shows the vendor name for vendor_id, the manufacturer
 * or "-", and a remove control that hands the item to the listener.
 */
package com.drabevan.sdk.device.function.matter.ecology

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.sdk.device.function.R

internal class MatterBrandListAdapter(private val listener: OnItemRemoveListener) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Owned copy, so later changes to the caller's list do not affect the rows until
     * updateBrandList is called again.
     */
    private val brandList = ArrayList<MatterBrandInfo>()

    fun updateBrandList(brandList: List<MatterBrandInfo>) {
        this.brandList.clear()
        this.brandList.addAll(brandList)
        // Rebinds every row because the whole list may have changed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.lm_device_function_matter_fragment_association_list_item, parent, false)
        return ViewHolder(root)
    }

    override fun getItemCount(): Int {
        return brandList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = brandList[position]
        holder.tvName.text = DeviceMatterAssociationListFragment.getVendorName(item.vendor_id)
        // A null or empty manufacturer shows as "-".
        holder.tvSub.text = if (TextUtils.isEmpty(item.manufacturer)) {
            "-"
        } else {
            item.manufacturer
        }
        // The adapter does not drop the row itself. The listener gets the item bound here, and the
        // list only changes after updateBrandList is called again.
        holder.tvRemove.setOnClickListener {
            listener.onBrandItemRemoved(item)
        }
    }
}
