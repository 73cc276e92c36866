/*
 * Exposes this layout's background and mark images, its SpinView and its bottom text as typed
 * properties on Activity and Fragment. Each public getter casts the receiver to ViewOwner and
 * delegates to findViewByIdCached. It passes the receiver as owner, the R.id constant and the
 * widget class, so that class argument fixes the returned type.
 */
package kotlinx.android.synthetic.main.item_panel_page

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.loading.SpinView

val Activity.iv_bg: ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_bg, ImageView::class.java) }

private val ViewOwner.iv_bg: ImageView
    get() = findViewByIdCached(this, R.id.iv_bg, ImageView::class.java)

val Activity.iv_mark: ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_mark, ImageView::class.java) }

private val ViewOwner.iv_mark: ImageView
    get() = findViewByIdCached(this, R.id.iv_mark, ImageView::class.java)

/**
 * spin passes the class token SpinView::class.java, so this getter returns the loading view type
 * from common.ui.loading rather than a framework widget.
 */
val Activity.spin: SpinView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.spin, SpinView::class.java) }

private val ViewOwner.spin: SpinView
    get() = findViewByIdCached(this, R.id.spin, SpinView::class.java)

val Activity.tv_bottom: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_bottom, TextView::class.java) }

private val ViewOwner.tv_bottom: TextView
    get() = findViewByIdCached(this, R.id.tv_bottom, TextView::class.java)

val Fragment.iv_bg: ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_bg, ImageView::class.java) }

val Fragment.iv_mark: ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_mark, ImageView::class.java) }

val Fragment.spin: SpinView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.spin, SpinView::class.java) }

val Fragment.tv_bottom: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_bottom, TextView::class.java) }
