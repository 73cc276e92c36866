/*
 * Extension properties that give an Activity or Fragment typed access to ten views of the
 * humiture-device association layout. Among them are a RecyclerView, a SwipeRefreshLayout, two
 * ConstraintLayouts and a TitleBar. Each public getter casts its receiver to ViewOwner and calls
 * findViewByIdCached on that owner with the owner, an R.id constant and the class expected at that
 * id. No getter has a backing field and the file keeps no state, so whatever is retained between
 * reads depends on the owner's implementation.
 */
package kotlinx.android.synthetic.main.fragment_associate_humiture_device

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

private val ViewOwner.btn_add: TextView
	get() = findViewByIdCached(this, R.id.btn_add, TextView::class.java)

private val ViewOwner.fragment_root_layout: ConstraintLayout
	get() = findViewByIdCached(this, R.id.fragment_root_layout, ConstraintLayout::class.java)

private val ViewOwner.iv_empty: ImageView
	get() = findViewByIdCached(this, R.id.iv_empty, ImageView::class.java)

private val ViewOwner.layout_empty: ConstraintLayout
	get() = findViewByIdCached(this, R.id.layout_empty, ConstraintLayout::class.java)

private val ViewOwner.rv_items: RecyclerView
	get() = findViewByIdCached(this, R.id.rv_items, RecyclerView::class.java)

private val ViewOwner.swipe_refresh_layout: SwipeRefreshLayout
	get() = findViewByIdCached(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

private val ViewOwner.title_bar: TitleBar
	get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

private val ViewOwner.tv_bind_tip: TextView
	get() = findViewByIdCached(this, R.id.tv_bind_tip, TextView::class.java)

private val ViewOwner.tv_tip: TextView
	get() = findViewByIdCached(this, R.id.tv_tip, TextView::class.java)

private val ViewOwner.tv_title: TextView
	get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * Reading any Activity getter here requires the Activity to implement ViewOwner; otherwise the
 * as-cast throws ClassCastException at that read. btn_add is declared as a TextView, so callers
 * see only TextView members through it.
 */
val Activity.btn_add: TextView
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.btn_add, TextView::class.java)
	}

/**
 * fragment_root_layout and layout_empty share the ConstraintLayout type but use distinct ids, so
 * each returns its own view.
 */
val Activity.fragment_root_layout: ConstraintLayout
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.fragment_root_layout, ConstraintLayout::class.java)
	}

val Activity.iv_empty: ImageView
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.iv_empty, ImageView::class.java)
	}

val Activity.layout_empty: ConstraintLayout
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.layout_empty, ConstraintLayout::class.java)
	}

/**
 * rv_items comes back as a plain RecyclerView; nothing here sets its adapter or layout manager, so
 * the caller has to configure it.
 */
val Activity.rv_items: RecyclerView
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.rv_items, RecyclerView::class.java)
	}

val Activity.swipe_refresh_layout: SwipeRefreshLayout
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)
	}

val Activity.title_bar: TitleBar
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.title_bar, TitleBar::class.java)
	}

val Activity.tv_bind_tip: TextView
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.tv_bind_tip, TextView::class.java)
	}

val Activity.tv_tip: TextView
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.tv_tip, TextView::class.java)
	}

val Activity.tv_title: TextView
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.tv_title, TextView::class.java)
	}

/**
 * The Fragment getters mirror the Activity ones id for id and carry the same rule: the Fragment
 * must be a ViewOwner, or the read throws ClassCastException.
 */
val Fragment.btn_add: TextView
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.btn_add, TextView::class.java)
	}

val Fragment.fragment_root_layout: ConstraintLayout
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.fragment_root_layout, ConstraintLayout::class.java)
	}

val Fragment.iv_empty: ImageView
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.iv_empty, ImageView::class.java)
	}

val Fragment.layout_empty: ConstraintLayout
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.layout_empty, ConstraintLayout::class.java)
	}

/**
 * Like its Activity twin, this getter returns whatever the Fragment's findViewByIdCached resolves
 * for rv_items, typed as RecyclerView.
 */
val Fragment.rv_items: RecyclerView
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.rv_items, RecyclerView::class.java)
	}

val Fragment.swipe_refresh_layout: SwipeRefreshLayout
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)
	}

val Fragment.title_bar: TitleBar
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.title_bar, TitleBar::class.java)
	}

val Fragment.tv_bind_tip: TextView
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.tv_bind_tip, TextView::class.java)
	}

val Fragment.tv_tip: TextView
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.tv_tip, TextView::class.java)
	}

/**
 * tv_title and title_bar are separate ids: this getter yields a TextView, while title_bar yields
 * the TitleBar widget.
 */
val Fragment.tv_title: TextView
	get() {
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.tv_title, TextView::class.java)
	}
