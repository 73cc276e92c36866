/*
 * Exposes the color picker and hint views of one layout on Activity and Fragment through
 * ViewOwner.findViewByIdCached. Each public getter casts its receiver to ViewOwner, so the host
 * class must implement it or the read throws ClassCastException. The private inline getters carry
 * the id and the expected class.
 */
package kotlinx.android.synthetic.main.item_light_control_layout

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R.id as ViewIds
import com.evririo.melnovik.common.ui.colorpicker.ColorPickerView

private inline val ViewOwner.color_picker_view: ColorPickerView
    get() = this.findViewByIdCached(this, ViewIds.color_picker_view, ColorPickerView::class.java)

private inline val ViewOwner.tv_hint: TextView
    get() = this.findViewByIdCached(this, ViewIds.tv_hint, TextView::class.java)

public val Activity.color_picker_view: ColorPickerView
    get() = (this as ViewOwner).color_picker_view

public val Activity.tv_hint: TextView
    get() = (this as ViewOwner).tv_hint

public val Fragment.color_picker_view: ColorPickerView
    get() = (this as ViewOwner).color_picker_view

public val Fragment.tv_hint: TextView
    get() = (this as ViewOwner).tv_hint
