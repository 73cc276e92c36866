package kotlinx.android.synthetic.main.lm_camera_item_query_link_event_record_v2.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.module.camera.R

/**
 * These use the same ids as the non-v2 view getters. Each read calls ViewFinder.find with this view, the id
 * and the class.
 */
public val View.delete_slide_item: TextView
    get() = ViewFinder.find(this, R.id.delete_slide_item, TextView::class.java)

public val View.id_cell: CommonCell
    get() = ViewFinder.find(this, R.id.id_cell, CommonCell::class.java)

public val View.ll_right_view: LinearLayout
    get() = ViewFinder.find(this, R.id.ll_right_view, LinearLayout::class.java)

public val View.rename_slide_item: TextView
    get() = ViewFinder.find(this, R.id.rename_slide_item, TextView::class.java)
