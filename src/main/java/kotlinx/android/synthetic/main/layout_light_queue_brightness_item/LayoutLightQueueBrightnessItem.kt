/*
 * Exposes the views of one layout as typed, read-only extension properties, so an Activity or
 * Fragment reaches each view with a property read instead of an explicit id lookup. No getter has
 * a backing field. Each read calls findViewByIdCached on the receiver viewed as a ViewOwner,
 * passing the receiver itself, an R.id constant and the expected view class. The same twenty-eight
 * names are declared three times: publicly on Activity and Fragment, and privately on ViewOwner.
 * Kotlin picks the set from the static type of the receiver at the call site, and this file itself
 * holds no state.
 */
package kotlinx.android.synthetic.main.layout_light_queue_brightness_item

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

/**
 * Every Activity getter starts with the unchecked cast `this as ViewOwner`, and that cast is its
 * precondition. Reading any of these properties on an Activity that does not implement ViewOwner
 * throws ClassCastException before any lookup is attempted. The receiver is then passed again as
 * the first argument, so the object the call is made on and the object named in the arguments are
 * always the same instance.
 */
public val Activity.layout_light_queue_rgb_area: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_light_queue_rgb_area, View::class.java)

public val Activity.layout_light_queue_temp_area: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_light_queue_temp_area, View::class.java)

public val Activity.layout_light_queue_brightness_area: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_light_queue_brightness_area, View::class.java)

/**
 * The numbered views come in parallel families of four (tv_index_0 to 3, iv_index_0 to 3,
 * view_indicator_0 to 3), with one property per position. Nothing in this file maps a number to a
 * property, so code that walks the positions must name each property itself, for example
 * tv_index_2 together with iv_index_2.
 */
public val Activity.tv_index_0: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_index_0, TextView::class.java)

public val Activity.iv_index_0: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_index_0, ImageView::class.java)

/**
 * The declared property type and the class literal passed to findViewByIdCached match in every
 * getter. If the layout element behind an id changes to another widget type, both must be edited
 * together in all three declarations of that name.
 */
public val Activity.tv_duration_edit: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_duration_edit, TextView::class.java)

/**
 * Group is a ConstraintLayout helper, not a container. Changing its visibility applies to the
 * views it references, and it has no children of its own to search.
 */
public val Activity.group_index_0: Group
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.group_index_0, Group::class.java)

public val Activity.tv_index_1: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_index_1, TextView::class.java)

public val Activity.view_divider_interval: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_divider_interval, View::class.java)

public val Activity.tv_index_2: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_index_2, TextView::class.java)

public val Activity.view_indicator_0: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_indicator_0, View::class.java)

public val Activity.view_indicator_1: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_indicator_1, View::class.java)

public val Activity.tv_index_3: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_index_3, TextView::class.java)

public val Activity.view_indicator_2: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_indicator_2, View::class.java)

public val Activity.view_indicator_3: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_indicator_3, View::class.java)

/**
 * layout_dynamic_setting and layout_dynamic_content are typed as ConstraintLayout rather than
 * View, so callers can use ConstraintLayout members on them without casting.
 */
public val Activity.layout_dynamic_setting: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_dynamic_setting, ConstraintLayout::class.java)

public val Activity.tv_left_interval_click_area: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_left_interval_click_area, TextView::class.java)

public val Activity.iv_dynamic_arrow: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_dynamic_arrow, ImageView::class.java)

public val Activity.iv_index_1: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_index_1, ImageView::class.java)

public val Activity.line_bottom: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.line_bottom, View::class.java)

public val Activity.layout_dynamic_content: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_dynamic_content, ConstraintLayout::class.java)

/**
 * The interval and duration edits come in left and right variants with separate ids.
 * tv_duration_edit has no "left" in its name while its partner is tv_right_duration_edit, so a
 * search by side must use the exact names as they stand.
 */
public val Activity.tv_left_interval_edit: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_left_interval_edit, TextView::class.java)

public val Activity.tv_right_interval_edit: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_right_interval_edit, TextView::class.java)

public val Activity.iv_interval_tip: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_interval_tip, ImageView::class.java)

public val Activity.delete_slide_item: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.delete_slide_item, TextView::class.java)

public val Activity.iv_index_2: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_index_2, ImageView::class.java)

public val Activity.tv_right_duration_edit: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_right_duration_edit, TextView::class.java)

/**
 * This is the last Activity getter. The Fragment block that follows repeats this list name for
 * name and in the same order, and the private ViewOwner block repeats it again. Adding or removing
 * a view in the layout therefore means editing all three blocks in step.
 */
public val Activity.iv_index_3: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_index_3, ImageView::class.java)

/**
 * Fragment getters keep the same cast precondition, so the Fragment must implement ViewOwner.
 * These getters add no lifecycle checks of their own. Whether a read made before the Fragment's
 * view exists, or after it is destroyed, succeeds depends entirely on findViewByIdCached.
 */
public val Fragment.layout_light_queue_rgb_area: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_light_queue_rgb_area, View::class.java)

public val Fragment.layout_light_queue_temp_area: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_light_queue_temp_area, View::class.java)

public val Fragment.layout_light_queue_brightness_area: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_light_queue_brightness_area, View::class.java)

public val Fragment.tv_index_0: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_index_0, TextView::class.java)

public val Fragment.iv_index_0: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_index_0, ImageView::class.java)

public val Fragment.tv_duration_edit: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_duration_edit, TextView::class.java)

public val Fragment.group_index_0: Group
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.group_index_0, Group::class.java)

public val Fragment.tv_index_1: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_index_1, TextView::class.java)

public val Fragment.view_divider_interval: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_divider_interval, View::class.java)

public val Fragment.tv_index_2: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_index_2, TextView::class.java)

public val Fragment.view_indicator_0: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_indicator_0, View::class.java)

public val Fragment.view_indicator_1: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_indicator_1, View::class.java)

public val Fragment.tv_index_3: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_index_3, TextView::class.java)

public val Fragment.view_indicator_2: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_indicator_2, View::class.java)

public val Fragment.view_indicator_3: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_indicator_3, View::class.java)

/**
 * As in the Activity block, the class literal passed here (ConstraintLayout) fixes what callers
 * may assume about the returned object. Keep it equal to the declared type when editing.
 */
public val Fragment.layout_dynamic_setting: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_dynamic_setting, ConstraintLayout::class.java)

public val Fragment.tv_left_interval_click_area: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_left_interval_click_area, TextView::class.java)

public val Fragment.iv_dynamic_arrow: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_dynamic_arrow, ImageView::class.java)

public val Fragment.iv_index_1: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_index_1, ImageView::class.java)

public val Fragment.line_bottom: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.line_bottom, View::class.java)

public val Fragment.layout_dynamic_content: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_dynamic_content, ConstraintLayout::class.java)

/**
 * The left and right interval edits have distinct ids, so swapping their R.id constants would
 * silently swap which view each property returns, with no compile-time error.
 */
public val Fragment.tv_left_interval_edit: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_left_interval_edit, TextView::class.java)

public val Fragment.tv_right_interval_edit: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_right_interval_edit, TextView::class.java)

public val Fragment.iv_interval_tip: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_interval_tip, ImageView::class.java)

public val Fragment.delete_slide_item: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.delete_slide_item, TextView::class.java)

public val Fragment.iv_index_2: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_index_2, ImageView::class.java)

public val Fragment.tv_right_duration_edit: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_right_duration_edit, TextView::class.java)

public val Fragment.iv_index_3: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_index_3, ImageView::class.java)

/**
 * The ViewOwner versions are private and visible only inside this file. They call
 * findViewByIdCached directly on the receiver with no cast, so they cannot throw
 * ClassCastException. The public Activity and Fragment getters above do not go through them and
 * repeat the call themselves.
 */
private val ViewOwner.layout_light_queue_rgb_area: View
    get() = findViewByIdCached(this, R.id.layout_light_queue_rgb_area, View::class.java)

private val ViewOwner.layout_light_queue_temp_area: View
    get() = findViewByIdCached(this, R.id.layout_light_queue_temp_area, View::class.java)

private val ViewOwner.layout_light_queue_brightness_area: View
    get() = findViewByIdCached(this, R.id.layout_light_queue_brightness_area, View::class.java)

private val ViewOwner.tv_index_0: TextView
    get() = findViewByIdCached(this, R.id.tv_index_0, TextView::class.java)

private val ViewOwner.iv_index_0: ImageView
    get() = findViewByIdCached(this, R.id.iv_index_0, ImageView::class.java)

private val ViewOwner.tv_duration_edit: TextView
    get() = findViewByIdCached(this, R.id.tv_duration_edit, TextView::class.java)

/**
 * The private Group getter returns the helper itself. Any visibility change made through it
 * reaches the referenced views, not just one element.
 */
private val ViewOwner.group_index_0: Group
    get() = findViewByIdCached(this, R.id.group_index_0, Group::class.java)

private val ViewOwner.tv_index_1: TextView
    get() = findViewByIdCached(this, R.id.tv_index_1, TextView::class.java)

private val ViewOwner.view_divider_interval: View
    get() = findViewByIdCached(this, R.id.view_divider_interval, View::class.java)

private val ViewOwner.tv_index_2: TextView
    get() = findViewByIdCached(this, R.id.tv_index_2, TextView::class.java)

private val ViewOwner.view_indicator_0: View
    get() = findViewByIdCached(this, R.id.view_indicator_0, View::class.java)

private val ViewOwner.view_indicator_1: View
    get() = findViewByIdCached(this, R.id.view_indicator_1, View::class.java)

private val ViewOwner.tv_index_3: TextView
    get() = findViewByIdCached(this, R.id.tv_index_3, TextView::class.java)

private val ViewOwner.view_indicator_2: View
    get() = findViewByIdCached(this, R.id.view_indicator_2, View::class.java)

private val ViewOwner.view_indicator_3: View
    get() = findViewByIdCached(this, R.id.view_indicator_3, View::class.java)

/**
 * Here too the receiver serves as both the call target and the first argument. Each read repeats
 * the call, because a get() without a backing field is evaluated afresh every time.
 */
private val ViewOwner.layout_dynamic_setting: ConstraintLayout
    get() = findViewByIdCached(this, R.id.layout_dynamic_setting, ConstraintLayout::class.java)

private val ViewOwner.tv_left_interval_click_area: TextView
    get() = findViewByIdCached(this, R.id.tv_left_interval_click_area, TextView::class.java)

private val ViewOwner.iv_dynamic_arrow: ImageView
    get() = findViewByIdCached(this, R.id.iv_dynamic_arrow, ImageView::class.java)

private val ViewOwner.iv_index_1: ImageView
    get() = findViewByIdCached(this, R.id.iv_index_1, ImageView::class.java)

private val ViewOwner.line_bottom: View
    get() = findViewByIdCached(this, R.id.line_bottom, View::class.java)

private val ViewOwner.layout_dynamic_content: ConstraintLayout
    get() = findViewByIdCached(this, R.id.layout_dynamic_content, ConstraintLayout::class.java)

private val ViewOwner.tv_left_interval_edit: TextView
    get() = findViewByIdCached(this, R.id.tv_left_interval_edit, TextView::class.java)

private val ViewOwner.tv_right_interval_edit: TextView
    get() = findViewByIdCached(this, R.id.tv_right_interval_edit, TextView::class.java)

private val ViewOwner.iv_interval_tip: ImageView
    get() = findViewByIdCached(this, R.id.iv_interval_tip, ImageView::class.java)

private val ViewOwner.delete_slide_item: TextView
    get() = findViewByIdCached(this, R.id.delete_slide_item, TextView::class.java)

private val ViewOwner.iv_index_2: ImageView
    get() = findViewByIdCached(this, R.id.iv_index_2, ImageView::class.java)

private val ViewOwner.tv_right_duration_edit: TextView
    get() = findViewByIdCached(this, R.id.tv_right_duration_edit, TextView::class.java)

/**
 * Because this set is private, code in other files that holds a ViewOwner which is neither an
 * Activity nor a Fragment has no property access to these views. It must call findViewByIdCached
 * with the id and class itself.
 */
private val ViewOwner.iv_index_3: ImageView
    get() = findViewByIdCached(this, R.id.iv_index_3, ImageView::class.java)
