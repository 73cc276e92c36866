/*
 * View extension properties for the v2 control item, which has the same image and text ids as the
 * non-v2 layout plus top and bottom labels; each read calls ViewFinder.find with the receiver, an
 * R.id value and the expected class.
 */
package kotlinx.android.synthetic.main.item_air_condition_control_layout_v2.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R.id as ViewIds

/**
 * Finds the Views of the layout @layout/item_air_condition_control_layout_v2
 */
val View.iv_device_view: ImageView
    get() = ViewFinder.find(this,ViewIds.iv_device_view,ImageView::class.java)
/**
 * Importing this package together with the non-v2 view package makes these property names
 * ambiguous.
 */
val View.iv_icon: ImageView
    get() = ViewFinder.find(this,ViewIds.iv_icon,ImageView::class.java)
val View.tv_bottom_label: TextView
    get() = ViewFinder.find(this,ViewIds.tv_bottom_label,TextView::class.java)
val View.tv_status: TextView
    get() = ViewFinder.find(this,ViewIds.tv_status,TextView::class.java)
val View.tv_temp: TextView
    get() = ViewFinder.find(this,ViewIds.tv_temp,TextView::class.java)
val View.tv_top_label: TextView
    get() = ViewFinder.find(this,ViewIds.tv_top_label,TextView::class.java)
val View.tv_unit: TextView
    get() = ViewFinder.find(this,ViewIds.tv_unit,TextView::class.java)
