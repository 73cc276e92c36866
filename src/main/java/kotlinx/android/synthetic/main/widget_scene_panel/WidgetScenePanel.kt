/*
 * Gives Activity and Fragment typed access to the scene panel's eight child views by id. Each
 * public getter casts its receiver to ViewOwner and calls findViewByIdCached with that owner, the
 * ViewIds value and the expected view class, so the receiver must implement ViewOwner. The
 * Activity and Fragment sets match line for line. The private ViewOwner set below repeats the same
 * calls without the cast. A change to one id or type therefore has to be made in all three places.
 */
package kotlinx.android.synthetic.main.widget_scene_panel

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.google.android.material.circularreveal.CircularRevealGridLayout
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R.id as ViewIds
import com.evririo.melnovik.common.ui.loading.SpinView

/**
 * Being public and inline, the getter is copied into every call site, and it may not reference the
 * private ViewOwner extensions further down, which is why the cast and call are spelled out in
 * full here.
 */
public inline val Activity.container_crg: CircularRevealGridLayout
  get() {
    // Throws ClassCastException when the Activity does not implement ViewOwner; there is no
    // fallback lookup.
    val owner = this as ViewOwner
    // owner is passed twice, once as the receiver of findViewByIdCached and once as its first
    // argument, so both refer to the same object.
    return owner.findViewByIdCached(owner, ViewIds.container_crg, CircularRevealGridLayout::class.java)
  }

public inline val Activity.layout_content: ConstraintLayout
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, ViewIds.layout_content, ConstraintLayout::class.java)
  }

public inline val Activity.ll_bottom: LinearLayout
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, ViewIds.ll_bottom, LinearLayout::class.java)
  }

public inline val Activity.sv_loading: SpinView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, ViewIds.sv_loading, SpinView::class.java)
  }

public inline val Activity.tv_bottom: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, ViewIds.tv_bottom, TextView::class.java)
  }

public inline val Activity.tv_empty_hint: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, ViewIds.tv_empty_hint, TextView::class.java)
  }

public inline val Activity.tv_title_hint: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, ViewIds.tv_title_hint, TextView::class.java)
  }

public inline val Activity.tv_title_hint_space: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, ViewIds.tv_title_hint_space, TextView::class.java)
  }

// Cached lookups directly on the view owner.
private val ViewOwner.container_crg: CircularRevealGridLayout
  get() = findViewByIdCached(this, ViewIds.container_crg, CircularRevealGridLayout::class.java)

private val ViewOwner.layout_content: ConstraintLayout
  get() = findViewByIdCached(this, ViewIds.layout_content, ConstraintLayout::class.java)

private val ViewOwner.ll_bottom: LinearLayout
  get() = findViewByIdCached(this, ViewIds.ll_bottom, LinearLayout::class.java)

private val ViewOwner.sv_loading: SpinView
  get() = findViewByIdCached(this, ViewIds.sv_loading, SpinView::class.java)

private val ViewOwner.tv_bottom: TextView
  get() = findViewByIdCached(this, ViewIds.tv_bottom, TextView::class.java)

private val ViewOwner.tv_empty_hint: TextView
  get() = findViewByIdCached(this, ViewIds.tv_empty_hint, TextView::class.java)

private val ViewOwner.tv_title_hint: TextView
  get() = findViewByIdCached(this, ViewIds.tv_title_hint, TextView::class.java)

private val ViewOwner.tv_title_hint_space: TextView
  get() = findViewByIdCached(this, ViewIds.tv_title_hint_space, TextView::class.java)

/**
 * These are the Fragment counterparts of the Activity getters above, with the same ids, classes
 * and cast, so the Fragment must also implement ViewOwner or the first access throws.
 */
public inline val Fragment.container_crg: CircularRevealGridLayout
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, ViewIds.container_crg, CircularRevealGridLayout::class.java)
  }

public inline val Fragment.layout_content: ConstraintLayout
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, ViewIds.layout_content, ConstraintLayout::class.java)
  }

public inline val Fragment.ll_bottom: LinearLayout
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, ViewIds.ll_bottom, LinearLayout::class.java)
  }

public inline val Fragment.sv_loading: SpinView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, ViewIds.sv_loading, SpinView::class.java)
  }

public inline val Fragment.tv_bottom: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, ViewIds.tv_bottom, TextView::class.java)
  }

public inline val Fragment.tv_empty_hint: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, ViewIds.tv_empty_hint, TextView::class.java)
  }

public inline val Fragment.tv_title_hint: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, ViewIds.tv_title_hint, TextView::class.java)
  }

/**
 * tv_title_hint_space is a separate id from tv_title_hint with the same TextView type, so mixing
 * the two up still compiles.
 */
public inline val Fragment.tv_title_hint_space: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, ViewIds.tv_title_hint_space, TextView::class.java)
  }
