/*
 * Gives Activity and Fragment receivers typed access to three views of one layout. Each public
 * property casts its receiver to ViewOwner and reads a private inline property. That property
 * calls findViewByIdCached with the id and the expected class, so both receiver types share one
 * lookup path.
 */
package kotlinx.android.synthetic.main.layout_vertical_brightness_item_view

import android.app.Activity
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.sdk.rm.extra.prefab.light.view.VerticalBrightnessControlView
import com.evririo.melnovik.R

/**
 * These ViewOwner properties are private and inline, so code outside this file reaches them only
 * through the Activity and Fragment wrappers below.
 */
private inline val ViewOwner.root_view: ConstraintLayout
    get() = findViewByIdCached(this, R.id.root_view, ConstraintLayout::class.java)

private inline val ViewOwner.tv_state: TextView
    get() = findViewByIdCached(this, R.id.tv_state, TextView::class.java)

private inline val ViewOwner.view_static_mode: VerticalBrightnessControlView
    get() = findViewByIdCached(this, R.id.view_static_mode, VerticalBrightnessControlView::class.java)

/**
 * The cast throws ClassCastException if the Activity does not implement ViewOwner, and the same
 * rule holds for every wrapper here.
 */
val Activity.root_view: ConstraintLayout
    get() = (this as ViewOwner).root_view

val Activity.tv_state: TextView
    get() = (this as ViewOwner).tv_state

val Activity.view_static_mode: VerticalBrightnessControlView
    get() = (this as ViewOwner).view_static_mode

val Fragment.root_view: ConstraintLayout
    get() = (this as ViewOwner).root_view

val Fragment.tv_state: TextView
    get() = (this as ViewOwner).tv_state

val Fragment.view_static_mode: VerticalBrightnessControlView
    get() = (this as ViewOwner).view_static_mode
