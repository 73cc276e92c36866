/*
 * Resolves the widgets of one camera layout by resource id for three kinds of receiver: ViewOwner,
 * Activity and Fragment. Every getter calls findViewByIdCached with an owner, an id from
 * com.drabevan.module.camera.R and the class to return, and its result is nullable. The Activity
 * and Fragment getters first cast their receiver to ViewOwner, so implementing ViewOwner is a
 * precondition for both. All three sets use the same names, ids and classes in the same order, so
 * a change to one widget has to be made in three places.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_melnovik_camera_local

/**
 * These are private to this file, so outside code cannot read them. The receiver is both the
 * object whose findViewByIdCached runs and the owner argument passed to it.
 */
private val com.cytavel.kace.ViewOwner.black_view: android.view.View?
    get() = this.findViewByIdCached(this, com.drabevan.module.camera.R.id.black_view, android.view.View::class.java)

/**
 * This requests android.widget.Button. The Activity and Fragment getters for btn_call ask for the
 * same class, so changing this widget's type means editing all three places.
 */
private val com.cytavel.kace.ViewOwner.btn_call: android.widget.Button?
    get() = this.findViewByIdCached(this, com.drabevan.module.camera.R.id.btn_call, android.widget.Button::class.java)

/**
 * camera_top_controller and ll_toolbar_right both resolve to LinearLayout, as do
 * ll_video_resolution and rl_abnormal_layout further down.
 */
private val com.cytavel.kace.ViewOwner.camera_top_controller: android.widget.LinearLayout?
    get() = this.findViewByIdCached(this, com.drabevan.module.camera.R.id.camera_top_controller, android.widget.LinearLayout::class.java)

private val com.cytavel.kace.ViewOwner.iv_abnormal_icon: android.widget.ImageView?
    get() = this.findViewByIdCached(this, com.drabevan.module.camera.R.id.iv_abnormal_icon, android.widget.ImageView::class.java)

private val com.cytavel.kace.ViewOwner.iv_more: android.widget.ImageView?
    get() = this.findViewByIdCached(this, com.drabevan.module.camera.R.id.iv_more, android.widget.ImageView::class.java)

private val com.cytavel.kace.ViewOwner.iv_video_pause: android.widget.ImageView?
    get() = this.findViewByIdCached(this, com.drabevan.module.camera.R.id.iv_video_pause, android.widget.ImageView::class.java)

private val com.cytavel.kace.ViewOwner.iv_volume: android.widget.ImageView?
    get() = this.findViewByIdCached(this, com.drabevan.module.camera.R.id.iv_volume, android.widget.ImageView::class.java)

/**
 * The only FrameLayout lookups are this one and public_toolbar_back. Each property is tied to
 * exactly one id, so no getter serves two ids.
 */
private val com.cytavel.kace.ViewOwner.layout_surface_view_contain: android.widget.FrameLayout?
    get() = this.findViewByIdCached(this, com.drabevan.module.camera.R.id.layout_surface_view_contain, android.widget.FrameLayout::class.java)

private val com.cytavel.kace.ViewOwner.ll_toolbar_right: android.widget.LinearLayout?
    get() = this.findViewByIdCached(this, com.drabevan.module.camera.R.id.ll_toolbar_right, android.widget.LinearLayout::class.java)

private val com.cytavel.kace.ViewOwner.ll_video_resolution: android.widget.LinearLayout?
    get() = this.findViewByIdCached(this, com.drabevan.module.camera.R.id.ll_video_resolution, android.widget.LinearLayout::class.java)

/**
 * The class argument comes from the Material components library, so this file needs that library
 * on its compile classpath.
 */
private val com.cytavel.kace.ViewOwner.public_appbar: com.google.android.material.appbar.AppBarLayout?
    get() = this.findViewByIdCached(this, com.drabevan.module.camera.R.id.public_appbar, com.google.android.material.appbar.AppBarLayout::class.java)

private val com.cytavel.kace.ViewOwner.public_nav: android.widget.ImageView?
    get() = this.findViewByIdCached(this, com.drabevan.module.camera.R.id.public_nav, android.widget.ImageView::class.java)

/**
 * The class is androidx.appcompat.widget.Toolbar, not the framework android.widget.Toolbar. The
 * declared type and the class argument must stay the same class.
 */
private val com.cytavel.kace.ViewOwner.public_toolbar: androidx.appcompat.widget.Toolbar?
    get() = this.findViewByIdCached(this, com.drabevan.module.camera.R.id.public_toolbar, androidx.appcompat.widget.Toolbar::class.java)

private val com.cytavel.kace.ViewOwner.public_toolbar_back: android.widget.FrameLayout?
    get() = this.findViewByIdCached(this, com.drabevan.module.camera.R.id.public_toolbar_back, android.widget.FrameLayout::class.java)

private val com.cytavel.kace.ViewOwner.public_toolbar_title: android.widget.TextView?
    get() = this.findViewByIdCached(this, com.drabevan.module.camera.R.id.public_toolbar_title, android.widget.TextView::class.java)

/**
 * This id is requested as a LinearLayout. Go by the class argument, not the name, to tell what the
 * widget is.
 */
private val com.cytavel.kace.ViewOwner.rl_abnormal_layout: android.widget.LinearLayout?
    get() = this.findViewByIdCached(this, com.drabevan.module.camera.R.id.rl_abnormal_layout, android.widget.LinearLayout::class.java)

/**
 * This is the only ConstraintLayout lookup, and it uses the androidx class.
 */
private val com.cytavel.kace.ViewOwner.root_layout: androidx.constraintlayout.widget.ConstraintLayout?
    get() = this.findViewByIdCached(this, com.drabevan.module.camera.R.id.root_layout, androidx.constraintlayout.widget.ConstraintLayout::class.java)

private val com.cytavel.kace.ViewOwner.tv_abnormal: android.widget.TextView?
    get() = this.findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_abnormal, android.widget.TextView::class.java)

private val com.cytavel.kace.ViewOwner.tv_btn: android.widget.TextView?
    get() = this.findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_btn, android.widget.TextView::class.java)

/**
 * tv_level1, tv_level2 and tv_level3 are three separate ids, each resolved on its own. None is
 * derived from another.
 */
private val com.cytavel.kace.ViewOwner.tv_level1: android.widget.TextView?
    get() = this.findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_level1, android.widget.TextView::class.java)

private val com.cytavel.kace.ViewOwner.tv_level2: android.widget.TextView?
    get() = this.findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_level2, android.widget.TextView::class.java)

private val com.cytavel.kace.ViewOwner.tv_level3: android.widget.TextView?
    get() = this.findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_level3, android.widget.TextView::class.java)

private val com.cytavel.kace.ViewOwner.tv_net_speed: android.widget.TextView?
    get() = this.findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_net_speed, android.widget.TextView::class.java)

/**
 * This is the last private lookup. The Activity set below repeats the same ids and classes in the
 * same order.
 */
private val com.cytavel.kace.ViewOwner.tv_video_type: android.widget.TextView?
    get() = this.findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_video_type, android.widget.TextView::class.java)

/**
 * This works only if the Activity also implements com.cytavel.kace.ViewOwner. Otherwise the cast throws
 * ClassCastException on the first read, before any lookup runs.
 */
val android.app.Activity.black_view: android.view.View?
    get() {
        // Only the cast result calls findViewByIdCached. The Activity itself is passed as the
        // owner, so one object fills both roles.
        val viewOwner: com.cytavel.kace.ViewOwner = this as com.cytavel.kace.ViewOwner
        // The owner passed is the Activity rather than a root view, so which view tree gets
        // searched is decided inside findViewByIdCached.
        return viewOwner.findViewByIdCached(this, com.drabevan.module.camera.R.id.black_view, android.view.View::class.java)
    }

/**
 * The result is nullable, so use ?. or a null check before calling Button methods on it.
 */
val android.app.Activity.btn_call: android.widget.Button?
    get() {
        val viewOwner: com.cytavel.kace.ViewOwner = this as com.cytavel.kace.ViewOwner
        return viewOwner.findViewByIdCached(this, com.drabevan.module.camera.R.id.btn_call, android.widget.Button::class.java)
    }

val android.app.Activity.camera_top_controller: android.widget.LinearLayout?
    get() {
        val viewOwner: com.cytavel.kace.ViewOwner = this as com.cytavel.kace.ViewOwner
        return viewOwner.findViewByIdCached(this, com.drabevan.module.camera.R.id.camera_top_controller, android.widget.LinearLayout::class.java)
    }

/**
 * The ImageView? type leaves null handling to the caller; for example,
 * iv_abnormal_icon?.setImageResource(...) skips the call when the result is null.
 */
val android.app.Activity.iv_abnormal_icon: android.widget.ImageView?
    get() {
        val viewOwner: com.cytavel.kace.ViewOwner = this as com.cytavel.kace.ViewOwner
        return viewOwner.findViewByIdCached(this, com.drabevan.module.camera.R.id.iv_abnormal_icon, android.widget.ImageView::class.java)
    }

val android.app.Activity.iv_more: android.widget.ImageView?
    get() {
        val viewOwner: com.cytavel.kace.ViewOwner = this as com.cytavel.kace.ViewOwner
        return viewOwner.findViewByIdCached(this, com.drabevan.module.camera.R.id.iv_more, android.widget.ImageView::class.java)
    }

val android.app.Activity.iv_video_pause: android.widget.ImageView?
    get() {
        val viewOwner: com.cytavel.kace.ViewOwner = this as com.cytavel.kace.ViewOwner
        return viewOwner.findViewByIdCached(this, com.drabevan.module.camera.R.id.iv_video_pause, android.widget.ImageView::class.java)
    }

val android.app.Activity.iv_volume: android.widget.ImageView?
    get() {
        val viewOwner: com.cytavel.kace.ViewOwner = this as com.cytavel.kace.ViewOwner
        return viewOwner.findViewByIdCached(this, com.drabevan.module.camera.R.id.iv_volume, android.widget.ImageView::class.java)
    }

/**
 * The getter has no backing field, so each read runs the cast and the lookup again. Store the
 * result in a local when a method uses it several times.
 */
val android.app.Activity.layout_surface_view_contain: android.widget.FrameLayout?
    get() {
        val viewOwner: com.cytavel.kace.ViewOwner = this as com.cytavel.kace.ViewOwner
        return viewOwner.findViewByIdCached(this, com.drabevan.module.camera.R.id.layout_surface_view_contain, android.widget.FrameLayout::class.java)
    }

val android.app.Activity.ll_toolbar_right: android.widget.LinearLayout?
    get() {
        val viewOwner: com.cytavel.kace.ViewOwner = this as com.cytavel.kace.ViewOwner
        return viewOwner.findViewByIdCached(this, com.drabevan.module.camera.R.id.ll_toolbar_right, android.widget.LinearLayout::class.java)
    }

val android.app.Activity.ll_video_resolution: android.widget.LinearLayout?
    get() {
        val viewOwner: com.cytavel.kace.ViewOwner = this as com.cytavel.kace.ViewOwner
        return viewOwner.findViewByIdCached(this, com.drabevan.module.camera.R.id.ll_video_resolution, android.widget.LinearLayout::class.java)
    }

/**
 * This uses the same id as the private ViewOwner property of the same name, so the Activity and
 * ViewOwner paths reach one R.id value.
 */
val android.app.Activity.public_appbar: com.google.android.material.appbar.AppBarLayout?
    get() {
        val viewOwner: com.cytavel.kace.ViewOwner = this as com.cytavel.kace.ViewOwner
        return viewOwner.findViewByIdCached(this, com.drabevan.module.camera.R.id.public_appbar, com.google.android.material.appbar.AppBarLayout::class.java)
    }

val android.app.Activity.public_nav: android.widget.ImageView?
    get() {
        val viewOwner: com.cytavel.kace.ViewOwner = this as com.cytavel.kace.ViewOwner
        return viewOwner.findViewByIdCached(this, com.drabevan.module.camera.R.id.public_nav, android.widget.ImageView::class.java)
    }

val android.app.Activity.public_toolbar: androidx.appcompat.widget.Toolbar?
    get() {
        val viewOwner: com.cytavel.kace.ViewOwner = this as com.cytavel.kace.ViewOwner
        return viewOwner.findViewByIdCached(this, com.drabevan.module.camera.R.id.public_toolbar, androidx.appcompat.widget.Toolbar::class.java)
    }

/**
 * public_toolbar_back is requested as a FrameLayout, unlike public_nav, which is requested as an
 * ImageView.
 */
val android.app.Activity.public_toolbar_back: android.widget.FrameLayout?
    get() {
        val viewOwner: com.cytavel.kace.ViewOwner = this as com.cytavel.kace.ViewOwner
        return viewOwner.findViewByIdCached(this, com.drabevan.module.camera.R.id.public_toolbar_back, android.widget.FrameLayout::class.java)
    }

val android.app.Activity.public_toolbar_title: android.widget.TextView?
    get() {
        val viewOwner: com.cytavel.kace.ViewOwner = this as com.cytavel.kace.ViewOwner
        return viewOwner.findViewByIdCached(this, com.drabevan.module.camera.R.id.public_toolbar_title, android.widget.TextView::class.java)
    }

val android.app.Activity.rl_abnormal_layout: android.widget.LinearLayout?
    get() {
        val viewOwner: com.cytavel.kace.ViewOwner = this as com.cytavel.kace.ViewOwner
        return viewOwner.findViewByIdCached(this, com.drabevan.module.camera.R.id.rl_abnormal_layout, android.widget.LinearLayout::class.java)
    }

/**
 * root_layout is found like any child widget, by its id, not as the Activity's content view.
 */
val android.app.Activity.root_layout: androidx.constraintlayout.widget.ConstraintLayout?
    get() {
        val viewOwner: com.cytavel.kace.ViewOwner = this as com.cytavel.kace.ViewOwner
        return viewOwner.findViewByIdCached(this, com.drabevan.module.camera.R.id.root_layout, androidx.constraintlayout.widget.ConstraintLayout::class.java)
    }

val android.app.Activity.tv_abnormal: android.widget.TextView?
    get() {
        val viewOwner: com.cytavel.kace.ViewOwner = this as com.cytavel.kace.ViewOwner
        return viewOwner.findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_abnormal, android.widget.TextView::class.java)
    }

val android.app.Activity.tv_btn: android.widget.TextView?
    get() {
        val viewOwner: com.cytavel.kace.ViewOwner = this as com.cytavel.kace.ViewOwner
        return viewOwner.findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_btn, android.widget.TextView::class.java)
    }

/**
 * Each tv_level property does its own cast and lookup, so reading all three makes three separate
 * findViewByIdCached calls.
 */
val android.app.Activity.tv_level1: android.widget.TextView?
    get() {
        val viewOwner: com.cytavel.kace.ViewOwner = this as com.cytavel.kace.ViewOwner
        return viewOwner.findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_level1, android.widget.TextView::class.java)
    }

val android.app.Activity.tv_level2: android.widget.TextView?
    get() {
        val viewOwner: com.cytavel.kace.ViewOwner = this as com.cytavel.kace.ViewOwner
        return viewOwner.findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_level2, android.widget.TextView::class.java)
    }

val android.app.Activity.tv_level3: android.widget.TextView?
    get() {
        val viewOwner: com.cytavel.kace.ViewOwner = this as com.cytavel.kace.ViewOwner
        return viewOwner.findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_level3, android.widget.TextView::class.java)
    }

val android.app.Activity.tv_net_speed: android.widget.TextView?
    get() {
        val viewOwner: com.cytavel.kace.ViewOwner = this as com.cytavel.kace.ViewOwner
        return viewOwner.findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_net_speed, android.widget.TextView::class.java)
    }

/**
 * This is the last Activity property, and the Fragment set below mirrors the whole Activity set.
 */
val android.app.Activity.tv_video_type: android.widget.TextView?
    get() {
        val viewOwner: com.cytavel.kace.ViewOwner = this as com.cytavel.kace.ViewOwner
        return viewOwner.findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_video_type, android.widget.TextView::class.java)
    }

/**
 * The Fragment itself, not its host Activity, must implement com.cytavel.kace.ViewOwner. The Fragment is
 * also the owner passed to the lookup.
 */
val androidx.fragment.app.Fragment.black_view: android.view.View?
    get() {
        // The receiver type is androidx.fragment.app.Fragment, so a framework android.app.Fragment
        // gets none of these properties and code using them on it does not compile.
        val viewOwner: com.cytavel.kace.ViewOwner = this as com.cytavel.kace.ViewOwner
        return viewOwner.findViewByIdCached(this, com.drabevan.module.camera.R.id.black_view, android.view.View::class.java)
    }

/**
 * A Fragment subclass and an Activity subclass each see only their own set, since neither type
 * extends the other. The shared names therefore never clash between them.
 */
val androidx.fragment.app.Fragment.btn_call: android.widget.Button?
    get() {
        val viewOwner: com.cytavel.kace.ViewOwner = this as com.cytavel.kace.ViewOwner
        return viewOwner.findViewByIdCached(this, com.drabevan.module.camera.R.id.btn_call, android.widget.Button::class.java)
    }

val androidx.fragment.app.Fragment.camera_top_controller: android.widget.LinearLayout?
    get() {
        val viewOwner: com.cytavel.kace.ViewOwner = this as com.cytavel.kace.ViewOwner
        return viewOwner.findViewByIdCached(this, com.drabevan.module.camera.R.id.camera_top_controller, android.widget.LinearLayout::class.java)
    }

val androidx.fragment.app.Fragment.iv_abnormal_icon: android.widget.ImageView?
    get() {
        val viewOwner: com.cytavel.kace.ViewOwner = this as com.cytavel.kace.ViewOwner
        return viewOwner.findViewByIdCached(this, com.drabevan.module.camera.R.id.iv_abnormal_icon, android.widget.ImageView::class.java)
    }

/**
 * Fragment getters pass the Fragment as the first argument, where the Activity getters pass the
 * Activity.
 */
val androidx.fragment.app.Fragment.iv_more: android.widget.ImageView?
    get() {
        val viewOwner: com.cytavel.kace.ViewOwner = this as com.cytavel.kace.ViewOwner
        return viewOwner.findViewByIdCached(this, com.drabevan.module.camera.R.id.iv_more, android.widget.ImageView::class.java)
    }

val androidx.fragment.app.Fragment.iv_video_pause: android.widget.ImageView?
    get() {
        val viewOwner: com.cytavel.kace.ViewOwner = this as com.cytavel.kace.ViewOwner
        return viewOwner.findViewByIdCached(this, com.drabevan.module.camera.R.id.iv_video_pause, android.widget.ImageView::class.java)
    }

val androidx.fragment.app.Fragment.iv_volume: android.widget.ImageView?
    get() {
        val viewOwner: com.cytavel.kace.ViewOwner = this as com.cytavel.kace.ViewOwner
        return viewOwner.findViewByIdCached(this, com.drabevan.module.camera.R.id.iv_volume, android.widget.ImageView::class.java)
    }

/**
 * This returns a nullable FrameLayout, so callers that add children to it must handle the null
 * case first.
 */
val androidx.fragment.app.Fragment.layout_surface_view_contain: android.widget.FrameLayout?
    get() {
        val viewOwner: com.cytavel.kace.ViewOwner = this as com.cytavel.kace.ViewOwner
        return viewOwner.findViewByIdCached(this, com.drabevan.module.camera.R.id.layout_surface_view_contain, android.widget.FrameLayout::class.java)
    }

val androidx.fragment.app.Fragment.ll_toolbar_right: android.widget.LinearLayout?
    get() {
        val viewOwner: com.cytavel.kace.ViewOwner = this as com.cytavel.kace.ViewOwner
        return viewOwner.findViewByIdCached(this, com.drabevan.module.camera.R.id.ll_toolbar_right, android.widget.LinearLayout::class.java)
    }

val androidx.fragment.app.Fragment.ll_video_resolution: android.widget.LinearLayout?
    get() {
        val viewOwner: com.cytavel.kace.ViewOwner = this as com.cytavel.kace.ViewOwner
        return viewOwner.findViewByIdCached(this, com.drabevan.module.camera.R.id.ll_video_resolution, android.widget.LinearLayout::class.java)
    }

/**
 * The Fragment's AppBarLayout lookup uses the same Material class as the other two sets.
 */
val androidx.fragment.app.Fragment.public_appbar: com.google.android.material.appbar.AppBarLayout?
    get() {
        val viewOwner: com.cytavel.kace.ViewOwner = this as com.cytavel.kace.ViewOwner
        return viewOwner.findViewByIdCached(this, com.drabevan.module.camera.R.id.public_appbar, com.google.android.material.appbar.AppBarLayout::class.java)
    }

val androidx.fragment.app.Fragment.public_nav: android.widget.ImageView?
    get() {
        val viewOwner: com.cytavel.kace.ViewOwner = this as com.cytavel.kace.ViewOwner
        return viewOwner.findViewByIdCached(this, com.drabevan.module.camera.R.id.public_nav, android.widget.ImageView::class.java)
    }

/**
 * This requests the appcompat Toolbar, matching the private and Activity properties of the same
 * name.
 */
val androidx.fragment.app.Fragment.public_toolbar: androidx.appcompat.widget.Toolbar?
    get() {
        val viewOwner: com.cytavel.kace.ViewOwner = this as com.cytavel.kace.ViewOwner
        return viewOwner.findViewByIdCached(this, com.drabevan.module.camera.R.id.public_toolbar, androidx.appcompat.widget.Toolbar::class.java)
    }

val androidx.fragment.app.Fragment.public_toolbar_back: android.widget.FrameLayout?
    get() {
        val viewOwner: com.cytavel.kace.ViewOwner = this as com.cytavel.kace.ViewOwner
        return viewOwner.findViewByIdCached(this, com.drabevan.module.camera.R.id.public_toolbar_back, android.widget.FrameLayout::class.java)
    }

val androidx.fragment.app.Fragment.public_toolbar_title: android.widget.TextView?
    get() {
        val viewOwner: com.cytavel.kace.ViewOwner = this as com.cytavel.kace.ViewOwner
        return viewOwner.findViewByIdCached(this, com.drabevan.module.camera.R.id.public_toolbar_title, android.widget.TextView::class.java)
    }

/**
 * LinearLayout is requested here too, so all three receiver kinds agree on the class for this id.
 */
val androidx.fragment.app.Fragment.rl_abnormal_layout: android.widget.LinearLayout?
    get() {
        val viewOwner: com.cytavel.kace.ViewOwner = this as com.cytavel.kace.ViewOwner
        return viewOwner.findViewByIdCached(this, com.drabevan.module.camera.R.id.rl_abnormal_layout, android.widget.LinearLayout::class.java)
    }

val androidx.fragment.app.Fragment.root_layout: androidx.constraintlayout.widget.ConstraintLayout?
    get() {
        val viewOwner: com.cytavel.kace.ViewOwner = this as com.cytavel.kace.ViewOwner
        return viewOwner.findViewByIdCached(this, com.drabevan.module.camera.R.id.root_layout, androidx.constraintlayout.widget.ConstraintLayout::class.java)
    }

val androidx.fragment.app.Fragment.tv_abnormal: android.widget.TextView?
    get() {
        val viewOwner: com.cytavel.kace.ViewOwner = this as com.cytavel.kace.ViewOwner
        return viewOwner.findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_abnormal, android.widget.TextView::class.java)
    }

val androidx.fragment.app.Fragment.tv_btn: android.widget.TextView?
    get() {
        val viewOwner: com.cytavel.kace.ViewOwner = this as com.cytavel.kace.ViewOwner
        return viewOwner.findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_btn, android.widget.TextView::class.java)
    }

/**
 * The Fragment versions of tv_level1 to tv_level3 each repeat the cast. With a Fragment that is
 * not a ViewOwner, whichever of them is read first throws.
 */
val androidx.fragment.app.Fragment.tv_level1: android.widget.TextView?
    get() {
        val viewOwner: com.cytavel.kace.ViewOwner = this as com.cytavel.kace.ViewOwner
        return viewOwner.findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_level1, android.widget.TextView::class.java)
    }

val androidx.fragment.app.Fragment.tv_level2: android.widget.TextView?
    get() {
        val viewOwner: com.cytavel.kace.ViewOwner = this as com.cytavel.kace.ViewOwner
        return viewOwner.findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_level2, android.widget.TextView::class.java)
    }

val androidx.fragment.app.Fragment.tv_level3: android.widget.TextView?
    get() {
        val viewOwner: com.cytavel.kace.ViewOwner = this as com.cytavel.kace.ViewOwner
        return viewOwner.findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_level3, android.widget.TextView::class.java)
    }

val androidx.fragment.app.Fragment.tv_net_speed: android.widget.TextView?
    get() {
        val viewOwner: com.cytavel.kace.ViewOwner = this as com.cytavel.kace.ViewOwner
        return viewOwner.findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_net_speed, android.widget.TextView::class.java)
    }

/**
 * This is the last of the Fragment set. Adding a widget to this layout means adding a matching
 * property to each of the three sets above.
 */
val androidx.fragment.app.Fragment.tv_video_type: android.widget.TextView?
    get() {
        val viewOwner: com.cytavel.kace.ViewOwner = this as com.cytavel.kace.ViewOwner
        return viewOwner.findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_video_type, android.widget.TextView::class.java)
    }
