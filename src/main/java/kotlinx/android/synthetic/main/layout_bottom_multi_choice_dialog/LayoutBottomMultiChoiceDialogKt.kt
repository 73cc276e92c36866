/*
 * Binds the six views of a bottom multi-choice dialog to typed properties on Activity and
 * Fragment: two buttons, a divider, a list and two text lines. Each getter casts its receiver to
 * ViewOwner and asks findViewByIdCached for the id and class, so the host must implement ViewOwner
 * or the read throws ClassCastException. The private ViewOwner set performs the same lookups for
 * code in this file only.
 */
package kotlinx.android.synthetic.main.layout_bottom_multi_choice_dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.recycleview.MaxHeightRecycleView
import com.evririo.melnovik.R

private val ViewOwner.btn_cancel
    get() = findViewByIdCached(this, R.id.btn_cancel, TextView::class.java)

private val ViewOwner.btn_confirm
    get() = findViewByIdCached(this, R.id.btn_confirm, TextView::class.java)

private val ViewOwner.line_horizontal
    get() = findViewByIdCached(this, R.id.line_horizontal, View::class.java)

/**
 * list is typed as MaxHeightRecycleView, so callers get that class's own members without a cast.
 */
private val ViewOwner.list
    get() = findViewByIdCached(this, R.id.list, MaxHeightRecycleView::class.java)

private val ViewOwner.tv_subtitle
    get() = findViewByIdCached(this, R.id.tv_subtitle, TextView::class.java)

private val ViewOwner.tv_title
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * btn_cancel, btn_confirm and tv_title share names with the color picker dialog's properties. The
 * import decides which layout package's getter is used, though both resolve the same R.id
 * constants.
 */
@Suppress("NOTHING_TO_INLINE")
inline val Activity.btn_cancel
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_cancel, TextView::class.java)

@Suppress("NOTHING_TO_INLINE")
inline val Activity.btn_confirm
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_confirm, TextView::class.java)

@Suppress("NOTHING_TO_INLINE")
inline val Activity.line_horizontal
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.line_horizontal, View::class.java)

@Suppress("NOTHING_TO_INLINE")
inline val Activity.list
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.list, MaxHeightRecycleView::class.java)

@Suppress("NOTHING_TO_INLINE")
inline val Activity.tv_subtitle
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_subtitle, TextView::class.java)

@Suppress("NOTHING_TO_INLINE")
inline val Activity.tv_title
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, TextView::class.java)

@Suppress("NOTHING_TO_INLINE")
inline val Fragment.btn_cancel
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_cancel, TextView::class.java)

@Suppress("NOTHING_TO_INLINE")
inline val Fragment.btn_confirm
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_confirm, TextView::class.java)

@Suppress("NOTHING_TO_INLINE")
inline val Fragment.line_horizontal
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.line_horizontal, View::class.java)

/**
 * Each read of list runs the lookup again, because the getter keeps no reference of its own.
 */
@Suppress("NOTHING_TO_INLINE")
inline val Fragment.list
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.list, MaxHeightRecycleView::class.java)

@Suppress("NOTHING_TO_INLINE")
inline val Fragment.tv_subtitle
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_subtitle, TextView::class.java)

/**
 * Inline getters are copied into callers, so a change to the id or type here takes effect only
 * after those callers recompile.
 */
@Suppress("NOTHING_TO_INLINE")
inline val Fragment.tv_title
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, TextView::class.java)
