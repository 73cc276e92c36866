package kotlinx.android.synthetic.main.layout_simple_rv_item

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
 * @returns the view with id R.id.delete_slide_item from the layout
 * layout/layout_simple_rv_item.xml as TextView
 * = findViewById(R.id.delete_slide_item)
 */
public val Activity.delete_slide_item: TextView
    get() {
        // The cast to a is checked at run time. An Activity that is not an a makes every getter in
        // this file throw ClassCastException.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.delete_slide_item, TextView::class.java)
    }

/**
 * @returns the view with id R.id.fl_content from the layout
 * layout/layout_simple_rv_item.xml as FrameLayout
 * = findViewById(R.id.fl_content)
 */
public val Activity.fl_content: FrameLayout
    get() {
        // The class argument and the declared return type always match. If the layout element
        // changes type, change both together, or callers will get a mismatched type.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.fl_content, FrameLayout::class.java)
    }

/**
 * @returns the view with id R.id.iv_cell_left from the layout
 * layout/layout_simple_rv_item.xml as ImageView
 * = findViewById(R.id.iv_cell_left)
 */
public val Activity.iv_cell_left: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_cell_left, ImageView::class.java)
    }

/**
 * @returns the view with id R.id.iv_cell_right from the layout
 * layout/layout_simple_rv_item.xml as ImageView
 * = findViewById(R.id.iv_cell_right)
 */
public val Activity.iv_cell_right: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_cell_right, ImageView::class.java)
    }

/**
 * @returns the view with id R.id.ll_content from the layout
 * layout/layout_simple_rv_item.xml as LinearLayout
 * = findViewById(R.id.ll_content)
 */
public val Activity.ll_content: LinearLayout
    get() {
        val owner = this as ViewOwner
        // ll_content and fl_content are separate ids with different types, LinearLayout and
        // FrameLayout. Swapping them changes what callers can call on the result.
        return owner.findViewByIdCached(owner, R.id.ll_content, LinearLayout::class.java)
    }

/**
 * @returns the view with id R.id.tv_cell_left from the layout
 * layout/layout_simple_rv_item.xml as TextView
 * = findViewById(R.id.tv_cell_left)
 */
public val Activity.tv_cell_left: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_cell_left, TextView::class.java)
    }

/**
 * @returns the view with id R.id.tv_cell_left_bottom from the layout
 * layout/layout_simple_rv_item.xml as TextView
 * = findViewById(R.id.tv_cell_left_bottom)
 */
public val Activity.tv_cell_left_bottom: TextView
    get() {
        val owner = this as ViewOwner
        // tv_cell_left_bottom has its own id and is looked up independently of tv_cell_left.
        return owner.findViewByIdCached(owner, R.id.tv_cell_left_bottom, TextView::class.java)
    }

/**
 * @returns the view with id R.id.tv_cell_right from the layout
 * layout/layout_simple_rv_item.xml as TextView
 * = findViewById(R.id.tv_cell_right)
 */
public val Activity.tv_cell_right: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_cell_right, TextView::class.java)
    }

/**
 * @returns the view with id R.id.view_line_bottom from the layout
 * layout/layout_simple_rv_item.xml as View
 * = findViewById(R.id.view_line_bottom)
 */
public val Activity.view_line_bottom: View
    get() {
        val owner = this as ViewOwner
        // This is typed only as View, so callers get no widget-specific methods. Widen or narrow
        // it only together with the class argument.
        return owner.findViewByIdCached(owner, R.id.view_line_bottom, View::class.java)
    }

/**
 * @returns the view with id R.id.delete_slide_item from the layout
 * layout/layout_simple_rv_item.xml as TextView
 * = findViewById(R.id.delete_slide_item)
 */
public val Fragment.delete_slide_item: TextView
    get() {
        // Same run-time cast as the Activity getters. A Fragment that is not an a throws
        // ClassCastException on first access.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.delete_slide_item, TextView::class.java)
    }

/**
 * @returns the view with id R.id.fl_content from the layout
 * layout/layout_simple_rv_item.xml as FrameLayout
 * = findViewById(R.id.fl_content)
 */
public val Fragment.fl_content: FrameLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.fl_content, FrameLayout::class.java)
    }

/**
 * @returns the view with id R.id.iv_cell_left from the layout
 * layout/layout_simple_rv_item.xml as ImageView
 * = findViewById(R.id.iv_cell_left)
 */
public val Fragment.iv_cell_left: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_cell_left, ImageView::class.java)
    }

/**
 * @returns the view with id R.id.iv_cell_right from the layout
 * layout/layout_simple_rv_item.xml as ImageView
 * = findViewById(R.id.iv_cell_right)
 */
public val Fragment.iv_cell_right: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_cell_right, ImageView::class.java)
    }

/**
 * @returns the view with id R.id.ll_content from the layout
 * layout/layout_simple_rv_item.xml as LinearLayout
 * = findViewById(R.id.ll_content)
 */
public val Fragment.ll_content: LinearLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.ll_content, LinearLayout::class.java)
    }

/**
 * @returns the view with id R.id.tv_cell_left from the layout
 * layout/layout_simple_rv_item.xml as TextView
 * = findViewById(R.id.tv_cell_left)
 */
public val Fragment.tv_cell_left: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_cell_left, TextView::class.java)
    }

/**
 * @returns the view with id R.id.tv_cell_left_bottom from the layout
 * layout/layout_simple_rv_item.xml as TextView
 * = findViewById(R.id.tv_cell_left_bottom)
 */
public val Fragment.tv_cell_left_bottom: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_cell_left_bottom, TextView::class.java)
    }

/**
 * @returns the view with id R.id.tv_cell_right from the layout
 * layout/layout_simple_rv_item.xml as TextView
 * = findViewById(R.id.tv_cell_right)
 */
public val Fragment.tv_cell_right: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_cell_right, TextView::class.java)
    }

/**
 * @returns the view with id R.id.view_line_bottom from the layout
 * layout/layout_simple_rv_item.xml as View
 * = findViewById(R.id.view_line_bottom)
 */
public val Fragment.view_line_bottom: View
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.view_line_bottom, View::class.java)
    }

/**
 * These helpers are file-private and their receiver is already an a, so no cast is made. When an
 * id or view type in the layout changes, update them together with the public Activity and
 * Fragment getters.
 */
private val ViewOwner.delete_slide_item: TextView
    get() {
        return findViewByIdCached(this, R.id.delete_slide_item, TextView::class.java)
    }

private val ViewOwner.fl_content: FrameLayout
    get() {
        return findViewByIdCached(this, R.id.fl_content, FrameLayout::class.java)
    }

private val ViewOwner.iv_cell_left: ImageView
    get() {
        return findViewByIdCached(this, R.id.iv_cell_left, ImageView::class.java)
    }

private val ViewOwner.iv_cell_right: ImageView
    get() {
        return findViewByIdCached(this, R.id.iv_cell_right, ImageView::class.java)
    }

private val ViewOwner.ll_content: LinearLayout
    get() {
        return findViewByIdCached(this, R.id.ll_content, LinearLayout::class.java)
    }

private val ViewOwner.tv_cell_left: TextView
    get() {
        return findViewByIdCached(this, R.id.tv_cell_left, TextView::class.java)
    }

private val ViewOwner.tv_cell_left_bottom: TextView
    get() {
        return findViewByIdCached(this, R.id.tv_cell_left_bottom, TextView::class.java)
    }

private val ViewOwner.tv_cell_right: TextView
    get() {
        return findViewByIdCached(this, R.id.tv_cell_right, TextView::class.java)
    }

private val ViewOwner.view_line_bottom: View
    get() {
        return findViewByIdCached(this, R.id.view_line_bottom, View::class.java)
    }
