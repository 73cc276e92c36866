/*
 * Exposes the wheel_picker WheelView of the time-delay picker layout to an Activity or a Fragment.
 * In both getters the receiver is cast to ViewOwner and asked for the view by id and class.
 */
package kotlinx.android.synthetic.main.layout_single_time_delay_picker

import android.app.Activity
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.dialog.wheel.WheelView

private val ViewOwner.wheel_picker: WheelView
    get() = findViewByIdCached(this, R.id.wheel_picker, WheelView::class.java)

val Activity.wheel_picker: WheelView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.wheel_picker, WheelView::class.java)
    }

val Fragment.wheel_picker: WheelView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.wheel_picker, WheelView::class.java)
    }
