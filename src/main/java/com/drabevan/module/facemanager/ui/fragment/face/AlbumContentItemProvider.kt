/*
 * Binds one album list row for a face group on top of the selectable behaviour that super.convert
 * sets up. It shows the group's size as a count badge when the group holds more than one face,
 * sets the title from the group's faces, and loads the first face's encrypted image into a
 * circularly clipped icon through Glide. The image key is the first face's Base64 encryKey decoded
 * to bytes and handed to EncryptImageUrl with the face URL. Decode or load errors are logged
 * instead of thrown, and rows whose userData is not a FaceInfoGroup keep only what the base class
 * sets.
 */
package com.drabevan.module.facemanager.ui.fragment.face

import com.drabevan.module.camera.melnovik.album.entity.ItemEntity
import android.graphics.Outline
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.facemanager.R
import com.drabevan.module.facemanager.image.EncryptImageUrl
import com.drabevan.module.facemanager.image.ImageCryptoUtil
import com.drabevan.module.facemanager.model.bean.FaceInfoGroup
import java.nio.charset.Charset

class AlbumContentItemProvider(
    onItemClick: (ItemEntity<*>, position: Int, isChecked: Boolean) -> Unit
) : AlbumSelectableItemProvider(onItemClick) {
    override val itemViewType: Int = 0

    override val layoutId: Int = R.layout.lm_face_item_face_content

    override fun convert(helper: BaseViewHolder, data: ItemEntity<*>) {
        super.convert(helper, data)
        val ivIcon = helper.getView<ImageView>(R.id.iv_icon)
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        val ivStatus = helper.getView<ImageView>(R.id.iv_status)
        val flIcon = helper.getView<FrameLayout>(R.id.fl_icon)
        val tvCount = helper.getView<TextView>(R.id.tv_count)

        // Clip the icon container to its outline
        flIcon.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setOval(0, 0, view.width, view.height)
            }
        }
        flIcon.clipToOutline = true

        if (data.userData is FaceInfoGroup) {
            val item = data.userData as FaceInfoGroup
            val firstItem = item.faceInfoList.firstOrNull()

            // The badge appears only for two or more faces, so a single-face or empty group hides
            // it.
            if (item.faceInfoList.size > 1) {
                tvCount.text = item.faceInfoList.size.toString()
                tvCount.visibility = View.VISIBLE
            } else {
                tvCount.visibility = View.GONE
            }

            ivStatus.visibility = View.GONE
            // Each pass overwrites the title, so the last face in the list decides the text, and
            // an empty list leaves the previous text in place.
            for (faceInfo in item.faceInfoList) {
                tvTitle.text = faceInfo.faceName
            }

            // An empty face list skips image loading, so the icon keeps whatever it already
            // showed.
            if (firstItem != null) {
                try {
                    val rawKey = firstItem.encryKey.toByteArray(Charset.defaultCharset())
                    // Base64 decoding throws IllegalArgumentException on malformed input, which
                    // the catch below turns into a log entry.
                    val bytes = Base64.decode(rawKey, Base64.NO_WRAP)
                    ImageCryptoUtil.toHex(bytes)
                    Glide.with(context)
                        .load(
                            EncryptImageUrl(
                                firstItem.faceUrl,
                                bytes
                            )
                        )
                        .into(ivIcon)
                } catch (error: Exception) {
                    // The empty message keeps only the stack trace, and no fallback image is set.
                    Log.e(FaceListAdapter.TAG, "", error)
                }
            }
        }
    }

    var defOptions: RequestOptions =
        RequestOptions().circleCrop()

    /**
     * Pads str on the right by appending char until the length reaches at least strLen; for
     * example "ab", 5, "xy" gives "abxy" and then "abxyxy", ending at length 6.
     */
    private fun toMakeKey(str: String, strLen: Int, char: String): String {
        var str = str
        var l = str.length

        if (l < strLen) {
            while (l < strLen) {
                val sb = StringBuffer(str)
                sb.append(char)
                str = sb.toString()
                l = str.length
            }
        }
        return str
    }

}
