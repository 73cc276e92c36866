/*
 * Exposes the ImageView with id R.id.iv_device_image as a nullable property on any Activity or
 * Fragment, looked up through the receiver's own findViewByIdCached as a ViewOwner.
 */
@file:JvmName("ItemDeviceImageLayoutKt")

package kotlinx.android.synthetic.main.item_device_image_layout

import android.app.Activity
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

private val ViewOwner.iv_device_image: ImageView?
    get() = findViewByIdCached(this, R.id.iv_device_image, ImageView::class.java)

val Activity.iv_device_image: ImageView?
    get() {
        // The cast throws ClassCastException if this Activity does not implement ViewOwner.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_device_image, ImageView::class.java)
    }

val Fragment.iv_device_image: ImageView?
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_device_image, ImageView::class.java)
    }
