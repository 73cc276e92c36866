/*
 * Binds the seven views of the first-time tip widget layout to typed properties: barrier_title,
 * iv_icon, space_center, tv_ignore, tv_setting, tv_tip and tv_tip_title. There are three sets of
 * properties. Private ones sit on ViewOwner, while public ones on Activity and Fragment cast the
 * host to ViewOwner before calling findViewByIdCached with the same id and class. The host must
 * implement ViewOwner, or the first property read throws ClassCastException.
 */
package kotlinx.android.synthetic.main.layout_first_time_tip_widget

import android.app.Activity
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

/**
 * Barrier is a ConstraintLayout helper and Space is an empty spacer view. Both are View
 * subclasses, so the same lookup returns them with their own types.
 */
private inline val ViewOwner.barrier_title: Barrier
  get() = findViewByIdCached(this, R.id.barrier_title, Barrier::class.java)

private inline val ViewOwner.iv_icon: ImageView
  get() = findViewByIdCached(this, R.id.iv_icon, ImageView::class.java)

private inline val ViewOwner.space_center: Space
  get() = findViewByIdCached(this, R.id.space_center, Space::class.java)

private inline val ViewOwner.tv_ignore: TextView
  get() = findViewByIdCached(this, R.id.tv_ignore, TextView::class.java)

private inline val ViewOwner.tv_setting: TextView
  get() = findViewByIdCached(this, R.id.tv_setting, TextView::class.java)

private inline val ViewOwner.tv_tip: TextView
  get() = findViewByIdCached(this, R.id.tv_tip, TextView::class.java)

private inline val ViewOwner.tv_tip_title: TextView
  get() = findViewByIdCached(this, R.id.tv_tip_title, TextView::class.java)

/**
 * An inline property getter has no backing field, so each read runs the cast and the lookup again.
 * The class argument names the type the result is declared as.
 */
public inline val Activity.barrier_title: Barrier
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.barrier_title, Barrier::class.java)

public inline val Activity.iv_icon: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_icon, ImageView::class.java)

public inline val Activity.space_center: Space
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.space_center, Space::class.java)

public inline val Activity.tv_ignore: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_ignore, TextView::class.java)

public inline val Activity.tv_setting: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_setting, TextView::class.java)

public inline val Activity.tv_tip: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_tip, TextView::class.java)

public inline val Activity.tv_tip_title: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_tip_title, TextView::class.java)

/**
 * The Fragment getters mirror the Activity ones id for id, so code moved between an Activity and a
 * Fragment keeps the same property names.
 */
public inline val Fragment.barrier_title: Barrier
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.barrier_title, Barrier::class.java)

public inline val Fragment.iv_icon: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_icon, ImageView::class.java)

public inline val Fragment.space_center: Space
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.space_center, Space::class.java)

public inline val Fragment.tv_ignore: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_ignore, TextView::class.java)

public inline val Fragment.tv_setting: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_setting, TextView::class.java)

public inline val Fragment.tv_tip: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_tip, TextView::class.java)

public inline val Fragment.tv_tip_title: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_tip_title, TextView::class.java)
