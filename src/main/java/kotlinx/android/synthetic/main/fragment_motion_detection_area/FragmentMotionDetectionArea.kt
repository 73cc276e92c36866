/*
 * Typed getters for six views, arranged in the same three sets as the other layout getters:
 * private getters on com.cytavel.kace.ViewOwner, plus public inline getters on
 * android.app.Activity and androidx.fragment.app.Fragment that cast to ViewOwner. Every set passes
 * an id and an expected class to findViewByIdCached, with the owner as both the call target and
 * the first argument. The returned types mix platform widgets with classes from
 * com.drabevan.module.camera, such as VideoCardView and SenceAreaView2.
 */
package kotlinx.android.synthetic.main.fragment_motion_detection_area

/**
 * Ids in this file come from com.drabevan.module.camera.R, not from the app's R used by the other
 * layouts, so they refer to the camera module's resources.
 */
private val com.cytavel.kace.ViewOwner.area_container : android.widget.RelativeLayout
        get() {
// The class argument fixes the returned type, which here is RelativeLayout, matching the
// property's declared type.
return findViewByIdCached(this, com.drabevan.module.camera.R.id.area_container, android.widget.RelativeLayout::class.java)
}

private val com.cytavel.kace.ViewOwner.card_view : com.drabevan.module.camera.VideoCardView
        get() {
return findViewByIdCached(this, com.drabevan.module.camera.R.id.card_view, com.drabevan.module.camera.VideoCardView::class.java)
}

private val com.cytavel.kace.ViewOwner.iv_rect : android.widget.ImageView
        get() {
return findViewByIdCached(this, com.drabevan.module.camera.R.id.iv_rect, android.widget.ImageView::class.java)
}

private val com.cytavel.kace.ViewOwner.sence_area_view : com.drabevan.module.camera.widget.SenceAreaView2
        get() {
return findViewByIdCached(this, com.drabevan.module.camera.R.id.sence_area_view, com.drabevan.module.camera.widget.SenceAreaView2::class.java)
}

/**
 * This title_bar has the camera module's TitleBar type, a different class from the TitleBar in
 * fragment_more_setting even though the property name is the same. The package a caller imports
 * decides which one it gets.
 */
private val com.cytavel.kace.ViewOwner.title_bar : com.drabevan.module.camera.ui.titlebar.TitleBar
        get() {
return findViewByIdCached(this, com.drabevan.module.camera.R.id.title_bar, com.drabevan.module.camera.ui.titlebar.TitleBar::class.java)
}

private val com.cytavel.kace.ViewOwner.tv_tip : android.widget.TextView
        get() {
return findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_tip, android.widget.TextView::class.java)
}

/**
 * Being public and inline, this getter has its body, including the camera module's R.id reference,
 * compiled into each caller, so callers must be recompiled to pick up a changed id.
 */
public inline val android.app.Activity.area_container : android.widget.RelativeLayout
        get() {
// A receiver that is not a com.cytavel.kace.ViewOwner makes this cast throw ClassCastException when the
// getter is read.
val receiver = this as com.cytavel.kace.ViewOwner
return receiver.findViewByIdCached(receiver, com.drabevan.module.camera.R.id.area_container, android.widget.RelativeLayout::class.java)
}

public inline val android.app.Activity.card_view : com.drabevan.module.camera.VideoCardView
        get() {
val receiver = this as com.cytavel.kace.ViewOwner
// VideoCardView comes from the camera module's root package, while the area view and the title bar
// come from its widget and ui.titlebar subpackages.
return receiver.findViewByIdCached(receiver, com.drabevan.module.camera.R.id.card_view, com.drabevan.module.camera.VideoCardView::class.java)
}

public inline val android.app.Activity.iv_rect : android.widget.ImageView
        get() {
val receiver = this as com.cytavel.kace.ViewOwner
return receiver.findViewByIdCached(receiver, com.drabevan.module.camera.R.id.iv_rect, android.widget.ImageView::class.java)
}

public inline val android.app.Activity.sence_area_view : com.drabevan.module.camera.widget.SenceAreaView2
        get() {
val receiver = this as com.cytavel.kace.ViewOwner
return receiver.findViewByIdCached(receiver, com.drabevan.module.camera.R.id.sence_area_view, com.drabevan.module.camera.widget.SenceAreaView2::class.java)
}

public inline val android.app.Activity.title_bar : com.drabevan.module.camera.ui.titlebar.TitleBar
        get() {
val receiver = this as com.cytavel.kace.ViewOwner
return receiver.findViewByIdCached(receiver, com.drabevan.module.camera.R.id.title_bar, com.drabevan.module.camera.ui.titlebar.TitleBar::class.java)
}

public inline val android.app.Activity.tv_tip : android.widget.TextView
        get() {
val receiver = this as com.cytavel.kace.ViewOwner
return receiver.findViewByIdCached(receiver, com.drabevan.module.camera.R.id.tv_tip, android.widget.TextView::class.java)
}

/**
 * The Fragment set repeats the Activity set id for id. Changing one id or class means making the
 * same change in all three sets of this file.
 */
public inline val androidx.fragment.app.Fragment.area_container : android.widget.RelativeLayout
        get() {
val receiver = this as com.cytavel.kace.ViewOwner
return receiver.findViewByIdCached(receiver, com.drabevan.module.camera.R.id.area_container, android.widget.RelativeLayout::class.java)
}

public inline val androidx.fragment.app.Fragment.card_view : com.drabevan.module.camera.VideoCardView
        get() {
val receiver = this as com.cytavel.kace.ViewOwner
return receiver.findViewByIdCached(receiver, com.drabevan.module.camera.R.id.card_view, com.drabevan.module.camera.VideoCardView::class.java)
}

public inline val androidx.fragment.app.Fragment.iv_rect : android.widget.ImageView
        get() {
val receiver = this as com.cytavel.kace.ViewOwner
return receiver.findViewByIdCached(receiver, com.drabevan.module.camera.R.id.iv_rect, android.widget.ImageView::class.java)
}

public inline val androidx.fragment.app.Fragment.sence_area_view : com.drabevan.module.camera.widget.SenceAreaView2
        get() {
val receiver = this as com.cytavel.kace.ViewOwner
return receiver.findViewByIdCached(receiver, com.drabevan.module.camera.R.id.sence_area_view, com.drabevan.module.camera.widget.SenceAreaView2::class.java)
}

public inline val androidx.fragment.app.Fragment.title_bar : com.drabevan.module.camera.ui.titlebar.TitleBar
        get() {
val receiver = this as com.cytavel.kace.ViewOwner
return receiver.findViewByIdCached(receiver, com.drabevan.module.camera.R.id.title_bar, com.drabevan.module.camera.ui.titlebar.TitleBar::class.java)
}

public inline val androidx.fragment.app.Fragment.tv_tip : android.widget.TextView
        get() {
val receiver = this as com.cytavel.kace.ViewOwner
// tv_tip and iv_rect use plain platform classes, so from the camera module their lookups need only
// its R.id values.
return receiver.findViewByIdCached(receiver, com.drabevan.module.camera.R.id.tv_tip, android.widget.TextView::class.java)
}
