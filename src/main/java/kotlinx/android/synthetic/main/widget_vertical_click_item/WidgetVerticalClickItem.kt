/*
 * Gives any Activity or Fragment properties for the vertical click item's bottom line, left icon,
 * right arrow and info text. Public getters cast the receiver to ViewOwner and read private
 * ViewOwner properties, which call findViewByIdCached with the R.id value and the expected class.
 */
package kotlinx.android.synthetic.main.widget_vertical_click_item

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R.id as ViewIds

/**
 * bottom_line is typed as a plain View, so callers get only the View API. As above, the cast to
 * ViewOwner selects the private getter, and it throws ClassCastException if the Activity lacks
 * ViewOwner.
 */
public val Activity.bottom_line: View get() = (this as ViewOwner).bottom_line

public val Activity.iv_left_main: ImageView get() = (this as ViewOwner).iv_left_main

public val Activity.iv_right_arrow: ImageView get() = (this as ViewOwner).iv_right_arrow

public val Activity.tv_left_main_info: TextView get() = (this as ViewOwner).tv_left_main_info

public val Fragment.bottom_line: View get() = (this as ViewOwner).bottom_line

public val Fragment.iv_left_main: ImageView get() = (this as ViewOwner).iv_left_main

public val Fragment.iv_right_arrow: ImageView get() = (this as ViewOwner).iv_right_arrow

public val Fragment.tv_left_main_info: TextView get() = (this as ViewOwner).tv_left_main_info

/**
 * View::class.java requests the result as a plain View, which matches the type the public
 * bottom_line getters declare.
 */
private inline val ViewOwner.bottom_line: View get() = findViewByIdCached(this, ViewIds.bottom_line, View::class.java)

private inline val ViewOwner.iv_left_main: ImageView get() = findViewByIdCached(this, ViewIds.iv_left_main, ImageView::class.java)

private inline val ViewOwner.iv_right_arrow: ImageView get() = findViewByIdCached(this, ViewIds.iv_right_arrow, ImageView::class.java)

private inline val ViewOwner.tv_left_main_info: TextView get() = findViewByIdCached(this, ViewIds.tv_left_main_info, TextView::class.java)
