package kotlinx.android.synthetic.main.lm_camera_ir_warm_light_setting

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * Each read calls findViewByIdCached again with this receiver, the id and the expected class. The
 * getter keeps no field of its own, so any reuse of an earlier lookup is up to that helper. The
 * property is private to this file, so callers reach it only through the Activity and Fragment
 * extensions below. Those extensions cast the receiver to a first, and a receiver that is not an a
 * fails with ClassCastException before any lookup runs.
 */
private val ViewOwner.constraintLayout_1: ConstraintLayout
    get() = findViewByIdCached(this, R.id.constraintLayout_1, ConstraintLayout::class.java)

private val ViewOwner.constraintLayout_2: ConstraintLayout
    get() = findViewByIdCached(this, R.id.constraintLayout_2, ConstraintLayout::class.java)

private val ViewOwner.constraintLayout_3: ConstraintLayout
    get() = findViewByIdCached(this, R.id.constraintLayout_3, ConstraintLayout::class.java)

/**
 * The ir and warm rows use the same eleven id prefixes as rows 1 to 3: constraintLayout,
 * group_sub_divider, iv_divide_line, iv_icon, iv_right, pole_left, sub_divider, tv_right_desc,
 * tv_sub_title, tv_sub_title_suffix and tv_title. Renaming a row means renaming every one of
 * these.
 */
private val ViewOwner.constraintLayout_ir: ConstraintLayout
    get() = findViewByIdCached(this, R.id.constraintLayout_ir, ConstraintLayout::class.java)

private val ViewOwner.constraintLayout_warm: ConstraintLayout
    get() = findViewByIdCached(this, R.id.constraintLayout_warm, ConstraintLayout::class.java)

/**
 * divider_1 has no _2, _3, _ir or _warm counterpart, unlike sub_divider_. It is declared as plain
 * View, so widget-specific calls need a cast.
 */
private val ViewOwner.divider_1: View
    get() = findViewByIdCached(this, R.id.divider_1, View::class.java)

/**
 * Group is the ConstraintLayout helper, not a ViewGroup, and it has no children of its own.
 * Setting its visibility applies to the views it references, which may be ids that also have their
 * own properties in this file.
 */
private val ViewOwner.group_ir_mode: Group
    get() = findViewByIdCached(this, R.id.group_ir_mode, Group::class.java)

/**
 * The five group_sub_divider_ groups line up with the five row suffixes used throughout this file:
 * 1, 2, 3, ir and warm.
 */
private val ViewOwner.group_sub_divider_1: Group
    get() = findViewByIdCached(this, R.id.group_sub_divider_1, Group::class.java)

private val ViewOwner.group_sub_divider_2: Group
    get() = findViewByIdCached(this, R.id.group_sub_divider_2, Group::class.java)

private val ViewOwner.group_sub_divider_3: Group
    get() = findViewByIdCached(this, R.id.group_sub_divider_3, Group::class.java)

private val ViewOwner.group_sub_divider_ir: Group
    get() = findViewByIdCached(this, R.id.group_sub_divider_ir, Group::class.java)

private val ViewOwner.group_sub_divider_warm: Group
    get() = findViewByIdCached(this, R.id.group_sub_divider_warm, Group::class.java)

/**
 * The iv_divide_line_ images exist once per row, alongside that row's sub_divider_ view and
 * group_sub_divider_ group.
 */
private val ViewOwner.iv_divide_line_1: ImageView
    get() = findViewByIdCached(this, R.id.iv_divide_line_1, ImageView::class.java)

private val ViewOwner.iv_divide_line_2: ImageView
    get() = findViewByIdCached(this, R.id.iv_divide_line_2, ImageView::class.java)

private val ViewOwner.iv_divide_line_3: ImageView
    get() = findViewByIdCached(this, R.id.iv_divide_line_3, ImageView::class.java)

private val ViewOwner.iv_divide_line_ir: ImageView
    get() = findViewByIdCached(this, R.id.iv_divide_line_ir, ImageView::class.java)

private val ViewOwner.iv_divide_line_warm: ImageView
    get() = findViewByIdCached(this, R.id.iv_divide_line_warm, ImageView::class.java)

private val ViewOwner.iv_icon_1: ImageView
    get() = findViewByIdCached(this, R.id.iv_icon_1, ImageView::class.java)

private val ViewOwner.iv_icon_2: ImageView
    get() = findViewByIdCached(this, R.id.iv_icon_2, ImageView::class.java)

private val ViewOwner.iv_icon_3: ImageView
    get() = findViewByIdCached(this, R.id.iv_icon_3, ImageView::class.java)

private val ViewOwner.iv_icon_ir: ImageView
    get() = findViewByIdCached(this, R.id.iv_icon_ir, ImageView::class.java)

private val ViewOwner.iv_icon_warm: ImageView
    get() = findViewByIdCached(this, R.id.iv_icon_warm, ImageView::class.java)

private val ViewOwner.iv_right_1: ImageView
    get() = findViewByIdCached(this, R.id.iv_right_1, ImageView::class.java)

private val ViewOwner.iv_right_2: ImageView
    get() = findViewByIdCached(this, R.id.iv_right_2, ImageView::class.java)

private val ViewOwner.iv_right_3: ImageView
    get() = findViewByIdCached(this, R.id.iv_right_3, ImageView::class.java)

/**
 * iv_right_arrow carries no row suffix and is separate from iv_right_1 to iv_right_warm. Keep the
 * names distinct so the two kinds of lookup are not mixed up.
 */
private val ViewOwner.iv_right_arrow: ImageView
    get() = findViewByIdCached(this, R.id.iv_right_arrow, ImageView::class.java)

private val ViewOwner.iv_right_ir: ImageView
    get() = findViewByIdCached(this, R.id.iv_right_ir, ImageView::class.java)

private val ViewOwner.iv_right_warm: ImageView
    get() = findViewByIdCached(this, R.id.iv_right_warm, ImageView::class.java)

/**
 * This id, tv_ir_warm_light_time and tv_title_ir_warm_light_time form a trio outside the numbered
 * and ir/warm rows.
 */
private val ViewOwner.ll_ir_warm_light_time: LinearLayout
    get() = findViewByIdCached(this, R.id.ll_ir_warm_light_time, LinearLayout::class.java)

/**
 * The pole_left_ views are declared as plain View, like the sub_divider_ views, so only View
 * members are available on them without a cast.
 */
private val ViewOwner.pole_left_1: View
    get() = findViewByIdCached(this, R.id.pole_left_1, View::class.java)

private val ViewOwner.pole_left_2: View
    get() = findViewByIdCached(this, R.id.pole_left_2, View::class.java)

private val ViewOwner.pole_left_3: View
    get() = findViewByIdCached(this, R.id.pole_left_3, View::class.java)

private val ViewOwner.pole_left_ir: View
    get() = findViewByIdCached(this, R.id.pole_left_ir, View::class.java)

private val ViewOwner.pole_left_warm: View
    get() = findViewByIdCached(this, R.id.pole_left_warm, View::class.java)

/**
 * The six public_ ids share one prefix and use the same getter shape as the row ids. Each one
 * still needs its own matching class argument.
 */
private val ViewOwner.public_appbar: AppBarLayout
    get() = findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

private val ViewOwner.public_nav: ImageView
    get() = findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

/**
 * This is the androidx.appcompat Toolbar from the imports, not android.widget.Toolbar. Every
 * getter here passes the same class as its declared type, so keep the two equal when editing,
 * since callers use the result as the declared type.
 */
private val ViewOwner.public_toolbar: Toolbar
    get() = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

private val ViewOwner.public_toolbar_back: FrameLayout
    get() = findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

private val ViewOwner.public_toolbar_right: TextView
    get() = findViewByIdCached(this, R.id.public_toolbar_right, TextView::class.java)

private val ViewOwner.public_toolbar_title: TextView
    get() = findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

private val ViewOwner.sub_divider_1: View
    get() = findViewByIdCached(this, R.id.sub_divider_1, View::class.java)

private val ViewOwner.sub_divider_2: View
    get() = findViewByIdCached(this, R.id.sub_divider_2, View::class.java)

private val ViewOwner.sub_divider_3: View
    get() = findViewByIdCached(this, R.id.sub_divider_3, View::class.java)

private val ViewOwner.sub_divider_ir: View
    get() = findViewByIdCached(this, R.id.sub_divider_ir, View::class.java)

private val ViewOwner.sub_divider_warm: View
    get() = findViewByIdCached(this, R.id.sub_divider_warm, View::class.java)

private val ViewOwner.tv_ir_warm_light_time: TextView
    get() = findViewByIdCached(this, R.id.tv_ir_warm_light_time, TextView::class.java)

private val ViewOwner.tv_right_desc_1: TextView
    get() = findViewByIdCached(this, R.id.tv_right_desc_1, TextView::class.java)

private val ViewOwner.tv_right_desc_2: TextView
    get() = findViewByIdCached(this, R.id.tv_right_desc_2, TextView::class.java)

private val ViewOwner.tv_right_desc_3: TextView
    get() = findViewByIdCached(this, R.id.tv_right_desc_3, TextView::class.java)

private val ViewOwner.tv_right_desc_ir: TextView
    get() = findViewByIdCached(this, R.id.tv_right_desc_ir, TextView::class.java)

private val ViewOwner.tv_right_desc_warm: TextView
    get() = findViewByIdCached(this, R.id.tv_right_desc_warm, TextView::class.java)

private val ViewOwner.tv_sub_title_1: TextView
    get() = findViewByIdCached(this, R.id.tv_sub_title_1, TextView::class.java)

private val ViewOwner.tv_sub_title_2: TextView
    get() = findViewByIdCached(this, R.id.tv_sub_title_2, TextView::class.java)

private val ViewOwner.tv_sub_title_3: TextView
    get() = findViewByIdCached(this, R.id.tv_sub_title_3, TextView::class.java)

private val ViewOwner.tv_sub_title_ir: TextView
    get() = findViewByIdCached(this, R.id.tv_sub_title_ir, TextView::class.java)

/**
 * The suffix text views sit beside tv_sub_title_ for every row, so each row has a pair of views
 * for its subtitle.
 */
private val ViewOwner.tv_sub_title_suffix_1: TextView
    get() = findViewByIdCached(this, R.id.tv_sub_title_suffix_1, TextView::class.java)

private val ViewOwner.tv_sub_title_suffix_2: TextView
    get() = findViewByIdCached(this, R.id.tv_sub_title_suffix_2, TextView::class.java)

private val ViewOwner.tv_sub_title_suffix_3: TextView
    get() = findViewByIdCached(this, R.id.tv_sub_title_suffix_3, TextView::class.java)

private val ViewOwner.tv_sub_title_suffix_ir: TextView
    get() = findViewByIdCached(this, R.id.tv_sub_title_suffix_ir, TextView::class.java)

private val ViewOwner.tv_sub_title_suffix_warm: TextView
    get() = findViewByIdCached(this, R.id.tv_sub_title_suffix_warm, TextView::class.java)

/**
 * Properties follow the alphabetical order of their ids, which is why tv_sub_title_warm comes
 * after the suffix ids. The public Activity and Fragment lists below keep the same order.
 */
private val ViewOwner.tv_sub_title_warm: TextView
    get() = findViewByIdCached(this, R.id.tv_sub_title_warm, TextView::class.java)

private val ViewOwner.tv_title_1: TextView
    get() = findViewByIdCached(this, R.id.tv_title_1, TextView::class.java)

private val ViewOwner.tv_title_2: TextView
    get() = findViewByIdCached(this, R.id.tv_title_2, TextView::class.java)

private val ViewOwner.tv_title_3: TextView
    get() = findViewByIdCached(this, R.id.tv_title_3, TextView::class.java)

private val ViewOwner.tv_title_ir: TextView
    get() = findViewByIdCached(this, R.id.tv_title_ir, TextView::class.java)

private val ViewOwner.tv_title_ir_warm_light_time: TextView
    get() = findViewByIdCached(this, R.id.tv_title_ir_warm_light_time, TextView::class.java)

private val ViewOwner.tv_title_warm: TextView
    get() = findViewByIdCached(this, R.id.tv_title_warm, TextView::class.java)

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.constraintLayout_1: ConstraintLayout
    get() = (this as ViewOwner).constraintLayout_1

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.constraintLayout_2: ConstraintLayout
    get() = (this as ViewOwner).constraintLayout_2

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.constraintLayout_3: ConstraintLayout
    get() = (this as ViewOwner).constraintLayout_3

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.constraintLayout_ir: ConstraintLayout
    get() = (this as ViewOwner).constraintLayout_ir

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.constraintLayout_warm: ConstraintLayout
    get() = (this as ViewOwner).constraintLayout_warm

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.divider_1: View
    get() = (this as ViewOwner).divider_1

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.group_ir_mode: Group
    get() = (this as ViewOwner).group_ir_mode

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.group_sub_divider_1: Group
    get() = (this as ViewOwner).group_sub_divider_1

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.group_sub_divider_2: Group
    get() = (this as ViewOwner).group_sub_divider_2

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.group_sub_divider_3: Group
    get() = (this as ViewOwner).group_sub_divider_3

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.group_sub_divider_ir: Group
    get() = (this as ViewOwner).group_sub_divider_ir

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.group_sub_divider_warm: Group
    get() = (this as ViewOwner).group_sub_divider_warm

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.iv_divide_line_1: ImageView
    get() = (this as ViewOwner).iv_divide_line_1

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.iv_divide_line_2: ImageView
    get() = (this as ViewOwner).iv_divide_line_2

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.iv_divide_line_3: ImageView
    get() = (this as ViewOwner).iv_divide_line_3

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.iv_divide_line_ir: ImageView
    get() = (this as ViewOwner).iv_divide_line_ir

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.iv_divide_line_warm: ImageView
    get() = (this as ViewOwner).iv_divide_line_warm

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.iv_icon_1: ImageView
    get() = (this as ViewOwner).iv_icon_1

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.iv_icon_2: ImageView
    get() = (this as ViewOwner).iv_icon_2

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.iv_icon_3: ImageView
    get() = (this as ViewOwner).iv_icon_3

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.iv_icon_ir: ImageView
    get() = (this as ViewOwner).iv_icon_ir

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.iv_icon_warm: ImageView
    get() = (this as ViewOwner).iv_icon_warm

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.iv_right_1: ImageView
    get() = (this as ViewOwner).iv_right_1

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.iv_right_2: ImageView
    get() = (this as ViewOwner).iv_right_2

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.iv_right_3: ImageView
    get() = (this as ViewOwner).iv_right_3

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.iv_right_arrow: ImageView
    get() = (this as ViewOwner).iv_right_arrow

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.iv_right_ir: ImageView
    get() = (this as ViewOwner).iv_right_ir

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.iv_right_warm: ImageView
    get() = (this as ViewOwner).iv_right_warm

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.ll_ir_warm_light_time: LinearLayout
    get() = (this as ViewOwner).ll_ir_warm_light_time

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.pole_left_1: View
    get() = (this as ViewOwner).pole_left_1

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.pole_left_2: View
    get() = (this as ViewOwner).pole_left_2

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.pole_left_3: View
    get() = (this as ViewOwner).pole_left_3

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.pole_left_ir: View
    get() = (this as ViewOwner).pole_left_ir

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.pole_left_warm: View
    get() = (this as ViewOwner).pole_left_warm

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.public_appbar: AppBarLayout
    get() = (this as ViewOwner).public_appbar

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.public_nav: ImageView
    get() = (this as ViewOwner).public_nav

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.public_toolbar: Toolbar
    get() = (this as ViewOwner).public_toolbar

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.public_toolbar_back: FrameLayout
    get() = (this as ViewOwner).public_toolbar_back

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.public_toolbar_right: TextView
    get() = (this as ViewOwner).public_toolbar_right

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.public_toolbar_title: TextView
    get() = (this as ViewOwner).public_toolbar_title

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.sub_divider_1: View
    get() = (this as ViewOwner).sub_divider_1

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.sub_divider_2: View
    get() = (this as ViewOwner).sub_divider_2

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.sub_divider_3: View
    get() = (this as ViewOwner).sub_divider_3

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.sub_divider_ir: View
    get() = (this as ViewOwner).sub_divider_ir

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.sub_divider_warm: View
    get() = (this as ViewOwner).sub_divider_warm

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.tv_ir_warm_light_time: TextView
    get() = (this as ViewOwner).tv_ir_warm_light_time

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.tv_right_desc_1: TextView
    get() = (this as ViewOwner).tv_right_desc_1

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.tv_right_desc_2: TextView
    get() = (this as ViewOwner).tv_right_desc_2

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.tv_right_desc_3: TextView
    get() = (this as ViewOwner).tv_right_desc_3

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.tv_right_desc_ir: TextView
    get() = (this as ViewOwner).tv_right_desc_ir

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.tv_right_desc_warm: TextView
    get() = (this as ViewOwner).tv_right_desc_warm

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.tv_sub_title_1: TextView
    get() = (this as ViewOwner).tv_sub_title_1

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.tv_sub_title_2: TextView
    get() = (this as ViewOwner).tv_sub_title_2

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.tv_sub_title_3: TextView
    get() = (this as ViewOwner).tv_sub_title_3

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.tv_sub_title_ir: TextView
    get() = (this as ViewOwner).tv_sub_title_ir

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.tv_sub_title_suffix_1: TextView
    get() = (this as ViewOwner).tv_sub_title_suffix_1

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.tv_sub_title_suffix_2: TextView
    get() = (this as ViewOwner).tv_sub_title_suffix_2

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.tv_sub_title_suffix_3: TextView
    get() = (this as ViewOwner).tv_sub_title_suffix_3

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.tv_sub_title_suffix_ir: TextView
    get() = (this as ViewOwner).tv_sub_title_suffix_ir

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.tv_sub_title_suffix_warm: TextView
    get() = (this as ViewOwner).tv_sub_title_suffix_warm

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.tv_sub_title_warm: TextView
    get() = (this as ViewOwner).tv_sub_title_warm

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.tv_title_1: TextView
    get() = (this as ViewOwner).tv_title_1

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.tv_title_2: TextView
    get() = (this as ViewOwner).tv_title_2

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.tv_title_3: TextView
    get() = (this as ViewOwner).tv_title_3

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.tv_title_ir: TextView
    get() = (this as ViewOwner).tv_title_ir

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.tv_title_ir_warm_light_time: TextView
    get() = (this as ViewOwner).tv_title_ir_warm_light_time

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Activity.tv_title_warm: TextView
    get() = (this as ViewOwner).tv_title_warm

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.constraintLayout_1: ConstraintLayout
    get() = (this as ViewOwner).constraintLayout_1

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.constraintLayout_2: ConstraintLayout
    get() = (this as ViewOwner).constraintLayout_2

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.constraintLayout_3: ConstraintLayout
    get() = (this as ViewOwner).constraintLayout_3

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.constraintLayout_ir: ConstraintLayout
    get() = (this as ViewOwner).constraintLayout_ir

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.constraintLayout_warm: ConstraintLayout
    get() = (this as ViewOwner).constraintLayout_warm

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.divider_1: View
    get() = (this as ViewOwner).divider_1

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.group_ir_mode: Group
    get() = (this as ViewOwner).group_ir_mode

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.group_sub_divider_1: Group
    get() = (this as ViewOwner).group_sub_divider_1

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.group_sub_divider_2: Group
    get() = (this as ViewOwner).group_sub_divider_2

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.group_sub_divider_3: Group
    get() = (this as ViewOwner).group_sub_divider_3

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.group_sub_divider_ir: Group
    get() = (this as ViewOwner).group_sub_divider_ir

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.group_sub_divider_warm: Group
    get() = (this as ViewOwner).group_sub_divider_warm

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.iv_divide_line_1: ImageView
    get() = (this as ViewOwner).iv_divide_line_1

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.iv_divide_line_2: ImageView
    get() = (this as ViewOwner).iv_divide_line_2

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.iv_divide_line_3: ImageView
    get() = (this as ViewOwner).iv_divide_line_3

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.iv_divide_line_ir: ImageView
    get() = (this as ViewOwner).iv_divide_line_ir

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.iv_divide_line_warm: ImageView
    get() = (this as ViewOwner).iv_divide_line_warm

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.iv_icon_1: ImageView
    get() = (this as ViewOwner).iv_icon_1

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.iv_icon_2: ImageView
    get() = (this as ViewOwner).iv_icon_2

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.iv_icon_3: ImageView
    get() = (this as ViewOwner).iv_icon_3

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.iv_icon_ir: ImageView
    get() = (this as ViewOwner).iv_icon_ir

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.iv_icon_warm: ImageView
    get() = (this as ViewOwner).iv_icon_warm

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.iv_right_1: ImageView
    get() = (this as ViewOwner).iv_right_1

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.iv_right_2: ImageView
    get() = (this as ViewOwner).iv_right_2

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.iv_right_3: ImageView
    get() = (this as ViewOwner).iv_right_3

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.iv_right_arrow: ImageView
    get() = (this as ViewOwner).iv_right_arrow

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.iv_right_ir: ImageView
    get() = (this as ViewOwner).iv_right_ir

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.iv_right_warm: ImageView
    get() = (this as ViewOwner).iv_right_warm

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.ll_ir_warm_light_time: LinearLayout
    get() = (this as ViewOwner).ll_ir_warm_light_time

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.pole_left_1: View
    get() = (this as ViewOwner).pole_left_1

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.pole_left_2: View
    get() = (this as ViewOwner).pole_left_2

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.pole_left_3: View
    get() = (this as ViewOwner).pole_left_3

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.pole_left_ir: View
    get() = (this as ViewOwner).pole_left_ir

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.pole_left_warm: View
    get() = (this as ViewOwner).pole_left_warm

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.public_appbar: AppBarLayout
    get() = (this as ViewOwner).public_appbar

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.public_nav: ImageView
    get() = (this as ViewOwner).public_nav

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.public_toolbar: Toolbar
    get() = (this as ViewOwner).public_toolbar

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.public_toolbar_back: FrameLayout
    get() = (this as ViewOwner).public_toolbar_back

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.public_toolbar_right: TextView
    get() = (this as ViewOwner).public_toolbar_right

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.public_toolbar_title: TextView
    get() = (this as ViewOwner).public_toolbar_title

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.sub_divider_1: View
    get() = (this as ViewOwner).sub_divider_1

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.sub_divider_2: View
    get() = (this as ViewOwner).sub_divider_2

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.sub_divider_3: View
    get() = (this as ViewOwner).sub_divider_3

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.sub_divider_ir: View
    get() = (this as ViewOwner).sub_divider_ir

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.sub_divider_warm: View
    get() = (this as ViewOwner).sub_divider_warm

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.tv_ir_warm_light_time: TextView
    get() = (this as ViewOwner).tv_ir_warm_light_time

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.tv_right_desc_1: TextView
    get() = (this as ViewOwner).tv_right_desc_1

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.tv_right_desc_2: TextView
    get() = (this as ViewOwner).tv_right_desc_2

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.tv_right_desc_3: TextView
    get() = (this as ViewOwner).tv_right_desc_3

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.tv_right_desc_ir: TextView
    get() = (this as ViewOwner).tv_right_desc_ir

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.tv_right_desc_warm: TextView
    get() = (this as ViewOwner).tv_right_desc_warm

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.tv_sub_title_1: TextView
    get() = (this as ViewOwner).tv_sub_title_1

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.tv_sub_title_2: TextView
    get() = (this as ViewOwner).tv_sub_title_2

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.tv_sub_title_3: TextView
    get() = (this as ViewOwner).tv_sub_title_3

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.tv_sub_title_ir: TextView
    get() = (this as ViewOwner).tv_sub_title_ir

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.tv_sub_title_suffix_1: TextView
    get() = (this as ViewOwner).tv_sub_title_suffix_1

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.tv_sub_title_suffix_2: TextView
    get() = (this as ViewOwner).tv_sub_title_suffix_2

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.tv_sub_title_suffix_3: TextView
    get() = (this as ViewOwner).tv_sub_title_suffix_3

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.tv_sub_title_suffix_ir: TextView
    get() = (this as ViewOwner).tv_sub_title_suffix_ir

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.tv_sub_title_suffix_warm: TextView
    get() = (this as ViewOwner).tv_sub_title_suffix_warm

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.tv_sub_title_warm: TextView
    get() = (this as ViewOwner).tv_sub_title_warm

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.tv_title_1: TextView
    get() = (this as ViewOwner).tv_title_1

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.tv_title_2: TextView
    get() = (this as ViewOwner).tv_title_2

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.tv_title_3: TextView
    get() = (this as ViewOwner).tv_title_3

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.tv_title_ir: TextView
    get() = (this as ViewOwner).tv_title_ir

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.tv_title_ir_warm_light_time: TextView
    get() = (this as ViewOwner).tv_title_ir_warm_light_time

/**
 * use to get view by R.id.xxx synthetic , no need findViewById
 */
val Fragment.tv_title_warm: TextView
    get() = (this as ViewOwner).tv_title_warm
