/*
 * Exposes the views of one layout as typed properties on Activity and Fragment receivers. Each
 * getter casts its receiver to ViewOwner and passes that owner, an R.id constant and the expected
 * view class to findViewByIdCached, so the property's type comes from the class argument and not
 * from a cast at the call site. Kotlin extension properties have no backing field, so nothing is
 * stored here and every read runs the lookup again. The same fifteen names are declared for each
 * receiver, and the compiler picks the set that matches the receiver's static type.
 */
package kotlinx.android.synthetic.main.lm_camera_sdcard_videos_hourly_fragment

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * The as cast is only checked at runtime, so reading this from an Activity that does not implement
 * ViewOwner throws ClassCastException. Inside let, it is both the receiver of findViewByIdCached
 * and its first argument, so the owner is passed twice.
 */
public val Activity.fl_container: ConstraintLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.fl_container, ConstraintLayout::class.java) }

public val Activity.fl_content: FrameLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.fl_content, FrameLayout::class.java) }

public val Activity.iv_download: ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_download, ImageView::class.java) }

public val Activity.iv_right: ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_right, ImageView::class.java) }

public val Activity.layout_download: ConstraintLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.layout_download, ConstraintLayout::class.java) }

/**
 * The class passed is View::class.java, so this property's declared type says nothing narrower
 * about the view at that id.
 */
public val Activity.layout_empty: View
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.layout_empty, View::class.java) }

public val Activity.public_nav: ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.public_nav, ImageView::class.java) }

/**
 * The class passed is the appcompat Toolbar, not android.widget.Toolbar, so the declared type and
 * the class literal must both change if the layout uses the other one.
 */
public val Activity.public_toolbar: Toolbar
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.public_toolbar, Toolbar::class.java) }

public val Activity.public_toolbar_back: FrameLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.public_toolbar_back, FrameLayout::class.java) }

public val Activity.right_layout: FrameLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.right_layout, FrameLayout::class.java) }

/**
 * The getter calls findViewByIdCached on each read, so code that touches rv_items several times in
 * a row, such as setting a layout manager and then an adapter, may keep it in a local val.
 */
public val Activity.rv_items: RecyclerView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.rv_items, RecyclerView::class.java) }

public val Activity.tv_download: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_download, TextView::class.java) }

public val Activity.tv_download_count: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_download_count, TextView::class.java) }

public val Activity.tv_right: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_right, TextView::class.java) }

public val Activity.tv_title: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_title, TextView::class.java) }

/**
 * The Fragment versions mirror the Activity ones name for name, with Fragment in place of Activity
 * as the receiver. A Fragment must implement ViewOwner or the cast throws on the first read, and
 * where the search for the id starts is left to findViewByIdCached.
 */
public val Fragment.fl_container: ConstraintLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.fl_container, ConstraintLayout::class.java) }

public val Fragment.fl_content: FrameLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.fl_content, FrameLayout::class.java) }

public val Fragment.iv_download: ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_download, ImageView::class.java) }

public val Fragment.iv_right: ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_right, ImageView::class.java) }

/**
 * When adding or renaming a view, keep the property name, the R.id constant and the class literal
 * in step across the Activity, Fragment and ViewOwner sets. The compiler does not compare them
 * with each other or with the layout.
 */
public val Fragment.layout_download: ConstraintLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.layout_download, ConstraintLayout::class.java) }

public val Fragment.layout_empty: View
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.layout_empty, View::class.java) }

public val Fragment.public_nav: ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.public_nav, ImageView::class.java) }

public val Fragment.public_toolbar: Toolbar
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.public_toolbar, Toolbar::class.java) }

public val Fragment.public_toolbar_back: FrameLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.public_toolbar_back, FrameLayout::class.java) }

public val Fragment.right_layout: FrameLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.right_layout, FrameLayout::class.java) }

public val Fragment.rv_items: RecyclerView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.rv_items, RecyclerView::class.java) }

public val Fragment.tv_download: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_download, TextView::class.java) }

public val Fragment.tv_download_count: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_download_count, TextView::class.java) }

public val Fragment.tv_right: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_right, TextView::class.java) }

public val Fragment.tv_title: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_title, TextView::class.java) }

/**
 * These ViewOwner versions are private, so only code in this file can use them. They skip the cast
 * because the receiver is already a ViewOwner, and they pass this as the owner argument.
 */
private val ViewOwner.fl_container: ConstraintLayout
    get() = findViewByIdCached(this, R.id.fl_container, ConstraintLayout::class.java)

private val ViewOwner.fl_content: FrameLayout
    get() = findViewByIdCached(this, R.id.fl_content, FrameLayout::class.java)

private val ViewOwner.iv_download: ImageView
    get() = findViewByIdCached(this, R.id.iv_download, ImageView::class.java)

private val ViewOwner.iv_right: ImageView
    get() = findViewByIdCached(this, R.id.iv_right, ImageView::class.java)

private val ViewOwner.layout_download: ConstraintLayout
    get() = findViewByIdCached(this, R.id.layout_download, ConstraintLayout::class.java)

private val ViewOwner.layout_empty: View
    get() = findViewByIdCached(this, R.id.layout_empty, View::class.java)

private val ViewOwner.public_nav: ImageView
    get() = findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

private val ViewOwner.public_toolbar: Toolbar
    get() = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

private val ViewOwner.public_toolbar_back: FrameLayout
    get() = findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

private val ViewOwner.right_layout: FrameLayout
    get() = findViewByIdCached(this, R.id.right_layout, FrameLayout::class.java)

private val ViewOwner.rv_items: RecyclerView
    get() = findViewByIdCached(this, R.id.rv_items, RecyclerView::class.java)

private val ViewOwner.tv_download: TextView
    get() = findViewByIdCached(this, R.id.tv_download, TextView::class.java)

private val ViewOwner.tv_download_count: TextView
    get() = findViewByIdCached(this, R.id.tv_download_count, TextView::class.java)

private val ViewOwner.tv_right: TextView
    get() = findViewByIdCached(this, R.id.tv_right, TextView::class.java)

/**
 * As in every getter above, the compiler does not check that the view at R.id.tv_title is a
 * TextView; that depends on the layout and on findViewByIdCached.
 */
private val ViewOwner.tv_title: TextView
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)
