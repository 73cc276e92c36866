/*
 * Gives any View a typed property for each id listed here, so code holding a root View can write
 * root.rv_items instead of passing an id and a class itself. Each getter hands its receiver, an
 * R.id constant from the camera module's R and the class of its declared type to ViewFinder.find,
 * and returns that result as the declared type. The properties keep no state and do not depend on
 * each other, so they can be read in any order.
 */
package kotlinx.android.synthetic.main.lm_camera_ubox_list_fragment.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.commonui.FlowLayout
import com.drabevan.commonui.loading.LoadingLayout
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.memoryspacecell.MemoryPercentView

/**
 * Each property extends any View and has a custom getter with no backing field, so its body runs
 * on every read and nothing is kept in the property. The receiver, the id from R.id and the
 * class passed last all go to ViewFinder.find together.
 */
val View.delete_all: TextView get() = ViewFinder.find(this, R.id.delete_all, TextView::class.java)

/**
 * In every property the class argument matches the declared type, so changing one without the
 * other makes the requested class and the Kotlin type disagree.
 */
val View.delete_layout: LinearLayout get() = ViewFinder.find(this, R.id.delete_layout, LinearLayout::class.java)

val View.delete_selection: TextView get() = ViewFinder.find(this, R.id.delete_selection, TextView::class.java)

val View.flow_layout: FlowLayout get() = ViewFinder.find(this, R.id.flow_layout, FlowLayout::class.java)

val View.flow_layout_container: LinearLayout get() = ViewFinder.find(this, R.id.flow_layout_container, LinearLayout::class.java)

val View.iv_calendar: ImageView get() = ViewFinder.find(this, R.id.iv_calendar, ImageView::class.java)

val View.iv_delete: ImageView get() = ViewFinder.find(this, R.id.iv_delete, ImageView::class.java)

/**
 * LoadingLayout comes from the commonui library rather than the Android framework, so the members
 * available on this result are the ones that library defines.
 */
val View.loading: LoadingLayout get() = ViewFinder.find(this, R.id.loading, LoadingLayout::class.java)

val View.memory_layout: LinearLayout get() = ViewFinder.find(this, R.id.memory_layout, LinearLayout::class.java)

/**
 * MemoryPercentView is the only type here that comes from this camera module's own ui package.
 */
val View.memory_percent_view: MemoryPercentView get() = ViewFinder.find(this, R.id.memory_percent_view, MemoryPercentView::class.java)

val View.motion_type_arrow: ImageView get() = ViewFinder.find(this, R.id.motion_type_arrow, ImageView::class.java)

val View.motion_type_selector: LinearLayout get() = ViewFinder.find(this, R.id.motion_type_selector, LinearLayout::class.java)

val View.public_appbar: AppBarLayout get() = ViewFinder.find(this, R.id.public_appbar, AppBarLayout::class.java)

val View.public_nav: ImageView get() = ViewFinder.find(this, R.id.public_nav, ImageView::class.java)

/**
 * This property is typed as plain View and passes View::class.java, so callers get only the
 * members of View.
 */
val View.public_title_shadow_line: View get() = ViewFinder.find(this, R.id.public_title_shadow_line, View::class.java)

val View.public_toolbar: Toolbar get() = ViewFinder.find(this, R.id.public_toolbar, Toolbar::class.java)

val View.public_toolbar_back: FrameLayout get() = ViewFinder.find(this, R.id.public_toolbar_back, FrameLayout::class.java)

val View.public_toolbar_title: TextView get() = ViewFinder.find(this, R.id.public_toolbar_title, TextView::class.java)

/**
 * Each read calls ViewFinder.find again, so code that uses rv_items many times in one pass can
 * keep the result in a local val.
 */
val View.rv_items: RecyclerView get() = ViewFinder.find(this, R.id.rv_items, RecyclerView::class.java)

val View.select_type: TextView get() = ViewFinder.find(this, R.id.select_type, TextView::class.java)

/**
 * Short names such as space and loading are top-level extensions on View. Importing this package
 * alongside another package that declares a View extension with the same name makes unqualified
 * uses ambiguous.
 */
val View.space: Space get() = ViewFinder.find(this, R.id.space, Space::class.java)

val View.swipe_refresh_layout: SwipeRefreshLayout get() = ViewFinder.find(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

val View.tv_all_type: TextView get() = ViewFinder.find(this, R.id.tv_all_type, TextView::class.java)

val View.tv_cancel_btn: TextView get() = ViewFinder.find(this, R.id.tv_cancel_btn, TextView::class.java)

val View.tv_human_type: TextView get() = ViewFinder.find(this, R.id.tv_human_type, TextView::class.java)

val View.tv_iftt_type: TextView get() = ViewFinder.find(this, R.id.tv_iftt_type, TextView::class.java)

val View.tv_motion_detected_type: TextView get() = ViewFinder.find(this, R.id.tv_motion_detected_type, TextView::class.java)

val View.tv_pet_type: TextView get() = ViewFinder.find(this, R.id.tv_pet_type, TextView::class.java)

val View.tv_sound_detected_type: TextView get() = ViewFinder.find(this, R.id.tv_sound_detected_type, TextView::class.java)

val View.tv_timelapse_type: TextView get() = ViewFinder.find(this, R.id.tv_timelapse_type, TextView::class.java)

/**
 * A new property follows the same pattern, and its id must exist in the camera module's R.id or
 * this file stops compiling.
 */
val View.tv_usage: TextView get() = ViewFinder.find(this, R.id.tv_usage, TextView::class.java)
