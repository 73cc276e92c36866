/*
 * Exposes the background, dot and icon images of a grid item to Activity and Fragment receivers as
 * typed properties. Every public getter casts the receiver to ViewOwner and calls
 * findViewByIdCached with that owner, the matching R.id constant and ImageView, so the Activity
 * and Fragment getters differ only in receiver type. The names match the View extensions in the
 * .view package, so the import decides which lookup a caller gets.
 */
package kotlinx.android.synthetic.main.grid_icon_item

import android.widget.ImageView

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

private val com.cytavel.kace.ViewOwner.iv_background: android.widget.ImageView
    get() = findViewByIdCached(this, R.id.iv_background, ImageView::class.java)

private val com.cytavel.kace.ViewOwner.iv_dot: android.widget.ImageView
    get() = findViewByIdCached(this, R.id.iv_dot, ImageView::class.java)

private val com.cytavel.kace.ViewOwner.iv_icon: android.widget.ImageView
    get() = findViewByIdCached(this, R.id.iv_icon, ImageView::class.java)

val android.app.Activity.iv_background: android.widget.ImageView
    get() {
        // Throws ClassCastException when the Activity does not implement ViewOwner.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_background, ImageView::class.java)
    }

val android.app.Activity.iv_dot: android.widget.ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_dot, ImageView::class.java)
    }

val android.app.Activity.iv_icon: android.widget.ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_icon, ImageView::class.java)
    }

val androidx.fragment.app.Fragment.iv_background: android.widget.ImageView
    get() {
        // The Fragment object itself is cast, not its activity or root view, so the Fragment class
        // must implement ViewOwner.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_background, ImageView::class.java)
    }

val androidx.fragment.app.Fragment.iv_dot: android.widget.ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_dot, ImageView::class.java)
    }

val androidx.fragment.app.Fragment.iv_icon: android.widget.ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_icon, ImageView::class.java)
    }
