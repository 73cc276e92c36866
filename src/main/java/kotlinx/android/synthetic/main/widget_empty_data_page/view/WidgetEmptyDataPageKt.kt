/*
 * Finds the empty-data page's button, image and tip text beneath the receiver View, which acts as
 * the search root. Call these on the inflated page or on a parent of it.
 */
package kotlinx.android.synthetic.main.widget_empty_data_page.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

// View lookups for the widget_empty_data_page layout.

public val View.btn_click: Button
  get() {
    return ViewFinder.find(this, R.id.btn_click, Button::class.java)  }

public val View.iv_empty_data: ImageView
  get() {
    return ViewFinder.find(this, R.id.iv_empty_data, ImageView::class.java)  }

public val View.tv_tips: TextView
  get() {
    return ViewFinder.find(this, R.id.tv_tips, TextView::class.java)  }
