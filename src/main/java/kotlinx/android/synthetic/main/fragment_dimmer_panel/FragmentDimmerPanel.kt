/*
 * Binds ten widgets to properties on Activity and Fragment: one plain View, three ImageViews,
 * three DimmerSeekBars and three TextViews, numbered 1 to 3 within each set. Private ViewOwner
 * getters do the lookup through findViewByIdCached, passing the owner, the R.id value and the
 * declared class. The public getters only cast the receiver to ViewOwner and delegate, so each
 * widget has exactly one lookup path shared by both receiver types. Nothing here links the
 * numbered getters of different sets. Each resolves its own id, so code that treats
 * seekbar_dimmer2, tv_dimmer_percent2 and iv_dimmer_switch2 as one group must pick them by name
 * itself.
 */
package kotlinx.android.synthetic.main.fragment_dimmer_panel

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.device.devicepage.subdevice.dimmer.DimmerSeekBar

/**
 * Typed as plain View and looked up with View::class.java, so callers get only View members.
 */
private val ViewOwner.interrupt_click_view: View
  get() = findViewByIdCached(this, R.id.interrupt_click_view, View::class.java)

private val ViewOwner.iv_dimmer_switch1: ImageView
  get() = findViewByIdCached(this, R.id.iv_dimmer_switch1, ImageView::class.java)

private val ViewOwner.iv_dimmer_switch2: ImageView
  get() = findViewByIdCached(this, R.id.iv_dimmer_switch2, ImageView::class.java)

private val ViewOwner.iv_dimmer_switch3: ImageView
  get() = findViewByIdCached(this, R.id.iv_dimmer_switch3, ImageView::class.java)

/**
 * DimmerSeekBar is an app class imported from the dimmer package. Its lookup passes that class
 * instead of a platform widget type.
 */
private val ViewOwner.seekbar_dimmer1: DimmerSeekBar
  get() = findViewByIdCached(this, R.id.seekbar_dimmer1, DimmerSeekBar::class.java)

private val ViewOwner.seekbar_dimmer2: DimmerSeekBar
  get() = findViewByIdCached(this, R.id.seekbar_dimmer2, DimmerSeekBar::class.java)

private val ViewOwner.seekbar_dimmer3: DimmerSeekBar
  get() = findViewByIdCached(this, R.id.seekbar_dimmer3, DimmerSeekBar::class.java)

private val ViewOwner.tv_dimmer_percent1: TextView
  get() = findViewByIdCached(this, R.id.tv_dimmer_percent1, TextView::class.java)

private val ViewOwner.tv_dimmer_percent2: TextView
  get() = findViewByIdCached(this, R.id.tv_dimmer_percent2, TextView::class.java)

private val ViewOwner.tv_dimmer_percent3: TextView
  get() = findViewByIdCached(this, R.id.tv_dimmer_percent3, TextView::class.java)

/**
 * This is the first of ten Activity getters. Each casts with as, which throws ClassCastException
 * rather than returning null if the Activity does not implement ViewOwner.
 */
public val Activity.interrupt_click_view: View
  get() = (this as ViewOwner).interrupt_click_view

public val Activity.iv_dimmer_switch1: ImageView
  get() = (this as ViewOwner).iv_dimmer_switch1

public val Activity.iv_dimmer_switch2: ImageView
  get() = (this as ViewOwner).iv_dimmer_switch2

public val Activity.iv_dimmer_switch3: ImageView
  get() = (this as ViewOwner).iv_dimmer_switch3

public val Activity.seekbar_dimmer1: DimmerSeekBar
  get() = (this as ViewOwner).seekbar_dimmer1

public val Activity.seekbar_dimmer2: DimmerSeekBar
  get() = (this as ViewOwner).seekbar_dimmer2

public val Activity.seekbar_dimmer3: DimmerSeekBar
  get() = (this as ViewOwner).seekbar_dimmer3

public val Activity.tv_dimmer_percent1: TextView
  get() = (this as ViewOwner).tv_dimmer_percent1

public val Activity.tv_dimmer_percent2: TextView
  get() = (this as ViewOwner).tv_dimmer_percent2

public val Activity.tv_dimmer_percent3: TextView
  get() = (this as ViewOwner).tv_dimmer_percent3

/**
 * These ten Fragment getters match the Activity ones one for one. They cast the Fragment itself,
 * so the Fragment class must implement ViewOwner even when its Activity does.
 */
public val Fragment.interrupt_click_view: View
  get() = (this as ViewOwner).interrupt_click_view

public val Fragment.iv_dimmer_switch1: ImageView
  get() = (this as ViewOwner).iv_dimmer_switch1

public val Fragment.iv_dimmer_switch2: ImageView
  get() = (this as ViewOwner).iv_dimmer_switch2

public val Fragment.iv_dimmer_switch3: ImageView
  get() = (this as ViewOwner).iv_dimmer_switch3

public val Fragment.seekbar_dimmer1: DimmerSeekBar
  get() = (this as ViewOwner).seekbar_dimmer1

public val Fragment.seekbar_dimmer2: DimmerSeekBar
  get() = (this as ViewOwner).seekbar_dimmer2

public val Fragment.seekbar_dimmer3: DimmerSeekBar
  get() = (this as ViewOwner).seekbar_dimmer3

public val Fragment.tv_dimmer_percent1: TextView
  get() = (this as ViewOwner).tv_dimmer_percent1

public val Fragment.tv_dimmer_percent2: TextView
  get() = (this as ViewOwner).tv_dimmer_percent2

public val Fragment.tv_dimmer_percent3: TextView
  get() = (this as ViewOwner).tv_dimmer_percent3
