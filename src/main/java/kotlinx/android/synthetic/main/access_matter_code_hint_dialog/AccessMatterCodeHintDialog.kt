/*
 * Exposes three widgets of a dialog layout, one image view and two text views, as extension
 * properties on Activity and Fragment. Each getter casts its receiver to ViewOwner and delegates
 * to findViewByIdCached with that owner, the id and the widget class.
 */
package kotlinx.android.synthetic.main.access_matter_code_hint_dialog

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R

/**
 * These are file-private ViewOwner variants of the same three lookups, and they can only be called
 * from here.
 */
private val ViewOwner.iv_hint: ImageView
    get() = this.findViewByIdCached(this, R.id.iv_hint, ImageView::class.java)

private val ViewOwner.tv_center: TextView
    get() = this.findViewByIdCached(this, R.id.tv_center, TextView::class.java)

private val ViewOwner.tv_content: TextView
    get() = this.findViewByIdCached(this, R.id.tv_content, TextView::class.java)

/**
 * The host activity must implement ViewOwner; otherwise the cast throws ClassCastException before
 * any lookup runs.
 */
val Activity.iv_hint: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_hint, ImageView::class.java)
    }

val Activity.tv_center: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_center, TextView::class.java)
    }

val Activity.tv_content: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_content, TextView::class.java)
    }

/**
 * Fragment reads follow the same rule: the fragment instance itself, not its hosting activity, is
 * what gets cast to ViewOwner.
 */
val Fragment.iv_hint: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_hint, ImageView::class.java)
    }

val Fragment.tv_center: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_center, TextView::class.java)
    }

val Fragment.tv_content: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_content, TextView::class.java)
    }
