/*
 * Binds one face group cell in a selectable album list. The parent binds selection first, then
 * this provider clips the icon frame and fills in the group's data. It shows a count badge, the
 * title, and a failed or deleting status icon from the group's faces. It then loads the first
 * face's encrypted image through Glide with a Base64-decoded key. A helper pads a string by
 * repeating a suffix until it reaches a minimum length.
 */
package com.drabevan.module.position.ui.fragment.face

import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.position.R
import com.drabevan.module.position.image.EncryptImageUrl
import com.drabevan.module.position.image.ImageCryptoUtil
import com.drabevan.module.facemanager.model.bean.FaceInfoGroup

import java.nio.charset.Charset

class AlbumContentItemProvider(onItemClick: (entity: ItemEntity<*>?, position: Int, isSelected: Boolean) -> Unit) : AlbumSelectableItemProvider(onItemClick) {

    var defOptions: RequestOptions = RequestOptions().circleCrop()

    /**
     * Items of view type 0 are bound by this provider.
     */
    override val itemViewType: Int = 0

    override val layoutId: Int = R.layout.position_item_face_content

    override fun convert(helper: BaseViewHolder, data: ItemEntity<*>) {
        // The parent's selection binding runs before this content is filled in.
        super.convert(helper, data)
        val imageView = helper.getView<ImageView>(R.id.iv_icon)
        val textView = helper.getView<TextView>(R.id.tv_title)
        val statusView = helper.getView<ImageView>(R.id.iv_status)
        val flIcon = helper.getView<FrameLayout>(R.id.fl_icon)
        val tvCount = helper.getView<TextView>(R.id.tv_count)

        // The icon frame is clipped to the outline from ConvertOutlineProvider, so the image is
        // drawn inside that shape.
        flIcon.outlineProvider = ConvertOutlineProvider()
        flIcon.clipToOutline = true

        if (data.userData is FaceInfoGroup) {
            val userFaceInfo = (data.userData as FaceInfoGroup)
            val faceInfo = userFaceInfo.faceInfoList.firstOrNull()
            // The badge appears only for two or more faces: a group of 3 shows "3", and a group of
            // 1 or 0 hides it.
            if (userFaceInfo.faceInfoList.size > 1) {
                tvCount.text = userFaceInfo.faceInfoList.size.toString()
                tvCount.visibility = View.VISIBLE
            } else {
                tvCount.visibility = View.GONE
            }
            // The status is hidden first so that a reused view does not keep an old icon, and only
            // a failing or deleting face makes it visible again.
            statusView.visibility = View.GONE
            // The title ends as the last face's name, and later faces can overwrite the icon: a
            // failed face followed by a deleting one shows the deleting icon.
            userFaceInfo.faceInfoList.forEach { userFaceInfo ->
                textView.text = userFaceInfo.faceName
                if (userFaceInfo.syncFailed()) {
                    statusView.setImageResource(R.drawable.position_face_failed)
                    statusView.visibility = View.VISIBLE
                    // This skips only the deleting check for this face and continues with the next
                    // one.
                    return@forEach
                }
                if (userFaceInfo.isWaitingDelete()) {
                    statusView.setImageResource(R.drawable.position_face_deleting)
                    statusView.visibility = View.VISIBLE
                }
            }
            // Only the first face's image is loaded, and an empty list loads nothing.
            faceInfo?.let { info ->
                try {
                    val key = info.encryKey.toByteArray(Charset.defaultCharset())
                    // Any decoding or loading error is caught below, so the image is simply left
                    // unloaded.
                    val convertedKey = Base64.decode(key, Base64.NO_WRAP)
                    ImageCryptoUtil.toHexString(convertedKey)
                    Glide.with(context).load(EncryptImageUrl(info.faceUrl, convertedKey)).into(imageView)
                } catch (e: java.lang.Exception) {
                    // The error is logged under the adapter's TAG with an empty message.
                    Log.e(FaceListAdapter.TAG, "", e)
                }
            }
        }
    }

    /**
     * Appends padding until the length reaches at least targetLength, so the result can overshoot.
     * For example, "abc" with target 8 and "xy" gives "abcxyxyxy" (9 characters), and an input
     * already long enough is returned unchanged.
     */
    private fun toMakeKey(input: String, targetLength: Int, padding: String): String {
        var encryKey = input
        var defaultLength = encryKey.length
        if (defaultLength < targetLength) {
            while (defaultLength < targetLength) {
                val strBuffer = StringBuffer()
                val encryKeyBuffer = strBuffer.append(encryKey).append(padding)
                encryKey = encryKeyBuffer.toString()
                defaultLength = encryKey.length
            }
        }
        return encryKey
    }
}
