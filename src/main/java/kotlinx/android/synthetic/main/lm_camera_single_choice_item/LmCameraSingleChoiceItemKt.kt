/*
 * Exposes nine views of one layout as properties on an Activity or Fragment. Private inline
 * getters on ViewOwner pass each ViewIds id and its expected class to findViewByIdCached. The
 * public Activity and Fragment getters cast the receiver to ViewOwner and defer to those getters,
 * so both receiver kinds share one lookup path per view.
 */
@file:JvmName("LmCameraSingleChoiceItemKt")

package kotlinx.android.synthetic.main.lm_camera_single_choice_item

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R.id as ViewIds

// Cached lookups on the owner; Activity and Fragment owners are cast to it below.
private inline val ViewOwner.group_sub_divider: androidx.constraintlayout.widget.Group
    get() = findViewByIdCached(this, ViewIds.group_sub_divider, Group::class.java)

/**
 * Because this getter is inline, each public getter that uses it gets the findViewByIdCached call
 * written into its own body.
 */
private inline val ViewOwner.iv_divide_line: android.widget.ImageView
    get() = findViewByIdCached(this, ViewIds.iv_divide_line, ImageView::class.java)

private inline val ViewOwner.iv_icon: android.widget.ImageView
    get() = findViewByIdCached(this, ViewIds.iv_icon, ImageView::class.java)

private inline val ViewOwner.iv_right: android.widget.ImageView
    get() = findViewByIdCached(this, ViewIds.iv_right, ImageView::class.java)

/**
 * pole_left and sub_divider are typed as plain View, so callers get only View members unless they
 * cast.
 */
private inline val ViewOwner.pole_left: android.view.View
    get() = findViewByIdCached(this, ViewIds.pole_left, View::class.java)

private inline val ViewOwner.sub_divider: android.view.View
    get() = findViewByIdCached(this, ViewIds.sub_divider, View::class.java)

/**
 * The class argument matches the declared type, TextView here, so the call site needs no cast.
 */
private inline val ViewOwner.tv_sub_content: android.widget.TextView
    get() = findViewByIdCached(this, ViewIds.tv_sub_content, TextView::class.java)

private inline val ViewOwner.tv_sub_title_suffix: android.widget.TextView
    get() = findViewByIdCached(this, ViewIds.tv_sub_title_suffix, TextView::class.java)

private inline val ViewOwner.tv_title: android.widget.TextView
    get() = findViewByIdCached(this, ViewIds.tv_title, TextView::class.java)

/**
 * Setting visibility on this ConstraintLayout Group applies it to every view the Group references,
 * so hiding the Group hides those views together.
 */
val Activity.group_sub_divider: androidx.constraintlayout.widget.Group
    get() = (this as ViewOwner).group_sub_divider

/**
 * This throws ClassCastException when the Fragment does not implement ViewOwner, and the same
 * holds for every Activity and Fragment getter below.
 */
val Fragment.group_sub_divider: androidx.constraintlayout.widget.Group
    get() = (this as ViewOwner).group_sub_divider

val Activity.tv_title: android.widget.TextView
    get() = (this as ViewOwner).tv_title

val Fragment.tv_title: android.widget.TextView
    get() = (this as ViewOwner).tv_title

val Activity.tv_sub_content: android.widget.TextView
    get() = (this as ViewOwner).tv_sub_content

val Fragment.tv_sub_content: android.widget.TextView
    get() = (this as ViewOwner).tv_sub_content

val Activity.tv_sub_title_suffix: android.widget.TextView
    get() = (this as ViewOwner).tv_sub_title_suffix

val Fragment.tv_sub_title_suffix: android.widget.TextView
    get() = (this as ViewOwner).tv_sub_title_suffix

val Activity.iv_icon: android.widget.ImageView
    get() = (this as ViewOwner).iv_icon

val Fragment.iv_icon: android.widget.ImageView
    get() = (this as ViewOwner).iv_icon

val Activity.pole_left: android.view.View
    get() = (this as ViewOwner).pole_left

val Fragment.pole_left: android.view.View
    get() = (this as ViewOwner).pole_left

val Activity.sub_divider: android.view.View
    get() = (this as ViewOwner).sub_divider

val Fragment.sub_divider: android.view.View
    get() = (this as ViewOwner).sub_divider

val Activity.iv_right: android.widget.ImageView
    get() = (this as ViewOwner).iv_right

val Fragment.iv_right: android.widget.ImageView
    get() = (this as ViewOwner).iv_right

val Activity.iv_divide_line: android.widget.ImageView
    get() = (this as ViewOwner).iv_divide_line

/**
 * This is the last Fragment getter. A new view needs a private ViewOwner getter plus an Activity
 * wrapper and a Fragment wrapper like these.
 */
val Fragment.iv_divide_line: android.widget.ImageView
    get() = (this as ViewOwner).iv_divide_line
