@file:JvmName("ItemDeviceImageLayoutKt")

package kotlinx.android.synthetic.main.item_device_image_layout.view

import android.view.View
import android.widget.ImageView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/**
 * Each access calls ViewFinder.find again with this View; callers must handle a null result.
 */
val View.iv_device_image: ImageView?
    get() = ViewFinder.find(this, R.id.iv_device_image, ImageView::class.java)
