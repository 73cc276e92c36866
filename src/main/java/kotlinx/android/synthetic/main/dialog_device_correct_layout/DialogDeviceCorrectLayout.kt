/*
 * Exposes eleven views of the device-correct dialog layout as read-only properties on Activity and
 * Fragment, each resolved by its R.id value. Both receiver kinds cast themselves to ViewOwner and
 * delegate to that owner's findViewByIdCached, passing the owner, the id and the expected class,
 * so any Activity or Fragment reading these must implement ViewOwner. The private ViewOwner
 * properties repeat the same id-and-class pairs with the owner as receiver. Nothing is stored
 * here, and every read goes through findViewByIdCached again.
 */
package kotlinx.android.synthetic.main.dialog_device_correct_layout

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R.id as ViewIds
import com.evririo.melnovik.common.ui.loading.SpinView

/**
 * Private, so visible only inside this file; the call resolves against this ViewOwner receiver,
 * which is both the receiver of findViewByIdCached and its first argument.
 */
private val ViewOwner.btn_cancel: Button
    get() = findViewByIdCached(this, ViewIds.btn_cancel, Button::class.java)

private val ViewOwner.btn_i_know: Button
    get() = findViewByIdCached(this, ViewIds.btn_i_know, Button::class.java)

private val ViewOwner.btn_retry: Button
    get() = findViewByIdCached(this, ViewIds.btn_retry, Button::class.java)

private val ViewOwner.group_btns: Group
    get() = findViewByIdCached(this, ViewIds.group_btns, Group::class.java)

private val ViewOwner.iv_icon: ImageView
    get() = findViewByIdCached(this, ViewIds.iv_icon, ImageView::class.java)

private val ViewOwner.space_btns: Space
    get() = findViewByIdCached(this, ViewIds.space_btns, Space::class.java)

private val ViewOwner.spin_view_i_know: SpinView
    get() = findViewByIdCached(this, ViewIds.spin_view_i_know, SpinView::class.java)

private val ViewOwner.spin_view_retry: SpinView
    get() = findViewByIdCached(this, ViewIds.spin_view_retry, SpinView::class.java)

private val ViewOwner.tv_desc: TextView
    get() = findViewByIdCached(this, ViewIds.tv_desc, TextView::class.java)

private val ViewOwner.tv_hint: TextView
    get() = findViewByIdCached(this, ViewIds.tv_hint, TextView::class.java)

private val ViewOwner.tv_title: TextView
    get() = findViewByIdCached(this, ViewIds.tv_title, TextView::class.java)

/**
 * The cast is not checked at compile time, so an Activity that does not implement ViewOwner throws
 * ClassCastException on the first read. let only binds the cast result so it can serve as both
 * receiver and first argument, and the property yields whatever findViewByIdCached returns, typed
 * as Button.
 */
val Activity.btn_cancel: Button
    get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, ViewIds.btn_cancel, Button::class.java) }

val Activity.btn_i_know: Button
    get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, ViewIds.btn_i_know, Button::class.java) }

val Activity.btn_retry: Button
    get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, ViewIds.btn_retry, Button::class.java) }

val Activity.group_btns: Group
    get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, ViewIds.group_btns, Group::class.java) }

val Activity.iv_icon: ImageView
    get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, ViewIds.iv_icon, ImageView::class.java) }

val Activity.space_btns: Space
    get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, ViewIds.space_btns, Space::class.java) }

val Activity.spin_view_i_know: SpinView
    get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, ViewIds.spin_view_i_know, SpinView::class.java) }

val Activity.spin_view_retry: SpinView
    get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, ViewIds.spin_view_retry, SpinView::class.java) }

val Activity.tv_desc: TextView
    get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, ViewIds.tv_desc, TextView::class.java) }

val Activity.tv_hint: TextView
    get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, ViewIds.tv_hint, TextView::class.java) }

/**
 * tv_title also exists as a View extension in the .view package, and the receiver type decides
 * which one a call site resolves to when both packages are imported.
 */
val Activity.tv_title: TextView
    get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, ViewIds.tv_title, TextView::class.java) }

/**
 * The Fragment group follows the same rule: the Fragment instance itself, not its root view, must
 * be a ViewOwner, or the cast throws ClassCastException. Ids and classes match the Activity
 * properties one for one.
 */
val Fragment.btn_cancel: Button
    get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, ViewIds.btn_cancel, Button::class.java) }

val Fragment.btn_i_know: Button
    get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, ViewIds.btn_i_know, Button::class.java) }

val Fragment.btn_retry: Button
    get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, ViewIds.btn_retry, Button::class.java) }

val Fragment.group_btns: Group
    get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, ViewIds.group_btns, Group::class.java) }

val Fragment.iv_icon: ImageView
    get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, ViewIds.iv_icon, ImageView::class.java) }

val Fragment.space_btns: Space
    get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, ViewIds.space_btns, Space::class.java) }

val Fragment.spin_view_i_know: SpinView
    get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, ViewIds.spin_view_i_know, SpinView::class.java) }

val Fragment.spin_view_retry: SpinView
    get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, ViewIds.spin_view_retry, SpinView::class.java) }

val Fragment.tv_desc: TextView
    get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, ViewIds.tv_desc, TextView::class.java) }

val Fragment.tv_hint: TextView
    get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, ViewIds.tv_hint, TextView::class.java) }

/**
 * To add a view from this layout, add an entry to each of the three receiver groups here, using
 * the same id and class in each, so that all receivers look it up alike.
 */
val Fragment.tv_title: TextView
    get() = (this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, ViewIds.tv_title, TextView::class.java) }
