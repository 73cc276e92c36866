/*
 * Bottom-sheet dialog that shows details of one GalleryData item passed in its arguments under
 * "data". It shows a title, a metadata line, an optional description and tags, and a feedback link
 * that opens an FAQ page for that item. The height wraps the content, and the views are filled
 * once in onViewCreated.
 */
package com.drabevan.module.camera.melnovik.album.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.camera.R
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.databinding.LmCameraAlbumDescDialogBinding
import com.drabevan.module.camera.ui.dialog.BaseBottomSheetDialog
import com.drabevan.module.camera.utils.JumpToPageUtil
import com.drabevan.module.camera.utils.TimeFormatUtils

class AlbumDescDialog : BaseBottomSheetDialog() {
    /**
     * Read lazily, once; it is null when there is no "data" argument, and then every view keeps
     * its layout defaults.
     */
    private val curData: GalleryData? by lazy {
        arguments?.getParcelable<GalleryData>("data")
    }
    override fun getResLayoutId(): Int = R.layout.lm_camera_album_desc_dialog

    override fun getHeight(context: Context): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * Binds through requireView(), so the first access must come after the view exists;
     * onViewCreated meets that.
     */
    private val viewBinding: LmCameraAlbumDescDialogBinding by lazy { LmCameraAlbumDescDialogBinding.bind(requireView()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateVideoInfo(viewBinding)
    }

    private fun updateVideoInfo(binding: LmCameraAlbumDescDialogBinding) {
        if (curData != null) {
            binding.tvVideoName.text = curData?.videoEventName
            val time = TimeFormatUtils.formatFull(curData?.triggerTime ?: -1)
            val room = curData?.roomName
            val deviceName = curData?.deviceName
            // Null or blank parts are dropped before joining, e.g. time "T", a null room and
            // device "Cam" give "T | Cam".
            binding.tvVideoContent.text = listOf(time, room, deviceName).filter { !it.isNullOrBlank() }.joinToString(" | ")
            binding.tvVideoDesc.text = curData?.videoAIDesc
            binding.tvVideoDesc.isVisible = !curData?.videoAIDesc.isNullOrBlank()
            binding.tvVideoTags?.text = curData?.videoAITags?.joinToString("\t\t") { "#$it" }
            binding.tvVideoTags.isGone = curData?.videoAITags.isNullOrEmpty()
            binding.tvFeedback.clickWithFilter {
                curData?.let {
                    JumpToPageUtil.jumpToFAQWebPage(it)
                }
            }
        }
    }
}
