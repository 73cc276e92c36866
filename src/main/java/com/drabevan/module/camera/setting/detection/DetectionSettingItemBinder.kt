/*
 * Binds detection-type entities to RecyclerView rows through a MultiType item binder. The binder
 * keeps two flags, isAllClose and isServiceOpen, and passes them with the entity and listener into
 * the holder on every bind. There they set the row's dimming, switch-or-lock display, lab labels
 * and switch state. Switch clicks are forwarded to the optional listener with the bound entity.
 */
package com.drabevan.module.camera.setting.detection

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drabevan.module.camera.R
import com.drabevan.module.camera.melnovik.album.entity.CloudAlgorithmVideoTypeEntity

import me.drakeet.multitype.ItemViewBinder

/**
 * When slideListener is null, bind attaches no click handler to the switch.
 */
class DetectionSettingItemBinder(
    var slideListener: OnItemSwitchClickListener? = null
) : ItemViewBinder<CloudAlgorithmVideoTypeEntity, DetectionSettingItemBinder.ViewHolder>() {
    /**
     * Both flags are read only at bind time, so rows already on screen keep their old look until
     * the adapter rebinds them.
     */
    var isAllClose = false
    var isServiceOpen = false

    override fun onBindViewHolder(
        holder: ViewHolder,
        info: CloudAlgorithmVideoTypeEntity
    ) {
        holder.bind(info, slideListener, isAllClose, isServiceOpen)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        val rootView = inflater.inflate(
            R.layout.lm_camera_ai_dentify_list,
            parent,
            false
        )
        return ViewHolder(rootView)
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mAllClose = false

        @SuppressLint("UseSwitchCompatOrMaterialCode")
        var switchAI: Switch = itemView.findViewById(R.id.switchAI)
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val tvLab: TextView = itemView.findViewById(R.id.tvLab)
        val tvLabNotice: TextView = itemView.findViewById(R.id.tvLabNotice)

        val icLock: ImageView = itemView.findViewById(R.id.icLock)

        /**
         * Dimming and enabling use separate inputs: with isServiceOpen true and mAllClose true the
         * row is at half alpha and shows the switch, but the switch is disabled.
         */
        fun bind(bean: CloudAlgorithmVideoTypeEntity, switchListner: OnItemSwitchClickListener? = null, mAllClose: Boolean, isServiceOpen: Boolean) {
            if (mAllClose || !isServiceOpen) {
                itemView.alpha = 0.5f
            } else {
                itemView.alpha = 1.0f
            }

            if (isServiceOpen) {
                switchAI.visibility = View.VISIBLE
                icLock.visibility = View.GONE
            } else {
                // INVISIBLE keeps the switch's layout space while the lock icon takes its place.
                switchAI.visibility = View.INVISIBLE
                icLock.visibility = View.VISIBLE
            }

            if (bean.lab) {
                tvLab.visibility = View.VISIBLE
                // Only these lab attributes show the extra notice
                if (("4.193.85").equals(bean.attr, ignoreCase = true) || ("4.194.85").equals(bean.attr, ignoreCase = true)|| ("4.195.85").equals(bean.attr, ignoreCase = true)) {
                    tvLabNotice.visibility = View.VISIBLE
                } else {
                    tvLabNotice.visibility = View.GONE
                }
            } else {
                tvLab.visibility = View.GONE
                tvLabNotice.visibility = View.GONE
            }

            this.mAllClose = mAllClose
            tvTitle.text = bean.name
            // A null or any value other than "1" (case-insensitive) leaves the switch unchecked.
            switchAI.isChecked = ("1").equals(bean.value, ignoreCase = true)
            switchAI.isEnabled = !mAllClose
            switchListner?.let {
                // A Switch toggles itself before calling its click listener, so isChecked here is
                // the new state.
                switchAI.setOnClickListener {
                    switchListner.onChange(
                        switchAI,
                        switchAI.isChecked,
                        bean
                    )
                }
            }
        }
    }


    /**
     * Receives the clicked switch, its state after the click and the row's entity.
     */
    interface OnItemSwitchClickListener {
        fun onChange(switchView: Switch, isChecked: Boolean, bean: CloudAlgorithmVideoTypeEntity)
    }
}
