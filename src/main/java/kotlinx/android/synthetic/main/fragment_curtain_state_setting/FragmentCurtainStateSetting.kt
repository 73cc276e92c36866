/*
 * Exposes the curtain state layout's title bar, curtain view, seekbar and no-range tip as
 * properties on Fragment and Activity. Each public getter casts its receiver to ViewOwner and
 * calls findViewByIdCached on that owner with the id and expected class. The compiler does not
 * check that cast, so a Fragment or Activity that does not implement ViewOwner throws
 * ClassCastException on the first read. Private ViewOwner getters declare the same lookups with
 * the owner as the direct receiver.
 */
package kotlinx.android.synthetic.main.fragment_curtain_state_setting

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.seekbar.BitpartiteCurtainSeekbarView
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.devicepage.subdevice.curtain.view.BipartiteCurtainView

private val ViewOwner.curtain_view: BipartiteCurtainView
	get() = findViewByIdCached(this, R.id.curtain_view, BipartiteCurtainView::class.java)

private val ViewOwner.seekbar_cell_layout: BitpartiteCurtainSeekbarView
	get() = findViewByIdCached(this, R.id.seekbar_cell_layout, BitpartiteCurtainSeekbarView::class.java)

private val ViewOwner.title_bar: TitleBar
	get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

private val ViewOwner.tv_no_range_tip: TextView
	get() = findViewByIdCached(this, R.id.tv_no_range_tip, TextView::class.java)

/**
 * The owner is both the call target and the first argument, so findViewByIdCached gets the object
 * it belongs to.
 */
val Fragment.title_bar: TitleBar
	get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.title_bar, TitleBar::class.java) }

val Fragment.curtain_view: BipartiteCurtainView
	get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.curtain_view, BipartiteCurtainView::class.java) }

val Fragment.tv_no_range_tip: TextView
	get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_no_range_tip, TextView::class.java) }

val Fragment.seekbar_cell_layout: BitpartiteCurtainSeekbarView
	get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.seekbar_cell_layout, BitpartiteCurtainSeekbarView::class.java) }

/**
 * Activity getters follow the same ViewOwner path, so any Activity that reads them must implement
 * ViewOwner as well.
 */
val Activity.title_bar: TitleBar
	get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.title_bar, TitleBar::class.java) }

val Activity.curtain_view: BipartiteCurtainView
	get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.curtain_view, BipartiteCurtainView::class.java) }

val Activity.tv_no_range_tip: TextView
	get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_no_range_tip, TextView::class.java) }

val Activity.seekbar_cell_layout: BitpartiteCurtainSeekbarView
	get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.seekbar_cell_layout, BitpartiteCurtainSeekbarView::class.java) }
