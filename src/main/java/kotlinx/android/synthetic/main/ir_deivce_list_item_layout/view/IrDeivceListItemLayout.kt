/*
 * View extension properties for this list item's cell and two slide actions; every read calls
 * ViewFinder.find again with the receiver, an R.id value and the expected class.
 */
package kotlinx.android.synthetic.main.ir_deivce_list_item_layout.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R.id as ViewIds
import com.evririo.melnovik.common.ui.cell.CommonCell

/**
 * Finds the Views of the layout @layout/ir_deivce_list_item_layout
 */
val View.cell_setting_page_item: CommonCell
    get() = ViewFinder.find(this,ViewIds.cell_setting_page_item,CommonCell::class.java)
/**
 * Renaming this id in the layout makes ViewIds.delete_slide_item unresolvable, so the build fails
 * here.
 */
val View.delete_slide_item: TextView
    get() = ViewFinder.find(this,ViewIds.delete_slide_item,TextView::class.java)
val View.rename_slide_item: TextView
    get() = ViewFinder.find(this,ViewIds.rename_slide_item,TextView::class.java)
