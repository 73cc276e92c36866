/*
 * Gives Activity and Fragment receivers typed properties for seven views by id. Each public getter
 * casts its receiver to ViewOwner and reads the private inline ViewOwner property of the same
 * name. That property calls findViewByIdCached with the receiver, the id and the expected class.
 * The same names also exist as View extensions in the sibling .view package, so the import decides
 * which receiver type a name binds to.
 */
package kotlinx.android.synthetic.main.lm_camera_item_view_event_ruler

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.hjq.shape.view.ShapeView
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R
import com.drabevan.module.camera.widget.eventruler.view.EventItemView

/**
 * Private and inline, so each use is expanded inside the public getters below, and only this file
 * can call these ViewOwner forms.
 */
private inline val ViewOwner.event_info_layout: ConstraintLayout
    get() = findViewByIdCached(this, R.id.event_info_layout, ConstraintLayout::class.java)

private inline val ViewOwner.event_ruler_item_view: EventItemView
    get() = findViewByIdCached(this, R.id.event_ruler_item_view, EventItemView::class.java)

private inline val ViewOwner.iv_icon: ImageView
    get() = findViewByIdCached(this, R.id.iv_icon, ImageView::class.java)

private inline val ViewOwner.rv_event_icons: RecyclerView
    get() = findViewByIdCached(this, R.id.rv_event_icons, RecyclerView::class.java)

private inline val ViewOwner.tv_event: TextView
    get() = findViewByIdCached(this, R.id.tv_event, TextView::class.java)

private inline val ViewOwner.tv_position_device: TextView
    get() = findViewByIdCached(this, R.id.tv_position_device, TextView::class.java)

private inline val ViewOwner.view_bg: ShapeView
    get() = findViewByIdCached(this, R.id.view_bg, ShapeView::class.java)


/**
 * The cast throws ClassCastException when the Activity does not implement ViewOwner, so every
 * Activity getter here requires that interface.
 */
public val Activity.event_info_layout: ConstraintLayout
    get() = (this as ViewOwner).event_info_layout


public val Activity.event_ruler_item_view: EventItemView
    get() = (this as ViewOwner).event_ruler_item_view


public val Activity.iv_icon: ImageView
    get() = (this as ViewOwner).iv_icon


public val Activity.rv_event_icons: RecyclerView
    get() = (this as ViewOwner).rv_event_icons


public val Activity.tv_event: TextView
    get() = (this as ViewOwner).tv_event


public val Activity.tv_position_device: TextView
    get() = (this as ViewOwner).tv_position_device


public val Activity.view_bg: ShapeView
    get() = (this as ViewOwner).view_bg


/**
 * The same rule holds for fragments: a Fragment that is not a ViewOwner fails at the cast before
 * any lookup runs.
 */
public val Fragment.event_info_layout: ConstraintLayout
    get() = (this as ViewOwner).event_info_layout


public val Fragment.event_ruler_item_view: EventItemView
    get() = (this as ViewOwner).event_ruler_item_view


public val Fragment.iv_icon: ImageView
    get() = (this as ViewOwner).iv_icon


public val Fragment.rv_event_icons: RecyclerView
    get() = (this as ViewOwner).rv_event_icons


public val Fragment.tv_event: TextView
    get() = (this as ViewOwner).tv_event


public val Fragment.tv_position_device: TextView
    get() = (this as ViewOwner).tv_position_device


public val Fragment.view_bg: ShapeView
    get() = (this as ViewOwner).view_bg
