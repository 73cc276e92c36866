/*
 * Bottom sheet that lists quick replies and sends the chosen one to the device through
 * CameraViewModel. onViewCreated sets up an adapter whose click handler notifies the listener,
 * sends either a preset voice or a ringtone command, and then dismisses. At the same time it loads
 * the list on the IO dispatcher and hands it to the adapter on the main thread. Set the selection
 * listener before the user can tap a row.
 */
package com.drabevan.module.camera.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.drabevan.module.camera.R
import com.drabevan.module.camera.databinding.LmCameraQuickReplyBottomDialogBinding
import com.drabevan.module.camera.model.entity.QuickReplyFileInfoItem
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.viewmodel.CameraViewModel
import com.drabevan.module.camera.viewmodel.writeQuickReplyPresetVoice

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QuickReplyBottomDialog : BaseBottomSheetDialog() {

    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_quick_reply_bottom_dialog
    }

    override fun getHeight(context: Context): Int {
        return LinearLayout.LayoutParams.WRAP_CONTENT
    }

    /**
     * Optional listener. The setter returns this, so it can be chained after construction.
     */
    private var onSelected: ((QuickReplyFileInfoItem) -> Unit)? = null
    fun setOnQuickReplySelectedListener(listener: (QuickReplyFileInfoItem) -> Unit): QuickReplyBottomDialog {
        this.onSelected = listener
        return this
    }

    /**
     * The owner is whatever CameraUtils2.getRootFragment returns. The view model therefore
     * outlives this dialog and is shared with other fragments that use the same owner.
     */
    private val cameraViewModel by viewModels<CameraViewModel>(
        ownerProducer = { CameraUtils2.getRootFragment(this) }
    )

    lateinit var binding: LmCameraQuickReplyBottomDialogBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = LmCameraQuickReplyBottomDialogBinding.bind(view)
        binding.tvTitle.text = getString(R.string.cTpBD2wgKV534)

        val adapter = QuickReplyAdapter { pos, item ->
            onSelected?.invoke(item)

            val fileConfigType = item.fileConfigType
            // Type 1 writes the preset voice at item.index, or at the row position when index is
            // null. Any other type, or null, sends sendId as a ringtone command. The write runs in
            // viewModelScope so it is not cancelled when dismiss() ends this dialog.
            if (fileConfigType != null && fileConfigType == 1) {
                //send voice to device
                cameraViewModel.viewModelScope.launch { cameraViewModel.writeQuickReplyPresetVoice(item.index ?: pos) }
            } else {
                //send sendId
                cameraViewModel.sendRingtoneCmd2Device("1", item.sendId.toString())
            }
            dismiss()
        }
        binding.rvList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvList.adapter = adapter

        lifecycleScope.launch(Dispatchers.IO) {
            val replyItems = cameraViewModel.queryQuickReplyList()

            //update UI
            withContext(Dispatchers.Main) {
                adapter.submit(replyItems)
                // The empty label shows when the list is empty or every item has fileConfigType 1.
                // For example, items of types 1 and 2 hide it.
                val hasItem = replyItems.firstOrNull { it.fileConfigType == null || it.fileConfigType != 1 }
                binding.tvEmpty.visibility = if (hasItem != null) View.GONE else View.VISIBLE
            }
        }
    }

}
