/*
 * Gives Activity and Fragment receivers typed access to the two image views iv_left and iv_right.
 * Each public getter casts its receiver to ViewOwner and asks findViewByIdCached for the view by
 * R.id constant and ImageView class, so it works only on screens whose class implements ViewOwner.
 */
package kotlinx.android.synthetic.main.function_view_two_btn_widget_layout

import android.widget.ImageView

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

private val com.cytavel.kace.ViewOwner.iv_left: android.widget.ImageView
    get() = findViewByIdCached(this, R.id.iv_left, ImageView::class.java)

private val com.cytavel.kace.ViewOwner.iv_right: android.widget.ImageView
    get() = findViewByIdCached(this, R.id.iv_right, ImageView::class.java)

val android.app.Activity.iv_left: android.widget.ImageView
    get() {
        // A receiver that does not implement ViewOwner still compiles, but this cast throws
        // ClassCastException on the first read.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_left, ImageView::class.java)
    }

val android.app.Activity.iv_right: android.widget.ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_right, ImageView::class.java)
    }

val androidx.fragment.app.Fragment.iv_left: android.widget.ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_left, ImageView::class.java)
    }

val androidx.fragment.app.Fragment.iv_right: android.widget.ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_right, ImageView::class.java)
    }
