/*
 * Binds one row of the car list, where the row's data is expected to carry a CarInfoGroup whose
 * entries drive the title, the count badge, the deleting marker and the icon. convert first lets
 * the CarSelectableItemProvider parent do its own binding, then rounds the icon frame and fills
 * the views. The icon is loaded by Glide from the first entry's carUrl, wrapped in EncryptImageUrl
 * together with that entry's Base64-decoded encryKey bytes.
 */
package com.drabevan.module.carmanager.ui.fragment

import com.drabevan.module.camera.melnovik.album.entity.ItemEntity
import android.graphics.Outline
import android.graphics.Rect
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.camera.melnovik.album.entity.CarInfo
import com.drabevan.module.carmanager.bean.CarInfoGroup
import com.drabevan.module.facemanager.R
import com.drabevan.module.facemanager.image.EncryptImageUrl
import java.nio.charset.Charset

internal class CarContentItemProvider(onItemClick: (view: View, data: ItemEntity<*>, pos: Int, blankAreaClick: Boolean) -> Unit) :
    CarSelectableItemProvider(onItemClick) {

    override val layoutId = R.layout.lm_face_item_car_content
    /**
     * Rows reach this provider only when CarListAdapter.getItemType returns 0 for them, that is,
     * when the ItemEntity type is 0.
     */
    override val itemViewType = 0

    var defOptions: RequestOptions = RequestOptions().circleCrop()

    override fun convert(helper: BaseViewHolder, data: ItemEntity<*>) {
        // The parent binds its selection views before this method touches the row's own views.
        super.convert(helper, data)
        val ivIcon = helper.getView<ImageView>(R.id.iv_icon)
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        val ivStatus = helper.getView<ImageView>(R.id.iv_status)
        val flIcon = helper.getView<FrameLayout>(R.id.fl_icon)
        val tvCount = helper.getView<TextView>(R.id.tv_count)


        // The outline is rebuilt from the view's current size whenever it is queried, so the
        // rounded rectangle keeps the px12 radius after a resize.
        flIcon.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                val radius =
                    context.resources.getDimension(R.dimen.px12) //对应于你项目设计的圆角值
                outline.setRoundRect(
                    Rect(
                        0,
                        0,
                        view.width,
                        view.height
                    ), radius
                )
            }
        }
        // Without clipping, the outline would only shape the shadow and the icon would still draw
        // square corners.
        flIcon.clipToOutline = true



        // Any other userData type leaves these views as they were.
        if (data.userData is CarInfoGroup) {
            val carInfoGroup: CarInfoGroup = data.userData as CarInfoGroup
            val carInfo: CarInfo? = carInfoGroup.carInfoList.firstOrNull()

            // The badge shows only for groups with more than one car: 3 entries show "3", while 1
            // or 0 entries hide it.
            if (carInfoGroup.carInfoList.size > 1) {
                tvCount.text = carInfoGroup.carInfoList.size.toString()
                tvCount.visibility = View.VISIBLE
            } else {
                tvCount.visibility = View.GONE
            }

            // The status icon is reset before the loop, so it ends up visible only if at least one
            // entry in the group is waiting for deletion.
            ivStatus.visibility = View.GONE

            for (carInfo in carInfoGroup.carInfoList) {
                tvTitle.text = carInfo.carName
                if (carInfo.isWaitingDelete) {
                    ivStatus.setImageResource(R.drawable.lm_face_deleting)
                    ivStatus.visibility = View.VISIBLE
                }
            }


            // An empty group gives a null first entry, and then no icon load is started.
            carInfo?.let {
                try {
                    val key = it.encryKey
                    val strByte = key.toByteArray(Charset.defaultCharset())
                    // A key that is not valid Base64 makes decode throw IllegalArgumentException,
                    // which the catch below handles.
                    val encodeByte = Base64.decode(strByte, Base64.NO_WRAP)
                    Glide.with(context)
                        .load(
                            EncryptImageUrl(
                                it.carUrl, encodeByte
                            )
                        ).into(ivIcon)
                } catch (e: Exception) {
                    // A failed key decode or load request is only logged under the adapter's tag,
                    // and ivIcon is not updated.
                    Log.e(CarListAdapter.TAG, "", e)
                }

            }

        }
    }

    private fun toMakeKey(key: String, length: Int, replace: String): String {
        var key = key
        var strBuffer: StringBuffer? = null
        var strLen = key.length
        if (strLen < length) {
            while (strLen < length) {
                strBuffer = StringBuffer()
                strBuffer.append(key).append(replace)
                key = strBuffer.toString()
                strLen = key.length
            }
        }
        return key!!
    }
}
