/*
 * Exposes the views of the bottom single-check dialog layout as read-only properties on Activity
 * and Fragment, each resolved by resource id through ViewOwner.findViewByIdCached. Every public
 * getter first casts its receiver to ViewOwner, so the Activity or Fragment must implement
 * ViewOwner. No value is stored here: each read calls the lookup again.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_bottom_single_check_with_enable_item_dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * Same lookup as the public getters, but called on a ViewOwner directly, so no cast is involved.
 */
private val ViewOwner.line_horizontal: View
    get() = findViewByIdCached(this, R.id.line_horizontal, View::class.java)

private val ViewOwner.list: RecyclerView
    get() = findViewByIdCached(this, R.id.list, RecyclerView::class.java)

private val ViewOwner.tv_title: TextView
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

val Activity.line_horizontal: View
    get() {
        // This is an unchecked as-cast, so a receiver that is not a ViewOwner throws
        // ClassCastException here before any lookup runs.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.line_horizontal, View::class.java)
    }

val Activity.list: RecyclerView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.list, RecyclerView::class.java)
    }

val Activity.tv_title: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_title, TextView::class.java)
    }

val Fragment.line_horizontal: View
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.line_horizontal, View::class.java)
    }

val Fragment.list: RecyclerView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.list, RecyclerView::class.java)
    }

val Fragment.tv_title: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_title, TextView::class.java)
    }
