/*
 * Typed getters for the center_list_dialog layout on Activity and Fragment. Each casts the
 * receiver to ViewOwner, then resolves an id from the com.evririo.melnovik R class through
 * findViewByIdCached. Every id has three forms: public Activity and Fragment getters, plus a
 * file-private ViewOwner getter with no cast. The getters hold no state of their own, so any reuse
 * of looked-up views happens behind findViewByIdCached.
 */
package kotlinx.android.synthetic.main.center_list_dialog

import android.app.Activity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

val Activity.fl_root: FrameLayout
    get() {
        // This throws ClassCastException when the Activity does not implement ViewOwner, because
        // the compiler does not check an as cast.
        return (this as ViewOwner).run {
            findViewByIdCached(this, R.id.fl_root, android.widget.FrameLayout::class.java)
        }
    }

val Fragment.fl_root: FrameLayout
    get() {
        return (this as ViewOwner).run {
            findViewByIdCached(this, R.id.fl_root, android.widget.FrameLayout::class.java)
        }
    }

private val ViewOwner.fl_root: FrameLayout
    get() = findViewByIdCached(this, R.id.fl_root, android.widget.FrameLayout::class.java)

/**
 * root and fl_root are separate ids with different declared types. Swapping one for the other at a
 * call site changes both the id and the class that are passed.
 */
val Activity.root: LinearLayout
    get() {
        return (this as ViewOwner).run {
            findViewByIdCached(this, R.id.root, android.widget.LinearLayout::class.java)
        }
    }

val Fragment.root: LinearLayout
    get() {
        return (this as ViewOwner).run {
            findViewByIdCached(this, R.id.root, android.widget.LinearLayout::class.java)
        }
    }

private val ViewOwner.root: LinearLayout
    get() = findViewByIdCached(this, R.id.root, android.widget.LinearLayout::class.java)

/**
 * rv_item_content comes back as a RecyclerView, and nothing here sets its adapter or layout
 * manager.
 */
val Activity.rv_item_content: RecyclerView
    get() {
        return (this as ViewOwner).run {
            findViewByIdCached(this, R.id.rv_item_content, androidx.recyclerview.widget.RecyclerView::class.java)
        }
    }

val Fragment.rv_item_content: RecyclerView
    get() {
        return (this as ViewOwner).run {
            findViewByIdCached(this, R.id.rv_item_content, androidx.recyclerview.widget.RecyclerView::class.java)
        }
    }

private val ViewOwner.rv_item_content: RecyclerView
    get() = findViewByIdCached(this, R.id.rv_item_content, androidx.recyclerview.widget.RecyclerView::class.java)

val Activity.tv_bottom_dialog_title: TextView
    get() {
        return (this as ViewOwner).run {
            findViewByIdCached(this, R.id.tv_bottom_dialog_title, android.widget.TextView::class.java)
        }
    }

val Fragment.tv_bottom_dialog_title: TextView
    get() {
        return (this as ViewOwner).run {
            findViewByIdCached(this, R.id.tv_bottom_dialog_title, android.widget.TextView::class.java)
        }
    }

private val ViewOwner.tv_bottom_dialog_title: TextView
    get() = findViewByIdCached(this, R.id.tv_bottom_dialog_title, android.widget.TextView::class.java)
