/*
 * Gives an Activity or Fragment typed access to the list edit screen's views: cancel and confirm
 * buttons, a title, the RecyclerView and the parts of an empty state. Public properties cast the
 * receiver to ViewOwner and call findViewByIdCached with that owner, the id and the expected
 * class, while the private ViewOwner versions make the same call without a cast. Nothing is stored
 * here, so every read goes back through findViewByIdCached, and a receiver that is not a ViewOwner
 * fails at the cast.
 */
package kotlinx.android.synthetic.main.lm_camera_list_edit_fragment

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * Callable only within this file, on a receiver already typed as ViewOwner.
 */
private val ViewOwner.btn_cancel: Button
  @Suppress("UNCHECKED_CAST")
  get() = findViewByIdCached(this, R.id.btn_cancel, Button::class.java)

private val ViewOwner.btn_confirm: Button
  @Suppress("UNCHECKED_CAST")
  get() = findViewByIdCached(this, R.id.btn_confirm, Button::class.java)

/**
 * Typed as ConstraintLayout's Group, which sets visibility on the views it references, so showing
 * or hiding empty_view acts on every view the Group lists in the layout.
 */
private val ViewOwner.empty_view: Group
  @Suppress("UNCHECKED_CAST")
  get() = findViewByIdCached(this, R.id.empty_view, Group::class.java)

private val ViewOwner.iv_empty: ImageView
  @Suppress("UNCHECKED_CAST")
  get() = findViewByIdCached(this, R.id.iv_empty, ImageView::class.java)

private val ViewOwner.recycler_view: RecyclerView
  @Suppress("UNCHECKED_CAST")
  get() = findViewByIdCached(this, R.id.recycler_view, RecyclerView::class.java)

private val ViewOwner.title: TextView
  @Suppress("UNCHECKED_CAST")
  get() = findViewByIdCached(this, R.id.title, TextView::class.java)

private val ViewOwner.tv_empty_hit: TextView
  @Suppress("UNCHECKED_CAST")
  get() = findViewByIdCached(this, R.id.tv_empty_hit, TextView::class.java)

/**
 * Throws ClassCastException when the Activity is not a ViewOwner; the cast and lookup are inlined
 * into each call site.
 */
public inline val Activity.btn_cancel: Button
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.btn_cancel, Button::class.java) }

public inline val Activity.btn_confirm: Button
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.btn_confirm, Button::class.java) }

public inline val Activity.empty_view: Group
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.empty_view, Group::class.java) }

public inline val Activity.iv_empty: ImageView
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_empty, ImageView::class.java) }

public inline val Activity.recycler_view: RecyclerView
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.recycler_view, RecyclerView::class.java) }

public inline val Activity.title: TextView
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.title, TextView::class.java) }

public inline val Activity.tv_empty_hit: TextView
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_empty_hit, TextView::class.java) }

/**
 * Fragment form of the same lookup, with the same requirement at the cast.
 */
public inline val Fragment.btn_cancel: Button
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.btn_cancel, Button::class.java) }

public inline val Fragment.btn_confirm: Button
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.btn_confirm, Button::class.java) }

public inline val Fragment.empty_view: Group
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.empty_view, Group::class.java) }

public inline val Fragment.iv_empty: ImageView
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_empty, ImageView::class.java) }

/**
 * The expected class is RecyclerView, so the returned view can take an adapter and a layout
 * manager without a further cast.
 */
public inline val Fragment.recycler_view: RecyclerView
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.recycler_view, RecyclerView::class.java) }

public inline val Fragment.title: TextView
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.title, TextView::class.java) }

public inline val Fragment.tv_empty_hit: TextView
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_empty_hit, TextView::class.java) }
