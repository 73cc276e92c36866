/*
 * Exposes the views of the lm_camera_ubox_list_fragment layout as extension properties in three
 * parallel sets with the same names: public ones on Fragment, public ones on Activity, and
 * file-private ones on ViewOwner. Every getter hands findViewByIdCached three things: the
 * receiver, an id from the camera module's R.id (imported as ViewIds), and the class of the
 * expected view. The Fragment and Activity getters first cast the receiver to ViewOwner, so they
 * only work on subclasses that implement that interface. Nothing here has a backing field, so each
 * read makes the lookup call again.
 */
package kotlinx.android.synthetic.main.lm_camera_ubox_list_fragment

import android.app.Activity
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.loading.LoadingLayout
import com.drabevan.module.camera.R.id as ViewIds

// Cached view lookups for the lm_camera_ubox_list_fragment layout; the receiver must implement the Kace cache owner.

val Fragment.delete_all: android.widget.TextView get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.delete_all, android.widget.TextView::class.java)

/**
 * The cast is checked when the property is read, not at compile time. The extension is declared on
 * every Fragment, so a Fragment subclass that does not implement ViewOwner compiles fine and then
 * throws ClassCastException here.
 */
val Fragment.delete_layout: android.widget.LinearLayout get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.delete_layout, android.widget.LinearLayout::class.java)

val Fragment.delete_selection: android.widget.TextView get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.delete_selection, android.widget.TextView::class.java)

/**
 * In every getter in this file, the class literal names the same type as the property's declared
 * type, here the commonui FlowLayout. Change both together so the two stay in agreement.
 */
val Fragment.flow_layout: com.drabevan.commonui.FlowLayout get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.flow_layout, com.drabevan.commonui.FlowLayout::class.java)

val Fragment.flow_layout_container: android.widget.LinearLayout get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.flow_layout_container, android.widget.LinearLayout::class.java)

val Fragment.iv_calendar: android.widget.ImageView get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.iv_calendar, android.widget.ImageView::class.java)

val Fragment.iv_delete: android.widget.ImageView get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.iv_delete, android.widget.ImageView::class.java)

/**
 * LoadingLayout is written through its import while the other view types are fully qualified. Both
 * spellings give the same class object to the lookup.
 */
val Fragment.loading: LoadingLayout get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.loading, LoadingLayout::class.java)

val Fragment.memory_layout: android.widget.LinearLayout get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.memory_layout, android.widget.LinearLayout::class.java)

/**
 * The long declared type pushes the getter onto its own line. It behaves exactly like the one-line
 * declarations.
 */
val Fragment.memory_percent_view: com.drabevan.module.camera.ui.memoryspacecell.MemoryPercentView
    get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.memory_percent_view, com.drabevan.module.camera.ui.memoryspacecell.MemoryPercentView::class.java)

val Fragment.motion_type_arrow: android.widget.ImageView get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.motion_type_arrow, android.widget.ImageView::class.java)

val Fragment.motion_type_selector: android.widget.LinearLayout get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.motion_type_selector, android.widget.LinearLayout::class.java)

/**
 * In every getter of all three sets, the property name matches the ViewIds id name one for one.
 * Renaming an id in the layout therefore means changing it in the Fragment, Activity and ViewOwner
 * sets together.
 */
val Fragment.public_appbar: com.google.android.material.appbar.AppBarLayout
    get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.public_appbar, com.google.android.material.appbar.AppBarLayout::class.java)

val Fragment.public_nav: android.widget.ImageView get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.public_nav, android.widget.ImageView::class.java)

val Fragment.public_title_shadow_line: android.view.View get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.public_title_shadow_line, android.view.View::class.java)

val Fragment.public_toolbar: androidx.appcompat.widget.Toolbar get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.public_toolbar, androidx.appcompat.widget.Toolbar::class.java)

val Fragment.public_toolbar_back: android.widget.FrameLayout get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.public_toolbar_back, android.widget.FrameLayout::class.java)

val Fragment.public_toolbar_title: android.widget.TextView get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.public_toolbar_title, android.widget.TextView::class.java)

/**
 * Callers get the AndroidX RecyclerView type directly from the declared property type, with no
 * cast at the call site.
 */
val Fragment.rv_items: androidx.recyclerview.widget.RecyclerView get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.rv_items, androidx.recyclerview.widget.RecyclerView::class.java)

val Fragment.select_type: android.widget.TextView get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.select_type, android.widget.TextView::class.java)

/**
 * The name is generic. Importing this file brings a Fragment.space extension into scope for every
 * Fragment, where it can clash with any other extension of the same name.
 */
val Fragment.space: android.widget.Space get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.space, android.widget.Space::class.java)

val Fragment.swipe_refresh_layout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout
    get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.swipe_refresh_layout, androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java)

/**
 * tv_all_type begins the run of tv_*_type TextView getters, which ends at tv_timelapse_type. They
 * differ only in name and id.
 */
val Fragment.tv_all_type: android.widget.TextView get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.tv_all_type, android.widget.TextView::class.java)

val Fragment.tv_cancel_btn: android.widget.TextView get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.tv_cancel_btn, android.widget.TextView::class.java)

val Fragment.tv_human_type: android.widget.TextView get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.tv_human_type, android.widget.TextView::class.java)

val Fragment.tv_iftt_type: android.widget.TextView get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.tv_iftt_type, android.widget.TextView::class.java)

/**
 * This one is wrapped only for length, like memory_percent_view.
 */
val Fragment.tv_motion_detected_type: android.widget.TextView
    get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.tv_motion_detected_type, android.widget.TextView::class.java)

val Fragment.tv_pet_type: android.widget.TextView get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.tv_pet_type, android.widget.TextView::class.java)

val Fragment.tv_sound_detected_type: android.widget.TextView
    get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.tv_sound_detected_type, android.widget.TextView::class.java)

val Fragment.tv_timelapse_type: android.widget.TextView get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.tv_timelapse_type, android.widget.TextView::class.java)

/**
 * tv_usage closes the Fragment set. The Activity set below repeats the same names and types in the
 * same order.
 */
val Fragment.tv_usage: android.widget.TextView get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.tv_usage, android.widget.TextView::class.java)

/**
 * These are the Activity twins of the Fragment getters: same ids, same classes, with the Activity
 * passed as the first argument instead of the Fragment. Since Fragment and Activity are separate
 * receiver types, an ordinary call site resolves each name to exactly one of the two sets.
 */
val Activity.delete_all: android.widget.TextView get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.delete_all, android.widget.TextView::class.java)

val Activity.delete_layout: android.widget.LinearLayout get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.delete_layout, android.widget.LinearLayout::class.java)

val Activity.delete_selection: android.widget.TextView get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.delete_selection, android.widget.TextView::class.java)

val Activity.flow_layout: com.drabevan.commonui.FlowLayout get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.flow_layout, com.drabevan.commonui.FlowLayout::class.java)

val Activity.flow_layout_container: android.widget.LinearLayout get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.flow_layout_container, android.widget.LinearLayout::class.java)

val Activity.iv_calendar: android.widget.ImageView get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.iv_calendar, android.widget.ImageView::class.java)

val Activity.iv_delete: android.widget.ImageView get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.iv_delete, android.widget.ImageView::class.java)

/**
 * As on the Fragment side, an Activity that is not a ViewOwner fails with ClassCastException on
 * every read. No result is stored, so nothing lets a later read skip the cast.
 */
val Activity.loading: LoadingLayout get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.loading, LoadingLayout::class.java)

val Activity.memory_layout: android.widget.LinearLayout get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.memory_layout, android.widget.LinearLayout::class.java)

val Activity.memory_percent_view: com.drabevan.module.camera.ui.memoryspacecell.MemoryPercentView
    get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.memory_percent_view, com.drabevan.module.camera.ui.memoryspacecell.MemoryPercentView::class.java)

val Activity.motion_type_arrow: android.widget.ImageView get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.motion_type_arrow, android.widget.ImageView::class.java)

val Activity.motion_type_selector: android.widget.LinearLayout get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.motion_type_selector, android.widget.LinearLayout::class.java)

/**
 * This declaration stays on one line while its Fragment twin is wrapped. Layout on the page has no
 * effect on what the getter does.
 */
val Activity.public_appbar: com.google.android.material.appbar.AppBarLayout get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.public_appbar, com.google.android.material.appbar.AppBarLayout::class.java)

val Activity.public_nav: android.widget.ImageView get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.public_nav, android.widget.ImageView::class.java)

val Activity.public_title_shadow_line: android.view.View get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.public_title_shadow_line, android.view.View::class.java)

val Activity.public_toolbar: androidx.appcompat.widget.Toolbar get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.public_toolbar, androidx.appcompat.widget.Toolbar::class.java)

val Activity.public_toolbar_back: android.widget.FrameLayout get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.public_toolbar_back, android.widget.FrameLayout::class.java)

val Activity.public_toolbar_title: android.widget.TextView get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.public_toolbar_title, android.widget.TextView::class.java)

/**
 * The lookup returns whatever view the cast owner resolves for rv_items. Each read repeats the
 * call rather than reusing an earlier result held in this file.
 */
val Activity.rv_items: androidx.recyclerview.widget.RecyclerView get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.rv_items, androidx.recyclerview.widget.RecyclerView::class.java)

val Activity.select_type: android.widget.TextView get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.select_type, android.widget.TextView::class.java)

val Activity.space: android.widget.Space get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.space, android.widget.Space::class.java)

/**
 * The SwipeRefreshLayout is again named fully qualified and passed as its own class literal,
 * matching the declared type.
 */
val Activity.swipe_refresh_layout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.swipe_refresh_layout, androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java)

val Activity.tv_all_type: android.widget.TextView get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.tv_all_type, android.widget.TextView::class.java)

val Activity.tv_cancel_btn: android.widget.TextView get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.tv_cancel_btn, android.widget.TextView::class.java)

val Activity.tv_human_type: android.widget.TextView get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.tv_human_type, android.widget.TextView::class.java)

val Activity.tv_iftt_type: android.widget.TextView get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.tv_iftt_type, android.widget.TextView::class.java)

/**
 * Kept on a single line, unlike the wrapped Fragment version. The id, class and cast are the same.
 */
val Activity.tv_motion_detected_type: android.widget.TextView get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.tv_motion_detected_type, android.widget.TextView::class.java)

val Activity.tv_pet_type: android.widget.TextView get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.tv_pet_type, android.widget.TextView::class.java)

val Activity.tv_sound_detected_type: android.widget.TextView get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.tv_sound_detected_type, android.widget.TextView::class.java)

val Activity.tv_timelapse_type: android.widget.TextView get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.tv_timelapse_type, android.widget.TextView::class.java)

/**
 * This is the last Activity getter. Both the Activity and Fragment sets are public top-level
 * extensions, so any file importing this package can read them on any Activity or Fragment.
 */
val Activity.tv_usage: android.widget.TextView get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.tv_usage, android.widget.TextView::class.java)

/**
 * The ViewOwner set is file-private, so its names are reachable only from code in this file. The
 * receiver is already a ViewOwner, so no cast is needed and findViewByIdCached is called directly,
 * with the owner itself as the first argument.
 */
private val ViewOwner.delete_all: android.widget.TextView get() = findViewByIdCached(this, ViewIds.delete_all, android.widget.TextView::class.java)

private val ViewOwner.delete_layout: android.widget.LinearLayout get() = findViewByIdCached(this, ViewIds.delete_layout, android.widget.LinearLayout::class.java)

private val ViewOwner.delete_selection: android.widget.TextView get() = findViewByIdCached(this, ViewIds.delete_selection, android.widget.TextView::class.java)

private val ViewOwner.flow_layout: com.drabevan.commonui.FlowLayout get() = findViewByIdCached(this, ViewIds.flow_layout, com.drabevan.commonui.FlowLayout::class.java)

private val ViewOwner.flow_layout_container: android.widget.LinearLayout get() = findViewByIdCached(this, ViewIds.flow_layout_container, android.widget.LinearLayout::class.java)

private val ViewOwner.iv_calendar: android.widget.ImageView get() = findViewByIdCached(this, ViewIds.iv_calendar, android.widget.ImageView::class.java)

private val ViewOwner.iv_delete: android.widget.ImageView get() = findViewByIdCached(this, ViewIds.iv_delete, android.widget.ImageView::class.java)

/**
 * Unlike the public versions, this read cannot fail on a cast. The receiver type already
 * guarantees the owner interface at compile time.
 */
private val ViewOwner.loading: LoadingLayout get() = findViewByIdCached(this, ViewIds.loading, LoadingLayout::class.java)

private val ViewOwner.memory_layout: android.widget.LinearLayout get() = findViewByIdCached(this, ViewIds.memory_layout, android.widget.LinearLayout::class.java)

/**
 * This is the same MemoryPercentView lookup as the public twins, written on one line. The class
 * literal still matches the declared type.
 */
private val ViewOwner.memory_percent_view: com.drabevan.module.camera.ui.memoryspacecell.MemoryPercentView get() = findViewByIdCached(this, ViewIds.memory_percent_view, com.drabevan.module.camera.ui.memoryspacecell.MemoryPercentView::class.java)

private val ViewOwner.motion_type_arrow: android.widget.ImageView get() = findViewByIdCached(this, ViewIds.motion_type_arrow, android.widget.ImageView::class.java)

private val ViewOwner.motion_type_selector: android.widget.LinearLayout get() = findViewByIdCached(this, ViewIds.motion_type_selector, android.widget.LinearLayout::class.java)

private val ViewOwner.public_appbar: com.google.android.material.appbar.AppBarLayout get() = findViewByIdCached(this, ViewIds.public_appbar, com.google.android.material.appbar.AppBarLayout::class.java)

private val ViewOwner.public_nav: android.widget.ImageView get() = findViewByIdCached(this, ViewIds.public_nav, android.widget.ImageView::class.java)

private val ViewOwner.public_title_shadow_line: android.view.View get() = findViewByIdCached(this, ViewIds.public_title_shadow_line, android.view.View::class.java)

/**
 * The first argument is the ViewOwner itself, whereas the public sets pass it typed as Fragment or
 * Activity. The object reaching the call is the same whichever path was taken.
 */
private val ViewOwner.public_toolbar: androidx.appcompat.widget.Toolbar get() = findViewByIdCached(this, ViewIds.public_toolbar, androidx.appcompat.widget.Toolbar::class.java)

private val ViewOwner.public_toolbar_back: android.widget.FrameLayout get() = findViewByIdCached(this, ViewIds.public_toolbar_back, android.widget.FrameLayout::class.java)

private val ViewOwner.public_toolbar_title: android.widget.TextView get() = findViewByIdCached(this, ViewIds.public_toolbar_title, android.widget.TextView::class.java)

private val ViewOwner.rv_items: androidx.recyclerview.widget.RecyclerView get() = findViewByIdCached(this, ViewIds.rv_items, androidx.recyclerview.widget.RecyclerView::class.java)

private val ViewOwner.select_type: android.widget.TextView get() = findViewByIdCached(this, ViewIds.select_type, android.widget.TextView::class.java)

private val ViewOwner.space: android.widget.Space get() = findViewByIdCached(this, ViewIds.space, android.widget.Space::class.java)

/**
 * Within this file, the private getter and the public Fragment or Activity one can both apply to
 * an object that is both kinds. Kotlin then picks by the static receiver type at the call site.
 */
private val ViewOwner.swipe_refresh_layout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout get() = findViewByIdCached(this, ViewIds.swipe_refresh_layout, androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java)

private val ViewOwner.tv_all_type: android.widget.TextView get() = findViewByIdCached(this, ViewIds.tv_all_type, android.widget.TextView::class.java)

private val ViewOwner.tv_cancel_btn: android.widget.TextView get() = findViewByIdCached(this, ViewIds.tv_cancel_btn, android.widget.TextView::class.java)

private val ViewOwner.tv_human_type: android.widget.TextView get() = findViewByIdCached(this, ViewIds.tv_human_type, android.widget.TextView::class.java)

private val ViewOwner.tv_iftt_type: android.widget.TextView get() = findViewByIdCached(this, ViewIds.tv_iftt_type, android.widget.TextView::class.java)

/**
 * Apart from the missing cast, this follows the same id-and-class pairing as
 * tv_motion_detected_type in the two public sets.
 */
private val ViewOwner.tv_motion_detected_type: android.widget.TextView get() = findViewByIdCached(this, ViewIds.tv_motion_detected_type, android.widget.TextView::class.java)

private val ViewOwner.tv_pet_type: android.widget.TextView get() = findViewByIdCached(this, ViewIds.tv_pet_type, android.widget.TextView::class.java)

private val ViewOwner.tv_sound_detected_type: android.widget.TextView get() = findViewByIdCached(this, ViewIds.tv_sound_detected_type, android.widget.TextView::class.java)

private val ViewOwner.tv_timelapse_type: android.widget.TextView get() = findViewByIdCached(this, ViewIds.tv_timelapse_type, android.widget.TextView::class.java)

/**
 * tv_usage ends the ViewOwner set. All three sets list the same names in the same order, so a new
 * layout view needs one getter added to each set.
 */
private val ViewOwner.tv_usage: android.widget.TextView get() = findViewByIdCached(this, ViewIds.tv_usage, android.widget.TextView::class.java)
