/*
 * Looks up cell_setting_page_item as a CommonCell inside any View by way of ViewFinder.find.
 */
package kotlinx.android.synthetic.main.common_single_cell_item_layout.view

import android.view.View

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.cell.CommonCell

val View.cell_setting_page_item: CommonCell
    get() = ViewFinder.find(this, R.id.cell_setting_page_item, CommonCell::class.java)
