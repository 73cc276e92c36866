/*
 * Gives any View typed, read-only access to ten children of a list-cell layout. Each child is
 * looked up by its R.id through ViewFinder.find, together with the widget class to expect.
 * Extension properties have no backing field, so every read runs find again, and a caller that
 * uses one widget often can keep the result in a local. The getters share no state and can be read
 * in any order.
 */
package kotlinx.android.synthetic.main.layout_loading_rv_item.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.loading.SpinView

/**
 * Each getter passes the receiver, its R.id and the expected widget class to ViewFinder.find. The declared
 * type and the class literal must name the same widget, so change both together.
 */
public val View.delete_slide_item: TextView
  get() = ViewFinder.find(this, R.id.delete_slide_item, TextView::class.java)

public val View.fl_content: FrameLayout
  get() = ViewFinder.find(this, R.id.fl_content, FrameLayout::class.java)

public val View.iv_cell_left: ImageView
  get() = ViewFinder.find(this, R.id.iv_cell_left, ImageView::class.java)

public val View.iv_cell_right: ImageView
  get() = ViewFinder.find(this, R.id.iv_cell_right, ImageView::class.java)

public val View.ll_content: LinearLayout
  get() = ViewFinder.find(this, R.id.ll_content, LinearLayout::class.java)

/**
 * SpinView comes from the project's own loading UI package rather than android.widget, so its
 * import must stay in step with this declared type and class literal.
 */
public val View.sv_cell_loading: SpinView
  get() = ViewFinder.find(this, R.id.sv_cell_loading, SpinView::class.java)

public val View.tv_cell_left: TextView
  get() = ViewFinder.find(this, R.id.tv_cell_left, TextView::class.java)

public val View.tv_cell_left_bottom: TextView
  get() = ViewFinder.find(this, R.id.tv_cell_left_bottom, TextView::class.java)

public val View.tv_cell_right: TextView
  get() = ViewFinder.find(this, R.id.tv_cell_right, TextView::class.java)

/**
 * The declared type is plain View, so callers get no narrower widget type from this property.
 */
public val View.view_line_bottom: View
  get() = ViewFinder.find(this, R.id.view_line_bottom, View::class.java)
