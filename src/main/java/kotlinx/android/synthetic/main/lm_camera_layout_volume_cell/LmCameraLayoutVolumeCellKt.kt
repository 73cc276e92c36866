/*
 * Lets an Activity or Fragment showing the lm_camera_layout_volume_cell layout read its seek bar,
 * side labels, indicator and divider lines as typed properties. Each public property casts its
 * receiver to ViewOwner and calls findViewByIdCached on it, passing the same owner back as the
 * first argument along with the id and expected class. The private ViewOwner properties make the
 * same call directly on a ViewOwner receiver. The receiver must therefore implement ViewOwner
 * before any of these are read.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_volume_cell

import android.app.Activity
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.seekbar.CommonSeekBar
import com.drabevan.module.camera.R

/**
 * Private, so visible only in this file; the receiver is already a ViewOwner, so no cast is
 * needed.
 */
private val ViewOwner.iv_indic: View
  @Suppress("UNCHECKED_CAST")
  get() = findViewByIdCached(this, R.id.iv_indic, View::class.java)

private val ViewOwner.seek_bar: CommonSeekBar
  @Suppress("UNCHECKED_CAST")
  get() = findViewByIdCached(this, R.id.seek_bar, CommonSeekBar::class.java)

private val ViewOwner.tv_left: TextView
  @Suppress("UNCHECKED_CAST")
  get() = findViewByIdCached(this, R.id.tv_left, TextView::class.java)

private val ViewOwner.tv_right: TextView
  @Suppress("UNCHECKED_CAST")
  get() = findViewByIdCached(this, R.id.tv_right, TextView::class.java)

private val ViewOwner.view_line_bottom: View
  @Suppress("UNCHECKED_CAST")
  get() = findViewByIdCached(this, R.id.view_line_bottom, View::class.java)

private val ViewOwner.view_line_top: View
  @Suppress("UNCHECKED_CAST")
  get() = findViewByIdCached(this, R.id.view_line_top, View::class.java)

/**
 * The unchecked cast throws ClassCastException if this Activity does not implement ViewOwner;
 * being inline, the cast and lookup are repeated at every read site.
 */
public inline val Activity.iv_indic: View
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_indic, View::class.java) }

public inline val Activity.seek_bar: CommonSeekBar
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.seek_bar, CommonSeekBar::class.java) }

public inline val Activity.tv_left: TextView
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_left, TextView::class.java) }

public inline val Activity.tv_right: TextView
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_right, TextView::class.java) }

public inline val Activity.view_line_bottom: View
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.view_line_bottom, View::class.java) }

public inline val Activity.view_line_top: View
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.view_line_top, View::class.java) }

/**
 * Same pattern as the Activity form; a Fragment receiver must also implement ViewOwner, or the
 * read fails at the cast.
 */
public inline val Fragment.iv_indic: View
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_indic, View::class.java) }

public inline val Fragment.seek_bar: CommonSeekBar
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.seek_bar, CommonSeekBar::class.java) }

public inline val Fragment.tv_left: TextView
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_left, TextView::class.java) }

public inline val Fragment.tv_right: TextView
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_right, TextView::class.java) }

public inline val Fragment.view_line_bottom: View
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.view_line_bottom, View::class.java) }

public inline val Fragment.view_line_top: View
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.view_line_top, View::class.java) }
