/*
 * Tells DiffUtil to match AccessDeviceEntity items by the Discriminator of their broadcast entity,
 * and to report every matched pair as changed with the new item as payload.
 */
package com.drabevan.moudle.access.ui.adapter.diffutil

import androidx.recyclerview.widget.DiffUtil
import com.drabevan.moudle.access.model.database.entitys.AccessDeviceEntity
import com.drabevan.moudle.access.model.entity.getMpBroadcastEntity

class BroadcastDiffCallBack : DiffUtil.ItemCallback<AccessDeviceEntity>() {
    override fun areItemsTheSame(oldItem: AccessDeviceEntity, newItem: AccessDeviceEntity): Boolean {
        val oldResult = oldItem.getMpBroadcastEntity()
        val oldDiscriminator = oldResult?.Discriminator

        val newResult = newItem.getMpBroadcastEntity()
        val newDiscriminator = newResult?.Discriminator
        // Null-safe comparison: two items that both lack a broadcast entity or a Discriminator
        // count as the same item.
        return oldDiscriminator == newDiscriminator
    }

    override fun areContentsTheSame(oldItem: AccessDeviceEntity, newItem: AccessDeviceEntity): Boolean {
        return false
    }

    override fun getChangePayload(oldItem: AccessDeviceEntity, newItem: AccessDeviceEntity): Any? {
        return newItem
    }

}
