/*
 * Binds the children of the custom ringtone manager layout to properties on Fragment and Activity.
 * These children are the loading layout, the slide recycler, the swipe refresh layout and the tip
 * and empty-state texts. Every public getter casts its receiver to ViewOwner and asks that owner's
 * findViewByIdCached for the id and class. The Fragment and Activity forms of a name therefore
 * resolve the same id to the same view type. A receiver that lacks ViewOwner compiles but fails
 * with ClassCastException when the property is read. The private ViewOwner getters repeat each
 * lookup with the owner as the direct receiver.
 */
package kotlinx.android.synthetic.main.fragment_custom_ringtone_manager

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.loading.LoadingLayout
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.evririo.melnovik.R

private val ViewOwner.loading: LoadingLayout
	get() = findViewByIdCached(this, R.id.loading, LoadingLayout::class.java)

private val ViewOwner.recyclerView: SlideRecyclerView
	get() = findViewByIdCached(this, R.id.recyclerView, SlideRecyclerView::class.java)

private val ViewOwner.swipe_refresh_layout: SwipeRefreshLayout
	get() = findViewByIdCached(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

private val ViewOwner.tv_empty_ringtone_left: TextView
	get() = findViewByIdCached(this, R.id.tv_empty_ringtone_left, TextView::class.java)

private val ViewOwner.tv_empty_ringtone_right: TextView
	get() = findViewByIdCached(this, R.id.tv_empty_ringtone_right, TextView::class.java)

private val ViewOwner.tv_tips: TextView
	get() = findViewByIdCached(this, R.id.tv_tips, TextView::class.java)

/**
 * Like every Fragment getter here, this cast needs the Fragment itself to implement ViewOwner; its
 * host Activity implementing it does not satisfy the cast.
 */
val Fragment.loading: LoadingLayout
	get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.loading, LoadingLayout::class.java) }

val Fragment.tv_tips: TextView
	get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_tips, TextView::class.java) }

val Fragment.swipe_refresh_layout: SwipeRefreshLayout
	get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java) }

val Fragment.recyclerView: SlideRecyclerView
	get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.recyclerView, SlideRecyclerView::class.java) }

/**
 * The left and right empty-ringtone texts have separate ids, so code that changes one must also
 * update the other itself.
 */
val Fragment.tv_empty_ringtone_left: TextView
	get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_empty_ringtone_left, TextView::class.java) }

val Fragment.tv_empty_ringtone_right: TextView
	get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_empty_ringtone_right, TextView::class.java) }

/**
 * Activity getters take the same ViewOwner route, so a hosting Activity that reads them directly
 * must implement ViewOwner too.
 */
val Activity.loading: LoadingLayout
	get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.loading, LoadingLayout::class.java) }

val Activity.tv_tips: TextView
	get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_tips, TextView::class.java) }

val Activity.swipe_refresh_layout: SwipeRefreshLayout
	get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java) }

val Activity.recyclerView: SlideRecyclerView
	get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.recyclerView, SlideRecyclerView::class.java) }

val Activity.tv_empty_ringtone_left: TextView
	get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_empty_ringtone_left, TextView::class.java) }

val Activity.tv_empty_ringtone_right: TextView
	get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_empty_ringtone_right, TextView::class.java) }
