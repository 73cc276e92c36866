/*
 * Maps the five views of a bottom color picker dialog to typed properties on Activity and
 * Fragment. Each read hands the receiver, a resource id and the expected type to
 * ViewOwner.findViewByIdCached. The private ViewOwner properties perform the same lookups but are
 * visible only inside this file. Both public sets cast the receiver to ViewOwner first, so the
 * host class must implement it.
 */
package kotlinx.android.synthetic.main.layout_bottom_color_picker_dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.colorpicker.ColorPickerView

/**
 * bottom_line is requested as a plain View, so callers get only View members from it.
 */
private val ViewOwner.bottom_line
    get() = findViewByIdCached(this, R.id.bottom_line, View::class.java)

private val ViewOwner.btn_cancel
    get() = findViewByIdCached(this, R.id.btn_cancel, TextView::class.java)

private val ViewOwner.btn_confirm
    get() = findViewByIdCached(this, R.id.btn_confirm, TextView::class.java)

private val ViewOwner.picker_view
    get() = findViewByIdCached(this, R.id.picker_view, ColorPickerView::class.java)

private val ViewOwner.tv_title
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * Being inline, these getters are copied into each call site, so a changed id or type here reaches
 * callers only once they are recompiled.
 */
@Suppress("NOTHING_TO_INLINE")
inline val Activity.bottom_line
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.bottom_line, View::class.java)

@Suppress("NOTHING_TO_INLINE")
inline val Activity.btn_cancel
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_cancel, TextView::class.java)

@Suppress("NOTHING_TO_INLINE")
inline val Activity.btn_confirm
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_confirm, TextView::class.java)

@Suppress("NOTHING_TO_INLINE")
inline val Activity.picker_view
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.picker_view, ColorPickerView::class.java)

@Suppress("NOTHING_TO_INLINE")
inline val Activity.tv_title
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * The same names exist for Activity and Fragment and in other layout packages, and the package a
 * caller imports decides which getter it gets.
 */
@Suppress("NOTHING_TO_INLINE")
inline val Fragment.bottom_line
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.bottom_line, View::class.java)

@Suppress("NOTHING_TO_INLINE")
inline val Fragment.btn_cancel
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_cancel, TextView::class.java)

@Suppress("NOTHING_TO_INLINE")
inline val Fragment.btn_confirm
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_confirm, TextView::class.java)

@Suppress("NOTHING_TO_INLINE")
inline val Fragment.picker_view
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.picker_view, ColorPickerView::class.java)

@Suppress("NOTHING_TO_INLINE")
inline val Fragment.tv_title
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, TextView::class.java)
