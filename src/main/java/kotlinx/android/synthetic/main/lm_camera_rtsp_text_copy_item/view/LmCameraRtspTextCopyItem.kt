/*
 * Offers the same ten views of lm_camera_rtsp_text_copy_item as extension properties on any View,
 * such as an inflated item root. Each getter passes the receiver view, the id and the expected
 * class to ViewFinder.find. No ViewOwner cast is involved, so these getters also work on views
 * held outside an Activity or Fragment.
 */
package kotlinx.android.synthetic.main.lm_camera_rtsp_text_copy_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * Each read calls ViewFinder.find again with this view as the starting point; this file stores
 * nothing on the receiver.
 */
public val View.group_sub_divider_custom: Group
  get() {
    return ViewFinder.find(this, R.id.group_sub_divider_custom, Group::class.java)}

public val View.iv_divide_line_custom: ImageView
  get() {
    return ViewFinder.find(this, R.id.iv_divide_line_custom, ImageView::class.java)}

public val View.iv_icon_custom: ImageView
  get() {
    return ViewFinder.find(this, R.id.iv_icon_custom, ImageView::class.java)}

public val View.pole_left_custom: View
  get() {
    return ViewFinder.find(this, R.id.pole_left_custom, View::class.java)}

public val View.sub_divider_custom: View
  get() {
    return ViewFinder.find(this, R.id.sub_divider_custom, View::class.java)}

public val View.tv_right_copy: TextView
  get() {
    return ViewFinder.find(this, R.id.tv_right_copy, TextView::class.java)}

public val View.tv_right_desc_custom: TextView
  get() {
    return ViewFinder.find(this, R.id.tv_right_desc_custom, TextView::class.java)}

public val View.tv_sub_title: TextView
  get() {
    return ViewFinder.find(this, R.id.tv_sub_title, TextView::class.java)}

public val View.tv_sub_title_suffix_custom: TextView
  get() {
    return ViewFinder.find(this, R.id.tv_sub_title_suffix_custom, TextView::class.java)}

public val View.tv_title: TextView
  get() {
    return ViewFinder.find(this, R.id.tv_title, TextView::class.java)}
