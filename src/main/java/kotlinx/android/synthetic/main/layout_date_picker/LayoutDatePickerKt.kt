@file:JvmName("LayoutDatePickerKt")

package kotlinx.android.synthetic.main.layout_date_picker

import android.app.Activity
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.dialog.wheel.WheelView

/** 自动生成 */
@Suppress("NOTHING_TO_INLINE")
private inline val ViewOwner.wheel_view_first: WheelView get() = findViewByIdCached(this, R.id.wheel_view_first, WheelView::class.java)

/** 自动生成 */
@Suppress("NOTHING_TO_INLINE")
private inline val ViewOwner.wheel_view_second: WheelView get() = findViewByIdCached(this, R.id.wheel_view_second, WheelView::class.java)

/** 自动生成 */
@Suppress("NOTHING_TO_INLINE")
private inline val ViewOwner.wheel_view_three: WheelView get() = findViewByIdCached(this, R.id.wheel_view_three, WheelView::class.java)

/** 自动生成 */
@Suppress("NOTHING_TO_INLINE")
inline val Activity.wheel_view_first: WheelView get() = (this as ViewOwner).findViewByIdCached(this, R.id.wheel_view_first, WheelView::class.java)

/** 自动生成 */
@Suppress("NOTHING_TO_INLINE")
inline val Activity.wheel_view_second: WheelView get() = (this as ViewOwner).findViewByIdCached(this, R.id.wheel_view_second, WheelView::class.java)

/** 自动生成 */
@Suppress("NOTHING_TO_INLINE")
inline val Activity.wheel_view_three: WheelView get() = (this as ViewOwner).findViewByIdCached(this, R.id.wheel_view_three, WheelView::class.java)

/** 自动生成 */
@Suppress("NOTHING_TO_INLINE")
inline val Fragment.wheel_view_first: WheelView get() = (this as ViewOwner).findViewByIdCached(this, R.id.wheel_view_first, WheelView::class.java)

/** 自动生成 */
@Suppress("NOTHING_TO_INLINE")
inline val Fragment.wheel_view_second: WheelView get() = (this as ViewOwner).findViewByIdCached(this, R.id.wheel_view_second, WheelView::class.java)

/** 自动生成 */
@Suppress("NOTHING_TO_INLINE")
inline val Fragment.wheel_view_three: WheelView get() = (this as ViewOwner).findViewByIdCached(this, R.id.wheel_view_three, WheelView::class.java)
