/*
 * Exposes four views of one layout as properties on Activity and Fragment. Each public getter
 * casts its receiver to ViewOwner and reads the private ViewOwner property of the same name. That
 * private property calls findViewByIdCached with the owner, the id and the expected class.
 */
package kotlinx.android.synthetic.main.lm_camera_item_query_link_event_record_v2

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.module.camera.R

/**
 * Being private and typed on ViewOwner, this is what the cast receivers below resolve to.
 * Extension properties have no backing field, so each read runs findViewByIdCached again.
 */
private val ViewOwner.delete_slide_item: TextView
    get() = findViewByIdCached(this, R.id.delete_slide_item, TextView::class.java)

private val ViewOwner.id_cell: CommonCell
    get() = findViewByIdCached(this, R.id.id_cell, CommonCell::class.java)

private val ViewOwner.ll_right_view: LinearLayout
    get() = findViewByIdCached(this, R.id.ll_right_view, LinearLayout::class.java)

private val ViewOwner.rename_slide_item: TextView
    get() = findViewByIdCached(this, R.id.rename_slide_item, TextView::class.java)

public val Activity.delete_slide_item: TextView
    get() = (this as ViewOwner).delete_slide_item

public val Activity.id_cell: CommonCell
    get() = (this as ViewOwner).id_cell

public val Activity.ll_right_view: LinearLayout
    get() = (this as ViewOwner).ll_right_view

public val Activity.rename_slide_item: TextView
    get() = (this as ViewOwner).rename_slide_item

public val Fragment.delete_slide_item: TextView
    get() = (this as ViewOwner).delete_slide_item

public val Fragment.id_cell: CommonCell
    get() = (this as ViewOwner).id_cell

public val Fragment.ll_right_view: LinearLayout
    get() = (this as ViewOwner).ll_right_view

public val Fragment.rename_slide_item: TextView
    get() = (this as ViewOwner).rename_slide_item
