/*
 * Exposes the hint text and the curtain widget of the curtain control item as properties on
 * Fragment and Activity. Each public getter hands off to a private ViewOwner property that looks
 * the view up by its R.id and expected class on every read, since none of these properties has a
 * backing field.
 */
package kotlinx.android.synthetic.main.item_curtain_control_layout

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.device.devicepage.subdevice.curtain.view.LeftRightCurtainView

private inline val ViewOwner.tv_hint: TextView
    get() {
        return  findViewByIdCached(this, com.evririo.melnovik.R.id.tv_hint, TextView::class.java)
    }

/**
 * The cast throws ClassCastException for any Fragment that is not a ViewOwner.
 */
val Fragment.tv_hint: TextView
    get() = (this as ViewOwner).tv_hint


val Activity.tv_hint: TextView
    get() = (this as ViewOwner).tv_hint

private inline val ViewOwner.left_right_curtain_view: com.evririo.melnovik.device.devicepage.subdevice.curtain.view.LeftRightCurtainView
    get() {
        return  findViewByIdCached(this, R.id.left_right_curtain_view, LeftRightCurtainView::class.java)
    }

val Fragment.left_right_curtain_view: com.evririo.melnovik.device.devicepage.subdevice.curtain.view.LeftRightCurtainView
    get() = (this as ViewOwner).left_right_curtain_view


val Activity.left_right_curtain_view: com.evririo.melnovik.device.devicepage.subdevice.curtain.view.LeftRightCurtainView
    get() = (this as ViewOwner).left_right_curtain_view
