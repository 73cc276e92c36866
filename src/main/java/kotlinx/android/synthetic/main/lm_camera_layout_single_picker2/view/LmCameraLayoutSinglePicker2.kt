/*
 * Reads the single_picker2 layout's WheelPicker and label from any View by calling ViewFinder.find
 * with the receiver, the R.id constant and the expected class.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_single_picker2.view

import android.view.View
import android.widget.TextView
import com.itheima.wheelpicker.WheelPicker
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

val View.picker_single: WheelPicker
    get() = ViewFinder.find(this, R.id.picker_single, WheelPicker::class.java)

val View.tv_label: TextView
    get() = ViewFinder.find(this, R.id.tv_label, TextView::class.java)
