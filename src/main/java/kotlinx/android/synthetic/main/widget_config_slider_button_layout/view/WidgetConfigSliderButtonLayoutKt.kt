/*
 * Exposes the slider-button layout's views as extension properties on any View, so callers write
 * root.sb_center instead of a manual lookup. Each getter has no backing field, so every read calls
 * ViewFinder.find again, with the receiver as the search root, the layout id and the expected
 * class.
 */
package kotlinx.android.synthetic.main.widget_config_slider_button_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.seekbar.RangeSeekBar

// View lookups for the widget_config_slider_button_layout layout.

public val View.divider: View
  get() {
    // The class argument mirrors the declared property type, so when a widget's type changes in
    // the layout, update both together.
    return ViewFinder.find(this, R.id.divider, View::class.java)  }

public val View.group_title: Group
  get() {
    return ViewFinder.find(this, R.id.group_title, Group::class.java)  }

public val View.iv_left: ImageView
  get() {
    return ViewFinder.find(this, R.id.iv_left, ImageView::class.java)  }

public val View.iv_right: ImageView
  get() {
    return ViewFinder.find(this, R.id.iv_right, ImageView::class.java)  }

public val View.sb_center: RangeSeekBar
  get() {
    return ViewFinder.find(this, R.id.sb_center, RangeSeekBar::class.java)  }

public val View.space_bottom: Space
  get() {
    return ViewFinder.find(this, R.id.space_bottom, Space::class.java)  }

public val View.space_top: Space
  get() {
    return ViewFinder.find(this, R.id.space_top, Space::class.java)  }

public val View.sub_title: TextView
  get() {
    return ViewFinder.find(this, R.id.sub_title, TextView::class.java)  }

public val View.title: TextView
  get() {
    return ViewFinder.find(this, R.id.title, TextView::class.java)  }
