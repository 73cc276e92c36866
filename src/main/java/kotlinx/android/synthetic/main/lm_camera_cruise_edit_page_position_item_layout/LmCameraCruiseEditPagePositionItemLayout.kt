/*
 * Gives typed access to the child views of the cruise edit position item layout on three
 * receivers: Fragment, Activity and ViewOwner. Each property is a getter with no backing field, so
 * each read calls findViewByIdCached again with the receiver, the view's R.id and the expected
 * class. The Fragment and Activity versions first cast the receiver to ViewOwner, which throws
 * ClassCastException when the host class does not implement that interface. The three blocks list
 * the same sixteen ids with the same types, so adding, removing or retyping a view means editing
 * one line in each block.
 */
package kotlinx.android.synthetic.main.lm_camera_cruise_edit_page_position_item_layout

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * Fragment block: the fragment object itself, not its root view, is cast and passed as the first
 * argument. So the lookup depends on what the fragment's ViewOwner implementation does, not on
 * Fragment.getView.
 */
@Suppress("unused")
val androidx.fragment.app.Fragment.cl_item: androidx.constraintlayout.widget.ConstraintLayout get() = (this as ViewOwner).findViewByIdCached(this, R.id.cl_item, androidx.constraintlayout.widget.ConstraintLayout::class.java)
/**
 * The declared type and the class argument are both TextView. Keep them identical when changing a
 * view's type, or the property and the requested class disagree.
 */
val androidx.fragment.app.Fragment.delete_slide_item: android.widget.TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.delete_slide_item, android.widget.TextView::class.java)
val androidx.fragment.app.Fragment.iv_arrow: android.widget.ImageView get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_arrow, android.widget.ImageView::class.java)
val androidx.fragment.app.Fragment.ll_slide_item_layout: android.widget.LinearLayout get() = (this as ViewOwner).findViewByIdCached(this, R.id.ll_slide_item_layout, android.widget.LinearLayout::class.java)
/**
 * A ConstraintLayout Group controls the visibility of the views it references, so changing the
 * visibility of this group shows or hides that whole set at once rather than one view.
 */
val androidx.fragment.app.Fragment.position_detail_group: androidx.constraintlayout.widget.Group get() = (this as ViewOwner).findViewByIdCached(this, R.id.position_detail_group, androidx.constraintlayout.widget.Group::class.java)
val androidx.fragment.app.Fragment.position_image_view: android.widget.ImageView get() = (this as ViewOwner).findViewByIdCached(this, R.id.position_image_view, android.widget.ImageView::class.java)
/**
 * This is a second, separate Group with its own id. Its visibility is independent of
 * position_detail_group.
 */
val androidx.fragment.app.Fragment.time_detail_group: androidx.constraintlayout.widget.Group get() = (this as ViewOwner).findViewByIdCached(this, R.id.time_detail_group, androidx.constraintlayout.widget.Group::class.java)
val androidx.fragment.app.Fragment.tv_main_info: android.widget.TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_main_info, android.widget.TextView::class.java)
val androidx.fragment.app.Fragment.tv_position_detail_content: android.widget.TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_position_detail_content, android.widget.TextView::class.java)
val androidx.fragment.app.Fragment.tv_position_detail_title: android.widget.TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_position_detail_title, android.widget.TextView::class.java)
/**
 * tv_time and the tv_time_detail_* properties are separate ids, so each resolves to its own view
 * even though the names share a prefix.
 */
val androidx.fragment.app.Fragment.tv_time: android.widget.TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_time, android.widget.TextView::class.java)
val androidx.fragment.app.Fragment.tv_time_detail_content: android.widget.TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_time_detail_content, android.widget.TextView::class.java)
val androidx.fragment.app.Fragment.tv_time_detail_title: android.widget.TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_time_detail_title, android.widget.TextView::class.java)
/**
 * This is typed only as View, so callers get View members without a cast, whatever concrete class
 * the layout uses for this id.
 */
val androidx.fragment.app.Fragment.view_detail_position_bg: android.view.View get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_detail_position_bg, android.view.View::class.java)
val androidx.fragment.app.Fragment.view_horizontal_line: android.view.View get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_horizontal_line, android.view.View::class.java)
val androidx.fragment.app.Fragment.view_line_bottom: android.view.View get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_line_bottom, android.view.View::class.java)
/**
 * Activity block: it mirrors the Fragment block line for line. Fragment and Activity are unrelated
 * types, so the static type at the call site decides which block a property access binds to, and
 * the two never conflict.
 */
@Suppress("unused")
val android.app.Activity.cl_item: androidx.constraintlayout.widget.ConstraintLayout get() = (this as ViewOwner).findViewByIdCached(this, R.id.cl_item, androidx.constraintlayout.widget.ConstraintLayout::class.java)
val android.app.Activity.delete_slide_item: android.widget.TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.delete_slide_item, android.widget.TextView::class.java)
val android.app.Activity.iv_arrow: android.widget.ImageView get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_arrow, android.widget.ImageView::class.java)
/**
 * The LinearLayout type lets callers use LinearLayout members directly. If the layout declares a
 * different class for this id, the declared type here no longer matches the view.
 */
val android.app.Activity.ll_slide_item_layout: android.widget.LinearLayout get() = (this as ViewOwner).findViewByIdCached(this, R.id.ll_slide_item_layout, android.widget.LinearLayout::class.java)
val android.app.Activity.position_detail_group: androidx.constraintlayout.widget.Group get() = (this as ViewOwner).findViewByIdCached(this, R.id.position_detail_group, androidx.constraintlayout.widget.Group::class.java)
val android.app.Activity.position_image_view: android.widget.ImageView get() = (this as ViewOwner).findViewByIdCached(this, R.id.position_image_view, android.widget.ImageView::class.java)
val android.app.Activity.time_detail_group: androidx.constraintlayout.widget.Group get() = (this as ViewOwner).findViewByIdCached(this, R.id.time_detail_group, androidx.constraintlayout.widget.Group::class.java)
/**
 * The activity is passed as the receiver, so any per-owner state kept by findViewByIdCached is
 * keyed by the activity object rather than by a fragment inside it.
 */
val android.app.Activity.tv_main_info: android.widget.TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_main_info, android.widget.TextView::class.java)
val android.app.Activity.tv_position_detail_content: android.widget.TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_position_detail_content, android.widget.TextView::class.java)
val android.app.Activity.tv_position_detail_title: android.widget.TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_position_detail_title, android.widget.TextView::class.java)
val android.app.Activity.tv_time: android.widget.TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_time, android.widget.TextView::class.java)
val android.app.Activity.tv_time_detail_content: android.widget.TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_time_detail_content, android.widget.TextView::class.java)
val android.app.Activity.tv_time_detail_title: android.widget.TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_time_detail_title, android.widget.TextView::class.java)
/**
 * This matches the Fragment version's plain View type, so the same code compiles against either
 * receiver.
 */
val android.app.Activity.view_detail_position_bg: android.view.View get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_detail_position_bg, android.view.View::class.java)
val android.app.Activity.view_horizontal_line: android.view.View get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_horizontal_line, android.view.View::class.java)
val android.app.Activity.view_line_bottom: android.view.View get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_line_bottom, android.view.View::class.java)
/**
 * ViewOwner block: it needs no cast because the receiver already is a ViewOwner. Being private,
 * these properties are visible only within this file, and callers elsewhere reach the views
 * through the Fragment and Activity versions.
 */
@Suppress("unused")
private val ViewOwner.cl_item: androidx.constraintlayout.widget.ConstraintLayout get() = findViewByIdCached(this, R.id.cl_item, androidx.constraintlayout.widget.ConstraintLayout::class.java)
private val ViewOwner.delete_slide_item: android.widget.TextView get() = findViewByIdCached(this, R.id.delete_slide_item, android.widget.TextView::class.java)
private val ViewOwner.iv_arrow: android.widget.ImageView get() = findViewByIdCached(this, R.id.iv_arrow, android.widget.ImageView::class.java)
private val ViewOwner.ll_slide_item_layout: android.widget.LinearLayout get() = findViewByIdCached(this, R.id.ll_slide_item_layout, android.widget.LinearLayout::class.java)
/**
 * This matches the Group type of the public versions, so visibility handling written for them
 * reads the same way here.
 */
private val ViewOwner.position_detail_group: androidx.constraintlayout.widget.Group get() = findViewByIdCached(this, R.id.position_detail_group, androidx.constraintlayout.widget.Group::class.java)
private val ViewOwner.position_image_view: android.widget.ImageView get() = findViewByIdCached(this, R.id.position_image_view, android.widget.ImageView::class.java)
private val ViewOwner.time_detail_group: androidx.constraintlayout.widget.Group get() = findViewByIdCached(this, R.id.time_detail_group, androidx.constraintlayout.widget.Group::class.java)
private val ViewOwner.tv_main_info: android.widget.TextView get() = findViewByIdCached(this, R.id.tv_main_info, android.widget.TextView::class.java)
/**
 * tv_position_detail_content and tv_position_detail_title resolve by separate ids. Swapping the
 * two ids would silently exchange the title and content views, because both are TextView.
 */
private val ViewOwner.tv_position_detail_content: android.widget.TextView get() = findViewByIdCached(this, R.id.tv_position_detail_content, android.widget.TextView::class.java)
private val ViewOwner.tv_position_detail_title: android.widget.TextView get() = findViewByIdCached(this, R.id.tv_position_detail_title, android.widget.TextView::class.java)
private val ViewOwner.tv_time: android.widget.TextView get() = findViewByIdCached(this, R.id.tv_time, android.widget.TextView::class.java)
private val ViewOwner.tv_time_detail_content: android.widget.TextView get() = findViewByIdCached(this, R.id.tv_time_detail_content, android.widget.TextView::class.java)
private val ViewOwner.tv_time_detail_title: android.widget.TextView get() = findViewByIdCached(this, R.id.tv_time_detail_title, android.widget.TextView::class.java)
/**
 * The receiver is passed straight through as both the call target and the first argument, matching
 * the cast-then-pass shape of the public blocks.
 */
private val ViewOwner.view_detail_position_bg: android.view.View get() = findViewByIdCached(this, R.id.view_detail_position_bg, android.view.View::class.java)
private val ViewOwner.view_horizontal_line: android.view.View get() = findViewByIdCached(this, R.id.view_horizontal_line, android.view.View::class.java)
/**
 * view_line_bottom is the last of the sixteen ids, and the list matches the Fragment and Activity
 * blocks entry for entry. Because each read repeats the lookup, callers that touch it often can
 * hold the result in a local value.
 */
private val ViewOwner.view_line_bottom: android.view.View get() = findViewByIdCached(this, R.id.view_line_bottom, android.view.View::class.java)
