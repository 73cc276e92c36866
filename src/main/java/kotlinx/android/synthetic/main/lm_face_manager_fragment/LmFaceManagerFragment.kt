/*
 * Maps each view id of the lm_face_manager_fragment layout, taken from the facemanager module's R
 * class, to a typed property on Activity and on androidx Fragment, so screen code can read
 * controls such as recyclerView or swipe_refresh_layout without casting. Every id follows the same
 * three-part pattern: a private ViewOwner extension, then public Activity and Fragment extensions
 * that cast their receiver to ViewOwner and call findViewByIdCached with that owner, the id and
 * the expected class. The file holds no state, and each read of a property runs the lookup again.
 * Only hosts that implement ViewOwner can use these properties without a runtime failure.
 */
package kotlinx.android.synthetic.main.lm_face_manager_fragment

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.drabevan.module.facemanager.R

/**
 * Private receiver form: the ViewOwner is passed as both the call target and the first argument,
 * the same shape each public getter builds after its cast.
 */
private val ViewOwner.add_face: ImageView
    get() = findViewByIdCached(this, R.id.add_face, ImageView::class.java)

/**
 * Custom getter with no backing field, so every read of add_face repeats the findViewByIdCached
 * call; hold the result in a local when it is used several times in one method.
 */
val Activity.add_face: ImageView
    get() {
        // The as cast is checked at run time and throws ClassCastException when the Activity does
        // not implement ViewOwner; there is no null result to fall back on.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.add_face, ImageView::class.java)
    }

/**
 * The receiver is androidx.fragment.app.Fragment, so a framework android.app.Fragment gets no such
 * property; the Fragment itself, not its host Activity, must implement ViewOwner.
 */
val Fragment.add_face: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.add_face, ImageView::class.java)
    }

/**
 * Barrier is a ConstraintLayout helper whose position follows the outermost of the views it
 * references, so the returned object is for constraint tuning rather than showing content.
 */
private val ViewOwner.barrier: Barrier
    get() = findViewByIdCached(this, R.id.barrier, Barrier::class.java)

val Activity.barrier: Barrier
    get() {
        val owner = this as ViewOwner
        // The id and the class literal must name the same element and type as the Fragment getter
        // below and the private form above, since nothing here ties the three declarations
        // together.
        return owner.findViewByIdCached(owner, R.id.barrier, Barrier::class.java)
    }

val Fragment.barrier: Barrier
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.barrier, Barrier::class.java)
    }

/**
 * Typed as CheckBox, so callers reach isChecked and setOnCheckedChangeListener without a cast; the
 * class literal passed must change together with the declared type.
 */
private val ViewOwner.cb_select_all: CheckBox
    get() = findViewByIdCached(this, R.id.cb_select_all, CheckBox::class.java)

val Activity.cb_select_all: CheckBox
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.cb_select_all, CheckBox::class.java)
    }

val Fragment.cb_select_all: CheckBox
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.cb_select_all, CheckBox::class.java)
    }

/**
 * Guideline is a ConstraintLayout helper; its place is set on the returned object with
 * setGuidelineBegin, setGuidelineEnd or setGuidelinePercent.
 */
private val ViewOwner.delete_guideline: Guideline
    get() = findViewByIdCached(this, R.id.delete_guideline, Guideline::class.java)

val Activity.delete_guideline: Guideline
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.delete_guideline, Guideline::class.java)
    }

val Fragment.delete_guideline: Guideline
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.delete_guideline, Guideline::class.java)
    }

private val ViewOwner.empty_image: ImageView
    get() = findViewByIdCached(this, R.id.empty_image, ImageView::class.java)

/**
 * The receiver is android.app.Activity, so AppCompatActivity and FragmentActivity subclasses get
 * empty_image too, as long as they implement ViewOwner.
 */
val Activity.empty_image: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.empty_image, ImageView::class.java)
    }

val Fragment.empty_image: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.empty_image, ImageView::class.java)
    }

private val ViewOwner.iv_faq: ImageView
    get() = findViewByIdCached(this, R.id.iv_faq, ImageView::class.java)

val Activity.iv_faq: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_faq, ImageView::class.java)
    }

val Fragment.iv_faq: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_faq, ImageView::class.java)
    }

/**
 * Group is a ConstraintLayout helper whose visibility and elevation are applied to every view it
 * references, so setting visibility on layout_delete shows or hides those views together.
 */
private val ViewOwner.layout_delete: Group
    get() = findViewByIdCached(this, R.id.layout_delete, Group::class.java)

val Activity.layout_delete: Group
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.layout_delete, Group::class.java)
    }

val Fragment.layout_delete: Group
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.layout_delete, Group::class.java)
    }

/**
 * Declared as plain View with View::class.java, so callers only get View members; a caller that
 * needs a subtype's methods must cast the result itself.
 */
private val ViewOwner.ll_delete_bg: View
    get() = findViewByIdCached(this, R.id.ll_delete_bg, View::class.java)

val Activity.ll_delete_bg: View
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.ll_delete_bg, View::class.java)
    }

val Fragment.ll_delete_bg: View
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.ll_delete_bg, View::class.java)
    }

/**
 * ll_empty is typed LinearLayout, so changing the element with that id to another ViewGroup means
 * changing this type and its class literal in all three declarations.
 */
private val ViewOwner.ll_empty: LinearLayout
    get() = findViewByIdCached(this, R.id.ll_empty, LinearLayout::class.java)

val Activity.ll_empty: LinearLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.ll_empty, LinearLayout::class.java)
    }

val Fragment.ll_empty: LinearLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.ll_empty, LinearLayout::class.java)
    }

private val ViewOwner.public_appbar: AppBarLayout
    get() = findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

val Activity.public_appbar: AppBarLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.public_appbar, AppBarLayout::class.java)
    }

val Fragment.public_appbar: AppBarLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.public_appbar, AppBarLayout::class.java)
    }

/**
 * public_nav is an ImageView, while public_toolbar_back below is a FrameLayout; they are separate
 * lookups, so a click listener set on one does not cover the other.
 */
private val ViewOwner.public_nav: ImageView
    get() = findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

val Activity.public_nav: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.public_nav, ImageView::class.java)
    }

val Fragment.public_nav: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.public_nav, ImageView::class.java)
    }

private val ViewOwner.public_title_shadow_line: View
    get() = findViewByIdCached(this, R.id.public_title_shadow_line, View::class.java)

val Activity.public_title_shadow_line: View
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.public_title_shadow_line, View::class.java)
    }

val Fragment.public_title_shadow_line: View
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.public_title_shadow_line, View::class.java)
    }

/**
 * Toolbar here is androidx.appcompat.widget.Toolbar, not android.widget.Toolbar; the class literal
 * passed follows that import, so changing the import changes which class is requested.
 */
private val ViewOwner.public_toolbar: Toolbar
    get() = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

val Activity.public_toolbar: Toolbar
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.public_toolbar, Toolbar::class.java)
    }

val Fragment.public_toolbar: Toolbar
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.public_toolbar, Toolbar::class.java)
    }

private val ViewOwner.public_toolbar_back: FrameLayout
    get() = findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

val Activity.public_toolbar_back: FrameLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.public_toolbar_back, FrameLayout::class.java)
    }

val Fragment.public_toolbar_back: FrameLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.public_toolbar_back, FrameLayout::class.java)
    }

private val ViewOwner.public_toolbar_title: TextView
    get() = findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

val Activity.public_toolbar_title: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.public_toolbar_title, TextView::class.java)
    }

val Fragment.public_toolbar_title: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.public_toolbar_title, TextView::class.java)
    }

/**
 * SlideRecyclerView is the commonui class, so the lookup asks for that type rather than plain
 * RecyclerView, and callers get its own members directly.
 */
private val ViewOwner.recyclerView: SlideRecyclerView
    get() = findViewByIdCached(this, R.id.recyclerView, SlideRecyclerView::class.java)

val Activity.recyclerView: SlideRecyclerView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.recyclerView, SlideRecyclerView::class.java)
    }

val Fragment.recyclerView: SlideRecyclerView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.recyclerView, SlideRecyclerView::class.java)
    }

/**
 * SwipeRefreshLayout is the androidx widget; the property hands back the widget itself, and
 * callers set the refresh listener and the refreshing state on it.
 */
private val ViewOwner.swipe_refresh_layout: SwipeRefreshLayout
    get() = findViewByIdCached(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

val Activity.swipe_refresh_layout: SwipeRefreshLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)
    }

val Fragment.swipe_refresh_layout: SwipeRefreshLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)
    }

private val ViewOwner.sync_device: ImageView
    get() = findViewByIdCached(this, R.id.sync_device, ImageView::class.java)

val Activity.sync_device: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.sync_device, ImageView::class.java)
    }

val Fragment.sync_device: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.sync_device, ImageView::class.java)
    }

/**
 * top_barrier is a second Barrier in the same layout; keep its id distinct from barrier above,
 * since both resolve through the same call with only the id changed.
 */
private val ViewOwner.top_barrier: Barrier
    get() = findViewByIdCached(this, R.id.top_barrier, Barrier::class.java)

val Activity.top_barrier: Barrier
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.top_barrier, Barrier::class.java)
    }

val Fragment.top_barrier: Barrier
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.top_barrier, Barrier::class.java)
    }

private val ViewOwner.tv_add_and_import: TextView
    get() = findViewByIdCached(this, R.id.tv_add_and_import, TextView::class.java)

/**
 * Every public getter repeats the cast instead of calling the private ViewOwner form, so the
 * private property's getter is not on this path; changing it alone has no effect on Activity or
 * Fragment callers.
 */
val Activity.tv_add_and_import: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_add_and_import, TextView::class.java)
    }

val Fragment.tv_add_and_import: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_add_and_import, TextView::class.java)
    }

private val ViewOwner.tv_add_face_tips: TextView
    get() = findViewByIdCached(this, R.id.tv_add_face_tips, TextView::class.java)

val Activity.tv_add_face_tips: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_add_face_tips, TextView::class.java)
    }

val Fragment.tv_add_face_tips: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_add_face_tips, TextView::class.java)
    }

private val ViewOwner.tv_delete: TextView
    get() = findViewByIdCached(this, R.id.tv_delete, TextView::class.java)

val Activity.tv_delete: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_delete, TextView::class.java)
    }

val Fragment.tv_delete: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_delete, TextView::class.java)
    }

private val ViewOwner.tv_edit: TextView
    get() = findViewByIdCached(this, R.id.tv_edit, TextView::class.java)

val Activity.tv_edit: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_edit, TextView::class.java)
    }

val Fragment.tv_edit: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_edit, TextView::class.java)
    }

/**
 * tv_has_name and tv_no_name below are separate ids, so showing one and hiding the other takes two
 * lookups and two visibility calls.
 */
private val ViewOwner.tv_has_name: TextView
    get() = findViewByIdCached(this, R.id.tv_has_name, TextView::class.java)

val Activity.tv_has_name: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_has_name, TextView::class.java)
    }

val Fragment.tv_has_name: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_has_name, TextView::class.java)
    }

private val ViewOwner.tv_import_from_account: TextView
    get() = findViewByIdCached(this, R.id.tv_import_from_account, TextView::class.java)

val Activity.tv_import_from_account: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_import_from_account, TextView::class.java)
    }

val Fragment.tv_import_from_account: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_import_from_account, TextView::class.java)
    }

/**
 * tv_limit_hint and tv_limit_top_hint are separate ids; each property read resolves only its own
 * element.
 */
private val ViewOwner.tv_limit_hint: TextView
    get() = findViewByIdCached(this, R.id.tv_limit_hint, TextView::class.java)

val Activity.tv_limit_hint: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_limit_hint, TextView::class.java)
    }

val Fragment.tv_limit_hint: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_limit_hint, TextView::class.java)
    }

private val ViewOwner.tv_limit_top_hint: TextView
    get() = findViewByIdCached(this, R.id.tv_limit_top_hint, TextView::class.java)

val Activity.tv_limit_top_hint: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_limit_top_hint, TextView::class.java)
    }

val Fragment.tv_limit_top_hint: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_limit_top_hint, TextView::class.java)
    }

private val ViewOwner.tv_no_name: TextView
    get() = findViewByIdCached(this, R.id.tv_no_name, TextView::class.java)

val Activity.tv_no_name: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_no_name, TextView::class.java)
    }

val Fragment.tv_no_name: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_no_name, TextView::class.java)
    }

/**
 * tv_select_all is a TextView separate from the cb_select_all CheckBox above; each is looked up by
 * its own id, so a listener set on one does not reach the other.
 */
private val ViewOwner.tv_select_all: TextView
    get() = findViewByIdCached(this, R.id.tv_select_all, TextView::class.java)

val Activity.tv_select_all: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_select_all, TextView::class.java)
    }

val Fragment.tv_select_all: TextView
    get() {
        // The cast runs on every read, so a Fragment that does not implement ViewOwner compiles
        // but fails here at its first property access.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_select_all, TextView::class.java)
    }
