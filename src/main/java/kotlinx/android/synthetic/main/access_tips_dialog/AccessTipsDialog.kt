/*
 * Typed Activity and Fragment getters for a tips dialog layout's three TextViews, plus private
 * ViewOwner versions that skip the cast. Each public getter casts its receiver to ViewOwner and
 * calls findViewByIdCached with it as owner. Reading one from a class that does not implement
 * ViewOwner throws ClassCastException.
 */
package kotlinx.android.synthetic.main.access_tips_dialog

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R

// Lookups on an owner that already provides the cached view finder.
private val ViewOwner.tv_center: TextView
    get() = this.findViewByIdCached(this, R.id.tv_center, TextView::class.java)

private val ViewOwner.tv_content: TextView
    get() = this.findViewByIdCached(this, R.id.tv_content, TextView::class.java)

private val ViewOwner.tv_title: TextView
    get() = this.findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * The receiver is passed twice, once as the cast owner and once as the lookup argument.
 */
val Activity.tv_center: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_center, TextView::class.java)

val Activity.tv_content: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_content, TextView::class.java)

val Activity.tv_title: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, TextView::class.java)

val Fragment.tv_center: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_center, TextView::class.java)

val Fragment.tv_content: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_content, TextView::class.java)

/**
 * R.id.tv_title is a single id for every layout declaring it, so the tv_title getters in the other
 * dialog packages pass this same value.
 */
val Fragment.tv_title: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, TextView::class.java)
