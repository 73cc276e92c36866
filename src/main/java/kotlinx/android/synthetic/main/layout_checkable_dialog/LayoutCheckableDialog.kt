/*
 * Gives Activity and Fragment receivers typed properties for six views of
 * R.layout.layout_checkable_dialog. Each public getter casts its receiver to ViewOwner and reads a
 * private ViewOwner extension of the same name. That extension's getter passes the owner, the
 * view's R.id and the expected view class to findViewByIdCached. Nothing is stored here, so every
 * read goes through that call again.
 */
package kotlinx.android.synthetic.main.layout_checkable_dialog

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

/**
 * Synthetic view accessors for R.layout.layout_checkable_dialog.
 * Activities and fragments are expected to implement the cached view lookup of kace.
 */
val Activity.content_layout: LinearLayout
    get() = (this as ViewOwner).content_layout

/**
 * The Fragment getter has the same precondition as the Activity one: if the receiver does not
 * implement ViewOwner, the as cast throws ClassCastException before any lookup happens.
 */
val Fragment.content_layout: LinearLayout
    get() = (this as ViewOwner).content_layout

/**
 * After the cast the static receiver type is ViewOwner, so the public getters resolve to this
 * private extension and do not call themselves.
 */
private inline val ViewOwner.content_layout: LinearLayout
    get() = findViewByIdCached(this, R.id.content_layout, LinearLayout::class.java)

val Activity.rv_checkable_content: RecyclerView
    get() = (this as ViewOwner).rv_checkable_content

val Fragment.rv_checkable_content: RecyclerView
    get() = (this as ViewOwner).rv_checkable_content

private inline val ViewOwner.rv_checkable_content: RecyclerView
    get() = findViewByIdCached(this, R.id.rv_checkable_content, RecyclerView::class.java)

val Activity.tv_dialog_btn: TextView
    get() = (this as ViewOwner).tv_dialog_btn

val Fragment.tv_dialog_btn: TextView
    get() = (this as ViewOwner).tv_dialog_btn

private inline val ViewOwner.tv_dialog_btn: TextView
    get() = findViewByIdCached(this, R.id.tv_dialog_btn, TextView::class.java)

val Activity.tv_sub_title: TextView
    get() = (this as ViewOwner).tv_sub_title

val Fragment.tv_sub_title: TextView
    get() = (this as ViewOwner).tv_sub_title

private inline val ViewOwner.tv_sub_title: TextView
    get() = findViewByIdCached(this, R.id.tv_sub_title, TextView::class.java)

val Activity.tv_title: TextView
    get() = (this as ViewOwner).tv_title

val Fragment.tv_title: TextView
    get() = (this as ViewOwner).tv_title

private inline val ViewOwner.tv_title: TextView
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

val Activity.view_line: View
    get() = (this as ViewOwner).view_line

val Fragment.view_line: View
    get() = (this as ViewOwner).view_line

private inline val ViewOwner.view_line: View
    get() = findViewByIdCached(this, R.id.view_line, View::class.java)
