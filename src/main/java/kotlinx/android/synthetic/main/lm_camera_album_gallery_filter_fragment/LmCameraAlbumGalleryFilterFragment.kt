/*
 * Exposes the views of a single layout as typed, read-only properties on any Activity or Fragment.
 * Each view gets three accessors. The public Activity and Fragment getters cast their receiver to
 * ViewOwner and read a private inline ViewOwner getter. That getter calls findViewByIdCached with
 * the owner, the view's id from this module's R, and the class literal the view is expected to
 * have. None of the properties has a backing field, so this file keeps no state and each read runs
 * the lookup again; the receiver must implement ViewOwner.
 */
package kotlinx.android.synthetic.main.lm_camera_album_gallery_filter_fragment

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.dialog.UpperBubbleDialogView

/**
 * The cast does two jobs. It throws ClassCastException if the activity does not implement
 * ViewOwner. Its static type also makes the compiler pick the ViewOwner extension of the same
 * name, not this Activity one, so without it the getter would call itself endlessly.
 */
val Activity.face_recycler: RecyclerView
    get() {
        // Reading this property in a loop or in adapter binding repeats the findViewByIdCached
        // call on every access, because the getter is computed and stores nothing.
        return (this as ViewOwner).face_recycler
    }

/**
 * The cast checks the fragment object itself, not its host activity. A fragment that does not
 * implement ViewOwner therefore throws here even when its activity does.
 */
val Fragment.face_recycler: RecyclerView
    get() {
        return (this as ViewOwner).face_recycler
    }

/**
 * Being private and inline, this getter can only be used by the two public getters above. Its body
 * is copied into each of them, so the call to findViewByIdCached appears directly at both call
 * sites.
 */
private inline val ViewOwner.face_recycler: RecyclerView
    get() {
        // The class argument lets the result come back already typed as RecyclerView, with no cast
        // at the call site.
        return findViewByIdCached(this, R.id.face_recycler, RecyclerView::class.java)
    }

/**
 * The declared type LinearLayout and the class literal in the private getter must name the same
 * class. The public return types depend on it, so changing this view's type in the layout means
 * editing all three accessors together.
 */
val Activity.ll_user_info: LinearLayout
    get() {
        return (this as ViewOwner).ll_user_info
    }

val Fragment.ll_user_info: LinearLayout
    get() {
        return (this as ViewOwner).ll_user_info
    }

private inline val ViewOwner.ll_user_info: LinearLayout
    get() {
        return findViewByIdCached(this, R.id.ll_user_info, LinearLayout::class.java)
    }

val Activity.iv_tool_bar_right: ImageView
    get() {
        return (this as ViewOwner).iv_tool_bar_right
    }

val Fragment.iv_tool_bar_right: ImageView
    get() {
        return (this as ViewOwner).iv_tool_bar_right
    }

private inline val ViewOwner.iv_tool_bar_right: ImageView
    get() {
        return findViewByIdCached(this, R.id.iv_tool_bar_right, ImageView::class.java)
    }

val Activity.fl_tips_dialog: FrameLayout
    get() {
        return (this as ViewOwner).fl_tips_dialog
    }

val Fragment.fl_tips_dialog: FrameLayout
    get() {
        return (this as ViewOwner).fl_tips_dialog
    }

/**
 * Only the resource id differs between lookups; the owner and helper are the same for every view
 * in this file.
 */
private inline val ViewOwner.fl_tips_dialog: FrameLayout
    get() {
        return findViewByIdCached(this, R.id.fl_tips_dialog, FrameLayout::class.java)
    }

val Activity.upper_bubble_dialog_view: UpperBubbleDialogView
    get() {
        return (this as ViewOwner).upper_bubble_dialog_view
    }

val Fragment.upper_bubble_dialog_view: UpperBubbleDialogView
    get() {
        return (this as ViewOwner).upper_bubble_dialog_view
    }

/**
 * UpperBubbleDialogView is a custom view type from this module, looked up through exactly the same
 * path as the platform widgets.
 */
private inline val ViewOwner.upper_bubble_dialog_view: UpperBubbleDialogView
    get() {
        return findViewByIdCached(this, R.id.upper_bubble_dialog_view, UpperBubbleDialogView::class.java)
    }

val Activity.delete_all: TextView
    get() {
        return (this as ViewOwner).delete_all
    }

val Fragment.delete_all: TextView
    get() {
        return (this as ViewOwner).delete_all
    }

private inline val ViewOwner.delete_all: TextView
    get() {
        // delete_all, delete_layout and delete_selection use three distinct ids, so each is
        // fetched independently of the others.
        return findViewByIdCached(this, R.id.delete_all, TextView::class.java)
    }

val Activity.delete_layout: LinearLayout
    get() {
        return (this as ViewOwner).delete_layout
    }

val Fragment.delete_layout: LinearLayout
    get() {
        return (this as ViewOwner).delete_layout
    }

private inline val ViewOwner.delete_layout: LinearLayout
    get() {
        return findViewByIdCached(this, R.id.delete_layout, LinearLayout::class.java)
    }

val Activity.tv_video_select_date: TextView
    get() {
        return (this as ViewOwner).tv_video_select_date
    }

val Fragment.tv_video_select_date: TextView
    get() {
        return (this as ViewOwner).tv_video_select_date
    }

private inline val ViewOwner.tv_video_select_date: TextView
    get() {
        // tv_video_select_date and tv_video_select_date_right are separate ids. Renaming or
        // removing either id in the layout breaks only its own accessors, at compile time through
        // R.
        return findViewByIdCached(this, R.id.tv_video_select_date, TextView::class.java)
    }

val Activity.gl_video_select: ConstraintLayout
    get() {
        return (this as ViewOwner).gl_video_select
    }

val Fragment.gl_video_select: ConstraintLayout
    get() {
        return (this as ViewOwner).gl_video_select
    }

private inline val ViewOwner.gl_video_select: ConstraintLayout
    get() {
        // The getter's type is fixed by ConstraintLayout::class.java here, whatever the
        // identifier's spelling suggests.
        return findViewByIdCached(this, R.id.gl_video_select, ConstraintLayout::class.java)
    }

val Activity.delete_selection: TextView
    get() {
        return (this as ViewOwner).delete_selection
    }

val Fragment.delete_selection: TextView
    get() {
        return (this as ViewOwner).delete_selection
    }

private inline val ViewOwner.delete_selection: TextView
    get() {
        return findViewByIdCached(this, R.id.delete_selection, TextView::class.java)
    }

val Activity.fl_container: FrameLayout
    get() {
        return (this as ViewOwner).fl_container
    }

val Fragment.fl_container: FrameLayout
    get() {
        return (this as ViewOwner).fl_container
    }

private inline val ViewOwner.fl_container: FrameLayout
    get() {
        return findViewByIdCached(this, R.id.fl_container, FrameLayout::class.java)
    }

val Activity.iv_tool_bar_second_right: ImageView
    get() {
        return (this as ViewOwner).iv_tool_bar_second_right
    }

val Fragment.iv_tool_bar_second_right: ImageView
    get() {
        return (this as ViewOwner).iv_tool_bar_second_right
    }

private inline val ViewOwner.iv_tool_bar_second_right: ImageView
    get() {
        return findViewByIdCached(this, R.id.iv_tool_bar_second_right, ImageView::class.java)
    }

val Activity.public_toolbar_title: TextView
    get() {
        return (this as ViewOwner).public_toolbar_title
    }

val Fragment.public_toolbar_title: TextView
    get() {
        return (this as ViewOwner).public_toolbar_title
    }

private inline val ViewOwner.public_toolbar_title: TextView
    get() {
        // The title is not reached through the toolbar below. Each is a separate lookup by its own
        // id, so nothing here ties the two views together.
        return findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)
    }

val Activity.public_toolbar: Toolbar
    get() {
        return (this as ViewOwner).public_toolbar
    }

val Fragment.public_toolbar: Toolbar
    get() {
        return (this as ViewOwner).public_toolbar
    }

private inline val ViewOwner.public_toolbar: Toolbar
    get() {
        // Toolbar is the AndroidX appcompat widget, matching the import; a platform
        // android.widget.Toolbar would not match this class literal.
        return findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)
    }

val Activity.tv_name: TextView
    get() {
        return (this as ViewOwner).tv_name
    }

val Fragment.tv_name: TextView
    get() {
        return (this as ViewOwner).tv_name
    }

private inline val ViewOwner.tv_name: TextView
    get() {
        return findViewByIdCached(this, R.id.tv_name, TextView::class.java)
    }

val Activity.public_nav: ImageView
    get() {
        return (this as ViewOwner).public_nav
    }

val Fragment.public_nav: ImageView
    get() {
        return (this as ViewOwner).public_nav
    }

private inline val ViewOwner.public_nav: ImageView
    get() {
        // public_nav is typed as ImageView, unlike public_toolbar_back further down, which is a
        // FrameLayout.
        return findViewByIdCached(this, R.id.public_nav, ImageView::class.java)
    }

val Activity.tv_storage_duration_reminder: TextView
    get() {
        return (this as ViewOwner).tv_storage_duration_reminder
    }

val Fragment.tv_storage_duration_reminder: TextView
    get() {
        return (this as ViewOwner).tv_storage_duration_reminder
    }

private inline val ViewOwner.tv_storage_duration_reminder: TextView
    get() {
        return findViewByIdCached(this, R.id.tv_storage_duration_reminder, TextView::class.java)
    }

val Activity.tv_tool_bar_right: TextView
    get() {
        return (this as ViewOwner).tv_tool_bar_right
    }

val Fragment.tv_tool_bar_right: TextView
    get() {
        return (this as ViewOwner).tv_tool_bar_right
    }

private inline val ViewOwner.tv_tool_bar_right: TextView
    get() {
        return findViewByIdCached(this, R.id.tv_tool_bar_right, TextView::class.java)
    }

val Activity.tv_video_select_date_right: TextView
    get() {
        return (this as ViewOwner).tv_video_select_date_right
    }

val Fragment.tv_video_select_date_right: TextView
    get() {
        return (this as ViewOwner).tv_video_select_date_right
    }

private inline val ViewOwner.tv_video_select_date_right: TextView
    get() {
        // As with every entry, the Activity and Fragment getters for this id return the same thing
        // for the same ViewOwner, since both reduce to this one call.
        return findViewByIdCached(this, R.id.tv_video_select_date_right, TextView::class.java)
    }

val Activity.tv_title_bar_second_right: TextView
    get() {
        return (this as ViewOwner).tv_title_bar_second_right
    }

val Fragment.tv_title_bar_second_right: TextView
    get() {
        return (this as ViewOwner).tv_title_bar_second_right
    }

private inline val ViewOwner.tv_title_bar_second_right: TextView
    get() {
        return findViewByIdCached(this, R.id.tv_title_bar_second_right, TextView::class.java)
    }

val Activity.fl_view_pager_bottom: FrameLayout
    get() {
        return (this as ViewOwner).fl_view_pager_bottom
    }

val Fragment.fl_view_pager_bottom: FrameLayout
    get() {
        return (this as ViewOwner).fl_view_pager_bottom
    }

private inline val ViewOwner.fl_view_pager_bottom: FrameLayout
    get() {
        return findViewByIdCached(this, R.id.fl_view_pager_bottom, FrameLayout::class.java)
    }

val Activity.cl_root_layout: ConstraintLayout
    get() {
        return (this as ViewOwner).cl_root_layout
    }

val Fragment.cl_root_layout: ConstraintLayout
    get() {
        return (this as ViewOwner).cl_root_layout
    }

private inline val ViewOwner.cl_root_layout: ConstraintLayout
    get() {
        // The root layout is fetched the same way as its children. No parent–child relation
        // between these views is encoded in this file.
        return findViewByIdCached(this, R.id.cl_root_layout, ConstraintLayout::class.java)
    }

val Activity.public_appbar: AppBarLayout
    get() {
        return (this as ViewOwner).public_appbar
    }

val Fragment.public_appbar: AppBarLayout
    get() {
        return (this as ViewOwner).public_appbar
    }

private inline val ViewOwner.public_appbar: AppBarLayout
    get() {
        // AppBarLayout comes from the Material Components library, not AndroidX core, so its
        // import differs from the other container types.
        return findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)
    }

val Activity.tv_video_select_type: TextView
    get() {
        return (this as ViewOwner).tv_video_select_type
    }

val Fragment.tv_video_select_type: TextView
    get() {
        return (this as ViewOwner).tv_video_select_type
    }

private inline val ViewOwner.tv_video_select_type: TextView
    get() {
        return findViewByIdCached(this, R.id.tv_video_select_type, TextView::class.java)
    }

val Activity.tv_tips: TextView
    get() {
        return (this as ViewOwner).tv_tips
    }

val Fragment.tv_tips: TextView
    get() {
        return (this as ViewOwner).tv_tips
    }

private inline val ViewOwner.tv_tips: TextView
    get() {
        // tv_tips is a plain TextView lookup, separate from the fl_tips_dialog container and the
        // bubble dialog view.
        return findViewByIdCached(this, R.id.tv_tips, TextView::class.java)
    }

val Activity.public_toolbar_back: FrameLayout
    get() {
        return (this as ViewOwner).public_toolbar_back
    }

val Fragment.public_toolbar_back: FrameLayout
    get() {
        return (this as ViewOwner).public_toolbar_back
    }

/**
 * Last entry. A new view from this layout needs the same trio: an Activity getter and a Fragment
 * getter that cast to ViewOwner, plus a private inline ViewOwner getter passing the id and class.
 */
private inline val ViewOwner.public_toolbar_back: FrameLayout
    get() {
        return findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)
    }
