/*
 * Gives any View the same named accessors for this layout, each calling ViewFinder.find with the
 * receiver, a fixed R.id and the expected class. No ViewOwner cast is involved, so these work on
 * any View receiver. The package differs from the Activity and Fragment file, so sharing its
 * facade name causes no JVM class clash.
 */
@file:JvmName("LmCameraActivityAddLinkEventV2Kt")

package kotlinx.android.synthetic.main.lm_camera_activity_add_link_event_v2.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.ViewFinder
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.titlebar.TitleBar

/**
 * Java callers reach this as getCell_event_info(view) on this package's
 * LmCameraActivityAddLinkEventV2Kt class.
 */
public val View.cell_event_info: CommonCell
    @JvmName(name = "getCell_event_info")
    get() {
        return ViewFinder.find(this, R.id.cell_event_info, CommonCell::class.java)
    }

public val View.cell_pick_color: CommonCell
    @JvmName(name = "getCell_pick_color")
    get() {
        return ViewFinder.find(this, R.id.cell_pick_color, CommonCell::class.java)
    }

public val View.cell_select_event: CommonCell
    @JvmName(name = "getCell_select_event")
    get() {
        return ViewFinder.find(this, R.id.cell_select_event, CommonCell::class.java)
    }

public val View.cell_set_pst: CommonCell
    @JvmName(name = "getCell_set_pst")
    get() {
        return ViewFinder.find(this, R.id.cell_set_pst, CommonCell::class.java)
    }

public val View.cl_pick_color: ConstraintLayout
    @JvmName(name = "getCl_pick_color")
    get() {
        return ViewFinder.find(this, R.id.cl_pick_color, ConstraintLayout::class.java)
    }

public val View.iv_picked: ImageView
    @JvmName(name = "getIv_picked")
    get() {
        return ViewFinder.find(this, R.id.iv_picked, ImageView::class.java)
    }

public val View.ll_event_info: LinearLayout
    @JvmName(name = "getLl_event_info")
    get() {
        return ViewFinder.find(this, R.id.ll_event_info, LinearLayout::class.java)
    }

public val View.title_bar: TitleBar
    @JvmName(name = "getTitle_bar")
    get() {
        return ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)
    }

/**
 * Every accessor here has the same shape. A new view needs one more property with matching name,
 * id and class, mirroring the Activity and Fragment file.
 */
public val View.tv_delete: TextView
    @JvmName(name = "getTv_delete")
    get() {
        return ViewFinder.find(this, R.id.tv_delete, TextView::class.java)
    }
