/*
 * Exposes the three WheelView widgets of one picker layout as typed properties keyed by R.id. The
 * public Activity and Fragment getters cast the receiver to ViewOwner and call findViewByIdCached
 * with the owner, the id and WheelView::class.java. The private ViewOwner getters make the same
 * call without the cast.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_humiture_picker

import android.app.Activity

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R
import com.evririo.melnovik.common.ui.dialog.wheel.WheelView

/**
 * All three getters ask for the same class, so only the id tells them apart.
 */
private val ViewOwner.wheel_view_condition: WheelView
    get() = this.findViewByIdCached(this, R.id.wheel_view_condition, WheelView::class.java)

private val ViewOwner.wheel_view_name: WheelView
    get() = this.findViewByIdCached(this, R.id.wheel_view_name, WheelView::class.java)

private val ViewOwner.wheel_view_value: WheelView
    get() = this.findViewByIdCached(this, R.id.wheel_view_value, WheelView::class.java)

/**
 * An Activity that does not implement ViewOwner makes this cast throw ClassCastException. The same
 * holds for the Fragment getters below.
 */
public val Activity.wheel_view_condition: WheelView
    inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.wheel_view_condition, WheelView::class.java)

public val Activity.wheel_view_name: WheelView
    inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.wheel_view_name, WheelView::class.java)

public val Activity.wheel_view_value: WheelView
    inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.wheel_view_value, WheelView::class.java)

public val Fragment.wheel_view_condition: WheelView
    inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.wheel_view_condition, WheelView::class.java)

public val Fragment.wheel_view_name: WheelView
    inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.wheel_view_name, WheelView::class.java)

public val Fragment.wheel_view_value: WheelView
    inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.wheel_view_value, WheelView::class.java)
