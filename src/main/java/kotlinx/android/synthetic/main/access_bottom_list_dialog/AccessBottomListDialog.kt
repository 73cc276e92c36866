/*
 * Gives Activity and Fragment receivers typed properties for the root, rv_item_content, tv_bottom,
 * tv_bottom_dialog_title and fl_root views of this layout. Each public getter casts its receiver
 * to ViewOwner and hands that owner, the R.id and the expected class to findViewByIdCached. The
 * private ViewOwner copies make the same call without the cast. The receiver therefore has to
 * implement ViewOwner, and each id must name a view of the stated class.
 */
package kotlinx.android.synthetic.main.access_bottom_list_dialog

import android.app.Activity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.layout.RxTextView
import com.drabevan.moudle.access.R

// View accessors for the layout, looked up through the kace view cache.
val Activity.root: android.widget.LinearLayout
    get() {
        // A receiver that is not a ViewOwner fails with ClassCastException on this cast.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.root, LinearLayout::class.java)
    }

val Activity.rv_item_content: androidx.recyclerview.widget.RecyclerView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner,
            R.id.rv_item_content, RecyclerView::class.java)
    }

/**
 * tv_bottom is typed as the commonui RxTextView rather than a plain TextView, so callers get
 * RxTextView's own members without casting again.
 */
val Activity.tv_bottom: com.drabevan.commonui.layout.RxTextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_bottom, RxTextView::class.java)
    }

val Activity.tv_bottom_dialog_title: android.widget.TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner,
            R.id.tv_bottom_dialog_title, TextView::class.java)
    }

/**
 * fl_root and root use separate ids and unrelated container classes (FrameLayout and
 * LinearLayout), so the two properties never return the same view.
 */
val Activity.fl_root: android.widget.FrameLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.fl_root, FrameLayout::class.java)
    }

/**
 * These are the Fragment counterparts of the Activity properties, with identical ids and types,
 * and Kotlin resolves them by receiver type.
 */
val Fragment.root: android.widget.LinearLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.root, LinearLayout::class.java)
    }

val Fragment.rv_item_content: androidx.recyclerview.widget.RecyclerView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner,
            R.id.rv_item_content, RecyclerView::class.java)
    }

val Fragment.tv_bottom: com.drabevan.commonui.layout.RxTextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner,
            R.id.tv_bottom, RxTextView::class.java)
    }

val Fragment.tv_bottom_dialog_title: android.widget.TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner,
            R.id.tv_bottom_dialog_title, TextView::class.java)
    }

val Fragment.fl_root: android.widget.FrameLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner,
            R.id.fl_root, FrameLayout::class.java)
    }

/**
 * These private getters take the ViewOwner directly, so they have no cast that could throw, and
 * only code in this file can see them.
 */
private val ViewOwner.root: android.widget.LinearLayout
    get() = this.findViewByIdCached(this, R.id.root, LinearLayout::class.java)

private val ViewOwner.rv_item_content: androidx.recyclerview.widget.RecyclerView
    get() = this.findViewByIdCached(this,
        R.id.rv_item_content, RecyclerView::class.java)

private val ViewOwner.tv_bottom: com.drabevan.commonui.layout.RxTextView
    get() = this.findViewByIdCached(this,
        R.id.tv_bottom, RxTextView::class.java)

private val ViewOwner.tv_bottom_dialog_title: android.widget.TextView
    get() = this.findViewByIdCached(this,
        R.id.tv_bottom_dialog_title, TextView::class.java)

private val ViewOwner.fl_root: android.widget.FrameLayout
    get() = this.findViewByIdCached(this, R.id.fl_root, FrameLayout::class.java)
