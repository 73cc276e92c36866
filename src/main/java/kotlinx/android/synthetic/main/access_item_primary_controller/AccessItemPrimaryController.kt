/*
 * Exposes the eight views of the primary-controller item layout as typed properties on Activity
 * and Fragment, with a private ViewOwner form of each: a button, a card container, an image, four
 * text views and a divider. Every Activity and Fragment getter casts its receiver to ViewOwner and
 * asks findViewByIdCached for the view by id and class. Any Activity or Fragment that reads these
 * must therefore implement ViewOwner. The three forms of each name repeat the same id and class,
 * so a change to a view's type in the layout must be made in all three.
 */
package kotlinx.android.synthetic.main.access_item_primary_controller

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R

/**
 * This is an unchecked cast: a receiver that is not a ViewOwner throws ClassCastException. Because
 * the getter is inline, the throw happens in the caller's own code.
 */
@Suppress("NOTHING_TO_INLINE")
inline val Activity.btn_set_primary: Button
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.btn_set_primary, Button::class.java)
    }

/**
 * The Fragment form mirrors the Activity form line for line, so keep its id and class in step with
 * it when editing either.
 */
@Suppress("NOTHING_TO_INLINE")
inline val Fragment.btn_set_primary: Button
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.btn_set_primary, Button::class.java)
    }

private val ViewOwner.btn_set_primary: Button
    get() = findViewByIdCached(this, R.id.btn_set_primary, Button::class.java)

/**
 * container is declared as CardView and passes CardView::class.java, so the declared type and the
 * class argument must agree.
 */
@Suppress("NOTHING_TO_INLINE")
inline val Activity.container: CardView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.container, CardView::class.java)
    }

@Suppress("NOTHING_TO_INLINE")
inline val Fragment.container: CardView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.container, CardView::class.java)
    }

private val ViewOwner.container: CardView
    get() = findViewByIdCached(this, R.id.container, CardView::class.java)

@Suppress("NOTHING_TO_INLINE")
inline val Activity.iv_device: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_device, ImageView::class.java)
    }

@Suppress("NOTHING_TO_INLINE")
inline val Fragment.iv_device: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_device, ImageView::class.java)
    }

private val ViewOwner.iv_device: ImageView
    get() = findViewByIdCached(this, R.id.iv_device, ImageView::class.java)

/**
 * tv_current, tv_device_name, tv_hint and tv_room are all TextView and differ only in the id they
 * pass.
 */
@Suppress("NOTHING_TO_INLINE")
inline val Activity.tv_current: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_current, TextView::class.java)
    }

@Suppress("NOTHING_TO_INLINE")
inline val Fragment.tv_current: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_current, TextView::class.java)
    }

private val ViewOwner.tv_current: TextView
    get() = findViewByIdCached(this, R.id.tv_current, TextView::class.java)

@Suppress("NOTHING_TO_INLINE")
inline val Activity.tv_device_name: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_device_name, TextView::class.java)
    }

@Suppress("NOTHING_TO_INLINE")
inline val Fragment.tv_device_name: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_device_name, TextView::class.java)
    }

private val ViewOwner.tv_device_name: TextView
    get() = findViewByIdCached(this, R.id.tv_device_name, TextView::class.java)

@Suppress("NOTHING_TO_INLINE")
inline val Activity.tv_hint: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_hint, TextView::class.java)
    }

@Suppress("NOTHING_TO_INLINE")
inline val Fragment.tv_hint: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_hint, TextView::class.java)
    }

private val ViewOwner.tv_hint: TextView
    get() = findViewByIdCached(this, R.id.tv_hint, TextView::class.java)

@Suppress("NOTHING_TO_INLINE")
inline val Activity.tv_room: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_room, TextView::class.java)
    }

@Suppress("NOTHING_TO_INLINE")
inline val Fragment.tv_room: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_room, TextView::class.java)
    }

private val ViewOwner.tv_room: TextView
    get() = findViewByIdCached(this, R.id.tv_room, TextView::class.java)

/**
 * view_divider is declared as plain View, the most general type of the eight lookups.
 */
@Suppress("NOTHING_TO_INLINE")
inline val Activity.view_divider: View
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.view_divider, View::class.java)
    }

@Suppress("NOTHING_TO_INLINE")
inline val Fragment.view_divider: View
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.view_divider, View::class.java)
    }

/**
 * This is the last private ViewOwner form; like the others it skips the cast because its receiver
 * is already a ViewOwner.
 */
private val ViewOwner.view_divider: View
    get() = findViewByIdCached(this, R.id.view_divider, View::class.java)
