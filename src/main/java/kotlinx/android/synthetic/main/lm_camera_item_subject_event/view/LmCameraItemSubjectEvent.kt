package kotlinx.android.synthetic.main.lm_camera_item_subject_event.view

import android.view.View
import com.cytavel.kace.d_2
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.module.camera.R

/**
 * Each read calls d_2.a with this view, R.id.cell_item and CommonCell.
 */
public val View.cell_item: CommonCell
    get() = d_2.a(this, R.id.cell_item, CommonCell::class.java)
