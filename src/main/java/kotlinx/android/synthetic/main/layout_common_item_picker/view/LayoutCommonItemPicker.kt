/*
 * Looks up the picker's three wheel views on any View receiver through ViewFinder.find, with no
 * ViewOwner cast. This lets code that holds a plain View, rather than an Activity or Fragment,
 * reach them.
 */
package kotlinx.android.synthetic.main.layout_common_item_picker.view

import android.view.View
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.dialog.wheel.WheelView

public val View.wheel_view_first: WheelView
  get() = ViewFinder.find<WheelView>(this, R.id.wheel_view_first, WheelView::class.java)

public val View.wheel_view_second: WheelView
  get() = ViewFinder.find<WheelView>(this, R.id.wheel_view_second, WheelView::class.java)

public val View.wheel_view_third: WheelView
  get() = ViewFinder.find<WheelView>(this, R.id.wheel_view_third, WheelView::class.java)
