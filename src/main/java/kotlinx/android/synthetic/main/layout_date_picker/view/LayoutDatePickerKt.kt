@file:JvmName("LayoutDatePickerKt")

package kotlinx.android.synthetic.main.layout_date_picker.view

import android.view.View
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.dialog.wheel.WheelView

/** 自动生成 */
@Suppress("NOTHING_TO_INLINE")
inline val View.wheel_view_first: WheelView get() = ViewFinder.find(this, R.id.wheel_view_first, WheelView::class.java)

/** 自动生成 */
@Suppress("NOTHING_TO_INLINE")
inline val View.wheel_view_second: WheelView get() = ViewFinder.find(this, R.id.wheel_view_second, WheelView::class.java)

/** 自动生成 */
@Suppress("NOTHING_TO_INLINE")
inline val View.wheel_view_three: WheelView get() = ViewFinder.find(this, R.id.wheel_view_three, WheelView::class.java)
