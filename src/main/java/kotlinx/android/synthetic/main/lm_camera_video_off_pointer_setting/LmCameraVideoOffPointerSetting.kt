/*
 * Exposes the views of one layout as typed extension properties, arranged as two parallel id sets
 * suffixed _custom and _set_pointer plus six shared public_ app bar and toolbar ids. Each property
 * resolves an R.id constant from the camera module by calling findViewByIdCached on a ViewOwner,
 * passing the receiver, the id and the expected view class. The same 28 properties are declared
 * three times: privately on ViewOwner, and publicly on Activity and on Fragment. The Activity and
 * Fragment forms first cast their receiver to ViewOwner, so a host must implement that interface
 * before any of them can be read.
 */
package kotlinx.android.synthetic.main.lm_camera_video_off_pointer_setting

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment

import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * The ViewOwner forms need no cast because the receiver already has the type the call requires.
 * Being private top-level declarations, they can be read only inside this file, and they do not
 * clash with the public forms of the same name because the receiver types differ.
 */
private val ViewOwner.constraintLayout_custom: ConstraintLayout get() = findViewByIdCached(this, R.id.constraintLayout_custom, ConstraintLayout::class.java)

private val ViewOwner.constraintLayout_set_pointer: ConstraintLayout get() = findViewByIdCached(this, R.id.constraintLayout_set_pointer, ConstraintLayout::class.java)

/**
 * Group is the ConstraintLayout helper that refers to other views by id rather than holding them
 * as children, so this getter returns the helper object itself and not a parent of any divider
 * view.
 */
private val ViewOwner.group_sub_divider_custom: Group get() = findViewByIdCached(this, R.id.group_sub_divider_custom, Group::class.java)

private val ViewOwner.group_sub_divider_set_pointer: Group get() = findViewByIdCached(this, R.id.group_sub_divider_set_pointer, Group::class.java)

private val ViewOwner.iv_divide_line_custom: ImageView get() = findViewByIdCached(this, R.id.iv_divide_line_custom, ImageView::class.java)

private val ViewOwner.iv_divide_line_set_pointer: ImageView get() = findViewByIdCached(this, R.id.iv_divide_line_set_pointer, ImageView::class.java)

private val ViewOwner.iv_icon_custom: ImageView get() = findViewByIdCached(this, R.id.iv_icon_custom, ImageView::class.java)

private val ViewOwner.iv_icon_set_pointer: ImageView get() = findViewByIdCached(this, R.id.iv_icon_set_pointer, ImageView::class.java)

private val ViewOwner.iv_right_custom: ImageView get() = findViewByIdCached(this, R.id.iv_right_custom, ImageView::class.java)

private val ViewOwner.iv_right_set_pointer: ImageView get() = findViewByIdCached(this, R.id.iv_right_set_pointer, ImageView::class.java)

/**
 * The pole_left ids are requested as plain View, so callers see only View members and must cast
 * themselves if they need anything narrower.
 */
private val ViewOwner.pole_left_custom: View get() = findViewByIdCached(this, R.id.pole_left_custom, View::class.java)

private val ViewOwner.pole_left_set_pointer: View get() = findViewByIdCached(this, R.id.pole_left_set_pointer, View::class.java)

/**
 * The public_ ids have no _custom or _set_pointer twin; each appears once per receiver type,
 * unlike the row ids, which always come in pairs.
 */
private val ViewOwner.public_appbar: AppBarLayout get() = findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

private val ViewOwner.public_nav: ImageView get() = findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

/**
 * Toolbar here is the androidx.appcompat class from the import list, not android.widget.Toolbar,
 * and the class literal must stay the same type as the declared property type.
 */
private val ViewOwner.public_toolbar: Toolbar get() = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

private val ViewOwner.public_toolbar_back: FrameLayout get() = findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

private val ViewOwner.public_toolbar_right: TextView get() = findViewByIdCached(this, R.id.public_toolbar_right, TextView::class.java)

private val ViewOwner.public_toolbar_title: TextView get() = findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

/**
 * None of these getters has a backing field, so every read calls findViewByIdCached again; keep
 * the result in a local when one view is touched many times in a row.
 */
private val ViewOwner.sub_divider_custom: View get() = findViewByIdCached(this, R.id.sub_divider_custom, View::class.java)

private val ViewOwner.sub_divider_set_pointer: View get() = findViewByIdCached(this, R.id.sub_divider_set_pointer, View::class.java)

private val ViewOwner.tv_right_desc_custom: TextView get() = findViewByIdCached(this, R.id.tv_right_desc_custom, TextView::class.java)

private val ViewOwner.tv_right_desc_set_pointer: TextView get() = findViewByIdCached(this, R.id.tv_right_desc_set_pointer, TextView::class.java)

private val ViewOwner.tv_sub_title_custom: TextView get() = findViewByIdCached(this, R.id.tv_sub_title_custom, TextView::class.java)

private val ViewOwner.tv_sub_title_set_pointer: TextView get() = findViewByIdCached(this, R.id.tv_sub_title_set_pointer, TextView::class.java)

/**
 * The suffix TextViews are separate ids from tv_sub_title_custom and tv_sub_title_set_pointer, so
 * setting one text leaves the other unchanged.
 */
private val ViewOwner.tv_sub_title_suffix_custom: TextView get() = findViewByIdCached(this, R.id.tv_sub_title_suffix_custom, TextView::class.java)

private val ViewOwner.tv_sub_title_suffix_set_pointer: TextView get() = findViewByIdCached(this, R.id.tv_sub_title_suffix_set_pointer, TextView::class.java)

private val ViewOwner.tv_title_custom: TextView get() = findViewByIdCached(this, R.id.tv_title_custom, TextView::class.java)

private val ViewOwner.tv_title_set_pointer: TextView get() = findViewByIdCached(this, R.id.tv_title_set_pointer, TextView::class.java)

/**
 * The `as ViewOwner` cast throws ClassCastException when the activity does not implement
 * ViewOwner, before any lookup happens. The activity is both the receiver of the call and its
 * first argument.
 */
val Activity.constraintLayout_custom: ConstraintLayout get() = (this as ViewOwner).findViewByIdCached(this, R.id.constraintLayout_custom, ConstraintLayout::class.java)

val Activity.constraintLayout_set_pointer: ConstraintLayout get() = (this as ViewOwner).findViewByIdCached(this, R.id.constraintLayout_set_pointer, ConstraintLayout::class.java)

/**
 * Every Activity property follows one pattern in which only the id constant and the class literal
 * change. To add a view, copy a line and swap both values, keeping the declared type equal to the
 * class literal.
 */
val Activity.group_sub_divider_custom: Group get() = (this as ViewOwner).findViewByIdCached(this, R.id.group_sub_divider_custom, Group::class.java)

val Activity.group_sub_divider_set_pointer: Group get() = (this as ViewOwner).findViewByIdCached(this, R.id.group_sub_divider_set_pointer, Group::class.java)

val Activity.iv_divide_line_custom: ImageView get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_divide_line_custom, ImageView::class.java)

val Activity.iv_divide_line_set_pointer: ImageView get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_divide_line_set_pointer, ImageView::class.java)

val Activity.iv_icon_custom: ImageView get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_icon_custom, ImageView::class.java)

val Activity.iv_icon_set_pointer: ImageView get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_icon_set_pointer, ImageView::class.java)

val Activity.iv_right_custom: ImageView get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_right_custom, ImageView::class.java)

val Activity.iv_right_set_pointer: ImageView get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_right_set_pointer, ImageView::class.java)

val Activity.pole_left_custom: View get() = (this as ViewOwner).findViewByIdCached(this, R.id.pole_left_custom, View::class.java)

val Activity.pole_left_set_pointer: View get() = (this as ViewOwner).findViewByIdCached(this, R.id.pole_left_set_pointer, View::class.java)

/**
 * AppBarLayout is the Material Components class imported above; the id is taken from
 * com.drabevan.module.camera.R, not from the app's own R class.
 */
val Activity.public_appbar: AppBarLayout get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

val Activity.public_nav: ImageView get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

/**
 * The Activity toolbar properties repeat the appcompat Toolbar type used in the private form, so
 * all three receiver forms return the same type for the same id.
 */
val Activity.public_toolbar: Toolbar get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

val Activity.public_toolbar_back: FrameLayout get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

val Activity.public_toolbar_right: TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_toolbar_right, TextView::class.java)

val Activity.public_toolbar_title: TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

val Activity.sub_divider_custom: View get() = (this as ViewOwner).findViewByIdCached(this, R.id.sub_divider_custom, View::class.java)

val Activity.sub_divider_set_pointer: View get() = (this as ViewOwner).findViewByIdCached(this, R.id.sub_divider_set_pointer, View::class.java)

/**
 * The right description TextViews form a pair: writing to the _custom view does not affect its
 * _set_pointer twin, because each is looked up under its own id.
 */
val Activity.tv_right_desc_custom: TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_right_desc_custom, TextView::class.java)

val Activity.tv_right_desc_set_pointer: TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_right_desc_set_pointer, TextView::class.java)

val Activity.tv_sub_title_custom: TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_sub_title_custom, TextView::class.java)

val Activity.tv_sub_title_set_pointer: TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_sub_title_set_pointer, TextView::class.java)

val Activity.tv_sub_title_suffix_custom: TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_sub_title_suffix_custom, TextView::class.java)

val Activity.tv_sub_title_suffix_set_pointer: TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_sub_title_suffix_set_pointer, TextView::class.java)

/**
 * Both title properties end the Activity block; the Fragment block below repeats the same 28 names
 * in the same order, which keeps the three blocks easy to diff line by line.
 */
val Activity.tv_title_custom: TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title_custom, TextView::class.java)

val Activity.tv_title_set_pointer: TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title_set_pointer, TextView::class.java)

/**
 * The Fragment forms follow the same cast rule: a Fragment that does not implement ViewOwner
 * throws ClassCastException on the first read of any property. The Fragment itself, not its root
 * view, is passed as the first argument.
 */
val Fragment.constraintLayout_custom: ConstraintLayout get() = (this as ViewOwner).findViewByIdCached(this, R.id.constraintLayout_custom, ConstraintLayout::class.java)

val Fragment.constraintLayout_set_pointer: ConstraintLayout get() = (this as ViewOwner).findViewByIdCached(this, R.id.constraintLayout_set_pointer, ConstraintLayout::class.java)

/**
 * As in the Activity and ViewOwner blocks, the Group is typed as the ConstraintLayout helper, so
 * visibility and other calls go through that helper rather than through a ViewGroup.
 */
val Fragment.group_sub_divider_custom: Group get() = (this as ViewOwner).findViewByIdCached(this, R.id.group_sub_divider_custom, Group::class.java)

val Fragment.group_sub_divider_set_pointer: Group get() = (this as ViewOwner).findViewByIdCached(this, R.id.group_sub_divider_set_pointer, Group::class.java)

val Fragment.iv_divide_line_custom: ImageView get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_divide_line_custom, ImageView::class.java)

val Fragment.iv_divide_line_set_pointer: ImageView get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_divide_line_set_pointer, ImageView::class.java)

val Fragment.iv_icon_custom: ImageView get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_icon_custom, ImageView::class.java)

val Fragment.iv_icon_set_pointer: ImageView get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_icon_set_pointer, ImageView::class.java)

val Fragment.iv_right_custom: ImageView get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_right_custom, ImageView::class.java)

val Fragment.iv_right_set_pointer: ImageView get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_right_set_pointer, ImageView::class.java)

val Fragment.pole_left_custom: View get() = (this as ViewOwner).findViewByIdCached(this, R.id.pole_left_custom, View::class.java)

val Fragment.pole_left_set_pointer: View get() = (this as ViewOwner).findViewByIdCached(this, R.id.pole_left_set_pointer, View::class.java)

/**
 * The public_ app bar ids resolve against the same camera module R constants as the Activity
 * forms, so a Fragment and its Activity that share these ids name the same constants.
 */
val Fragment.public_appbar: AppBarLayout get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

val Fragment.public_nav: ImageView get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

/**
 * As with the Activity form, the declared type is the appcompat Toolbar, and the class literal
 * must change together with it if the view class ever changes.
 */
val Fragment.public_toolbar: Toolbar get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

val Fragment.public_toolbar_back: FrameLayout get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

val Fragment.public_toolbar_right: TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_toolbar_right, TextView::class.java)

val Fragment.public_toolbar_title: TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

val Fragment.sub_divider_custom: View get() = (this as ViewOwner).findViewByIdCached(this, R.id.sub_divider_custom, View::class.java)

val Fragment.sub_divider_set_pointer: View get() = (this as ViewOwner).findViewByIdCached(this, R.id.sub_divider_set_pointer, View::class.java)

/**
 * Like every Fragment property, this getter holds no state of its own; each read repeats the cast
 * and the lookup call.
 */
val Fragment.tv_right_desc_custom: TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_right_desc_custom, TextView::class.java)

val Fragment.tv_right_desc_set_pointer: TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_right_desc_set_pointer, TextView::class.java)

val Fragment.tv_sub_title_custom: TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_sub_title_custom, TextView::class.java)

val Fragment.tv_sub_title_set_pointer: TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_sub_title_set_pointer, TextView::class.java)

val Fragment.tv_sub_title_suffix_custom: TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_sub_title_suffix_custom, TextView::class.java)

val Fragment.tv_sub_title_suffix_set_pointer: TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_sub_title_suffix_set_pointer, TextView::class.java)

/**
 * The title pair repeats the Activity pair for Fragment receivers: the _custom and _set_pointer
 * views are found under their own ids and are returned as TextView.
 */
val Fragment.tv_title_custom: TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title_custom, TextView::class.java)

/**
 * This is the last of the 28 Fragment properties; a new layout id needs a matching line in all
 * three blocks to be reachable from ViewOwner, Activity and Fragment receivers alike.
 */
val Fragment.tv_title_set_pointer: TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title_set_pointer, TextView::class.java)
