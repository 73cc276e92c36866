/*
 * Exposes the WheelPicker and label of the single_picker2 layout on an Activity or Fragment;
 * public getters cast the receiver to ViewOwner and forward to private inline getters that call
 * findViewByIdCached with the owner, id and class.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_single_picker2

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.itheima.wheelpicker.WheelPicker
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

val Activity.picker_single: WheelPicker
    get() = (this as ViewOwner).picker_single

val Activity.tv_label: TextView
    get() = (this as ViewOwner).tv_label

val Fragment.picker_single: WheelPicker
    get() = (this as ViewOwner).picker_single

val Fragment.tv_label: TextView
    get() = (this as ViewOwner).tv_label

private inline val ViewOwner.picker_single: WheelPicker
    get() = findViewByIdCached(this, R.id.picker_single, WheelPicker::class.java)

private inline val ViewOwner.tv_label: TextView
    get() = findViewByIdCached(this, R.id.tv_label, TextView::class.java)
