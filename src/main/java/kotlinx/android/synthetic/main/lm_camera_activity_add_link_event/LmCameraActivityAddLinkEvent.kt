/*
 * Resolves the views of the add-link-event screen for an Activity or a Fragment. Each public
 * getter casts its receiver to ViewOwner and calls findViewByIdCached, passing the owner both as
 * the receiver and as the first argument, together with the resource id and the expected class.
 * The Activity and Fragment getters mirror each other id for id. A parallel set of private
 * ViewOwner getters performs the same lookups without a cast.
 */
package kotlinx.android.synthetic.main.lm_camera_activity_add_link_event

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.titlebar.TitleBar

public val Activity.cell_event_info: CommonCell
    get() {
        // If the receiver does not implement ViewOwner, this cast throws ClassCastException on the
        // first read, before any lookup runs.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.cell_event_info, CommonCell::class.java)
    }

public val Activity.cell_pick_color: CommonCell
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.cell_pick_color, CommonCell::class.java)
    }

public val Activity.cell_select_event: CommonCell
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.cell_select_event, CommonCell::class.java)
    }

public val Activity.iv_picked: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_picked, ImageView::class.java)
    }

/**
 * This shares its name with the View-receiver title_bar getters in the view packages, so the
 * caller's import decides which one applies.
 */
public val Activity.title_bar: TitleBar
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.title_bar, TitleBar::class.java)
    }

public val Activity.tv_delete: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_delete, TextView::class.java)
    }

/**
 * The Fragment getters repeat the Activity ones, so the Fragment itself, not its host Activity,
 * must implement ViewOwner.
 */
public val Fragment.cell_event_info: CommonCell
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.cell_event_info, CommonCell::class.java)
    }

public val Fragment.cell_pick_color: CommonCell
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.cell_pick_color, CommonCell::class.java)
    }

public val Fragment.cell_select_event: CommonCell
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.cell_select_event, CommonCell::class.java)
    }

/**
 * Typed as ImageView to match the class argument, so keep both in step if the view's type changes.
 */
public val Fragment.iv_picked: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_picked, ImageView::class.java)
    }

public val Fragment.title_bar: TitleBar
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.title_bar, TitleBar::class.java)
    }

public val Fragment.tv_delete: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_delete, TextView::class.java)
    }

/**
 * These private ViewOwner getters run the same lookup directly on the owner and skip the cast that
 * the public getters need.
 */
private val ViewOwner.cell_event_info: CommonCell
    get() = findViewByIdCached(this, R.id.cell_event_info, CommonCell::class.java)

private val ViewOwner.cell_pick_color: CommonCell
    get() = findViewByIdCached(this, R.id.cell_pick_color, CommonCell::class.java)

private val ViewOwner.cell_select_event: CommonCell
    get() = findViewByIdCached(this, R.id.cell_select_event, CommonCell::class.java)

private val ViewOwner.iv_picked: ImageView
    get() = findViewByIdCached(this, R.id.iv_picked, ImageView::class.java)

private val ViewOwner.title_bar: TitleBar
    get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

private val ViewOwner.tv_delete: TextView
    get() = findViewByIdCached(this, R.id.tv_delete, TextView::class.java)
