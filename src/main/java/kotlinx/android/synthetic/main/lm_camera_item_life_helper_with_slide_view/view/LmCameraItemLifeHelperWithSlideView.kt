/*
 * Provides the same three slide item views as lookups rooted at any View through ViewFinder.find,
 * so it serves code that holds a View rather than an Activity or Fragment.
 */
package kotlinx.android.synthetic.main.lm_camera_item_life_helper_with_slide_view.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

public fun View.getDelete_slide_item(): TextView = ViewFinder.find(this, R.id.delete_slide_item, TextView::class.java)

public fun View.getLayout_for_slide_menu(): LinearLayout =
        ViewFinder.find(this, R.id.layout_for_slide_menu, LinearLayout::class.java)

public fun View.getRename_slide_item(): TextView = ViewFinder.find(this, R.id.rename_slide_item, TextView::class.java)
