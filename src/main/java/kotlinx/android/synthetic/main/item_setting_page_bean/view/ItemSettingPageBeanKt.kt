package kotlinx.android.synthetic.main.item_setting_page_bean.view

import android.view.View
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.cell.CommonCell

/**
 * Each read calls ViewFinder.find again, since an extension property cannot keep the result.
 */
val View.cell_setting_page_item: CommonCell
    get() = ViewFinder.find(this, R.id.cell_setting_page_item, CommonCell::class.java)
