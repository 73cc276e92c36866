/*
 * Gives Activity and Fragment receivers typed access to ten views from one layout: a nav image, a
 * title and eight numbered guide texts. Private inline ViewOwner properties call
 * findViewByIdCached with the receiver, an R.id constant and the widget class. The public Activity
 * and Fragment properties cast to ViewOwner and delegate to them. The two public sets match each
 * other name for name.
 */
@file:JvmName("AccessFragmentScanQrGuideKt")

package kotlinx.android.synthetic.main.access_fragment_scan_qr_guide

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R

private inline val ViewOwner.iv_nav: ImageView
    get() = findViewByIdCached(this, R.id.iv_nav, ImageView::class.java)

/**
 * tv_guide1 to tv_guide8 each map to their own id. Adding another means a new id constant plus
 * three matching properties, one per receiver type.
 */
private inline val ViewOwner.tv_guide1: TextView
    get() = findViewByIdCached(this, R.id.tv_guide1, TextView::class.java)

private inline val ViewOwner.tv_guide2: TextView
    get() = findViewByIdCached(this, R.id.tv_guide2, TextView::class.java)

private inline val ViewOwner.tv_guide3: TextView
    get() = findViewByIdCached(this, R.id.tv_guide3, TextView::class.java)

private inline val ViewOwner.tv_guide4: TextView
    get() = findViewByIdCached(this, R.id.tv_guide4, TextView::class.java)

private inline val ViewOwner.tv_guide5: TextView
    get() = findViewByIdCached(this, R.id.tv_guide5, TextView::class.java)

private inline val ViewOwner.tv_guide6: TextView
    get() = findViewByIdCached(this, R.id.tv_guide6, TextView::class.java)

private inline val ViewOwner.tv_guide7: TextView
    get() = findViewByIdCached(this, R.id.tv_guide7, TextView::class.java)

private inline val ViewOwner.tv_guide8: TextView
    get() = findViewByIdCached(this, R.id.tv_guide8, TextView::class.java)

private inline val ViewOwner.tv_title: TextView
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * Casting throws ClassCastException if the Activity does not implement ViewOwner. Otherwise the
 * inlined getter runs against that same object.
 */
val Activity.iv_nav: ImageView
    get() = (this as ViewOwner).iv_nav

val Activity.tv_guide1: TextView
    get() = (this as ViewOwner).tv_guide1

val Activity.tv_guide2: TextView
    get() = (this as ViewOwner).tv_guide2

val Activity.tv_guide3: TextView
    get() = (this as ViewOwner).tv_guide3

val Activity.tv_guide4: TextView
    get() = (this as ViewOwner).tv_guide4

val Activity.tv_guide5: TextView
    get() = (this as ViewOwner).tv_guide5

val Activity.tv_guide6: TextView
    get() = (this as ViewOwner).tv_guide6

val Activity.tv_guide7: TextView
    get() = (this as ViewOwner).tv_guide7

val Activity.tv_guide8: TextView
    get() = (this as ViewOwner).tv_guide8

val Activity.tv_title: TextView
    get() = (this as ViewOwner).tv_title

/**
 * Fragment versions make the same cast, so a Fragment subclass must implement ViewOwner too. Names
 * match the Activity ones, and the receiver's static type picks which property runs.
 */
val Fragment.iv_nav: ImageView
    get() = (this as ViewOwner).iv_nav

val Fragment.tv_guide1: TextView
    get() = (this as ViewOwner).tv_guide1

val Fragment.tv_guide2: TextView
    get() = (this as ViewOwner).tv_guide2

val Fragment.tv_guide3: TextView
    get() = (this as ViewOwner).tv_guide3

val Fragment.tv_guide4: TextView
    get() = (this as ViewOwner).tv_guide4

val Fragment.tv_guide5: TextView
    get() = (this as ViewOwner).tv_guide5

val Fragment.tv_guide6: TextView
    get() = (this as ViewOwner).tv_guide6

val Fragment.tv_guide7: TextView
    get() = (this as ViewOwner).tv_guide7

val Fragment.tv_guide8: TextView
    get() = (this as ViewOwner).tv_guide8

val Fragment.tv_title: TextView
    get() = (this as ViewOwner).tv_title
