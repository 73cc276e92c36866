/*
 * Exposes the children of the two-button widget layout as read-only properties on Activity and
 * Fragment. Each public getter casts its receiver to ViewOwner and reads the matching private
 * ViewOwner property. That property passes the owner, an R.id value and the expected class to
 * findViewByIdCached. No property has a backing field, so every read repeats that call. The
 * receiver must implement ViewOwner, or the cast throws ClassCastException before any lookup
 * happens.
 */
package kotlinx.android.synthetic.main.item_two_btn_widget_layout

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

/**
 * Private and inline, so this body is copied into the Activity and Fragment getters below. The
 * view class goes in twice: as the type argument and as the Class object.
 */
private inline val ViewOwner.iv_left_icon: ImageView get() {
    return findViewByIdCached<ImageView>(this, R.id.iv_left_icon, ImageView::class.java)
}

private inline val ViewOwner.iv_right_icon: ImageView get() {
    return findViewByIdCached<ImageView>(this, R.id.iv_right_icon, ImageView::class.java)
}

/**
 * Declared as plain View, so callers get only View members unless they cast the result themselves.
 */
private inline val ViewOwner.left_view_bg: View get() {
    return findViewByIdCached<View>(this, R.id.left_view_bg, View::class.java)
}

private inline val ViewOwner.right_view_bg: View get() {
    return findViewByIdCached<View>(this, R.id.right_view_bg, View::class.java)
}

private inline val ViewOwner.space_center_left: Space get() {
    return findViewByIdCached<Space>(this, R.id.space_center_left, Space::class.java)
}

private inline val ViewOwner.space_center_right: Space get() {
    return findViewByIdCached<Space>(this, R.id.space_center_right, Space::class.java)
}

private inline val ViewOwner.space_width: Space get() {
    return findViewByIdCached<Space>(this, R.id.space_width, Space::class.java)
}

private inline val ViewOwner.tv_left_hint: TextView get() {
    return findViewByIdCached<TextView>(this, R.id.tv_left_hint, TextView::class.java)
}

private inline val ViewOwner.tv_right_hint: TextView get() {
    return findViewByIdCached<TextView>(this, R.id.tv_right_hint, TextView::class.java)
}

/**
 * The cast is not checked at compile time. An Activity that is not a ViewOwner compiles, but
 * throws ClassCastException on its first read.
 */
val Activity.iv_left_icon: ImageView get() {
    return (this as ViewOwner).iv_left_icon
}

val Activity.iv_right_icon: ImageView get() {
    return (this as ViewOwner).iv_right_icon
}

val Activity.left_view_bg: View get() {
    return (this as ViewOwner).left_view_bg
}

val Activity.right_view_bg: View get() {
    return (this as ViewOwner).right_view_bg
}

val Activity.space_center_left: Space get() {
    return (this as ViewOwner).space_center_left
}

val Activity.space_center_right: Space get() {
    return (this as ViewOwner).space_center_right
}

val Activity.space_width: Space get() {
    return (this as ViewOwner).space_width
}

val Activity.tv_left_hint: TextView get() {
    return (this as ViewOwner).tv_left_hint
}

val Activity.tv_right_hint: TextView get() {
    return (this as ViewOwner).tv_right_hint
}

/**
 * These mirror the Activity getters and resolve through the same private ViewOwner properties, so
 * changing an id or class above changes both sets.
 */
val Fragment.iv_left_icon: ImageView get() {
    return (this as ViewOwner).iv_left_icon
}

val Fragment.iv_right_icon: ImageView get() {
    return (this as ViewOwner).iv_right_icon
}

val Fragment.left_view_bg: View get() {
    return (this as ViewOwner).left_view_bg
}

val Fragment.right_view_bg: View get() {
    return (this as ViewOwner).right_view_bg
}

val Fragment.space_center_left: Space get() {
    return (this as ViewOwner).space_center_left
}

val Fragment.space_center_right: Space get() {
    return (this as ViewOwner).space_center_right
}

val Fragment.space_width: Space get() {
    return (this as ViewOwner).space_width
}

val Fragment.tv_left_hint: TextView get() {
    return (this as ViewOwner).tv_left_hint
}

val Fragment.tv_right_hint: TextView get() {
    return (this as ViewOwner).tv_right_hint
}
