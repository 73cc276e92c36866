/*
 * Exposes the child views of a progress cell layout as read-only properties on any View. Each
 * getter passes its receiver, one R.id constant and the matching widget class to ViewFinder.find
 * and returns the typed result, so the receiver decides which view tree is searched.
 */
package kotlinx.android.synthetic.main.layout_common_cell_progress.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/**
 * Each property here has only a getter and no backing field, so every read calls ViewFinder.find again. Read
 * it once into a local when it is used repeatedly.
 */
public val View.iv_cell_left: ImageView
  get() = ViewFinder.find<ImageView>(this, R.id.iv_cell_left, ImageView::class.java)

public val View.layout_cell_item: LinearLayout
  get() = ViewFinder.find<LinearLayout>(this, R.id.layout_cell_item, LinearLayout::class.java)

/**
 * The SeekBar type appears three times: as the type argument, as the Class passed to find and as
 * the property type. If the layout's widget changes, all three must change together.
 */
public val View.seek_bar: SeekBar
  get() = ViewFinder.find<SeekBar>(this, R.id.seek_bar, SeekBar::class.java)

public val View.tv_cell_left: TextView
  get() = ViewFinder.find<TextView>(this, R.id.tv_cell_left, TextView::class.java)

public val View.tv_cell_left_bottom: TextView
  get() = ViewFinder.find<TextView>(this, R.id.tv_cell_left_bottom, TextView::class.java)

public val View.tv_cell_right: TextView
  get() = ViewFinder.find<TextView>(this, R.id.tv_cell_right, TextView::class.java)

/**
 * The line and shadow properties are typed as plain View, so callers get only View members such as
 * visibility without a cast.
 */
public val View.view_line_bottom: View
  get() = ViewFinder.find<View>(this, R.id.view_line_bottom, View::class.java)

public val View.view_line_top: View
  get() = ViewFinder.find<View>(this, R.id.view_line_top, View::class.java)

public val View.view_shadow_bottom: View
  get() = ViewFinder.find<View>(this, R.id.view_shadow_bottom, View::class.java)

public val View.view_shadow_top: View
  get() = ViewFinder.find<View>(this, R.id.view_shadow_top, View::class.java)
