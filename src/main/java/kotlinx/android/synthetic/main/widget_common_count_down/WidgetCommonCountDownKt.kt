/*
 * Exposes four views of this layout as typed properties on Activity and Fragment. Each public
 * getter casts its receiver to ViewOwner and reads a private ViewOwner property of the same name.
 * That property passes the owner, a layout id and the expected view class to findViewByIdCached
 * and returns the result. Any receiver must therefore implement ViewOwner.
 */
package kotlinx.android.synthetic.main.widget_common_count_down

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

/**
 * Private, so callers reach it only through the Activity and Fragment getters below.
 */
private val ViewOwner.iv_left_main: ImageView
    get() = findViewByIdCached(this, R.id.iv_left_main, ImageView::class.java)

private val ViewOwner.iv_right_arrow: ImageView
    get() = findViewByIdCached(this, R.id.iv_right_arrow, ImageView::class.java)

private val ViewOwner.tv_left_main_info: TextView
    get() = findViewByIdCached(this, R.id.tv_left_main_info, TextView::class.java)

private val ViewOwner.tv_right_info: TextView
    get() = findViewByIdCached(this, R.id.tv_right_info, TextView::class.java)

/**
 * The cast gives the receiver the static type ViewOwner, so the call resolves to the private
 * getter above rather than recursing into this one; an Activity that is not a ViewOwner makes the
 * cast throw ClassCastException.
 */
public val Activity.iv_left_main: ImageView
    get() = (this as ViewOwner).iv_left_main

public val Activity.iv_right_arrow: ImageView
    get() = (this as ViewOwner).iv_right_arrow

public val Activity.tv_left_main_info: TextView
    get() = (this as ViewOwner).tv_left_main_info

public val Activity.tv_right_info: TextView
    get() = (this as ViewOwner).tv_right_info

/**
 * Follows the same path as the Activity getters, with a Fragment as receiver.
 */
public val Fragment.iv_left_main: ImageView
    get() = (this as ViewOwner).iv_left_main

public val Fragment.iv_right_arrow: ImageView
    get() = (this as ViewOwner).iv_right_arrow

public val Fragment.tv_left_main_info: TextView
    get() = (this as ViewOwner).tv_left_main_info

public val Fragment.tv_right_info: TextView
    get() = (this as ViewOwner).tv_right_info
