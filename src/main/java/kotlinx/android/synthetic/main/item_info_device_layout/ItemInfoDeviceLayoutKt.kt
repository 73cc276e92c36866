/*
 * Lets an Activity or Fragment read its iv_icon ImageView by casting itself to ViewOwner and
 * calling findViewByIdCached with itself, R.id.iv_icon and ImageView's class; a receiver that is
 * not a ViewOwner throws ClassCastException.
 */
package kotlinx.android.synthetic.main.item_info_device_layout

import android.app.Activity
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

val Activity.iv_icon: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_icon, ImageView::class.java)
    }

val Fragment.iv_icon: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_icon, ImageView::class.java)
    }

private val ViewOwner.iv_icon: ImageView
    get() = findViewByIdCached(this, R.id.iv_icon, ImageView::class.java)
