/*
 * Provides typed getters for a settings layout's views. Each call passes the receiver View, a
 * resource id and the expected class to ViewFinder.find. The file keeps no state, and the getters
 * don't depend on each other, so they can be called in any order. Most ids come in families that
 * repeat across the suffixes _1, _2, _3, _ir and _warm, such as iv_icon, tv_title and sub_divider.
 * The public_* getters repeat the app bar include's ids.
 */
package kotlinx.android.synthetic.main.lm_camera_ir_warm_light_setting.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * Containers exist for the suffixes _1, _2, _3, _ir and _warm. Each returns ConstraintLayout, so
 * constraint-specific calls need no further cast.
 */
fun View.getConstraintLayout_1(): ConstraintLayout = ViewFinder.find(this, R.id.constraintLayout_1, ConstraintLayout::class.java)

fun View.getConstraintLayout_2(): ConstraintLayout = ViewFinder.find(this, R.id.constraintLayout_2, ConstraintLayout::class.java)

fun View.getConstraintLayout_3(): ConstraintLayout = ViewFinder.find(this, R.id.constraintLayout_3, ConstraintLayout::class.java)

fun View.getConstraintLayout_ir(): ConstraintLayout = ViewFinder.find(this, R.id.constraintLayout_ir, ConstraintLayout::class.java)

fun View.getConstraintLayout_warm(): ConstraintLayout = ViewFinder.find(this, R.id.constraintLayout_warm, ConstraintLayout::class.java)

/**
 * divider_1 is typed as plain View, so only View members such as visibility and layout params are
 * available without a cast.
 */
fun View.getDivider_1(): View = ViewFinder.find(this, R.id.divider_1, View::class.java)

/**
 * Group is a ConstraintLayout helper whose visibility and elevation changes apply to every view it
 * references, so one call can show or hide several views together.
 */
fun View.getGroup_ir_mode(): Group = ViewFinder.find(this, R.id.group_ir_mode, Group::class.java)

/**
 * The group_sub_divider getters follow the same suffix pattern as the containers. These getters do
 * not decide which views each group references.
 */
fun View.getGroup_sub_divider_1(): Group = ViewFinder.find(this, R.id.group_sub_divider_1, Group::class.java)

fun View.getGroup_sub_divider_2(): Group = ViewFinder.find(this, R.id.group_sub_divider_2, Group::class.java)

fun View.getGroup_sub_divider_3(): Group = ViewFinder.find(this, R.id.group_sub_divider_3, Group::class.java)

fun View.getGroup_sub_divider_ir(): Group = ViewFinder.find(this, R.id.group_sub_divider_ir, Group::class.java)

fun View.getGroup_sub_divider_warm(): Group = ViewFinder.find(this, R.id.group_sub_divider_warm, Group::class.java)

/**
 * Divide lines are ImageViews, unlike the sub_divider and pole views, so image calls such as
 * setImageResource apply to them directly.
 */
fun View.getIv_divide_line_1(): ImageView = ViewFinder.find(this, R.id.iv_divide_line_1, ImageView::class.java)

fun View.getIv_divide_line_2(): ImageView = ViewFinder.find(this, R.id.iv_divide_line_2, ImageView::class.java)

fun View.getIv_divide_line_3(): ImageView = ViewFinder.find(this, R.id.iv_divide_line_3, ImageView::class.java)

fun View.getIv_divide_line_ir(): ImageView = ViewFinder.find(this, R.id.iv_divide_line_ir, ImageView::class.java)

fun View.getIv_divide_line_warm(): ImageView = ViewFinder.find(this, R.id.iv_divide_line_warm, ImageView::class.java)

/**
 * The icon getters use the same five suffixes. They pair with the title getters only by a shared
 * suffix, not by any link in this code.
 */
fun View.getIv_icon_1(): ImageView = ViewFinder.find(this, R.id.iv_icon_1, ImageView::class.java)

fun View.getIv_icon_2(): ImageView = ViewFinder.find(this, R.id.iv_icon_2, ImageView::class.java)

fun View.getIv_icon_3(): ImageView = ViewFinder.find(this, R.id.iv_icon_3, ImageView::class.java)

fun View.getIv_icon_ir(): ImageView = ViewFinder.find(this, R.id.iv_icon_ir, ImageView::class.java)

fun View.getIv_icon_warm(): ImageView = ViewFinder.find(this, R.id.iv_icon_warm, ImageView::class.java)

/**
 * iv_right_arrow breaks the suffix pattern of the other iv_right ids and has no numbered, _ir or
 * _warm twin.
 */
fun View.getIv_right_1(): ImageView = ViewFinder.find(this, R.id.iv_right_1, ImageView::class.java)

fun View.getIv_right_2(): ImageView = ViewFinder.find(this, R.id.iv_right_2, ImageView::class.java)

fun View.getIv_right_3(): ImageView = ViewFinder.find(this, R.id.iv_right_3, ImageView::class.java)

fun View.getIv_right_arrow(): ImageView = ViewFinder.find(this, R.id.iv_right_arrow, ImageView::class.java)

fun View.getIv_right_ir(): ImageView = ViewFinder.find(this, R.id.iv_right_ir, ImageView::class.java)

fun View.getIv_right_warm(): ImageView = ViewFinder.find(this, R.id.iv_right_warm, ImageView::class.java)

/**
 * ll_ir_warm_light_time, tv_ir_warm_light_time and tv_title_ir_warm_light_time are single ids with
 * no per-suffix copies.
 */
fun View.getLl_ir_warm_light_time(): LinearLayout = ViewFinder.find(this, R.id.ll_ir_warm_light_time, LinearLayout::class.java)

/**
 * Pole views are plain View like divider_1, with one per suffix.
 */
fun View.getPole_left_1(): View = ViewFinder.find(this, R.id.pole_left_1, View::class.java)

fun View.getPole_left_2(): View = ViewFinder.find(this, R.id.pole_left_2, View::class.java)

fun View.getPole_left_3(): View = ViewFinder.find(this, R.id.pole_left_3, View::class.java)

fun View.getPole_left_ir(): View = ViewFinder.find(this, R.id.pole_left_ir, View::class.java)

fun View.getPole_left_warm(): View = ViewFinder.find(this, R.id.pole_left_warm, View::class.java)

/**
 * These six share name, receiver type, id and class with the app bar include's View getters, so
 * both return the same view for a given root. Importing both by name into one file needs an import
 * alias.
 */
fun View.getPublic_appbar(): AppBarLayout = ViewFinder.find(this, R.id.public_appbar, AppBarLayout::class.java)

fun View.getPublic_nav(): ImageView = ViewFinder.find(this, R.id.public_nav, ImageView::class.java)

fun View.getPublic_toolbar(): Toolbar = ViewFinder.find(this, R.id.public_toolbar, Toolbar::class.java)

fun View.getPublic_toolbar_back(): FrameLayout = ViewFinder.find(this, R.id.public_toolbar_back, FrameLayout::class.java)

fun View.getPublic_toolbar_right(): TextView = ViewFinder.find(this, R.id.public_toolbar_right, TextView::class.java)

fun View.getPublic_toolbar_title(): TextView = ViewFinder.find(this, R.id.public_toolbar_title, TextView::class.java)

/**
 * These again return plain View. Each suffix matches a group_sub_divider getter, but this code
 * does not link the two.
 */
fun View.getSub_divider_1(): View = ViewFinder.find(this, R.id.sub_divider_1, View::class.java)

fun View.getSub_divider_2(): View = ViewFinder.find(this, R.id.sub_divider_2, View::class.java)

fun View.getSub_divider_3(): View = ViewFinder.find(this, R.id.sub_divider_3, View::class.java)

fun View.getSub_divider_ir(): View = ViewFinder.find(this, R.id.sub_divider_ir, View::class.java)

fun View.getSub_divider_warm(): View = ViewFinder.find(this, R.id.sub_divider_warm, View::class.java)

fun View.getTv_ir_warm_light_time(): TextView = ViewFinder.find(this, R.id.tv_ir_warm_light_time, TextView::class.java)

/**
 * Right-side description texts exist for all five suffixes and return TextView, so text can be set
 * directly.
 */
fun View.getTv_right_desc_1(): TextView = ViewFinder.find(this, R.id.tv_right_desc_1, TextView::class.java)

fun View.getTv_right_desc_2(): TextView = ViewFinder.find(this, R.id.tv_right_desc_2, TextView::class.java)

fun View.getTv_right_desc_3(): TextView = ViewFinder.find(this, R.id.tv_right_desc_3, TextView::class.java)

fun View.getTv_right_desc_ir(): TextView = ViewFinder.find(this, R.id.tv_right_desc_ir, TextView::class.java)

fun View.getTv_right_desc_warm(): TextView = ViewFinder.find(this, R.id.tv_right_desc_warm, TextView::class.java)

/**
 * The getters are sorted alphabetically, so tv_sub_title_warm comes after the suffix variants
 * rather than next to tv_sub_title_ir.
 */
fun View.getTv_sub_title_1(): TextView = ViewFinder.find(this, R.id.tv_sub_title_1, TextView::class.java)

fun View.getTv_sub_title_2(): TextView = ViewFinder.find(this, R.id.tv_sub_title_2, TextView::class.java)

fun View.getTv_sub_title_3(): TextView = ViewFinder.find(this, R.id.tv_sub_title_3, TextView::class.java)

fun View.getTv_sub_title_ir(): TextView = ViewFinder.find(this, R.id.tv_sub_title_ir, TextView::class.java)

fun View.getTv_sub_title_suffix_1(): TextView = ViewFinder.find(this, R.id.tv_sub_title_suffix_1, TextView::class.java)

fun View.getTv_sub_title_suffix_2(): TextView = ViewFinder.find(this, R.id.tv_sub_title_suffix_2, TextView::class.java)

fun View.getTv_sub_title_suffix_3(): TextView = ViewFinder.find(this, R.id.tv_sub_title_suffix_3, TextView::class.java)

fun View.getTv_sub_title_suffix_ir(): TextView = ViewFinder.find(this, R.id.tv_sub_title_suffix_ir, TextView::class.java)

fun View.getTv_sub_title_suffix_warm(): TextView = ViewFinder.find(this, R.id.tv_sub_title_suffix_warm, TextView::class.java)

fun View.getTv_sub_title_warm(): TextView = ViewFinder.find(this, R.id.tv_sub_title_warm, TextView::class.java)

/**
 * Title getters for the five suffixes end the file. getTv_title_ir_warm_light_time sits between
 * _ir and _warm only because of sort order.
 */
fun View.getTv_title_1(): TextView = ViewFinder.find(this, R.id.tv_title_1, TextView::class.java)

fun View.getTv_title_2(): TextView = ViewFinder.find(this, R.id.tv_title_2, TextView::class.java)

fun View.getTv_title_3(): TextView = ViewFinder.find(this, R.id.tv_title_3, TextView::class.java)

fun View.getTv_title_ir(): TextView = ViewFinder.find(this, R.id.tv_title_ir, TextView::class.java)

fun View.getTv_title_ir_warm_light_time(): TextView = ViewFinder.find(this, R.id.tv_title_ir_warm_light_time, TextView::class.java)

fun View.getTv_title_warm(): TextView = ViewFinder.find(this, R.id.tv_title_warm, TextView::class.java)
