/*
 * Exposes the action sheet dialog's layout_sheets, layout_title, scroll_view and tv_title as
 * properties on Activity and Fragment. Private inline ViewOwner getters look each view up by id
 * and class through findViewByIdCached. The public getters reach them by casting the receiver to
 * ViewOwner.
 */
@file:JvmName("NewActionSheetsDialogKt")

package kotlinx.android.synthetic.main.new_action_sheets_dialog

import android.app.Activity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

private inline val ViewOwner.layout_sheets: LinearLayout
    get() = findViewByIdCached(this, R.id.layout_sheets, LinearLayout::class.java)
private inline val ViewOwner.layout_title: FrameLayout
    get() = findViewByIdCached(this, R.id.layout_title, FrameLayout::class.java)
private inline val ViewOwner.scroll_view: NestedScrollView
    get() = findViewByIdCached(this, R.id.scroll_view, NestedScrollView::class.java)
private inline val ViewOwner.tv_title: TextView
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * An Activity that does not implement ViewOwner throws ClassCastException here, as with the other
 * layouts' getters.
 */
val Activity.layout_sheets: LinearLayout
    get() = (this as ViewOwner).layout_sheets
val Activity.layout_title: FrameLayout
    get() = (this as ViewOwner).layout_title
val Activity.scroll_view: NestedScrollView
    get() = (this as ViewOwner).scroll_view
val Activity.tv_title: TextView
    get() = (this as ViewOwner).tv_title

val Fragment.layout_sheets: LinearLayout
    get() = (this as ViewOwner).layout_sheets
val Fragment.layout_title: FrameLayout
    get() = (this as ViewOwner).layout_title
val Fragment.scroll_view: NestedScrollView
    get() = (this as ViewOwner).scroll_view
/**
 * This Fragment.tv_title has the same name and receiver as the one in the sub-device list item
 * package. Importing both makes an unqualified reference ambiguous unless one is aliased.
 */
val Fragment.tv_title: TextView
    get() = (this as ViewOwner).tv_title
