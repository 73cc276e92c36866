/*
 * Gives Activity and Fragment receivers typed, nullable properties for the four install-area
 * views, each a single findViewByIdCached call with an id from com.evririo.melnovik.R and the
 * class the caller gets back. The public getters cast the receiver to ViewOwner and pass the
 * receiver itself as the first argument, so an Activity or Fragment that does not implement
 * ViewOwner throws ClassCastException on read. The private ViewOwner properties use the same ids
 * and classes without a cast.
 */
package kotlinx.android.synthetic.main.activity_install_area

import android.app.Activity
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.cell.CommonCell
import com.evririo.melnovik.common.ui.titlebar.TitleBar

private val ViewOwner.common_cell_auto: CommonCell?
  get() = findViewByIdCached(this, R.id.common_cell_auto, CommonCell::class.java)

private val ViewOwner.common_cell_indoor: CommonCell?
  get() = findViewByIdCached(this, R.id.common_cell_indoor, CommonCell::class.java)

private val ViewOwner.common_cell_outdoor: CommonCell?
  get() = findViewByIdCached(this, R.id.common_cell_outdoor, CommonCell::class.java)

private val ViewOwner.title_bar: TitleBar?
  get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

/**
 * Each id appears once per receiver in this file, always paired with the same class, so a view's
 * type change touches three declarations.
 */
val Activity.common_cell_auto: CommonCell?
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.common_cell_auto, CommonCell::class.java)

val Activity.common_cell_indoor: CommonCell?
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.common_cell_indoor, CommonCell::class.java)

val Activity.common_cell_outdoor: CommonCell?
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.common_cell_outdoor, CommonCell::class.java)

val Activity.title_bar: TitleBar?
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

val Fragment.common_cell_auto: CommonCell?
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.common_cell_auto, CommonCell::class.java)

val Fragment.common_cell_indoor: CommonCell?
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.common_cell_indoor, CommonCell::class.java)

val Fragment.common_cell_outdoor: CommonCell?
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.common_cell_outdoor, CommonCell::class.java)

val Fragment.title_bar: TitleBar?
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)
