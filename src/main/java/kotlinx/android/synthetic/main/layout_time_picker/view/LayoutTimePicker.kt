/*
 * Typed accessors for the three wheel pickers of the time picker layout, each resolved on every
 * read from a View through ViewFinder.find by resource id and class.
 */
package kotlinx.android.synthetic.main.layout_time_picker.view

import android.view.View
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.dialog.wheel.WheelView

public val View.wheel_view_first: WheelView
  get() = ViewFinder.find(this, R.id.wheel_view_first, WheelView::class.java)

public val View.wheel_view_second: WheelView
  get() = ViewFinder.find(this, R.id.wheel_view_second, WheelView::class.java)

public val View.wheel_view_third: WheelView
  get() = ViewFinder.find(this, R.id.wheel_view_third, WheelView::class.java)
