/*
 * Gives activities and fragments typed access to the views of one screen layout: a FrameLayout, a
 * RecyclerView, a SwipeRefreshLayout, plus image, text and LinearLayout views. Every public getter
 * casts its receiver to ViewOwner and calls findViewByIdCached on it. The call passes the receiver
 * again as the first argument, with an id from com.drabevan.module.camera.R and the expected
 * class. The private ViewOwner getters make the same call without a cast. An Activity getter and
 * the Fragment getter of the same name use the same id and class, so an edit to one must be
 * mirrored in the other.
 */
package kotlinx.android.synthetic.main.lm_camera_album_list_fragment

// Activities and fragments are treated as the cached view owner for these lookups.
private val com.cytavel.kace.ViewOwner.fl_container: android.widget.FrameLayout
    get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.fl_container, android.widget.FrameLayout::class.java)

/**
 * No cast is needed here because the receiver is already a ViewOwner; being private, these getters
 * are reachable only from code in this file.
 */
private val com.cytavel.kace.ViewOwner.iv_empty_data: android.widget.ImageView
    get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.iv_empty_data, android.widget.ImageView::class.java)

private val com.cytavel.kace.ViewOwner.public_empty_layout: android.widget.LinearLayout
    get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.public_empty_layout, android.widget.LinearLayout::class.java)

private val com.cytavel.kace.ViewOwner.rv_items: androidx.recyclerview.widget.RecyclerView
    get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.rv_items, androidx.recyclerview.widget.RecyclerView::class.java)

/**
 * SwipeRefreshLayout comes from the androidx.swiperefreshlayout library, so the module needs that
 * dependency for this file to compile.
 */
private val com.cytavel.kace.ViewOwner.swipe_refresh_layout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout
    get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.swipe_refresh_layout, androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java)

private val com.cytavel.kace.ViewOwner.tv_btn: android.widget.TextView
    get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_btn, android.widget.TextView::class.java)

private val com.cytavel.kace.ViewOwner.tv_tips: android.widget.TextView
    get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_tips, android.widget.TextView::class.java)

/**
 * Every Activity getter below casts its receiver, so an activity that is not a com.cytavel.kace.ViewOwner
 * throws ClassCastException on first read, not at compile time.
 */
val android.app.Activity.fl_container: android.widget.FrameLayout
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.fl_container, android.widget.FrameLayout::class.java)

/**
 * findViewByIdCached receives the same activity object twice: once as the owner it is called on,
 * and once as its first argument.
 */
val android.app.Activity.iv_empty_data: android.widget.ImageView
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.iv_empty_data, android.widget.ImageView::class.java)

val android.app.Activity.public_empty_layout: android.widget.LinearLayout
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.public_empty_layout, android.widget.LinearLayout::class.java)

/**
 * The class argument fixes the static type callers get, so the view with this id in the activity's
 * layout must be a RecyclerView.
 */
val android.app.Activity.rv_items: androidx.recyclerview.widget.RecyclerView
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.rv_items, androidx.recyclerview.widget.RecyclerView::class.java)

val android.app.Activity.swipe_refresh_layout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.swipe_refresh_layout, androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java)

val android.app.Activity.tv_btn: android.widget.TextView
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_btn, android.widget.TextView::class.java)

val android.app.Activity.tv_tips: android.widget.TextView
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_tips, android.widget.TextView::class.java)

/**
 * The Fragment object itself is cast, not its view, so a fragment class that does not implement
 * ViewOwner fails with ClassCastException on its first read.
 */
val androidx.fragment.app.Fragment.fl_container: android.widget.FrameLayout
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.fl_container, android.widget.FrameLayout::class.java)

val androidx.fragment.app.Fragment.iv_empty_data: android.widget.ImageView
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.iv_empty_data, android.widget.ImageView::class.java)

val androidx.fragment.app.Fragment.public_empty_layout: android.widget.LinearLayout
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.public_empty_layout, android.widget.LinearLayout::class.java)

/**
 * This getter and the Activity getter of the same name share one id and one class, so renaming the
 * id in the layout means editing both.
 */
val androidx.fragment.app.Fragment.rv_items: androidx.recyclerview.widget.RecyclerView
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.rv_items, androidx.recyclerview.widget.RecyclerView::class.java)

val androidx.fragment.app.Fragment.swipe_refresh_layout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.swipe_refresh_layout, androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java)

val androidx.fragment.app.Fragment.tv_btn: android.widget.TextView
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_btn, android.widget.TextView::class.java)

/**
 * As with every getter in this file, the result is declared non-null, so Kotlin callers use
 * tv_tips without a null check.
 */
val androidx.fragment.app.Fragment.tv_tips: android.widget.TextView
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_tips, android.widget.TextView::class.java)
