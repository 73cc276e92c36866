package kotlinx.android.synthetic.main.lm_camera_item_subject_event.view

import android.view.View
import com.cytavel.kace.ViewFinder
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.module.camera.R

/**
 * Each read calls ViewFinder.find with this view, R.id.cell_item and CommonCell.
 */
public val View.cell_item: CommonCell
    get() = ViewFinder.find(this, R.id.cell_item, CommonCell::class.java)
