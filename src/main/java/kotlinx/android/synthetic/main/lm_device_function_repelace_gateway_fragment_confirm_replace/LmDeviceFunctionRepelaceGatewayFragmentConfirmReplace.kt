/*
 * Gives Activity and androidx Fragment receivers typed, read-only properties for the views of the
 * confirm-replace screen, alongside a matching private set on ViewOwner. Each Activity or Fragment
 * getter first casts its receiver to ViewOwner, then calls findViewByIdCached on it, passing the
 * owner again as the first argument together with one id from R and the expected class, and
 * returns that result. Any Activity or Fragment that reads these properties must therefore
 * implement ViewOwner. The ViewOwner, Activity and Fragment groups list the same twelve ids in the
 * same order.
 */
package kotlinx.android.synthetic.main.lm_device_function_repelace_gateway_fragment_confirm_replace

import android.app.Activity
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.hjq.bar.TitleBar
import com.cytavel.kace.ViewOwner
import com.drabevan.sdk.device.function.R

/**
 * Private, so visible only inside this file; the receiver is already a ViewOwner, so no cast is
 * needed, and this is passed both as the receiver of findViewByIdCached and as its first argument.
 */
private inline val ViewOwner.iv_gateway_new1: ImageView
 get() = this.findViewByIdCached(this, R.id.iv_gateway_new1, ImageView::class.java)

private inline val ViewOwner.iv_gateway_new2: ImageView
 get() = this.findViewByIdCached(this, R.id.iv_gateway_new2, ImageView::class.java)

private inline val ViewOwner.iv_gateway_old: ImageView
 get() = this.findViewByIdCached(this, R.id.iv_gateway_old, ImageView::class.java)

private inline val ViewOwner.iv_gateway_old2: ImageView
 get() = this.findViewByIdCached(this, R.id.iv_gateway_old2, ImageView::class.java)

private inline val ViewOwner.space_between_btn: Space
 get() = this.findViewByIdCached(this, R.id.space_between_btn, Space::class.java)

private inline val ViewOwner.title_bar: TitleBar
 get() = this.findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

private inline val ViewOwner.tv_cancel: TextView
 get() = this.findViewByIdCached(this, R.id.tv_cancel, TextView::class.java)

private inline val ViewOwner.tv_confirm: TextView
 get() = this.findViewByIdCached(this, R.id.tv_confirm, TextView::class.java)

private inline val ViewOwner.tv_title: TextView
 get() = this.findViewByIdCached(this, R.id.tv_title, TextView::class.java)

private inline val ViewOwner.tv_title_get_data: TextView
 get() = this.findViewByIdCached(this, R.id.tv_title_get_data, TextView::class.java)

private inline val ViewOwner.tv_title_recover_new_gateway: TextView
 get() = this.findViewByIdCached(this, R.id.tv_title_recover_new_gateway, TextView::class.java)

private inline val ViewOwner.tv_title_recover_old_gateway: TextView
 get() = this.findViewByIdCached(this, R.id.tv_title_recover_old_gateway, TextView::class.java)

/**
 * The as cast throws ClassCastException on the read if this Activity does not implement ViewOwner,
 * so the mistake surfaces at run time rather than at compile time; let only scopes the cast result
 * as it, and the lookup arguments are the same as in the ViewOwner getter for this id.
 */
public inline val Activity.iv_gateway_new1: ImageView
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_gateway_new1, ImageView::class.java) }

public inline val Activity.iv_gateway_new2: ImageView
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_gateway_new2, ImageView::class.java) }

public inline val Activity.iv_gateway_old: ImageView
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_gateway_old, ImageView::class.java) }

public inline val Activity.iv_gateway_old2: ImageView
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_gateway_old2, ImageView::class.java) }

public inline val Activity.space_between_btn: Space
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.space_between_btn, Space::class.java) }

/**
 * title_bar is declared for ViewOwner, Activity and Fragment in this file and for View in another
 * package, so the receiver type at the call site decides which declaration applies.
 */
public inline val Activity.title_bar: TitleBar
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.title_bar, TitleBar::class.java) }

public inline val Activity.tv_cancel: TextView
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_cancel, TextView::class.java) }

public inline val Activity.tv_confirm: TextView
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_confirm, TextView::class.java) }

public inline val Activity.tv_title: TextView
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_title, TextView::class.java) }

public inline val Activity.tv_title_get_data: TextView
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_title_get_data, TextView::class.java) }

public inline val Activity.tv_title_recover_new_gateway: TextView
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_title_recover_new_gateway, TextView::class.java) }

public inline val Activity.tv_title_recover_old_gateway: TextView
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_title_recover_old_gateway, TextView::class.java) }

/**
 * Fragment here is androidx.fragment.app.Fragment, not the platform Fragment; the same cast rule
 * applies, so a Fragment that does not implement ViewOwner throws ClassCastException when any
 * property in this group is read. The getter does not check whether the fragment's view exists
 * yet; that case is left to findViewByIdCached.
 */
public inline val Fragment.iv_gateway_new1: ImageView
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_gateway_new1, ImageView::class.java) }

public inline val Fragment.iv_gateway_new2: ImageView
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_gateway_new2, ImageView::class.java) }

public inline val Fragment.iv_gateway_old: ImageView
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_gateway_old, ImageView::class.java) }

public inline val Fragment.iv_gateway_old2: ImageView
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_gateway_old2, ImageView::class.java) }

public inline val Fragment.space_between_btn: Space
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.space_between_btn, Space::class.java) }

public inline val Fragment.title_bar: TitleBar
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.title_bar, TitleBar::class.java) }

public inline val Fragment.tv_cancel: TextView
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_cancel, TextView::class.java) }

public inline val Fragment.tv_confirm: TextView
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_confirm, TextView::class.java) }

public inline val Fragment.tv_title: TextView
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_title, TextView::class.java) }

public inline val Fragment.tv_title_get_data: TextView
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_title_get_data, TextView::class.java) }

/**
 * The old- and new-gateway titles have separate ids, and each has its own getter in all three
 * groups, so a view added to the layout needs a new getter in each group to keep the groups
 * aligned.
 */
public inline val Fragment.tv_title_recover_new_gateway: TextView
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_title_recover_new_gateway, TextView::class.java) }

public inline val Fragment.tv_title_recover_old_gateway: TextView
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_title_recover_old_gateway, TextView::class.java) }
