/*
 * Offers the same two views on any View: each read passes the receiver, the id and the expected
 * class to ViewFinder.find, with no cast and nothing stored between reads.
 */
package kotlinx.android.synthetic.main.item_light_control_layout.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R.id as ViewIds
import com.evririo.melnovik.common.ui.colorpicker.ColorPickerView

public val View.color_picker_view: ColorPickerView
    get() = ViewFinder.find(this, ViewIds.color_picker_view, ColorPickerView::class.java)

public val View.tv_hint: TextView
    get() = ViewFinder.find(this, ViewIds.tv_hint, TextView::class.java)
