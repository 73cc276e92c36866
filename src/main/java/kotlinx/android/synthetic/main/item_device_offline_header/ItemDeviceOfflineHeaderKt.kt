/*
 * Gives Activity and Fragment nullable properties for the iv_icon ImageView and the
 * tv_what_is_replace_device TextView. Each getter casts its receiver to ViewOwner and passes that
 * same owner, the layout id and the expected class to findViewByIdCached.
 */
@file:JvmName("ItemDeviceOfflineHeaderKt")

package kotlinx.android.synthetic.main.item_device_offline_header

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

private val ViewOwner.iv_icon: ImageView?
    get() = findViewByIdCached(this, R.id.iv_icon, ImageView::class.java)

private val ViewOwner.tv_what_is_replace_device: TextView?
    get() = findViewByIdCached(this, R.id.tv_what_is_replace_device, TextView::class.java)

val Activity.iv_icon: ImageView?
    get() {
        // Any Activity reaching this getter must implement ViewOwner, or the cast throws
        // ClassCastException.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_icon, ImageView::class.java)
    }

val Activity.tv_what_is_replace_device: TextView?
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_what_is_replace_device, TextView::class.java)
    }

val Fragment.iv_icon: ImageView?
    get() {
        // The same precondition holds for a Fragment, and the result is nullable, so callers must
        // check it.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_icon, ImageView::class.java)
    }

val Fragment.tv_what_is_replace_device: TextView?
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_what_is_replace_device, TextView::class.java)
    }
