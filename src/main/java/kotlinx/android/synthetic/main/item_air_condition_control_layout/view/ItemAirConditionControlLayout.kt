/*
 * View extension properties for this layout's image and text views; each read calls
 * ViewFinder.find with the receiver, an R.id value and the expected class.
 */
package kotlinx.android.synthetic.main.item_air_condition_control_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R.id as ViewIds

/**
 * Finds the Views of the layout @layout/item_air_condition_control_layout
 */
val View.iv_device_view: ImageView
    get() = ViewFinder.find(this,ViewIds.iv_device_view,ImageView::class.java)
/**
 * The v2 layout's view package declares View properties with these same names, so importing both
 * packages in one file makes these names ambiguous.
 */
val View.iv_icon: ImageView
    get() = ViewFinder.find(this,ViewIds.iv_icon,ImageView::class.java)
val View.tv_status: TextView
    get() = ViewFinder.find(this,ViewIds.tv_status,TextView::class.java)
val View.tv_temp: TextView
    get() = ViewFinder.find(this,ViewIds.tv_temp,TextView::class.java)
val View.tv_unit: TextView
    get() = ViewFinder.find(this,ViewIds.tv_unit,TextView::class.java)
