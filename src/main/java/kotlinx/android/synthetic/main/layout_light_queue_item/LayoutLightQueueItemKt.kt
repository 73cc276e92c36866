/*
 * Typed extension properties for reaching the views of the light queue item layout by resource id,
 * each getter delegating to findViewByIdCached on ViewOwner. There are three sets: private ones on
 * ViewOwner, and public ones on Activity and on Fragment that first cast the receiver to
 * ViewOwner. Extension properties have no backing field, so each read runs the lookup again, and
 * any reuse of a found view is left to ViewOwner. The only shared state is whatever ViewOwner
 * keeps; no call order is imposed here beyond the receiver implementing ViewOwner.
 */
package kotlinx.android.synthetic.main.layout_light_queue_item

import android.app.Activity

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

/**
 * Private getters on ViewOwner itself, visible only in this file; the implicit receiver supplies
 * findViewByIdCached and is also passed as its first argument. The public Activity and Fragment
 * getters below call findViewByIdCached directly rather than through these.
 */
private inline val ViewOwner.delete_slide_item: android.widget.TextView
  get() = findViewByIdCached(this, R.id.delete_slide_item, android.widget.TextView::class.java)

/**
 * Typed as a ConstraintLayout Group, a helper that is not drawn itself; visibility set on it is
 * applied to the views it references, which are listed in the layout, not here.
 */
private inline val ViewOwner.group_index_0: androidx.constraintlayout.widget.Group
  get() = findViewByIdCached(this, R.id.group_index_0, androidx.constraintlayout.widget.Group::class.java)

/**
 * Each getter passes an R.id together with a class, so renaming a view or changing its type in the
 * layout means editing both arguments and the declared property type together.
 */
private inline val ViewOwner.iv_dynamic_arrow: android.widget.ImageView
  get() = findViewByIdCached(this, R.id.iv_dynamic_arrow, android.widget.ImageView::class.java)

/**
 * First of four numbered ImageViews, iv_index_0 to iv_index_3. They pair by suffix with tv_index_n
 * and view_indicator_n, but nothing groups them into an array, so code that picks one by number
 * must map the number to the property itself.
 */
private inline val ViewOwner.iv_index_0: android.widget.ImageView
  get() = findViewByIdCached(this, R.id.iv_index_0, android.widget.ImageView::class.java)

private inline val ViewOwner.iv_index_1: android.widget.ImageView
  get() = findViewByIdCached(this, R.id.iv_index_1, android.widget.ImageView::class.java)

private inline val ViewOwner.iv_index_2: android.widget.ImageView
  get() = findViewByIdCached(this, R.id.iv_index_2, android.widget.ImageView::class.java)

private inline val ViewOwner.iv_index_3: android.widget.ImageView
  get() = findViewByIdCached(this, R.id.iv_index_3, android.widget.ImageView::class.java)

private inline val ViewOwner.iv_interval_tip: android.widget.ImageView
  get() = findViewByIdCached(this, R.id.iv_interval_tip, android.widget.ImageView::class.java)

/**
 * Declared as ConstraintLayout, so callers get that API without a cast; the class argument and the
 * declared type must stay in step with the element in the layout.
 */
private inline val ViewOwner.layout_dynamic_content: androidx.constraintlayout.widget.ConstraintLayout
  get() = findViewByIdCached(this, R.id.layout_dynamic_content, androidx.constraintlayout.widget.ConstraintLayout::class.java)

/**
 * Sibling of layout_dynamic_content with the same ConstraintLayout typing; the two are separate
 * ids and are looked up independently.
 */
private inline val ViewOwner.layout_dynamic_setting: androidx.constraintlayout.widget.ConstraintLayout
  get() = findViewByIdCached(this, R.id.layout_dynamic_setting, androidx.constraintlayout.widget.ConstraintLayout::class.java)

/**
 * The three area properties, for brightness, RGB and temp, are typed only as View, so callers can
 * use the base View API without casting.
 */
private inline val ViewOwner.layout_light_queue_brightness_area: android.view.View
  get() = findViewByIdCached(this, R.id.layout_light_queue_brightness_area, android.view.View::class.java)

private inline val ViewOwner.layout_light_queue_rgb_area: android.view.View
  get() = findViewByIdCached(this, R.id.layout_light_queue_rgb_area, android.view.View::class.java)

private inline val ViewOwner.layout_light_queue_temp_area: android.view.View
  get() = findViewByIdCached(this, R.id.layout_light_queue_temp_area, android.view.View::class.java)

/**
 * Plain View, so only base View members such as visibility are reachable without a cast.
 */
private inline val ViewOwner.line_bottom: android.view.View
  get() = findViewByIdCached(this, R.id.line_bottom, android.view.View::class.java)

/**
 * tv_duration_edit and tv_right_duration_edit are different ids; each getter looks up only its own
 * view.
 */
private inline val ViewOwner.tv_duration_edit: android.widget.TextView
  get() = findViewByIdCached(this, R.id.tv_duration_edit, android.widget.TextView::class.java)

private inline val ViewOwner.tv_index_0: android.widget.TextView
  get() = findViewByIdCached(this, R.id.tv_index_0, android.widget.TextView::class.java)

private inline val ViewOwner.tv_index_1: android.widget.TextView
  get() = findViewByIdCached(this, R.id.tv_index_1, android.widget.TextView::class.java)

private inline val ViewOwner.tv_index_2: android.widget.TextView
  get() = findViewByIdCached(this, R.id.tv_index_2, android.widget.TextView::class.java)

private inline val ViewOwner.tv_index_3: android.widget.TextView
  get() = findViewByIdCached(this, R.id.tv_index_3, android.widget.TextView::class.java)

/**
 * Declared as a TextView even though its name says click area, so callers get TextView members
 * from it directly.
 */
private inline val ViewOwner.tv_left_interval_click_area: android.widget.TextView
  get() = findViewByIdCached(this, R.id.tv_left_interval_click_area, android.widget.TextView::class.java)

private inline val ViewOwner.tv_left_interval_edit: android.widget.TextView
  get() = findViewByIdCached(this, R.id.tv_left_interval_edit, android.widget.TextView::class.java)

private inline val ViewOwner.tv_right_duration_edit: android.widget.TextView
  get() = findViewByIdCached(this, R.id.tv_right_duration_edit, android.widget.TextView::class.java)

/**
 * Right-hand counterpart of tv_left_interval_edit; each looks up its own id, and nothing here
 * links the two values.
 */
private inline val ViewOwner.tv_right_interval_edit: android.widget.TextView
  get() = findViewByIdCached(this, R.id.tv_right_interval_edit, android.widget.TextView::class.java)

private inline val ViewOwner.view_divider_interval: android.view.View
  get() = findViewByIdCached(this, R.id.view_divider_interval, android.view.View::class.java)

/**
 * Four indicator views, view_indicator_0 to view_indicator_3, typed as plain View and numbered
 * like the iv_index and tv_index sets.
 */
private inline val ViewOwner.view_indicator_0: android.view.View
  get() = findViewByIdCached(this, R.id.view_indicator_0, android.view.View::class.java)

private inline val ViewOwner.view_indicator_1: android.view.View
  get() = findViewByIdCached(this, R.id.view_indicator_1, android.view.View::class.java)

private inline val ViewOwner.view_indicator_2: android.view.View
  get() = findViewByIdCached(this, R.id.view_indicator_2, android.view.View::class.java)

private inline val ViewOwner.view_indicator_3: android.view.View
  get() = findViewByIdCached(this, R.id.view_indicator_3, android.view.View::class.java)

/**
 * Public Activity set: the receiver is cast to ViewOwner before the lookup, so reading any of
 * these on an Activity that does not implement ViewOwner throws ClassCastException at that read.
 * Being inline, the getter body is placed into each call site.
 */
@Suppress("UNCHECKED_CAST")
public inline val Activity.line_bottom: android.view.View
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.line_bottom, android.view.View::class.java)

/**
 * Declaration order in this set differs from the private set above; order has no effect, since
 * every getter is independent.
 */
@Suppress("UNCHECKED_CAST")
public inline val Activity.layout_light_queue_temp_area: android.view.View
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_light_queue_temp_area, android.view.View::class.java)

@Suppress("UNCHECKED_CAST")
public inline val Activity.tv_duration_edit: android.widget.TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_duration_edit, android.widget.TextView::class.java)

/**
 * tv_index_3 appears here ahead of tv_index_0 to tv_index_2; callers use each name directly, so
 * reordering declarations changes nothing.
 */
@Suppress("UNCHECKED_CAST")
public inline val Activity.tv_index_3: android.widget.TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_index_3, android.widget.TextView::class.java)

@Suppress("UNCHECKED_CAST")
public inline val Activity.tv_left_interval_click_area: android.widget.TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_left_interval_click_area, android.widget.TextView::class.java)

@Suppress("UNCHECKED_CAST")
public inline val Activity.view_divider_interval: android.view.View
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_divider_interval, android.view.View::class.java)

@Suppress("UNCHECKED_CAST")
public inline val Activity.layout_light_queue_rgb_area: android.view.View
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_light_queue_rgb_area, android.view.View::class.java)

@Suppress("UNCHECKED_CAST")
public inline val Activity.tv_right_duration_edit: android.widget.TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_right_duration_edit, android.widget.TextView::class.java)

@Suppress("UNCHECKED_CAST")
public inline val Activity.layout_light_queue_brightness_area: android.view.View
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_light_queue_brightness_area, android.view.View::class.java)

/**
 * Same id and ImageView type as the private iv_dynamic_arrow, so an Activity and the ViewOwner
 * getter name the same layout element.
 */
@Suppress("UNCHECKED_CAST")
public inline val Activity.iv_dynamic_arrow: android.widget.ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_dynamic_arrow, android.widget.ImageView::class.java)

@Suppress("UNCHECKED_CAST")
public inline val Activity.layout_dynamic_setting: androidx.constraintlayout.widget.ConstraintLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_dynamic_setting, androidx.constraintlayout.widget.ConstraintLayout::class.java)

/**
 * tv_index_0 to tv_index_2 follow in sequence; with tv_index_3 above they complete the four
 * numbered text views.
 */
@Suppress("UNCHECKED_CAST")
public inline val Activity.tv_index_0: android.widget.TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_index_0, android.widget.TextView::class.java)

@Suppress("UNCHECKED_CAST")
public inline val Activity.tv_index_1: android.widget.TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_index_1, android.widget.TextView::class.java)

@Suppress("UNCHECKED_CAST")
public inline val Activity.tv_index_2: android.widget.TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_index_2, android.widget.TextView::class.java)

@Suppress("UNCHECKED_CAST")
public inline val Activity.view_indicator_0: android.view.View
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_indicator_0, android.view.View::class.java)

@Suppress("UNCHECKED_CAST")
public inline val Activity.view_indicator_1: android.view.View
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_indicator_1, android.view.View::class.java)

@Suppress("UNCHECKED_CAST")
public inline val Activity.view_indicator_2: android.view.View
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_indicator_2, android.view.View::class.java)

/**
 * Each read runs the cast and the lookup again, so code touching the same view many times in a
 * loop can keep the result in a local.
 */
@Suppress("UNCHECKED_CAST")
public inline val Activity.delete_slide_item: android.widget.TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.delete_slide_item, android.widget.TextView::class.java)

@Suppress("UNCHECKED_CAST")
public inline val Activity.iv_index_0: android.widget.ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_index_0, android.widget.ImageView::class.java)

@Suppress("UNCHECKED_CAST")
public inline val Activity.iv_index_1: android.widget.ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_index_1, android.widget.ImageView::class.java)

@Suppress("UNCHECKED_CAST")
public inline val Activity.iv_index_2: android.widget.ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_index_2, android.widget.ImageView::class.java)

@Suppress("UNCHECKED_CAST")
public inline val Activity.iv_index_3: android.widget.ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_index_3, android.widget.ImageView::class.java)

@Suppress("UNCHECKED_CAST")
public inline val Activity.tv_left_interval_edit: android.widget.TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_left_interval_edit, android.widget.TextView::class.java)

/**
 * Returns the ConstraintLayout typing on an Activity too, matching the private getter's declared
 * type.
 */
@Suppress("UNCHECKED_CAST")
public inline val Activity.layout_dynamic_content: androidx.constraintlayout.widget.ConstraintLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_dynamic_content, androidx.constraintlayout.widget.ConstraintLayout::class.java)

@Suppress("UNCHECKED_CAST")
public inline val Activity.view_indicator_3: android.view.View
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_indicator_3, android.view.View::class.java)

@Suppress("UNCHECKED_CAST")
public inline val Activity.tv_right_interval_edit: android.widget.TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_right_interval_edit, android.widget.TextView::class.java)

@Suppress("UNCHECKED_CAST")
public inline val Activity.iv_interval_tip: android.widget.ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_interval_tip, android.widget.ImageView::class.java)

/**
 * Last of the Activity set; it shares its name with the Fragment getter below, which is allowed
 * because extension properties on different receiver types do not clash.
 */
@Suppress("UNCHECKED_CAST")
public inline val Activity.group_index_0: androidx.constraintlayout.widget.Group
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.group_index_0, androidx.constraintlayout.widget.Group::class.java)

/**
 * Public Fragment set, mirroring the Activity set id for id and type for type. The Fragment must
 * implement ViewOwner or the cast throws ClassCastException; lookups go through ViewOwner rather
 * than any Fragment API.
 */
@Suppress("UNCHECKED_CAST")
public inline val Fragment.line_bottom: android.view.View
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.line_bottom, android.view.View::class.java)

@Suppress("UNCHECKED_CAST")
public inline val Fragment.layout_light_queue_temp_area: android.view.View
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_light_queue_temp_area, android.view.View::class.java)

/**
 * Reads the same R.id as the Activity and private tv_duration_edit; the receiver alone decides
 * where the lookup runs.
 */
@Suppress("UNCHECKED_CAST")
public inline val Fragment.tv_duration_edit: android.widget.TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_duration_edit, android.widget.TextView::class.java)

@Suppress("UNCHECKED_CAST")
public inline val Fragment.tv_index_3: android.widget.TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_index_3, android.widget.TextView::class.java)

@Suppress("UNCHECKED_CAST")
public inline val Fragment.tv_left_interval_click_area: android.widget.TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_left_interval_click_area, android.widget.TextView::class.java)

/**
 * Plain View typing again; a caller needing a subclass must cast the result itself.
 */
@Suppress("UNCHECKED_CAST")
public inline val Fragment.view_divider_interval: android.view.View
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_divider_interval, android.view.View::class.java)

@Suppress("UNCHECKED_CAST")
public inline val Fragment.layout_light_queue_rgb_area: android.view.View
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_light_queue_rgb_area, android.view.View::class.java)

@Suppress("UNCHECKED_CAST")
public inline val Fragment.tv_right_duration_edit: android.widget.TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_right_duration_edit, android.widget.TextView::class.java)

@Suppress("UNCHECKED_CAST")
public inline val Fragment.layout_light_queue_brightness_area: android.view.View
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_light_queue_brightness_area, android.view.View::class.java)

/**
 * ImageView typing matches the Activity and private getters, so code moved between an Activity and
 * a Fragment keeps the same property types.
 */
@Suppress("UNCHECKED_CAST")
public inline val Fragment.iv_dynamic_arrow: android.widget.ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_dynamic_arrow, android.widget.ImageView::class.java)

@Suppress("UNCHECKED_CAST")
public inline val Fragment.layout_dynamic_setting: androidx.constraintlayout.widget.ConstraintLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_dynamic_setting, androidx.constraintlayout.widget.ConstraintLayout::class.java)

/**
 * Numbered text views for Fragment receivers, indices 0 to 2 here, with tv_index_3 declared
 * earlier in this set.
 */
@Suppress("UNCHECKED_CAST")
public inline val Fragment.tv_index_0: android.widget.TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_index_0, android.widget.TextView::class.java)

@Suppress("UNCHECKED_CAST")
public inline val Fragment.tv_index_1: android.widget.TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_index_1, android.widget.TextView::class.java)

@Suppress("UNCHECKED_CAST")
public inline val Fragment.tv_index_2: android.widget.TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_index_2, android.widget.TextView::class.java)

/**
 * view_indicator_0 to view_indicator_2 run in sequence here; view_indicator_3 comes later, after
 * layout_dynamic_content.
 */
@Suppress("UNCHECKED_CAST")
public inline val Fragment.view_indicator_0: android.view.View
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_indicator_0, android.view.View::class.java)

@Suppress("UNCHECKED_CAST")
public inline val Fragment.view_indicator_1: android.view.View
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_indicator_1, android.view.View::class.java)

@Suppress("UNCHECKED_CAST")
public inline val Fragment.view_indicator_2: android.view.View
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_indicator_2, android.view.View::class.java)

/**
 * Like every getter in this file, the lookup repeats on each read; no value is kept in the
 * Fragment by this code.
 */
@Suppress("UNCHECKED_CAST")
public inline val Fragment.delete_slide_item: android.widget.TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.delete_slide_item, android.widget.TextView::class.java)

/**
 * ImageViews iv_index_0 to iv_index_3 for Fragment receivers, in order, same ids as the Activity
 * set.
 */
@Suppress("UNCHECKED_CAST")
public inline val Fragment.iv_index_0: android.widget.ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_index_0, android.widget.ImageView::class.java)

@Suppress("UNCHECKED_CAST")
public inline val Fragment.iv_index_1: android.widget.ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_index_1, android.widget.ImageView::class.java)

@Suppress("UNCHECKED_CAST")
public inline val Fragment.iv_index_2: android.widget.ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_index_2, android.widget.ImageView::class.java)

@Suppress("UNCHECKED_CAST")
public inline val Fragment.iv_index_3: android.widget.ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_index_3, android.widget.ImageView::class.java)

@Suppress("UNCHECKED_CAST")
public inline val Fragment.tv_left_interval_edit: android.widget.TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_left_interval_edit, android.widget.TextView::class.java)

/**
 * ConstraintLayout typed for Fragment receivers as well; if the layout element changes type, all
 * three declarations of this name need the same change.
 */
@Suppress("UNCHECKED_CAST")
public inline val Fragment.layout_dynamic_content: androidx.constraintlayout.widget.ConstraintLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_dynamic_content, androidx.constraintlayout.widget.ConstraintLayout::class.java)

/**
 * Completes the four indicator views for Fragment receivers.
 */
@Suppress("UNCHECKED_CAST")
public inline val Fragment.view_indicator_3: android.view.View
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_indicator_3, android.view.View::class.java)

@Suppress("UNCHECKED_CAST")
public inline val Fragment.tv_right_interval_edit: android.widget.TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_right_interval_edit, android.widget.TextView::class.java)

/**
 * ImageView lookup by iv_interval_tip; the class argument and declared type match the Activity and
 * private versions.
 */
@Suppress("UNCHECKED_CAST")
public inline val Fragment.iv_interval_tip: android.widget.ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_interval_tip, android.widget.ImageView::class.java)

/**
 * Group typing for Fragment receivers; changing visibility through it affects the views the Group
 * references in the layout, not the Group alone.
 */
@Suppress("UNCHECKED_CAST")
public inline val Fragment.group_index_0: androidx.constraintlayout.widget.Group
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.group_index_0, androidx.constraintlayout.widget.Group::class.java)
