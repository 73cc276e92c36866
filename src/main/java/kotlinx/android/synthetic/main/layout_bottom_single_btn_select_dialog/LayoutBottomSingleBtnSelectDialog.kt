/*
 * Exposes views of this dialog layout as Activity and Fragment properties. Each public getter
 * casts its receiver to ViewOwner and forwards to a private ViewOwner getter, which passes the
 * view id and expected class to findViewByIdCached.
 */
package kotlinx.android.synthetic.main.layout_bottom_single_btn_select_dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

/**
 * An Activity that does not implement ViewOwner throws ClassCastException here on any access,
 * before any lookup runs.
 */
val Activity.btn_cancel: TextView
    get() = (this as ViewOwner).btn_cancel

val Fragment.btn_cancel: TextView
    get() = (this as ViewOwner).btn_cancel

/**
 * The cast gives a ViewOwner receiver, so calls resolve to this getter rather than the public
 * ones. Because it is inline, its lookup call is copied into each caller.
 */
private val ViewOwner.btn_cancel: TextView
    inline get() = findViewByIdCached(this, R.id.btn_cancel, TextView::class.java)

val Activity.list: RecyclerView
    get() = (this as ViewOwner).list

val Fragment.list: RecyclerView
    get() = (this as ViewOwner).list

private val ViewOwner.list: RecyclerView
    inline get() = findViewByIdCached(this, R.id.list, RecyclerView::class.java)

val Activity.space_view: View
    get() = (this as ViewOwner).space_view

val Fragment.space_view: View
    get() = (this as ViewOwner).space_view

private val ViewOwner.space_view: View
    inline get() = findViewByIdCached(this, R.id.space_view, View::class.java)

val Activity.tv_title: TextView
    get() = (this as ViewOwner).tv_title

val Fragment.tv_title: TextView
    get() = (this as ViewOwner).tv_title

private val ViewOwner.tv_title: TextView
    inline get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)
