/*
 * Exposes seven views of one layout as read-only properties on Activity and Fragment, resolving
 * each view again on every read instead of storing it. Each public getter casts its receiver to
 * ViewOwner, then passes the receiver, the R.id constant and the expected class to
 * findViewByIdCached. A receiver that does not implement ViewOwner fails with ClassCastException
 * before any lookup runs.
 */
package kotlinx.android.synthetic.main.lm_camera_dialog_select_area_guide

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * The Activity goes in twice: once cast as the ViewOwner the call runs on, and once as the first
 * argument.
 */
val Activity.confirm: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.confirm, TextView::class.java)

val Activity.img: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.img, ImageView::class.java)

val Activity.tip_0: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tip_0, TextView::class.java)

val Activity.tip_1: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tip_1, TextView::class.java)

val Activity.tip_2: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tip_2, TextView::class.java)

val Activity.tip_3: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tip_3, TextView::class.java)

val Activity.tv_title: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * The cast is checked on the Fragment object itself, not on its host Activity, so the Fragment
 * class must implement ViewOwner.
 */
val Fragment.confirm: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.confirm, TextView::class.java)

val Fragment.img: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.img, ImageView::class.java)

val Fragment.tip_0: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tip_0, TextView::class.java)

val Fragment.tip_1: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tip_1, TextView::class.java)

val Fragment.tip_2: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tip_2, TextView::class.java)

val Fragment.tip_3: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tip_3, TextView::class.java)

val Fragment.tv_title: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * These private variants are visible only inside this file, and because the receiver is already a
 * ViewOwner they make the same lookup with no cast.
 */
private val ViewOwner.confirm: TextView
    get() = findViewByIdCached(this, R.id.confirm, TextView::class.java)

private val ViewOwner.img: ImageView
    get() = findViewByIdCached(this, R.id.img, ImageView::class.java)

private val ViewOwner.tip_0: TextView
    get() = findViewByIdCached(this, R.id.tip_0, TextView::class.java)

private val ViewOwner.tip_1: TextView
    get() = findViewByIdCached(this, R.id.tip_1, TextView::class.java)

private val ViewOwner.tip_2: TextView
    get() = findViewByIdCached(this, R.id.tip_2, TextView::class.java)

private val ViewOwner.tip_3: TextView
    get() = findViewByIdCached(this, R.id.tip_3, TextView::class.java)

private val ViewOwner.tv_title: TextView
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)
