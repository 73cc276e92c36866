/*
 * Looks up the views of one layout by id and type. Each public Activity or Fragment getter casts
 * its receiver to ViewOwner and calls the private getter of the same name. That getter passes the
 * receiver, the id and the expected class to findViewByIdCached. Nothing in this file holds state.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_camera_more_setting

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * These are private and inline, so callers reach them only through the Activity and Fragment
 * getters below, which share their names.
 */
private inline val ViewOwner.ll_toolbar_right get() = findViewByIdCached(this, R.id.ll_toolbar_right, FrameLayout::class.java)

private inline val ViewOwner.public_appbar get() = findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

private inline val ViewOwner.public_nav get() = findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

private inline val ViewOwner.public_toolbar get() = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

private inline val ViewOwner.public_toolbar_back get() = findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

private inline val ViewOwner.public_toolbar_title get() = findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

private inline val ViewOwner.recycler_view get() = findViewByIdCached(this, R.id.recycler_view, RecyclerView::class.java)

/**
 * This view is looked up as a plain View, so only base View members can be used without a further
 * cast.
 */
private inline val ViewOwner.title_bar_line get() = findViewByIdCached(this, R.id.title_bar_line, View::class.java)

private inline val ViewOwner.tv_commit get() = findViewByIdCached(this, R.id.tv_commit, TextView::class.java)

/**
 * The cast is unchecked at compile time, so an Activity that does not implement ViewOwner throws
 * ClassCastException the first time any of these getters is read.
 */
val Activity.ll_toolbar_right get() = (this as ViewOwner).ll_toolbar_right

val Activity.public_appbar get() = (this as ViewOwner).public_appbar

val Activity.public_nav get() = (this as ViewOwner).public_nav

val Activity.public_toolbar get() = (this as ViewOwner).public_toolbar

val Activity.public_toolbar_back get() = (this as ViewOwner).public_toolbar_back

val Activity.public_toolbar_title get() = (this as ViewOwner).public_toolbar_title

val Activity.recycler_view get() = (this as ViewOwner).recycler_view

val Activity.title_bar_line get() = (this as ViewOwner).title_bar_line

val Activity.tv_commit get() = (this as ViewOwner).tv_commit

/**
 * Kotlin chooses between these and the Activity getters by the receiver's static type, and the
 * same ViewOwner cast rule applies.
 */
val Fragment.ll_toolbar_right get() = (this as ViewOwner).ll_toolbar_right

val Fragment.public_appbar get() = (this as ViewOwner).public_appbar

val Fragment.public_nav get() = (this as ViewOwner).public_nav

val Fragment.public_toolbar get() = (this as ViewOwner).public_toolbar

val Fragment.public_toolbar_back get() = (this as ViewOwner).public_toolbar_back

val Fragment.public_toolbar_title get() = (this as ViewOwner).public_toolbar_title

val Fragment.recycler_view get() = (this as ViewOwner).recycler_view

val Fragment.title_bar_line get() = (this as ViewOwner).title_bar_line

val Fragment.tv_commit get() = (this as ViewOwner).tv_commit
