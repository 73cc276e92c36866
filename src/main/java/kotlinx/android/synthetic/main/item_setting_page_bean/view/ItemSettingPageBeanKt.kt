package kotlinx.android.synthetic.main.item_setting_page_bean.view

import android.view.View
import com.cytavel.kace.d_2
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.cell.CommonCell

/**
 * Each read calls d_2.a again, since an extension property cannot keep the result.
 */
val View.cell_setting_page_item: CommonCell
    get() = d_2.a(this, R.id.cell_setting_page_item, CommonCell::class.java)
