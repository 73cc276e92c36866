/*
 * Maps the ids of the dialog_speed_chose layout to typed properties on Activity and Fragment, with
 * private ViewOwner copies of the same properties. Each public getter casts its receiver to
 * ViewOwner and passes that same receiver, an R.id constant and the expected view class to
 * findViewByIdCached. The class argument determines the declared type of the returned view. The
 * file holds no state of its own, so every property read repeats the call.
 */
@file:JvmName("DialogSpeedChoseKt")

package kotlinx.android.synthetic.main.dialog_speed_chose

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.seekbar.CurtainSeekBar

/**
 * Inside a ViewOwner extension, findViewByIdCached binds to the receiver's own member, so no cast
 * is needed here. These getters are private to this file and mirror the public ones id for id and
 * type for type.
 */
private val ViewOwner.btn_left: TextView
  get() = findViewByIdCached(this, R.id.btn_left, android.widget.TextView::class.java)

private val ViewOwner.btn_right: TextView
  get() = findViewByIdCached(this, R.id.btn_right, android.widget.TextView::class.java)

private val ViewOwner.seekbar_cell_layout: CurtainSeekBar
  get() = findViewByIdCached(this, R.id.seekbar_cell_layout, CurtainSeekBar::class.java)

private val ViewOwner.tv_left_desc: TextView
  get() = findViewByIdCached(this, R.id.tv_left_desc, android.widget.TextView::class.java)

private val ViewOwner.tv_right_desc: TextView
  get() = findViewByIdCached(this, R.id.tv_right_desc, android.widget.TextView::class.java)

private val ViewOwner.tv_sub_title: TextView
  get() = findViewByIdCached(this, R.id.tv_sub_title, android.widget.TextView::class.java)

private val ViewOwner.tv_title: TextView
  get() = findViewByIdCached(this, R.id.tv_title, android.widget.TextView::class.java)

/**
 * The cast is a precondition: an Activity that does not implement ViewOwner throws
 * ClassCastException on any read here, before any lookup runs. The Activity itself is passed as
 * the owner argument, not a child view.
 */
public val Activity.btn_left: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_left, android.widget.TextView::class.java)

public val Activity.btn_right: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_right, android.widget.TextView::class.java)

public val Activity.seekbar_cell_layout: CurtainSeekBar
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.seekbar_cell_layout, CurtainSeekBar::class.java)

public val Activity.tv_left_desc: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_left_desc, android.widget.TextView::class.java)

public val Activity.tv_right_desc: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_right_desc, android.widget.TextView::class.java)

public val Activity.tv_sub_title: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_sub_title, android.widget.TextView::class.java)

/**
 * R.id.tv_title is one app-wide constant that the dialog_smoke_gas_close view extensions also use.
 * The id alone therefore does not pick a layout; the result depends on the imported package and on
 * which views the owner holds.
 */
public val Activity.tv_title: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, android.widget.TextView::class.java)

/**
 * Fragment getters follow the same rule as the Activity ones. The Fragment must implement
 * ViewOwner or the cast throws, and the Fragment itself is passed as the owner.
 */
public val Fragment.btn_left: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_left, android.widget.TextView::class.java)

public val Fragment.btn_right: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_right, android.widget.TextView::class.java)

public val Fragment.seekbar_cell_layout: CurtainSeekBar
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.seekbar_cell_layout, CurtainSeekBar::class.java)

public val Fragment.tv_left_desc: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_left_desc, android.widget.TextView::class.java)

public val Fragment.tv_right_desc: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_right_desc, android.widget.TextView::class.java)

public val Fragment.tv_sub_title: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_sub_title, android.widget.TextView::class.java)

public val Fragment.tv_title: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, android.widget.TextView::class.java)
