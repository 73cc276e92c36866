/*
 * Exposes the views of the fragment_feed_plan_edit layout as properties on a Fragment or an
 * Activity, including its list, divider and interval cell. Every public getter casts the receiver
 * to ViewOwner and resolves the view through findViewByIdCached with the layout's R.id and the
 * class it expects, so both receiver kinds share one lookup path. Private ViewOwner twins repeat
 * the same lookups for code inside this file.
 */
package kotlinx.android.synthetic.main.fragment_feed_plan_edit

import android.app.Activity
import android.view.View

import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.cell.CommonCell
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.evririo.melnovik.common.ui.titlebar.TitleBar

// Views of the fragment_feed_plan_edit layout; the receiver must also be a view cache owner.
val Fragment.title_bar: TitleBar
    get() {
        // Reading any of these properties on a Fragment that does not implement ViewOwner ends in
        // ClassCastException before any lookup happens.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.title_bar, TitleBar::class.java)
    }

val Fragment.list: SlideRecyclerView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.list, SlideRecyclerView::class.java)
    }

val Fragment.divider: View
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.divider, View::class.java)
    }

/**
 * Group is the ConstraintLayout helper whose visibility is applied to the views it references, so
 * hiding it affects every member of the interval group at once.
 */
val Fragment.group_interval: Group
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.group_interval, Group::class.java)
    }

val Fragment.layout_interval: CommonCell
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.layout_interval, CommonCell::class.java)
    }

private val ViewOwner.title_bar: TitleBar
    get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

private val ViewOwner.list: SlideRecyclerView
    get() = findViewByIdCached(this, R.id.list, SlideRecyclerView::class.java)

private val ViewOwner.divider: View
    get() = findViewByIdCached(this, R.id.divider, View::class.java)

private val ViewOwner.group_interval: Group
    get() = findViewByIdCached(this, R.id.group_interval, Group::class.java)

private val ViewOwner.layout_interval: CommonCell
    get() = findViewByIdCached(this, R.id.layout_interval, CommonCell::class.java)

/**
 * The Activity getters mirror the Fragment ones line for line; a view added to the layout needs an
 * entry in each set to be reachable from both receivers.
 */
val Activity.title_bar: TitleBar
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.title_bar, TitleBar::class.java)
    }

val Activity.list: SlideRecyclerView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.list, SlideRecyclerView::class.java)
    }

val Activity.divider: View
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.divider, View::class.java)
    }

val Activity.group_interval: Group
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.group_interval, Group::class.java)
    }

val Activity.layout_interval: CommonCell
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.layout_interval, CommonCell::class.java)
    }
