/*
 * Gives any View the same five color picker dialog children as typed properties. They are found
 * through ViewFinder.find rather than findViewByIdCached, so no ViewOwner cast is needed and any
 * View subtree can be searched.
 */
package kotlinx.android.synthetic.main.layout_bottom_color_picker_dialog.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.colorpicker.ColorPickerView

@Suppress("NOTHING_TO_INLINE")
inline val View.bottom_line
    get() = ViewFinder.find(this, R.id.bottom_line, View::class.java)

@Suppress("NOTHING_TO_INLINE")
inline val View.btn_cancel
    get() = ViewFinder.find(this, R.id.btn_cancel, TextView::class.java)

@Suppress("NOTHING_TO_INLINE")
inline val View.btn_confirm
    get() = ViewFinder.find(this, R.id.btn_confirm, TextView::class.java)

/**
 * picker_view comes back typed as ColorPickerView, so callers can use its own members directly.
 */
@Suppress("NOTHING_TO_INLINE")
inline val View.picker_view
    get() = ViewFinder.find(this, R.id.picker_view, ColorPickerView::class.java)

@Suppress("NOTHING_TO_INLINE")
inline val View.tv_title
    get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
