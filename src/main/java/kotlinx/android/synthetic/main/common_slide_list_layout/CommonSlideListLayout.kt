/*
 * Gives an Activity or Fragment typed access to the root ConstraintLayout, the SlideRecyclerView
 * list and the TitleBar of the slide list layout. Each public getter casts the receiver to
 * ViewOwner and reads a private inline property. That property passes the owner, the view id and
 * the expected class to findViewByIdCached.
 */
package kotlinx.android.synthetic.main.common_slide_list_layout

import android.app.Activity

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.evririo.melnovik.common.ui.titlebar.TitleBar

private inline val ViewOwner.fragment_root_layout: ConstraintLayout
    get() = findViewByIdCached(this, R.id.fragment_root_layout, ConstraintLayout::class.java)

private inline val ViewOwner.list: SlideRecyclerView
    get() = findViewByIdCached(this, R.id.list, SlideRecyclerView::class.java)

private inline val ViewOwner.title_bar: TitleBar
    get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

/**
 * Each getter casts its receiver to ViewOwner, so an Activity that does not implement ViewOwner
 * throws ClassCastException on first access.
 */
val Activity.fragment_root_layout: ConstraintLayout
    get() = (this as ViewOwner).fragment_root_layout

val Activity.list: SlideRecyclerView
    get() = (this as ViewOwner).list

val Activity.title_bar: TitleBar
    get() = (this as ViewOwner).title_bar

/**
 * The Fragment versions reuse the same private properties as the Activity ones, so both resolve
 * identical ids.
 */
val Fragment.fragment_root_layout: ConstraintLayout
    get() = (this as ViewOwner).fragment_root_layout

val Fragment.list: SlideRecyclerView
    get() = (this as ViewOwner).list

val Fragment.title_bar: TitleBar
    get() = (this as ViewOwner).title_bar
