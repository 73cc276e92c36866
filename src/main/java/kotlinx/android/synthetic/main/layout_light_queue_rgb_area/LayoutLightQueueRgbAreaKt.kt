/*
 * Gives Activities and Fragments named access to the views of the light queue RGB area layout,
 * including a KBubbleSeekBar and a colour ImageView. Each public getter casts its receiver to
 * ViewOwner and asks it, through findViewByIdCached, for the view with the matching R.id and
 * class, so the host must implement ViewOwner before any of these properties is read. A private
 * set with the same names hangs off ViewOwner itself.
 */
package kotlinx.android.synthetic.main.layout_light_queue_rgb_area

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.sdk.rm.extra.prefab.light.view.bubblesb.KBubbleSeekBar
import com.evririo.melnovik.R

val Activity.iv_rgb_indic: View
    get() {
        // If the Activity does not implement ViewOwner, this cast throws ClassCastException on the
        // first read, and the Activity is also passed as the first argument, so one object is both
        // receiver and argument.
        return (this as ViewOwner).findViewByIdCached(this, R.id.iv_rgb_indic, View::class.java)
    }

val Activity.seek_bar_rgb: KBubbleSeekBar
    get() {
        // Same pattern as iv_rgb_indic, with only the id and the class literal changed, and the
        // declared KBubbleSeekBar type must match that literal.
        return (this as ViewOwner).findViewByIdCached(this, R.id.seek_bar_rgb, KBubbleSeekBar::class.java)
    }

val Activity.space_seek_bar_rgb: Space
    get() {
        return (this as ViewOwner).findViewByIdCached(this, R.id.space_seek_bar_rgb, Space::class.java)
    }

val Activity.tv_rgb_left: TextView
    get() {
        return (this as ViewOwner).findViewByIdCached(this, R.id.tv_rgb_left, TextView::class.java)
    }

val Activity.tv_rgb_right: TextView
    get() {
        return (this as ViewOwner).findViewByIdCached(this, R.id.tv_rgb_right, TextView::class.java)
    }

val Activity.view_color: ImageView
    get() {
        return (this as ViewOwner).findViewByIdCached(this, R.id.view_color, ImageView::class.java)
    }

/**
 * These private versions skip the cast because the receiver already is a ViewOwner, and since they
 * are private they are visible only inside this file.
 */
private val ViewOwner.iv_rgb_indic: View
    get() = findViewByIdCached(this, R.id.iv_rgb_indic, View::class.java)

private val ViewOwner.seek_bar_rgb: KBubbleSeekBar
    get() = findViewByIdCached(this, R.id.seek_bar_rgb, KBubbleSeekBar::class.java)

private val ViewOwner.space_seek_bar_rgb: Space
    get() = findViewByIdCached(this, R.id.space_seek_bar_rgb, Space::class.java)

private val ViewOwner.tv_rgb_left: TextView
    get() = findViewByIdCached(this, R.id.tv_rgb_left, TextView::class.java)

private val ViewOwner.tv_rgb_right: TextView
    get() = findViewByIdCached(this, R.id.tv_rgb_right, TextView::class.java)

private val ViewOwner.view_color: ImageView
    get() = findViewByIdCached(this, R.id.view_color, ImageView::class.java)

/**
 * @see a.iv_rgb_indic
 */
val Fragment.iv_rgb_indic: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_rgb_indic, View::class.java)

/**
 * @see a.seek_bar_rgb
 */
val Fragment.seek_bar_rgb: KBubbleSeekBar
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.seek_bar_rgb, KBubbleSeekBar::class.java)

/**
 * @see a.space_seek_bar_rgb
 */
val Fragment.space_seek_bar_rgb: Space
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.space_seek_bar_rgb, Space::class.java)

/**
 * @see a.tv_rgb_left
 */
val Fragment.tv_rgb_left: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_rgb_left, TextView::class.java)

/**
 * @see a.tv_rgb_right
 */
val Fragment.tv_rgb_right: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_rgb_right, TextView::class.java)

/**
 * @see a.view_color
 */
val Fragment.view_color: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_color, ImageView::class.java)
