/*
 * Gives activities and fragments typed getters for the views of the count-down dialog layout,
 * including three buttons, the count-down view, two wheels and three time-choice labels. Each view
 * has one private ViewOwner getter, marked inline, that hands the receiver, the R.id constant and
 * the expected class to findViewByIdCached. The public Activity and Fragment getters cast their
 * receiver to ViewOwner and call that private getter. Each id and class is therefore written in
 * one place, and the public getters only add the cast.
 */
package kotlinx.android.synthetic.main.activity_count_down_dialog

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.Space
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.countdown.CountDownView
import com.evririo.melnovik.common.ui.dialog.wheel.WheelView
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * btn_cancel is typed as a FrameLayout, not a button, so callers see only FrameLayout members. The
 * class argument matches the declared type.
 */
private val ViewOwner.btn_cancel: FrameLayout
    inline get() = findViewByIdCached(this, R.id.btn_cancel, FrameLayout::class.java)

/**
 * Of the three buttons, only btn_confirm is an AppCompatButton; btn_cancel and btn_suspend are
 * FrameLayouts.
 */
private val ViewOwner.btn_confirm: AppCompatButton
    inline get() = findViewByIdCached(this, R.id.btn_confirm, AppCompatButton::class.java)

private val ViewOwner.btn_suspend: FrameLayout
    inline get() = findViewByIdCached(this, R.id.btn_suspend, FrameLayout::class.java)

private val ViewOwner.count_down_view: CountDownView
    inline get() = findViewByIdCached(this, R.id.count_down_view, CountDownView::class.java)

/**
 * divider_line is requested as a plain View, so no subtype is asked of that layout element.
 */
private val ViewOwner.divider_line: View
    inline get() = findViewByIdCached(this, R.id.divider_line, View::class.java)

/**
 * ConstraintLayout applies a Group's visibility to every view it references, so setting visibility
 * on group_setting or group_show changes a whole set of views at once.
 */
private val ViewOwner.group_setting: Group
    inline get() = findViewByIdCached(this, R.id.group_setting, Group::class.java)

private val ViewOwner.group_show: Group
    inline get() = findViewByIdCached(this, R.id.group_show, Group::class.java)

/**
 * A Space only reserves room in the layout and draws nothing.
 */
private val ViewOwner.space: Space
    inline get() = findViewByIdCached(this, R.id.space, Space::class.java)

private val ViewOwner.title_bar: TitleBar
    inline get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

private val ViewOwner.tv_count_down_desc: TextView
    inline get() = findViewByIdCached(this, R.id.tv_count_down_desc, TextView::class.java)

private val ViewOwner.tv_suspend: TextView
    inline get() = findViewByIdCached(this, R.id.tv_suspend, TextView::class.java)

/**
 * The three time-choice getters differ only in their id suffix, from 1 to 3.
 */
private val ViewOwner.tv_time_choice_1: TextView
    inline get() = findViewByIdCached(this, R.id.tv_time_choice_1, TextView::class.java)

private val ViewOwner.tv_time_choice_2: TextView
    inline get() = findViewByIdCached(this, R.id.tv_time_choice_2, TextView::class.java)

private val ViewOwner.tv_time_choice_3: TextView
    inline get() = findViewByIdCached(this, R.id.tv_time_choice_3, TextView::class.java)

/**
 * Both wheels use the app's own WheelView class and differ only by id.
 */
private val ViewOwner.wheel_view_first: WheelView
    inline get() = findViewByIdCached(this, R.id.wheel_view_first, WheelView::class.java)

private val ViewOwner.wheel_view_second: WheelView
    inline get() = findViewByIdCached(this, R.id.wheel_view_second, WheelView::class.java)

/**
 * Public getters come in Activity and Fragment pairs. Each cast throws ClassCastException at
 * access time if the receiver does not implement ViewOwner.
 */
public val Activity.btn_cancel: FrameLayout
    get() = (this as ViewOwner).btn_cancel

/**
 * The Fragment variant casts the Fragment itself, not its host activity, so the Fragment must
 * implement ViewOwner.
 */
public val Fragment.btn_cancel: FrameLayout
    get() = (this as ViewOwner).btn_cancel

public val Activity.btn_confirm: AppCompatButton
    get() = (this as ViewOwner).btn_confirm

public val Fragment.btn_confirm: AppCompatButton
    get() = (this as ViewOwner).btn_confirm

public val Activity.btn_suspend: FrameLayout
    get() = (this as ViewOwner).btn_suspend

public val Fragment.btn_suspend: FrameLayout
    get() = (this as ViewOwner).btn_suspend

/**
 * count_down_view is returned already typed as CountDownView, so callers need no cast.
 */
public val Activity.count_down_view: CountDownView
    get() = (this as ViewOwner).count_down_view

public val Fragment.count_down_view: CountDownView
    get() = (this as ViewOwner).count_down_view

public val Activity.divider_line: View
    get() = (this as ViewOwner).divider_line

public val Fragment.divider_line: View
    get() = (this as ViewOwner).divider_line

public val Activity.group_setting: Group
    get() = (this as ViewOwner).group_setting

public val Fragment.group_setting: Group
    get() = (this as ViewOwner).group_setting

public val Activity.group_show: Group
    get() = (this as ViewOwner).group_show

public val Fragment.group_show: Group
    get() = (this as ViewOwner).group_show

public val Activity.space: Space
    get() = (this as ViewOwner).space

public val Fragment.space: Space
    get() = (this as ViewOwner).space

/**
 * title_bar is returned as the app's TitleBar type.
 */
public val Activity.title_bar: TitleBar
    get() = (this as ViewOwner).title_bar

public val Fragment.title_bar: TitleBar
    get() = (this as ViewOwner).title_bar

/**
 * tv_count_down_desc and tv_suspend are plain TextViews looked up the same way as the other
 * getters.
 */
public val Activity.tv_count_down_desc: TextView
    get() = (this as ViewOwner).tv_count_down_desc

public val Fragment.tv_count_down_desc: TextView
    get() = (this as ViewOwner).tv_count_down_desc

public val Activity.tv_suspend: TextView
    get() = (this as ViewOwner).tv_suspend

public val Fragment.tv_suspend: TextView
    get() = (this as ViewOwner).tv_suspend

public val Activity.tv_time_choice_1: TextView
    get() = (this as ViewOwner).tv_time_choice_1

public val Fragment.tv_time_choice_1: TextView
    get() = (this as ViewOwner).tv_time_choice_1

public val Activity.tv_time_choice_2: TextView
    get() = (this as ViewOwner).tv_time_choice_2

public val Fragment.tv_time_choice_2: TextView
    get() = (this as ViewOwner).tv_time_choice_2

public val Activity.tv_time_choice_3: TextView
    get() = (this as ViewOwner).tv_time_choice_3

public val Fragment.tv_time_choice_3: TextView
    get() = (this as ViewOwner).tv_time_choice_3

/**
 * The wheel getters follow the same Activity and Fragment pairing as the rest and end the list.
 */
public val Activity.wheel_view_first: WheelView
    get() = (this as ViewOwner).wheel_view_first

public val Fragment.wheel_view_first: WheelView
    get() = (this as ViewOwner).wheel_view_first

public val Activity.wheel_view_second: WheelView
    get() = (this as ViewOwner).wheel_view_second

public val Fragment.wheel_view_second: WheelView
    get() = (this as ViewOwner).wheel_view_second
