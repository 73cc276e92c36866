/*
 * Reads the same four ids as the Activity and Fragment getters of the device single cell item
 * layout, but from any View. It calls ViewFinder.find with the receiver and keeps nothing between
 * reads.
 */
package kotlinx.android.synthetic.main.device_single_cell_item_layout.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.sdk.rm.extra.common.views.CustomCardView
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.cell.CommonCell

public val View.cell_setting_page_item: CommonCell
    get() = ViewFinder.find(this, R.id.cell_setting_page_item, CommonCell::class.java)

public val View.container: CustomCardView
    get() = ViewFinder.find(this, R.id.container, CustomCardView::class.java)

public val View.delete_slide_item: TextView
    get() = ViewFinder.find(this, R.id.delete_slide_item, TextView::class.java)

public val View.rename_slide_item: TextView
    get() = ViewFinder.find(this, R.id.rename_slide_item, TextView::class.java)
