/*
 * Finds the full-width enum click item's icon and hint under the receiver View. Each read calls
 * ViewFinder.find again rather than keeping the result.
 */
package kotlinx.android.synthetic.main.widget_enum_click_item_full_width.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

// View lookups for the widget_enum_click_item_full_width layout.

public val View.iv_click_icon: ImageView
  get() {
    return ViewFinder.find(this, R.id.iv_click_icon, ImageView::class.java)  }

public val View.tv_hint: TextView
  get() {
    return ViewFinder.find(this, R.id.tv_hint, TextView::class.java)  }
