/*
 * Gives Activity and Fragment typed access to this layout's device image, icon, hint text and
 * status text. Each public getter casts its receiver to ViewOwner, so a receiver lacking that
 * interface throws ClassCastException on every read. It then asks findViewByIdCached for the id,
 * with ImageView or TextView as the expected class.
 */
package kotlinx.android.synthetic.main.item_plug_contro_bean

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

val Activity.iv_device_view: ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_device_view, ImageView::class.java) }

/**
 * The private ViewOwner variants call findViewByIdCached directly on a receiver that is already an
 * owner, passing it as the first argument too. The Activity and Fragment getters reach the same
 * call through let rather than through these properties.
 */
private val ViewOwner.iv_device_view: ImageView
    get() = findViewByIdCached(this, R.id.iv_device_view, ImageView::class.java)

val Activity.iv_icon: ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_icon, ImageView::class.java) }

private val ViewOwner.iv_icon: ImageView
    get() = findViewByIdCached(this, R.id.iv_icon, ImageView::class.java)

val Activity.tv_hint: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_hint, TextView::class.java) }

private val ViewOwner.tv_hint: TextView
    get() = findViewByIdCached(this, R.id.tv_hint, TextView::class.java)

val Activity.tv_status: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_status, TextView::class.java) }

private val ViewOwner.tv_status: TextView
    get() = findViewByIdCached(this, R.id.tv_status, TextView::class.java)

val Fragment.iv_device_view: ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_device_view, ImageView::class.java) }

val Fragment.iv_icon: ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_icon, ImageView::class.java) }

val Fragment.tv_hint: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_hint, TextView::class.java) }

val Fragment.tv_status: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_status, TextView::class.java) }
