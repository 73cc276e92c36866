/*
 * Exposes views of one layout as read-only extension properties on Activity and Fragment, each
 * tied to a fixed R.id and widget class. Every public getter casts its receiver to ViewOwner and
 * forwards to the private ViewOwner property of the same name, which calls findViewByIdCached with
 * the owner, the id and the class. The receiver must implement ViewOwner, and the layout must
 * already be in it when a getter is read. The file-level JvmName fixes the Java facade class name.
 */
@file:JvmName("LmCameraActivityAddLinkEventV2Kt")

package kotlinx.android.synthetic.main.lm_camera_activity_add_link_event_v2

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.titlebar.TitleBar

/**
 * The cast is what routes the call to the private ViewOwner extension below. Without it the name
 * would resolve back to this Activity property and recurse. An Activity that does not implement
 * ViewOwner makes this getter throw ClassCastException.
 */
public val Activity.cell_event_info: CommonCell
    /**
     * Java code calls this as getCell_event_info(activity). The Fragment variant has the same JVM
     * name but takes a Fragment parameter, so the two overloads do not clash.
     */
    @JvmName(name = "getCell_event_info")
    get() {
        return (this as ViewOwner).cell_event_info
    }

public val Activity.cell_pick_color: CommonCell
    @JvmName(name = "getCell_pick_color")
    get() {
        return (this as ViewOwner).cell_pick_color
    }

public val Activity.cell_select_event: CommonCell
    @JvmName(name = "getCell_select_event")
    get() {
        return (this as ViewOwner).cell_select_event
    }

public val Activity.cell_set_pst: CommonCell
    @JvmName(name = "getCell_set_pst")
    get() {
        return (this as ViewOwner).cell_set_pst
    }

public val Activity.cl_pick_color: ConstraintLayout
    @JvmName(name = "getCl_pick_color")
    get() {
        return (this as ViewOwner).cl_pick_color
    }

public val Activity.iv_picked: ImageView
    @JvmName(name = "getIv_picked")
    get() {
        return (this as ViewOwner).iv_picked
    }

public val Activity.ll_event_info: LinearLayout
    @JvmName(name = "getLl_event_info")
    get() {
        return (this as ViewOwner).ll_event_info
    }

public val Activity.title_bar: TitleBar
    @JvmName(name = "getTitle_bar")
    get() {
        return (this as ViewOwner).title_bar
    }

public val Activity.tv_delete: TextView
    @JvmName(name = "getTv_delete")
    get() {
        return (this as ViewOwner).tv_delete
    }

/**
 * Fragment variants mirror the Activity ones with the same ids. The Fragment instance itself, not
 * just its host Activity, must implement ViewOwner or the cast throws.
 */
public val Fragment.cell_event_info: CommonCell
    @JvmName(name = "getCell_event_info")
    get() {
        return (this as ViewOwner).cell_event_info
    }

public val Fragment.cell_pick_color: CommonCell
    @JvmName(name = "getCell_pick_color")
    get() {
        return (this as ViewOwner).cell_pick_color
    }

public val Fragment.cell_select_event: CommonCell
    @JvmName(name = "getCell_select_event")
    get() {
        return (this as ViewOwner).cell_select_event
    }

public val Fragment.cell_set_pst: CommonCell
    @JvmName(name = "getCell_set_pst")
    get() {
        return (this as ViewOwner).cell_set_pst
    }

public val Fragment.cl_pick_color: ConstraintLayout
    @JvmName(name = "getCl_pick_color")
    get() {
        return (this as ViewOwner).cl_pick_color
    }

public val Fragment.iv_picked: ImageView
    @JvmName(name = "getIv_picked")
    get() {
        return (this as ViewOwner).iv_picked
    }

public val Fragment.ll_event_info: LinearLayout
    @JvmName(name = "getLl_event_info")
    get() {
        return (this as ViewOwner).ll_event_info
    }

public val Fragment.title_bar: TitleBar
    @JvmName(name = "getTitle_bar")
    get() {
        return (this as ViewOwner).title_bar
    }

public val Fragment.tv_delete: TextView
    @JvmName(name = "getTv_delete")
    get() {
        return (this as ViewOwner).tv_delete
    }

/**
 * Private, so callers reach the lookup only through the Activity or Fragment properties. Each
 * passes the owner, the layout id and the class the result is typed as.
 */
private val ViewOwner.cell_event_info: CommonCell
    get() {
        return findViewByIdCached(this, R.id.cell_event_info, CommonCell::class.java)
    }

private val ViewOwner.cell_pick_color: CommonCell
    get() {
        return findViewByIdCached(this, R.id.cell_pick_color, CommonCell::class.java)
    }

private val ViewOwner.cell_select_event: CommonCell
    get() {
        return findViewByIdCached(this, R.id.cell_select_event, CommonCell::class.java)
    }

private val ViewOwner.cell_set_pst: CommonCell
    get() {
        return findViewByIdCached(this, R.id.cell_set_pst, CommonCell::class.java)
    }

private val ViewOwner.cl_pick_color: ConstraintLayout
    get() {
        return findViewByIdCached(this, R.id.cl_pick_color, ConstraintLayout::class.java)
    }

private val ViewOwner.iv_picked: ImageView
    get() {
        return findViewByIdCached(this, R.id.iv_picked, ImageView::class.java)
    }

private val ViewOwner.ll_event_info: LinearLayout
    get() {
        return findViewByIdCached(this, R.id.ll_event_info, LinearLayout::class.java)
    }

private val ViewOwner.title_bar: TitleBar
    get() {
        return findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)
    }

private val ViewOwner.tv_delete: TextView
    get() {
        // A new view needs a private lookup here plus matching Activity and Fragment properties,
        // with name, id and class kept aligned across all three.
        return findViewByIdCached(this, R.id.tv_delete, TextView::class.java)
    }
