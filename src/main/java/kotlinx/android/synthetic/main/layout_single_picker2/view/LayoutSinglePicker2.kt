/*
 * Finds the picker and the label inside any View through ViewFinder.find, and searches again on
 * each read.
 */
package kotlinx.android.synthetic.main.layout_single_picker2.view

import android.view.View
import android.widget.TextView
import com.itheima.wheelpicker.WheelPicker
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

val View.picker_single: WheelPicker
    get() = ViewFinder.find(this, R.id.picker_single, WheelPicker::class.java)

val View.tv_label: TextView
    get() = ViewFinder.find(this, R.id.tv_label, TextView::class.java)
