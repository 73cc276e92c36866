/*
 * Gives Activity and Fragment receivers typed access to the views of the bottom multi-select
 * fragment dialog layout. Each public property casts its receiver to ViewOwner and reads the
 * private ViewOwner property of the same name. That private property calls findViewByIdCached with
 * the owner, an id and the expected class. The receiver must implement ViewOwner, or the cast
 * throws ClassCastException on the first read.
 */
package kotlinx.android.synthetic.main.layout_bottom_multi_select_fragment_dialog

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

/**
 * The private ViewOwner versions hold the single lookup for each id. Being inline, their getter
 * bodies are copied into each Activity and Fragment getter that reads them.
 */
private inline val ViewOwner.btn_cancel: ImageView
    get() = findViewByIdCached(this, R.id.btn_cancel, ImageView::class.java)

private inline val ViewOwner.btn_confirm: ImageView
    get() = findViewByIdCached(this, R.id.btn_confirm, ImageView::class.java)

private inline val ViewOwner.lay_container: FrameLayout
    get() = findViewByIdCached(this, R.id.lay_container, FrameLayout::class.java)

private inline val ViewOwner.lay_empty_view: LinearLayout
    get() = findViewByIdCached(this, R.id.lay_empty_view, LinearLayout::class.java)

private inline val ViewOwner.line_horizontal: View
    get() = findViewByIdCached(this, R.id.line_horizontal, View::class.java)

private inline val ViewOwner.tv_subtitle: TextView
    get() = findViewByIdCached(this, R.id.tv_subtitle, TextView::class.java)

private inline val ViewOwner.tv_tips: TextView
    get() = findViewByIdCached(this, R.id.tv_tips, TextView::class.java)

private inline val ViewOwner.tv_title: TextView
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * The cast makes the call resolve to the private ViewOwner property rather than this Activity
 * property, which would otherwise call itself without end.
 */
val Activity.btn_cancel: ImageView
    get() = (this as ViewOwner).btn_cancel

val Activity.btn_confirm: ImageView
    get() = (this as ViewOwner).btn_confirm

val Activity.lay_container: FrameLayout
    get() = (this as ViewOwner).lay_container

val Activity.lay_empty_view: LinearLayout
    get() = (this as ViewOwner).lay_empty_view

val Activity.line_horizontal: View
    get() = (this as ViewOwner).line_horizontal

val Activity.tv_subtitle: TextView
    get() = (this as ViewOwner).tv_subtitle

val Activity.tv_tips: TextView
    get() = (this as ViewOwner).tv_tips

val Activity.tv_title: TextView
    get() = (this as ViewOwner).tv_title

/**
 * The Fragment getters mirror the Activity ones id for id. Adding a view needs a private ViewOwner
 * property plus both public wrappers.
 */
val Fragment.btn_cancel: ImageView
    get() = (this as ViewOwner).btn_cancel

val Fragment.btn_confirm: ImageView
    get() = (this as ViewOwner).btn_confirm

val Fragment.lay_container: FrameLayout
    get() = (this as ViewOwner).lay_container

val Fragment.lay_empty_view: LinearLayout
    get() = (this as ViewOwner).lay_empty_view

val Fragment.line_horizontal: View
    get() = (this as ViewOwner).line_horizontal

val Fragment.tv_subtitle: TextView
    get() = (this as ViewOwner).tv_subtitle

val Fragment.tv_tips: TextView
    get() = (this as ViewOwner).tv_tips

val Fragment.tv_title: TextView
    get() = (this as ViewOwner).tv_title
