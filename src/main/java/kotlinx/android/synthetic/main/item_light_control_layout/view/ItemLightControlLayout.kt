package kotlinx.android.synthetic.main.item_light_control_layout.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.d_2
import com.evririo.melnovik.R.id as ViewIds
import com.evririo.melnovik.common.ui.colorpicker.ColorPickerView

/**
 * This is recomputed on every read, and the receiver View is passed as the one to search.
 */
public val View.color_picker_view: ColorPickerView
    get() = d_2.a(this, ViewIds.color_picker_view, ColorPickerView::class.java)

public val View.tv_hint: TextView
    get() = d_2.a(this, ViewIds.tv_hint, TextView::class.java)
