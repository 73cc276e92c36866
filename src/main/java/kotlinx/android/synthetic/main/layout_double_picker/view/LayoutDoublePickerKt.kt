/*
 * Looks up the double picker's first and second WheelView from any View receiver through
 * ViewFinder.find, repeating the lookup on every property read.
 */
package kotlinx.android.synthetic.main.layout_double_picker.view

import android.view.View
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.dialog.wheel.WheelView

public inline val View.wheel_view_first: WheelView
  get() = ViewFinder.find(this, R.id.wheel_view_first, WheelView::class.java)

public inline val View.wheel_view_second: WheelView
  get() = ViewFinder.find(this, R.id.wheel_view_second, WheelView::class.java)
