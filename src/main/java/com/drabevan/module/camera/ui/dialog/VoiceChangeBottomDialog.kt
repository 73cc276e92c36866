/*
 * Shows a bottom sheet listing voice-change options and records the one the user taps. The
 * selected value lives in an IntercomViewModel owned by the fragment returned from
 * CameraUtils2.getRootFragment, so fragments sharing that owner see the same selection. On view
 * creation the dialog reads the current value, builds the adapter with it, and fills the list from
 * the view model's queryVoiceChangeList(). A tap writes the tapped entity's value back to the view
 * model, calls the optional listener and then dismisses the dialog.
 */
package com.drabevan.module.camera.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drabevan.module.camera.R
import com.drabevan.module.camera.databinding.LmCameraVoiceChangeBottomDialogBinding
import com.drabevan.module.camera.model.entity.VoiceChangeEntity
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.viewmodel.IntercomViewModel

class VoiceChangeBottomDialog: BaseBottomSheetDialog() {

    /**
     * Scoped to the root fragment rather than this dialog, so the selection outlives the dialog
     * and is shared with that fragment.
     */
    private val intercomViewModel: IntercomViewModel by viewModels(ownerProducer = { CameraUtils2.getRootFragment(this@VoiceChangeBottomDialog) })
    private lateinit var binding: LmCameraVoiceChangeBottomDialogBinding
    /**
     * Replaced in onViewCreated by the view model's current value, which may be null.
     */
    var selectValue: Int? = VoiceChangeEntity.VOICE_ORIGINA
    /**
     * Stays null unless setOnQuickReplySelectedListener is called, in which case a tap only
     * updates the view model and dismisses.
     */
    private var onSelected: ((VoiceChangeEntity) -> Unit)? = null
    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_voice_change_bottom_dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = LmCameraVoiceChangeBottomDialogBinding.bind(view)
        binding.tvTitle.text = getString(R.string.lm_camera_doorbell_voice_change)
        selectValue = intercomViewModel.selectValue.value
        // The click handler updates shared state first, then notifies the listener, then
        // dismisses, so the listener can already read the new value from the view model.
        val adapter = VoiceChangeAdapter(selectValue, onClick = { _, bean ->
            intercomViewModel.selectValue.value = bean.value
            onSelected?.invoke(bean)
            dismiss()
        })
        binding.rvList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvList.adapter = adapter
        adapter.submit(intercomViewModel.queryVoiceChangeList())
    }

    /**
     * Returns the dialog itself so the call can be chained; it must be set before the user taps a
     * row to have any effect.
     */
    fun setOnQuickReplySelectedListener(listener: (VoiceChangeEntity) -> Unit): VoiceChangeBottomDialog {
        this.onSelected = listener
        return this
    }

    /**
     * Requests a wrap-content height so the sheet sizes to the list.
     */
    override fun getHeight(context: Context): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * Marks the row whose value equals selectValue; each view holder receives the value held here
     * at the time it is created.
     */
    class VoiceChangeAdapter(
        var selectValue: Int?,
        private val onClick: (position: Int, entity: VoiceChangeEntity) -> Unit,
    ) : RecyclerView.Adapter<VoiceChangeAdapter.VoiceChangeVH>() {

        /**
         * Owned by the adapter and replaced wholesale by submit.
         */
        private val items: ArrayList<VoiceChangeEntity> = arrayListOf()

        override fun onBindViewHolder(holder: VoiceChangeVH, position: Int) {
            holder.bind(items[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoiceChangeVH {
            return VoiceChangeVH(
                LayoutInflater.from(parent.context).inflate(R.layout.lm_camera_item_voice_change, parent, false),
                selectValue,
                onClick
            )
        }

        override fun getItemCount(): Int {
            return items.size
        }

        class VoiceChangeVH(
            itemView: View,
            var selectValue: Int?,
            private val onClick: (position: Int, entity: VoiceChangeEntity) -> Unit,
        ) : RecyclerView.ViewHolder(itemView) {
            private val tv: TextView = itemView.findViewById(R.id.tv_content)
            private val divider: View = itemView.findViewById(R.id.divider)
            private val ivSelect: ImageView = itemView.findViewById(R.id.ivSelect)
            private val ivIcon: ImageView = itemView.findViewById(R.id.ivIcon)
            fun bind(item: VoiceChangeEntity) {
                // Hides the divider on the last row only, for example row 3 of 4 items, since 3
                // equals 4 - 1.
                divider.visibility = if (
                    bindingAdapterPosition != (bindingAdapter?.itemCount ?: 0) - 1
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                tv.text = itemView.context.getString(item.contentResId)
                // Shows the check mark only where the item value equals the value this holder was
                // created with.
                ivSelect.visibility = if (selectValue == item.value) View.VISIBLE else View.GONE
                ivIcon.setImageResource(item.resId)
                itemView.setOnClickListener {
                    // Reports the holder's current adapter position, which can differ from the
                    // position at bind time if the list has changed since.
                    onClick.invoke(bindingAdapterPosition, item)
                }
            }
        }

        /**
         * Copies the given list and redraws every row.
         */
        fun submit(newItems: List<VoiceChangeEntity>) {
            items.clear()
            items.addAll(newItems)
            notifyDataSetChanged()
        }
    }
}
