/*
 * Binds a face or car thumbnail in the album list, showing the edit icon only when the entity
 * allows renaming. Each bind installs a filtered click listener that passes the item and its
 * current adapter position to the optional onItemClick callback. The image is an EncryptImageUrl
 * built from the entity's URL and its Base64-decoded key; faces are loaded with a circle crop and
 * cars with rounded corners. An exception while decoding or starting a load is logged and leaves
 * the image view unchanged.
 */
package com.drabevan.module.camera.melnovik.album

import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.ImageView

import imageoptions.GlideRequestOptions

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.camera.R
import com.drabevan.module.camera.melnovik.album.entity.MelnovikCarItemEntity
import com.drabevan.module.camera.melnovik.album.entity.MelnovikFaceItemEntity
import com.drabevan.module.camera.melnovik.album.entity.CarInfo
import com.drabevan.module.facemanager.model.bean.FaceInfo
import com.drabevan.module.camera.melnovik.album.entity.ItemEntity
import com.drabevan.module.camera.utils.image.EncryptImageUrl

import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import java.nio.charset.Charset

class AlbumFaceCarContentItemProvider(
    var onItemClick: ((data:ItemEntity<*>,position: Int) -> Unit)?=null
) :BaseItemProvider<ItemEntity<*>>(){
    override val itemViewType: Int = 0

    override val layoutId: Int = R.layout.lm_camera_album_face_item

    override fun convert(helper: BaseViewHolder, data: ItemEntity<*>) {
        val ivIcon = helper.getView<ImageView>(R.id.iv_icon)
        val editView = helper.getView<ImageView>(R.id.iv_edit)

        if(data is MelnovikFaceItemEntity){
            // Face and car entities follow the same rule; any other entity type leaves the edit
            // icon at whatever visibility the recycled view already had.
            editView.visibility = if(data.isRenameAble) View.VISIBLE else View.GONE
        }else if(data is MelnovikCarItemEntity){
            editView.visibility = if(data.isRenameAble) View.VISIBLE else View.GONE
        }

        helper.itemView.clickWithFilter {
            // adapterPosition is read when the click happens, not when the row is bound, so the
            // callback gets the row's position at the time of the tap.
            onItemClick?.invoke(data,helper.adapterPosition)
        }
        val italics = data.userData
        when (italics) {
            is FaceInfo -> {
                try {
                    // The key string is Base64-decoded without line wrapping; malformed input
                    // throws, and the catch below logs the error and skips the load for this row.
                    val key = Base64.decode(italics.encryKey?.toByteArray(Charset.defaultCharset()),Base64.NO_WRAP)
                    val url = italics.faceUrl
                    // Without a URL no load is started, so the view keeps whatever image it had.
                    if (url != null) {
                        Glide.with(context!!).load(
                            EncryptImageUrl(
                                url, key
                            )
                        ).circleCrop()
                            .into(ivIcon)
                    }
                } catch (E: Exception) {
                    Log.e(FaceCarListAdapter.TAG, "", E)
                }
            }
            is CarInfo -> {
                try {
                    val key = Base64.decode(italics.encryKey?.toByteArray(Charset.defaultCharset()),Base64.NO_WRAP)
                    val url = italics.carUrl
                    if (url != null) {
                        Glide.with(
                            context!!
                        ).load(

                            EncryptImageUrl(
                                url, key
                            )
                        ).apply(
                            GlideRequestOptions.bitmapTransform(
                                RoundedCorners(
                                    helper.itemView.resources.getDimension(R.dimen.px12).toInt()
                                )
                            )
                        )
                            .into(ivIcon)
                    }
                } catch (E: Exception) {
                    Log.e(FaceCarListAdapter.TAG, "", E)
                }
            }
        }
    }

}
