/*
 * Gives Activity and Fragment typed access to eight views of this layout through a two-step path.
 * A public getter casts its receiver to ViewOwner. A private ViewOwner getter of the same name
 * then passes the owner, the id and the expected class to findViewByIdCached and returns the
 * result. Any Activity or Fragment that reads these must implement ViewOwner.
 */
package kotlinx.android.synthetic.main.widget_common_layout

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Barrier
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

private val ViewOwner.iv_left_main: ImageView
    get() = findViewByIdCached(this, R.id.iv_left_main, ImageView::class.java)

private val ViewOwner.iv_right_arrow: ImageView
    get() = findViewByIdCached(this, R.id.iv_right_arrow, ImageView::class.java)

private val ViewOwner.iv_right_two: ImageView
    get() = findViewByIdCached(this, R.id.iv_right_two, ImageView::class.java)

/**
 * This is the only lookup here that asks for a Barrier, and the class passed must stay in step
 * with the view type declared for this id.
 */
private val ViewOwner.left_barrier_of_right_area: Barrier
    get() = findViewByIdCached(this, R.id.left_barrier_of_right_area, Barrier::class.java)

private val ViewOwner.tv_lef_sub_info: TextView
    get() = findViewByIdCached(this, R.id.tv_lef_sub_info, TextView::class.java)

private val ViewOwner.tv_left_main_info: TextView
    get() = findViewByIdCached(this, R.id.tv_left_main_info, TextView::class.java)

private val ViewOwner.tv_right_info: TextView
    get() = findViewByIdCached(this, R.id.tv_right_info, TextView::class.java)

private val ViewOwner.tv_status: TextView
    get() = findViewByIdCached(this, R.id.tv_status, TextView::class.java)

/**
 * Inside this getter the receiver's static type is ViewOwner, so the call resolves to the private
 * getter rather than recursing; a receiver that is not a ViewOwner throws ClassCastException here.
 */
public val Activity.iv_left_main: ImageView
    get() = (this as ViewOwner).iv_left_main

public val Activity.iv_right_arrow: ImageView
    get() = (this as ViewOwner).iv_right_arrow

public val Activity.iv_right_two: ImageView
    get() = (this as ViewOwner).iv_right_two

public val Activity.left_barrier_of_right_area: Barrier
    get() = (this as ViewOwner).left_barrier_of_right_area

public val Activity.tv_lef_sub_info: TextView
    get() = (this as ViewOwner).tv_lef_sub_info

public val Activity.tv_left_main_info: TextView
    get() = (this as ViewOwner).tv_left_main_info

public val Activity.tv_right_info: TextView
    get() = (this as ViewOwner).tv_right_info

public val Activity.tv_status: TextView
    get() = (this as ViewOwner).tv_status

/**
 * The Fragment getters mirror the Activity getters one for one, with the same cast and the same
 * requirement on the receiver.
 */
public val Fragment.iv_left_main: ImageView
    get() = (this as ViewOwner).iv_left_main

public val Fragment.iv_right_arrow: ImageView
    get() = (this as ViewOwner).iv_right_arrow

public val Fragment.iv_right_two: ImageView
    get() = (this as ViewOwner).iv_right_two

public val Fragment.left_barrier_of_right_area: Barrier
    get() = (this as ViewOwner).left_barrier_of_right_area

public val Fragment.tv_lef_sub_info: TextView
    get() = (this as ViewOwner).tv_lef_sub_info

public val Fragment.tv_left_main_info: TextView
    get() = (this as ViewOwner).tv_left_main_info

public val Fragment.tv_right_info: TextView
    get() = (this as ViewOwner).tv_right_info

public val Fragment.tv_status: TextView
    get() = (this as ViewOwner).tv_status
