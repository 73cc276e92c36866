package kotlinx.android.synthetic.main.layout_common_slide_rv_item.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R.id as ViewIds
import com.evririo.melnovik.common.ui.cell.CommonCell

/**
 * The receiver View is passed to ViewFinder.find, so call these on the inflated item view rather than on an
 * Activity.
 */
val View.cell_setting_page_item: CommonCell
    get() = ViewFinder.find(this, ViewIds.cell_setting_page_item, CommonCell::class.java)

val View.iv_exe_status: ImageView
    get() = ViewFinder.find(this, ViewIds.iv_exe_status, ImageView::class.java)

val View.layout_slide_menus: LinearLayout
    get() = ViewFinder.find(this, ViewIds.layout_slide_menus, LinearLayout::class.java)

val View.rename_slide_item: TextView
    get() = ViewFinder.find(this, ViewIds.rename_slide_item, TextView::class.java)

val View.setting_slide_item: TextView
    get() = ViewFinder.find(this, ViewIds.setting_slide_item, TextView::class.java)
