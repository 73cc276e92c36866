/*
 * Exposes the views of the timer setting layout as typed properties on ViewOwner, Fragment and
 * Activity, all looked up by resource id through findViewByIdCached. The same nine ids appear in
 * each group with the same declared classes, so a caller gets an identical view type whichever
 * receiver it holds. The Fragment and Activity properties reach the lookup by casting the receiver
 * to ViewOwner, so they only work on hosts that implement that interface. None of the properties
 * has a backing field, so every read runs the lookup again.
 */
package kotlinx.android.synthetic.main.layout_timer_setting_fragment

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.cell.CommonCell
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * File-private variants with a ViewOwner receiver; they call findViewByIdCached on the implicit
 * receiver and pass that same receiver as the owner argument, so they are reachable only from code
 * in this file.
 */
private val ViewOwner.cell_clear_time: TextView
  get() = findViewByIdCached(this, R.id.cell_clear_time, TextView::class.java)

private val ViewOwner.cell_end_time: CommonCell
  get() = findViewByIdCached(this, R.id.cell_end_time, CommonCell::class.java)

private val ViewOwner.cell_repeat: CommonCell
  get() = findViewByIdCached(this, R.id.cell_repeat, CommonCell::class.java)

private val ViewOwner.cell_start_time: CommonCell
  get() = findViewByIdCached(this, R.id.cell_start_time, CommonCell::class.java)

private val ViewOwner.cell_time_type: CommonCell
  get() = findViewByIdCached(this, R.id.cell_time_type, CommonCell::class.java)

private val ViewOwner.iv_bottom_line: ImageView
  get() = findViewByIdCached(this, R.id.iv_bottom_line, ImageView::class.java)

private val ViewOwner.title_bar: TitleBar
  get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

private val ViewOwner.view_shadow_bottom: ImageView
  get() = findViewByIdCached(this, R.id.view_shadow_bottom, ImageView::class.java)

private val ViewOwner.view_shadow_top: ImageView
  get() = findViewByIdCached(this, R.id.view_shadow_top, ImageView::class.java)

/**
 * The unchecked cast throws ClassCastException for any Fragment that is not a ViewOwner; otherwise
 * the Fragment itself is passed as the owner argument, alongside the id and the expected class.
 */
public val Fragment.cell_clear_time: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.cell_clear_time, TextView::class.java)

/**
 * cell_clear_time is declared TextView while the other cell_ ids are CommonCell; in each getter
 * the class argument matches the property type it returns.
 */
public val Fragment.cell_end_time: CommonCell
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.cell_end_time, CommonCell::class.java)

public val Fragment.cell_repeat: CommonCell
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.cell_repeat, CommonCell::class.java)

public val Fragment.cell_start_time: CommonCell
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.cell_start_time, CommonCell::class.java)

public val Fragment.cell_time_type: CommonCell
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.cell_time_type, CommonCell::class.java)

public val Fragment.iv_bottom_line: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_bottom_line, ImageView::class.java)

public val Fragment.title_bar: TitleBar
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

public val Fragment.view_shadow_bottom: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_shadow_bottom, ImageView::class.java)

public val Fragment.view_shadow_top: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_shadow_top, ImageView::class.java)

/**
 * The Activity counterparts follow the same pattern: a host Activity that does not implement
 * ViewOwner compiles but fails with ClassCastException on the first read.
 */
public val Activity.cell_clear_time: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.cell_clear_time, TextView::class.java)

public val Activity.cell_end_time: CommonCell
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.cell_end_time, CommonCell::class.java)

public val Activity.cell_repeat: CommonCell
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.cell_repeat, CommonCell::class.java)

public val Activity.cell_start_time: CommonCell
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.cell_start_time, CommonCell::class.java)

public val Activity.cell_time_type: CommonCell
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.cell_time_type, CommonCell::class.java)

public val Activity.iv_bottom_line: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_bottom_line, ImageView::class.java)

public val Activity.title_bar: TitleBar
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

public val Activity.view_shadow_bottom: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_shadow_bottom, ImageView::class.java)

public val Activity.view_shadow_top: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_shadow_top, ImageView::class.java)
