/*
 * Exposes the views of the access_fragment_choose_thread layout as read-only properties on any
 * Activity or Fragment. Each public property casts its receiver to ViewOwner and reads the private
 * ViewOwner property of the same name. That property passes the owner, an R.id value and the
 * expected widget class to findViewByIdCached. The sixteen ids appear three times, once each for
 * ViewOwner, Activity and Fragment, so adding, removing or retyping a view means editing all three
 * sets together. The getters have no backing fields, so no state is held in this file itself.
 */
package kotlinx.android.synthetic.main.access_fragment_choose_thread

import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R

/**
 * Cached view lookups for the access_fragment_choose_thread layout.
 */
private inline val ViewOwner.btn_confirm: android.widget.Button
    get() = findViewByIdCached(this, R.id.btn_confirm, android.widget.Button::class.java)

/**
 * Being private, these ViewOwner properties can be reached only by the Activity and Fragment
 * getters in this file. Being inline, each getter body is expanded where it is read, so the
 * findViewByIdCached call appears directly inside those public getters.
 */
private inline val ViewOwner.btn_create: android.widget.Button
    get() = findViewByIdCached(this, R.id.btn_create, android.widget.Button::class.java)

private inline val ViewOwner.btn_exit: android.widget.Button
    get() = findViewByIdCached(this, R.id.btn_exit, android.widget.Button::class.java)

private inline val ViewOwner.iv_import: android.widget.ImageView
    get() = findViewByIdCached(this, R.id.iv_import, android.widget.ImageView::class.java)

private inline val ViewOwner.iv_trash: android.widget.ImageView
    get() = findViewByIdCached(this, R.id.iv_trash, android.widget.ImageView::class.java)

private inline val ViewOwner.layout_btn: android.widget.FrameLayout
    get() = findViewByIdCached(this, R.id.layout_btn, android.widget.FrameLayout::class.java)

private inline val ViewOwner.layout_change_thread: android.widget.LinearLayout
    get() = findViewByIdCached(this, R.id.layout_change_thread, android.widget.LinearLayout::class.java)

/**
 * The class literal and the declared property type name the same widget. If the layout changes
 * this view to another class, both must change together, along with the matching Activity and
 * Fragment property types below.
 */
private inline val ViewOwner.layout_content: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewByIdCached(this, R.id.layout_content, androidx.constraintlayout.widget.ConstraintLayout::class.java)

private inline val ViewOwner.layout_empty: android.widget.LinearLayout
    get() = findViewByIdCached(this, R.id.layout_empty, android.widget.LinearLayout::class.java)

/**
 * Despite the layout_ prefix, this id is read as an appcompat Toolbar, not a layout container, so
 * callers get Toolbar methods on it.
 */
private inline val ViewOwner.layout_title: androidx.appcompat.widget.Toolbar
    get() = findViewByIdCached(this, R.id.layout_title, androidx.appcompat.widget.Toolbar::class.java)

/**
 * This is a separate declaration from the View.listView property in the choose_mode package, and
 * it uses a different R.id owner path. Which one a call site gets depends on its imports and on
 * whether its receiver is a View or a ViewOwner.
 */
private inline val ViewOwner.listView: androidx.recyclerview.widget.RecyclerView
    get() = findViewByIdCached(this, R.id.listView, androidx.recyclerview.widget.RecyclerView::class.java)

private inline val ViewOwner.public_nav: android.widget.ImageView
    get() = findViewByIdCached(this, R.id.public_nav, android.widget.ImageView::class.java)

private inline val ViewOwner.public_toolbar_back: android.widget.FrameLayout
    get() = findViewByIdCached(this, R.id.public_toolbar_back, android.widget.FrameLayout::class.java)

private inline val ViewOwner.public_toolbar_title: android.widget.TextView
    get() = findViewByIdCached(this, R.id.public_toolbar_title, android.widget.TextView::class.java)

private inline val ViewOwner.swipe_refresh_layout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout
    get() = findViewByIdCached(this, R.id.swipe_refresh_layout, androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java)

private inline val ViewOwner.tv_right: android.widget.TextView
    get() = findViewByIdCached(this, R.id.tv_right, android.widget.TextView::class.java)

/**
 * Precondition: the Activity itself must implement ViewOwner. The plain as cast throws
 * ClassCastException if it does not, and that happens on every read before any lookup runs.
 */
internal val android.app.Activity.btn_confirm: android.widget.Button
    get() {
        // The cast is what sends the next line to the private ViewOwner property. Because owner is
        // typed as ViewOwner, owner.btn_confirm cannot resolve back to this Activity property. If
        // it were written as this.btn_confirm, the getter would call itself without end.
        val owner = this as ViewOwner
        return owner.btn_confirm
    }

internal val android.app.Activity.btn_create: android.widget.Button
    get() {
        val owner = this as ViewOwner
        return owner.btn_create
    }

internal val android.app.Activity.btn_exit: android.widget.Button
    get() {
        val owner = this as ViewOwner
        return owner.btn_exit
    }

internal val android.app.Activity.iv_import: android.widget.ImageView
    get() {
        val owner = this as ViewOwner
        return owner.iv_import
    }

internal val android.app.Activity.iv_trash: android.widget.ImageView
    get() {
        val owner = this as ViewOwner
        return owner.iv_trash
    }

internal val android.app.Activity.layout_btn: android.widget.FrameLayout
    get() {
        val owner = this as ViewOwner
        return owner.layout_btn
    }

internal val android.app.Activity.layout_change_thread: android.widget.LinearLayout
    get() {
        val owner = this as ViewOwner
        return owner.layout_change_thread
    }

internal val android.app.Activity.layout_content: androidx.constraintlayout.widget.ConstraintLayout
    get() {
        val owner = this as ViewOwner
        return owner.layout_content
    }

internal val android.app.Activity.layout_empty: android.widget.LinearLayout
    get() {
        val owner = this as ViewOwner
        return owner.layout_empty
    }

internal val android.app.Activity.layout_title: androidx.appcompat.widget.Toolbar
    get() {
        val owner = this as ViewOwner
        return owner.layout_title
    }

/**
 * This Activity property shares its name with the Fragment property further down. Kotlin picks
 * between them by the static receiver type at the call site, so the two never clash.
 */
internal val android.app.Activity.listView: androidx.recyclerview.widget.RecyclerView
    get() {
        val owner = this as ViewOwner
        return owner.listView
    }

internal val android.app.Activity.public_nav: android.widget.ImageView
    get() {
        val owner = this as ViewOwner
        return owner.public_nav
    }

internal val android.app.Activity.public_toolbar_back: android.widget.FrameLayout
    get() {
        val owner = this as ViewOwner
        return owner.public_toolbar_back
    }

internal val android.app.Activity.public_toolbar_title: android.widget.TextView
    get() {
        val owner = this as ViewOwner
        return owner.public_toolbar_title
    }

internal val android.app.Activity.swipe_refresh_layout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout
    get() {
        val owner = this as ViewOwner
        return owner.swipe_refresh_layout
    }

internal val android.app.Activity.tv_right: android.widget.TextView
    get() {
        val owner = this as ViewOwner
        return owner.tv_right
    }

/**
 * The Fragment properties mirror the Activity ones with the same cast-then-delegate shape. The
 * cast is applied to the Fragment itself, so the Fragment class must implement ViewOwner. Having
 * only its host Activity implement ViewOwner still fails the cast.
 */
internal val androidx.fragment.app.Fragment.btn_confirm: android.widget.Button
    get() {
        // As in the Activity getters, typing owner as ViewOwner is what makes the next line
        // resolve to the private property instead of this Fragment getter.
        val owner = this as ViewOwner
        return owner.btn_confirm
    }

internal val androidx.fragment.app.Fragment.btn_create: android.widget.Button
    get() {
        val owner = this as ViewOwner
        return owner.btn_create
    }

internal val androidx.fragment.app.Fragment.btn_exit: android.widget.Button
    get() {
        val owner = this as ViewOwner
        return owner.btn_exit
    }

internal val androidx.fragment.app.Fragment.iv_import: android.widget.ImageView
    get() {
        val owner = this as ViewOwner
        return owner.iv_import
    }

internal val androidx.fragment.app.Fragment.iv_trash: android.widget.ImageView
    get() {
        val owner = this as ViewOwner
        return owner.iv_trash
    }

internal val androidx.fragment.app.Fragment.layout_btn: android.widget.FrameLayout
    get() {
        val owner = this as ViewOwner
        return owner.layout_btn
    }

internal val androidx.fragment.app.Fragment.layout_change_thread: android.widget.LinearLayout
    get() {
        val owner = this as ViewOwner
        return owner.layout_change_thread
    }

internal val androidx.fragment.app.Fragment.layout_content: androidx.constraintlayout.widget.ConstraintLayout
    get() {
        val owner = this as ViewOwner
        return owner.layout_content
    }

internal val androidx.fragment.app.Fragment.layout_empty: android.widget.LinearLayout
    get() {
        val owner = this as ViewOwner
        return owner.layout_empty
    }

internal val androidx.fragment.app.Fragment.layout_title: androidx.appcompat.widget.Toolbar
    get() {
        val owner = this as ViewOwner
        return owner.layout_title
    }

/**
 * For example, fragment.listView on a Fragment that implements ViewOwner goes Fragment getter,
 * then ViewOwner getter, then findViewByIdCached(owner, R.id.listView, RecyclerView::class.java).
 */
internal val androidx.fragment.app.Fragment.listView: androidx.recyclerview.widget.RecyclerView
    get() {
        val owner = this as ViewOwner
        return owner.listView
    }

internal val androidx.fragment.app.Fragment.public_nav: android.widget.ImageView
    get() {
        val owner = this as ViewOwner
        return owner.public_nav
    }

internal val androidx.fragment.app.Fragment.public_toolbar_back: android.widget.FrameLayout
    get() {
        val owner = this as ViewOwner
        return owner.public_toolbar_back
    }

internal val androidx.fragment.app.Fragment.public_toolbar_title: android.widget.TextView
    get() {
        val owner = this as ViewOwner
        return owner.public_toolbar_title
    }

internal val androidx.fragment.app.Fragment.swipe_refresh_layout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout
    get() {
        val owner = this as ViewOwner
        return owner.swipe_refresh_layout
    }

/**
 * Every read repeats the cast and the findViewByIdCached call, since nothing is stored by these
 * getters. Code that reads a view many times can hold it in a local variable to avoid repeating
 * that work.
 */
internal val androidx.fragment.app.Fragment.tv_right: android.widget.TextView
    get() {
        // Same ViewOwner precondition as the other getters. A Fragment that does not implement
        // ViewOwner throws here even though tv_right itself is never looked up.
        val owner = this as ViewOwner
        return owner.tv_right
    }
