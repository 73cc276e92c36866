/*
 * Gives ViewOwner, Activity and Fragment receivers thirteen nullable view properties each, one per
 * view id of this timeline layout. Each property is typed as the class it passes to the lookup.
 * Every getter calls findViewByIdCached with the receiver as owner, the R.id constant and that
 * class. The Activity and Fragment getters first cast themselves to ViewOwner, so they work only
 * on hosts that implement that interface. Callers must null-check or use safe calls on every
 * result.
 */
package kotlinx.android.synthetic.main.lm_camera_time_line_layout

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R
import com.drabevan.module.camera.widget.ruler.RulerView

/**
 * Within each of the three blocks, properties follow the same alphabetical order of ids. Keeping
 * the blocks aligned makes a missing receiver variant easy to spot when a view is added or
 * renamed.
 */
private val ViewOwner.guide_time_shift: View?
  get() = findViewByIdCached(this, R.id.guide_time_shift, View::class.java)

private val ViewOwner.iv_calendar: ImageView?
  get() = findViewByIdCached(this, R.id.iv_calendar, ImageView::class.java)

private val ViewOwner.iv_entrance: ImageView?
  get() = findViewByIdCached(this, R.id.iv_entrance, ImageView::class.java)

private val ViewOwner.iv_next: ImageView?
  get() = findViewByIdCached(this, R.id.iv_next, ImageView::class.java)

private val ViewOwner.iv_previous: ImageView?
  get() = findViewByIdCached(this, R.id.iv_previous, ImageView::class.java)

private val ViewOwner.layout_time_shift_controller: RelativeLayout?
  get() = findViewByIdCached(this, R.id.layout_time_shift_controller, RelativeLayout::class.java)

/**
 * recycler_view_date comes back as an androidx RecyclerView; this getter only looks it up and sets
 * no adapter or layout manager.
 */
private val ViewOwner.recycler_view_date: RecyclerView?
  get() = findViewByIdCached(this, R.id.recycler_view_date, RecyclerView::class.java)

private val ViewOwner.rl_time_shift: RelativeLayout?
  get() = findViewByIdCached(this, R.id.rl_time_shift, RelativeLayout::class.java)

/**
 * ruler_view is typed as the module's own RulerView widget, so its custom members are reachable
 * without a further cast.
 */
private val ViewOwner.ruler_view: RulerView?
  get() = findViewByIdCached(this, R.id.ruler_view, RulerView::class.java)

/**
 * ruler_view_divide, time_shift_divide and view_disable_time_shift are requested as plain View, so
 * only View members are available without a cast.
 */
private val ViewOwner.ruler_view_divide: View?
  get() = findViewByIdCached(this, R.id.ruler_view_divide, View::class.java)

private val ViewOwner.time_shift_divide: View?
  get() = findViewByIdCached(this, R.id.time_shift_divide, View::class.java)

/**
 * The lookup uses R.id.vew_ruler, so renaming this property alone would not change which view is
 * found.
 */
private val ViewOwner.vew_ruler: ConstraintLayout?
  get() = findViewByIdCached(this, R.id.vew_ruler, ConstraintLayout::class.java)

private val ViewOwner.view_disable_time_shift: View?
  get() = findViewByIdCached(this, R.id.view_disable_time_shift, View::class.java)

/**
 * The Activity getters repeat the ViewOwner lookups id for id. The cast raises ClassCastException
 * on an Activity that does not implement ViewOwner.
 */
public val Activity.guide_time_shift: View?
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.guide_time_shift, View::class.java)

public val Activity.iv_calendar: ImageView?
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_calendar, ImageView::class.java)

public val Activity.iv_entrance: ImageView?
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_entrance, ImageView::class.java)

public val Activity.iv_next: ImageView?
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_next, ImageView::class.java)

public val Activity.iv_previous: ImageView?
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_previous, ImageView::class.java)

public val Activity.layout_time_shift_controller: RelativeLayout?
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_time_shift_controller, RelativeLayout::class.java)

public val Activity.recycler_view_date: RecyclerView?
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.recycler_view_date, RecyclerView::class.java)

public val Activity.rl_time_shift: RelativeLayout?
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.rl_time_shift, RelativeLayout::class.java)

/**
 * This getter uses the same RulerView class as the ViewOwner variant, so both receivers return the
 * same static type for ruler_view.
 */
public val Activity.ruler_view: RulerView?
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.ruler_view, RulerView::class.java)

public val Activity.ruler_view_divide: View?
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.ruler_view_divide, View::class.java)

public val Activity.time_shift_divide: View?
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.time_shift_divide, View::class.java)

public val Activity.vew_ruler: ConstraintLayout?
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.vew_ruler, ConstraintLayout::class.java)

public val Activity.view_disable_time_shift: View?
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_disable_time_shift, View::class.java)

/**
 * The Fragment itself, not its host Activity, is cast to ViewOwner and passed as owner, so the
 * Fragment must implement that interface.
 */
public val Fragment.guide_time_shift: View?
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.guide_time_shift, View::class.java)

public val Fragment.iv_calendar: ImageView?
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_calendar, ImageView::class.java)

public val Fragment.iv_entrance: ImageView?
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_entrance, ImageView::class.java)

public val Fragment.iv_next: ImageView?
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_next, ImageView::class.java)

public val Fragment.iv_previous: ImageView?
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_previous, ImageView::class.java)

public val Fragment.layout_time_shift_controller: RelativeLayout?
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_time_shift_controller, RelativeLayout::class.java)

public val Fragment.recycler_view_date: RecyclerView?
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.recycler_view_date, RecyclerView::class.java)

public val Fragment.rl_time_shift: RelativeLayout?
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.rl_time_shift, RelativeLayout::class.java)

/**
 * RulerView again, matching the Activity and ViewOwner variants.
 */
public val Fragment.ruler_view: RulerView?
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.ruler_view, RulerView::class.java)

public val Fragment.ruler_view_divide: View?
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.ruler_view_divide, View::class.java)

public val Fragment.time_shift_divide: View?
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.time_shift_divide, View::class.java)

public val Fragment.vew_ruler: ConstraintLayout?
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.vew_ruler, ConstraintLayout::class.java)

/**
 * This is the last of the thirteen Fragment properties. A new view id for this layout needs an
 * entry in each of the three blocks.
 */
public val Fragment.view_disable_time_shift: View?
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_disable_time_shift, View::class.java)
