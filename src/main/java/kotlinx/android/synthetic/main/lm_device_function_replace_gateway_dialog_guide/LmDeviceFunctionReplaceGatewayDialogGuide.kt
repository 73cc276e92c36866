/*
 * Gives Activities and androidx Fragments typed access to the eleven widgets of the dialog guide
 * layout. Three sets of extension properties use the same eleven names: private ones on ViewOwner,
 * and internal ones on Activity and on Fragment. Each internal getter casts its receiver to
 * ViewOwner and calls findViewByIdCached on it, passing the owner again with the id and the
 * expected class. Kotlin allows one name on several receiver types, so the static type at the call
 * site picks the getter. The receiving Activity or Fragment must implement ViewOwner.
 */
package kotlinx.android.synthetic.main.lm_device_function_replace_gateway_dialog_guide

import android.app.Activity
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.sdk.device.function.R

/**
 * In these getters findViewByIdCached is called without a qualifier, so it resolves against the
 * ViewOwner receiver, with that same receiver as the first argument. Being private, these
 * properties are visible only inside this file.
 */
private val ViewOwner.iv_gateway_new1: ImageView
  get() = findViewByIdCached(this, R.id.iv_gateway_new1, ImageView::class.java)

private val ViewOwner.iv_gateway_new2: ImageView
  get() = findViewByIdCached(this, R.id.iv_gateway_new2, ImageView::class.java)

private val ViewOwner.iv_gateway_old: ImageView
  get() = findViewByIdCached(this, R.id.iv_gateway_old, ImageView::class.java)

private val ViewOwner.iv_gateway_old2: ImageView
  get() = findViewByIdCached(this, R.id.iv_gateway_old2, ImageView::class.java)

private val ViewOwner.space_between_btn: Space
  get() = findViewByIdCached(this, R.id.space_between_btn, Space::class.java)

private val ViewOwner.tv_cancel: TextView
  get() = findViewByIdCached(this, R.id.tv_cancel, TextView::class.java)

private val ViewOwner.tv_confirm: TextView
  get() = findViewByIdCached(this, R.id.tv_confirm, TextView::class.java)

private val ViewOwner.tv_title: TextView
  get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

private val ViewOwner.tv_title_get_data: TextView
  get() = findViewByIdCached(this, R.id.tv_title_get_data, TextView::class.java)

private val ViewOwner.tv_title_recover_new_gateway: TextView
  get() = findViewByIdCached(this, R.id.tv_title_recover_new_gateway, TextView::class.java)

private val ViewOwner.tv_title_recover_old_gateway: TextView
  get() = findViewByIdCached(this, R.id.tv_title_recover_old_gateway, TextView::class.java)

/**
 * The `as` cast is checked, so an Activity that does not implement ViewOwner throws
 * ClassCastException here before any lookup happens. The owner is both the receiver of
 * findViewByIdCached and its first argument.
 */
internal val Activity.iv_gateway_new1: ImageView
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_gateway_new1, ImageView::class.java)
  }

internal val Activity.iv_gateway_new2: ImageView
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_gateway_new2, ImageView::class.java)
  }

internal val Activity.iv_gateway_old: ImageView
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_gateway_old, ImageView::class.java)
  }

internal val Activity.iv_gateway_old2: ImageView
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_gateway_old2, ImageView::class.java)
  }

/**
 * Returned as Space, so a caller gets the exact widget type without casting a plain View.
 */
internal val Activity.space_between_btn: Space
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.space_between_btn, Space::class.java)
  }

internal val Activity.tv_cancel: TextView
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_cancel, TextView::class.java)
  }

internal val Activity.tv_confirm: TextView
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_confirm, TextView::class.java)
  }

internal val Activity.tv_title: TextView
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_title, TextView::class.java)
  }

internal val Activity.tv_title_get_data: TextView
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_title_get_data, TextView::class.java)
  }

/**
 * The two recover-gateway titles take the same three arguments as the shorter getters; only the
 * wrapping differs.
 */
internal val Activity.tv_title_recover_new_gateway: TextView
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_title_recover_new_gateway,
        TextView::class.java)
  }

internal val Activity.tv_title_recover_old_gateway: TextView
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_title_recover_old_gateway,
        TextView::class.java)
  }

/**
 * The Fragment getters repeat the Activity pattern. The cast throws ClassCastException for a
 * Fragment that does not implement ViewOwner, even though androidx Fragment itself compiles as a
 * receiver.
 */
internal val Fragment.iv_gateway_new1: ImageView
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_gateway_new1, ImageView::class.java)
  }

internal val Fragment.iv_gateway_new2: ImageView
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_gateway_new2, ImageView::class.java)
  }

internal val Fragment.iv_gateway_old: ImageView
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_gateway_old, ImageView::class.java)
  }

internal val Fragment.iv_gateway_old2: ImageView
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_gateway_old2, ImageView::class.java)
  }

internal val Fragment.space_between_btn: Space
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.space_between_btn, Space::class.java)
  }

internal val Fragment.tv_cancel: TextView
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_cancel, TextView::class.java)
  }

internal val Fragment.tv_confirm: TextView
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_confirm, TextView::class.java)
  }

/**
 * These are getter-only properties, so nothing is stored on the Fragment; each read calls
 * findViewByIdCached again, and any reuse of earlier results is up to that method.
 */
internal val Fragment.tv_title: TextView
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_title, TextView::class.java)
  }

internal val Fragment.tv_title_get_data: TextView
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_title_get_data, TextView::class.java)
  }

internal val Fragment.tv_title_recover_new_gateway: TextView
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_title_recover_new_gateway,
        TextView::class.java)
  }

/**
 * Getters on Activity and Fragment with the same name can coexist in this package because their
 * receiver types differ. A class that extends neither cannot reach them.
 */
internal val Fragment.tv_title_recover_old_gateway: TextView
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_title_recover_old_gateway,
        TextView::class.java)
  }
