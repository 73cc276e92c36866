/*
 * Gives any View the same nine properties as the Activity and Fragment variants. Each read calls
 * ViewFinder.find on the receiver with the ViewIds id and the expected class, instead of casting
 * to ViewOwner.
 */
@file:JvmName("LmCameraSingleChoiceItemKt")

package kotlinx.android.synthetic.main.lm_camera_single_choice_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R.id as ViewIds

/**
 * Reading this returns the Group itself, and its visibility then drives every view it references.
 */
val android.view.View.group_sub_divider: androidx.constraintlayout.widget.Group
    get() = ViewFinder.find(this, ViewIds.group_sub_divider, Group::class.java)

val android.view.View.tv_title: android.widget.TextView
    get() = ViewFinder.find(this, ViewIds.tv_title, TextView::class.java)

val android.view.View.tv_sub_content: android.widget.TextView
    get() = ViewFinder.find(this, ViewIds.tv_sub_content, TextView::class.java)

val android.view.View.tv_sub_title_suffix: android.widget.TextView
    get() = ViewFinder.find(this, ViewIds.tv_sub_title_suffix, TextView::class.java)

val android.view.View.iv_icon: android.widget.ImageView
    get() = ViewFinder.find(this, ViewIds.iv_icon, ImageView::class.java)

/**
 * Typed as plain View, like sub_divider, so only View members are available without a cast.
 */
val android.view.View.pole_left: android.view.View
    get() = ViewFinder.find(this, ViewIds.pole_left, View::class.java)

val android.view.View.sub_divider: android.view.View
    get() = ViewFinder.find(this, ViewIds.sub_divider, View::class.java)

val android.view.View.iv_right: android.widget.ImageView
    get() = ViewFinder.find(this, ViewIds.iv_right, ImageView::class.java)

/**
 * Each read repeats the ViewFinder.find call, so store the result in a local when you use it
 * several times.
 */
val android.view.View.iv_divide_line: android.widget.ImageView
    get() = ViewFinder.find(this, ViewIds.iv_divide_line, ImageView::class.java)
