/*
 * Exposes the views of the lm_camera_rtsp_text_copy_item layout as typed extension properties on
 * Activity and Fragment, so a caller can read activity.tv_title instead of looking up
 * R.id.tv_title by hand. Every public getter casts its receiver to ViewOwner and passes that
 * owner, the view id and the expected Java class to findViewByIdCached, so the lookup itself
 * happens on the owner. Private ViewOwner getters for the same ten ids make the same call through
 * the implicit receiver. The getters keep no state of their own, and each read repeats the call.
 */
package kotlinx.android.synthetic.main.lm_camera_rtsp_text_copy_item

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * These private getters call findViewByIdCached on the implicit ViewOwner receiver and pass that
 * same receiver as the owner argument; being private, they can be reached only from this file.
 */
private val ViewOwner.group_sub_divider_custom: Group
  get() {
    return findViewByIdCached(this, R.id.group_sub_divider_custom, Group::class.java)}

private val ViewOwner.iv_divide_line_custom: ImageView
  get() {
    return findViewByIdCached(this, R.id.iv_divide_line_custom, ImageView::class.java)}

private val ViewOwner.iv_icon_custom: ImageView
  get() {
    return findViewByIdCached(this, R.id.iv_icon_custom, ImageView::class.java)}

/**
 * pole_left_custom and sub_divider_custom are typed as plain View, so callers get only View
 * members unless they cast the result.
 */
private val ViewOwner.pole_left_custom: View
  get() {
    return findViewByIdCached(this, R.id.pole_left_custom, View::class.java)}

private val ViewOwner.sub_divider_custom: View
  get() {
    return findViewByIdCached(this, R.id.sub_divider_custom, View::class.java)}

private val ViewOwner.tv_right_copy: TextView
  get() {
    return findViewByIdCached(this, R.id.tv_right_copy, TextView::class.java)}

private val ViewOwner.tv_right_desc_custom: TextView
  get() {
    return findViewByIdCached(this, R.id.tv_right_desc_custom, TextView::class.java)}

private val ViewOwner.tv_sub_title: TextView
  get() {
    return findViewByIdCached(this, R.id.tv_sub_title, TextView::class.java)}

private val ViewOwner.tv_sub_title_suffix_custom: TextView
  get() {
    return findViewByIdCached(this, R.id.tv_sub_title_suffix_custom, TextView::class.java)}

private val ViewOwner.tv_title: TextView
  get() {
    return findViewByIdCached(this, R.id.tv_title, TextView::class.java)}

/**
 * The as cast is checked at run time, not at build time: reading this on an Activity that does not
 * implement ViewOwner throws ClassCastException.
 */
public val Activity.group_sub_divider_custom: Group
  get() {
    val owner = this as ViewOwner
    // The Class argument names the type the caller expects back, here Group; this getter adds no
    // cast of its own to the returned value.
    return owner.findViewByIdCached(owner, R.id.group_sub_divider_custom,
        Group::class.java)}

/**
 * The Fragment itself, not its host Activity, becomes the owner, so the same id read from a
 * Fragment and from its Activity goes through two different findViewByIdCached receivers.
 */
public val Fragment.group_sub_divider_custom: Group
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.group_sub_divider_custom,
        Group::class.java)}

public val Activity.iv_divide_line_custom: ImageView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_divide_line_custom,
        ImageView::class.java)}

public val Fragment.iv_divide_line_custom: ImageView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_divide_line_custom,
        ImageView::class.java)}

public val Activity.iv_icon_custom: ImageView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_icon_custom, ImageView::class.java)}

public val Fragment.iv_icon_custom: ImageView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_icon_custom, ImageView::class.java)}

public val Activity.pole_left_custom: View
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.pole_left_custom, View::class.java)}

public val Fragment.pole_left_custom: View
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.pole_left_custom, View::class.java)}

public val Activity.sub_divider_custom: View
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.sub_divider_custom, View::class.java)}

public val Fragment.sub_divider_custom: View
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.sub_divider_custom, View::class.java)}

/**
 * Same pattern for tv_right_copy: cast to ViewOwner, then findViewByIdCached with
 * R.id.tv_right_copy and TextView::class.java.
 */
public val Activity.tv_right_copy: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_right_copy, TextView::class.java)}

public val Fragment.tv_right_copy: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_right_copy, TextView::class.java)}

public val Activity.tv_right_desc_custom: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_right_desc_custom, TextView::class.java)}

public val Fragment.tv_right_desc_custom: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_right_desc_custom, TextView::class.java)}

public val Activity.tv_sub_title: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_sub_title, TextView::class.java)}

public val Fragment.tv_sub_title: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_sub_title, TextView::class.java)}

public val Activity.tv_sub_title_suffix_custom: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_sub_title_suffix_custom,
        TextView::class.java)}

public val Fragment.tv_sub_title_suffix_custom: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_sub_title_suffix_custom,
        TextView::class.java)}

/**
 * tv_title and tv_sub_title also exist in the view subpackage, but those extend View rather than
 * Activity or Fragment, so importing both packages does not make these calls ambiguous.
 */
public val Activity.tv_title: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_title, TextView::class.java)}

public val Fragment.tv_title: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_title, TextView::class.java)}
