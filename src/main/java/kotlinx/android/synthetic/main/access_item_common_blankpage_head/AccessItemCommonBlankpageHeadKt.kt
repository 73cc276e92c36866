/*
 * Binds the blank-page header widgets, the fl_root LinearLayout and the tv_title and
 * tv_title_secondary texts, to Activity and Fragment receivers. Every getter casts its receiver to
 * ViewOwner and hands findViewByIdCached the owner, the access module id and the expected widget
 * class; the private ViewOwner trio makes the same call for use inside this file only. Nothing is
 * stored in these properties, so each read repeats the call.
 */
package kotlinx.android.synthetic.main.access_item_common_blankpage_head

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R.id as ViewIds

private val ViewOwner.fl_root: LinearLayout
    get() {
        return findViewByIdCached(this, ViewIds.fl_root, LinearLayout::class.java)
    }

private val ViewOwner.tv_title: TextView
    get() {
        return findViewByIdCached(this, ViewIds.tv_title, TextView::class.java)
    }

private val ViewOwner.tv_title_secondary: TextView
    get() {
        return findViewByIdCached(this, ViewIds.tv_title_secondary, TextView::class.java)
    }

/**
 * Throws ClassCastException when the Activity does not implement ViewOwner, before any lookup is
 * made.
 */
inline val Activity.fl_root: LinearLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, ViewIds.fl_root, LinearLayout::class.java)
    }

inline val Activity.tv_title: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, ViewIds.tv_title, TextView::class.java)
    }

inline val Activity.tv_title_secondary: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, ViewIds.tv_title_secondary, TextView::class.java)
    }

/**
 * Fragment getters reach the same ids by casting the fragment itself, not its root view, to
 * ViewOwner.
 */
inline val Fragment.fl_root: LinearLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, ViewIds.fl_root, LinearLayout::class.java)
    }

inline val Fragment.tv_title: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, ViewIds.tv_title, TextView::class.java)
    }

inline val Fragment.tv_title_secondary: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, ViewIds.tv_title_secondary, TextView::class.java)
    }
