/*
 * Exposes six views of the left-right curtain layout (one BlankBar, one TitleBar, three
 * FrameLayouts and one RelativeLayout) as typed, nullable properties on Activity and Fragment,
 * with private equivalents on ViewOwner. Every getter is one findViewByIdCached call with an id
 * from com.evririo.melnovik.R and the expected class. No backing fields exist here, so each
 * property read makes the call again rather than reading a stored value.
 */
package kotlinx.android.synthetic.main.activity_left_right_curtain

import android.app.Activity
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.BlankBar
import com.evririo.melnovik.common.ui.titlebar.TitleBar

private val ViewOwner.blank_bar: BlankBar?
  get() = findViewByIdCached(this, R.id.blank_bar, BlankBar::class.java)

private val ViewOwner.fl_title_bar_guide_frame: FrameLayout?
  get() = findViewByIdCached(this, R.id.fl_title_bar_guide_frame, FrameLayout::class.java)

private val ViewOwner.layout_container: FrameLayout?
  get() = findViewByIdCached(this, R.id.layout_container, FrameLayout::class.java)

private val ViewOwner.rl_root_layout: RelativeLayout?
  get() = findViewByIdCached(this, R.id.rl_root_layout, RelativeLayout::class.java)

private val ViewOwner.title_bar: TitleBar?
  get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

private val ViewOwner.title_bar_container: FrameLayout?
  get() = findViewByIdCached(this, R.id.title_bar_container, FrameLayout::class.java)

/**
 * The cast to ViewOwner is not checked at compile time: an Activity that does not implement
 * ViewOwner throws ClassCastException on the first read of any of these properties, before any
 * lookup runs.
 */
val Activity.blank_bar: BlankBar?
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.blank_bar, BlankBar::class.java)

val Activity.fl_title_bar_guide_frame: FrameLayout?
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.fl_title_bar_guide_frame, FrameLayout::class.java)

val Activity.layout_container: FrameLayout?
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_container, FrameLayout::class.java)

val Activity.rl_root_layout: RelativeLayout?
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.rl_root_layout, RelativeLayout::class.java)

val Activity.title_bar: TitleBar?
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

val Activity.title_bar_container: FrameLayout?
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.title_bar_container, FrameLayout::class.java)

/**
 * Fragment getters follow the same rule as the Activity ones: the Fragment must implement
 * ViewOwner, and it is both the call's receiver and its first argument.
 */
val Fragment.blank_bar: BlankBar?
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.blank_bar, BlankBar::class.java)

val Fragment.fl_title_bar_guide_frame: FrameLayout?
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.fl_title_bar_guide_frame, FrameLayout::class.java)

val Fragment.layout_container: FrameLayout?
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_container, FrameLayout::class.java)

val Fragment.rl_root_layout: RelativeLayout?
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.rl_root_layout, RelativeLayout::class.java)

val Fragment.title_bar: TitleBar?
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

val Fragment.title_bar_container: FrameLayout?
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.title_bar_container, FrameLayout::class.java)
