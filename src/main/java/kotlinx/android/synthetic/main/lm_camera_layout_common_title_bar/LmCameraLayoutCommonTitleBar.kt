/*
 * Gives typed access to the views of one title-bar layout for three kinds of receiver: a
 * com.cytavel.kace.ViewOwner, an Activity and a Fragment. Every getter passes its receiver, an id
 * from com.drabevan.module.camera.R and the expected class to findViewByIdCached, and returns that
 * call's result under the declared type. The Activity and Fragment getters first cast their
 * receiver to com.cytavel.kace.ViewOwner, so both lookups end up going through the same ViewOwner
 * path. The file keeps no fields, so any reuse of a found view between reads depends on
 * findViewByIdCached.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_common_title_bar

/**
 * These take a com.cytavel.kace.ViewOwner receiver directly, so unlike the Activity and Fragment versions
 * below they need no cast. Being private, they can be used only inside this file. Each read passes
 * the receiver, the id and the expected class to findViewByIdCached.
 */
private inline val com.cytavel.kace.ViewOwner.fl_title_bar_panel_layout: android.widget.FrameLayout
    get() = findViewByIdCached(this,
        com.drabevan.module.camera.R.id.fl_title_bar_panel_layout, android.widget.FrameLayout::class.java)

/**
 * Typed as ImageView, while tv_title_bar_left further down is a TextView under its own id, so the
 * left side of the bar has an icon and a text view that are looked up independently.
 */
private inline val com.cytavel.kace.ViewOwner.iv_title_bar_left: android.widget.ImageView
    get() = findViewByIdCached(this,
        com.drabevan.module.camera.R.id.iv_title_bar_left, android.widget.ImageView::class.java)

/**
 * Separate from tv_title_bar_right and sv_title_bar_right_loading. Each getter passes only its own
 * id, so showing or hiding one of these right-side views has no effect on the others.
 */
private inline val com.cytavel.kace.ViewOwner.iv_title_bar_right: android.widget.ImageView
    get() = findViewByIdCached(this,
        com.drabevan.module.camera.R.id.iv_title_bar_right, android.widget.ImageView::class.java)

/**
 * A distinct id from iv_title_bar_right. Reading this property never returns that view, even
 * though both are ImageViews on the same side of the bar.
 */
private inline val com.cytavel.kace.ViewOwner.iv_title_bar_second_right: android.widget.ImageView
    get() = findViewByIdCached(this,
        com.drabevan.module.camera.R.id.iv_title_bar_second_right, android.widget.ImageView::class.java)

/**
 * Shares the state prefix with layout_title_bar_state and tv_title_bar_state. A caller that needs
 * all three reads three properties, and each read makes its own findViewByIdCached call.
 */
private inline val com.cytavel.kace.ViewOwner.iv_title_bar_state: android.widget.ImageView
    get() = findViewByIdCached(this,
        com.drabevan.module.camera.R.id.iv_title_bar_state, android.widget.ImageView::class.java)

/**
 * The class passed here is LinearLayout::class.java. If the layout changes this view's type, this
 * entry and its Activity and Fragment twins must change together.
 */
private inline val com.cytavel.kace.ViewOwner.layout_title_bar_area: android.widget.LinearLayout
    get() = findViewByIdCached(this,
        com.drabevan.module.camera.R.id.layout_title_bar_area, android.widget.LinearLayout::class.java)

/**
 * Declared only as android.view.View, so callers get just the base View API. Any subclass method
 * needs a cast at the call site.
 */
private inline val com.cytavel.kace.ViewOwner.layout_title_bar_center_tab: android.view.View
    get() = findViewByIdCached(this,
        com.drabevan.module.camera.R.id.layout_title_bar_center_tab, android.view.View::class.java)

/**
 * Declared as RelativeLayout, unlike layout_title_bar_content, which is a ConstraintLayout. Layout
 * params set on children must match whichever parent type they are added to.
 */
private inline val com.cytavel.kace.ViewOwner.layout_title_bar_container: android.widget.RelativeLayout
    get() = findViewByIdCached(this,
        com.drabevan.module.camera.R.id.layout_title_bar_container, android.widget.RelativeLayout::class.java)

/**
 * Uses the same ConstraintLayout class as the container property on the View receiver elsewhere in
 * this document, but the id is different and so is the package it is imported from.
 */
private inline val com.cytavel.kace.ViewOwner.layout_title_bar_content: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewByIdCached(this,
        com.drabevan.module.camera.R.id.layout_title_bar_content, androidx.constraintlayout.widget.ConstraintLayout::class.java)

/**
 * A LinearLayout under its own id. Its relation to iv_title_bar_state and tv_title_bar_state as
 * children is set by the layout resource, not by this code.
 */
private inline val com.cytavel.kace.ViewOwner.layout_title_bar_state: android.widget.LinearLayout
    get() = findViewByIdCached(this,
        com.drabevan.module.camera.R.id.layout_title_bar_state, android.widget.LinearLayout::class.java)

/**
 * The view class comes from com.drabevan.commonui.loading, while the id comes from the camera
 * module's R. Both must stay on the classpath for this getter to compile.
 */
private inline val com.cytavel.kace.ViewOwner.sv_loading: com.drabevan.commonui.loading.SpinView
    get() = findViewByIdCached(this,
        com.drabevan.module.camera.R.id.sv_loading, com.drabevan.commonui.loading.SpinView::class.java)

/**
 * A second SpinView entry under a different id from sv_loading, so the two can be shown or hidden
 * separately.
 */
private inline val com.cytavel.kace.ViewOwner.sv_title_bar_right_loading: com.drabevan.commonui.loading.SpinView
    get() = findViewByIdCached(this,
        com.drabevan.module.camera.R.id.sv_title_bar_right_loading, com.drabevan.commonui.loading.SpinView::class.java)

/**
 * Typed as TextView. The name is used exactly as the R.id field is named, so renaming the id in
 * the layout breaks this line and both of its public twins.
 */
private inline val com.cytavel.kace.ViewOwner.tv_device_offline_decs: android.widget.TextView
    get() = findViewByIdCached(this,
        com.drabevan.module.camera.R.id.tv_device_offline_decs, android.widget.TextView::class.java)

/**
 * The centre text of the bar. tv_title_bar_center_bottom is a separate TextView with its own id.
 */
private inline val com.cytavel.kace.ViewOwner.tv_title_bar_center: android.widget.TextView
    get() = findViewByIdCached(this,
        com.drabevan.module.camera.R.id.tv_title_bar_center, android.widget.TextView::class.java)

/**
 * Read independently of tv_title_bar_center. Setting text on one leaves the other unchanged.
 */
private inline val com.cytavel.kace.ViewOwner.tv_title_bar_center_bottom: android.widget.TextView
    get() = findViewByIdCached(this,
        com.drabevan.module.camera.R.id.tv_title_bar_center_bottom, android.widget.TextView::class.java)

/**
 * TextView counterpart of iv_title_bar_left under a different id.
 */
private inline val com.cytavel.kace.ViewOwner.tv_title_bar_left: android.widget.TextView
    get() = findViewByIdCached(this,
        com.drabevan.module.camera.R.id.tv_title_bar_left, android.widget.TextView::class.java)

/**
 * A plain TextView lookup. Any click handling on it is set up by callers, not by this getter.
 */
private inline val com.cytavel.kace.ViewOwner.tv_title_bar_retry: android.widget.TextView
    get() = findViewByIdCached(this,
        com.drabevan.module.camera.R.id.tv_title_bar_retry, android.widget.TextView::class.java)

/**
 * Right-side TextView, distinct from iv_title_bar_right, which shares the same name stem.
 */
private inline val com.cytavel.kace.ViewOwner.tv_title_bar_right: android.widget.TextView
    get() = findViewByIdCached(this,
        com.drabevan.module.camera.R.id.tv_title_bar_right, android.widget.TextView::class.java)

/**
 * Second-right TextView, paired by name with iv_title_bar_second_right but looked up under its own
 * id.
 */
private inline val com.cytavel.kace.ViewOwner.tv_title_bar_second_right: android.widget.TextView
    get() = findViewByIdCached(this,
        com.drabevan.module.camera.R.id.tv_title_bar_second_right, android.widget.TextView::class.java)

/**
 * TextView under the state prefix. It is read with the same call shape as every other entry.
 */
private inline val com.cytavel.kace.ViewOwner.tv_title_bar_state: android.widget.TextView
    get() = findViewByIdCached(this,
        com.drabevan.module.camera.R.id.tv_title_bar_state, android.widget.TextView::class.java)

/**
 * Declared as ImageView, whereas view_shadow_line_ below is a plain View. The two ids differ only
 * by the trailing underscore, so a one-character slip at a call site silently selects the other
 * view and the other type.
 */
private inline val com.cytavel.kace.ViewOwner.view_shadow_line: android.widget.ImageView
    get() = findViewByIdCached(this,
        com.drabevan.module.camera.R.id.view_shadow_line, android.widget.ImageView::class.java)

/**
 * The trailing underscore is part of both the property name and the R.id field name, and it must
 * match in all three blocks.
 */
private inline val com.cytavel.kace.ViewOwner.view_shadow_line_: android.view.View
    get() = findViewByIdCached(this,
        com.drabevan.module.camera.R.id.view_shadow_line_, android.view.View::class.java)

// The Activity and Fragment are expected to implement the view cache owner
inline val android.app.Activity.fl_title_bar_panel_layout: android.widget.FrameLayout
    get() = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this,
        com.drabevan.module.camera.R.id.fl_title_bar_panel_layout, android.widget.FrameLayout::class.java) }

/**
 * The `as` cast throws ClassCastException when the Activity does not implement com.cytavel.kace.ViewOwner,
 * so the failure shows on the first property read at runtime, not at compile time. Inside run,
 * `this` is the cast receiver, which findViewByIdCached gets as its first argument. These getters
 * are public and inline, so the cast, the id and the class are copied into every caller.
 */
inline val android.app.Activity.iv_title_bar_left: android.widget.ImageView
    get() = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this,
        com.drabevan.module.camera.R.id.iv_title_bar_left, android.widget.ImageView::class.java) }

/**
 * Each read repeats both the cast and the lookup. A caller that touches this view several times in
 * a row can keep the result in a local variable.
 */
inline val android.app.Activity.iv_title_bar_right: android.widget.ImageView
    get() = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this,
        com.drabevan.module.camera.R.id.iv_title_bar_right, android.widget.ImageView::class.java) }

/**
 * The Activity and Fragment properties with this name are separate extensions. At each call site
 * Kotlin picks one by the static receiver type.
 */
inline val android.app.Activity.iv_title_bar_second_right: android.widget.ImageView
    get() = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this,
        com.drabevan.module.camera.R.id.iv_title_bar_second_right, android.widget.ImageView::class.java) }

/**
 * The receiver is android.app.Activity, so any Activity subclass compiles against this property.
 * Only the runtime cast checks for ViewOwner.
 */
inline val android.app.Activity.iv_title_bar_state: android.widget.ImageView
    get() = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this,
        com.drabevan.module.camera.R.id.iv_title_bar_state, android.widget.ImageView::class.java) }

/**
 * Public, so code in other files reaches it by importing this package's property name.
 */
inline val android.app.Activity.layout_title_bar_area: android.widget.LinearLayout
    get() = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this,
        com.drabevan.module.camera.R.id.layout_title_bar_area, android.widget.LinearLayout::class.java) }

/**
 * Returns android.view.View here as well, matching the private entry, so the Activity block adds
 * no type information.
 */
inline val android.app.Activity.layout_title_bar_center_tab: android.view.View
    get() = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this,
        com.drabevan.module.camera.R.id.layout_title_bar_center_tab, android.view.View::class.java) }

/**
 * Same RelativeLayout type as the private entry. A mismatch would only surface where the layout
 * and the declared class disagree.
 */
inline val android.app.Activity.layout_title_bar_container: android.widget.RelativeLayout
    get() = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this,
        com.drabevan.module.camera.R.id.layout_title_bar_container, android.widget.RelativeLayout::class.java) }

/**
 * ConstraintLayout, matching the private entry with the same name.
 */
inline val android.app.Activity.layout_title_bar_content: androidx.constraintlayout.widget.ConstraintLayout
    get() = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this,
        com.drabevan.module.camera.R.id.layout_title_bar_content, androidx.constraintlayout.widget.ConstraintLayout::class.java) }

/**
 * A LinearLayout lookup through the cast receiver inside run.
 */
inline val android.app.Activity.layout_title_bar_state: android.widget.LinearLayout
    get() = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this,
        com.drabevan.module.camera.R.id.layout_title_bar_state, android.widget.LinearLayout::class.java) }

/**
 * A SpinView from the commonui package, resolved against the camera module's id.
 */
inline val android.app.Activity.sv_loading: com.drabevan.commonui.loading.SpinView
    get() = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this,
        com.drabevan.module.camera.R.id.sv_loading, com.drabevan.commonui.loading.SpinView::class.java) }

/**
 * Distinct from sv_loading; the two ids never resolve to the same entry here.
 */
inline val android.app.Activity.sv_title_bar_right_loading: com.drabevan.commonui.loading.SpinView
    get() = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this,
        com.drabevan.module.camera.R.id.sv_title_bar_right_loading, com.drabevan.commonui.loading.SpinView::class.java) }

/**
 * A TextView. Its name and id field are written exactly as in the private block.
 */
inline val android.app.Activity.tv_device_offline_decs: android.widget.TextView
    get() = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this,
        com.drabevan.module.camera.R.id.tv_device_offline_decs, android.widget.TextView::class.java) }

/**
 * Same id and class as the private tv_title_bar_center, reached from an Activity receiver.
 */
inline val android.app.Activity.tv_title_bar_center: android.widget.TextView
    get() = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this,
        com.drabevan.module.camera.R.id.tv_title_bar_center, android.widget.TextView::class.java) }

/**
 * Separate from tv_title_bar_center, so each needs its own read.
 */
inline val android.app.Activity.tv_title_bar_center_bottom: android.widget.TextView
    get() = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this,
        com.drabevan.module.camera.R.id.tv_title_bar_center_bottom, android.widget.TextView::class.java) }

/**
 * Left TextView, looked up independently of iv_title_bar_left.
 */
inline val android.app.Activity.tv_title_bar_left: android.widget.TextView
    get() = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this,
        com.drabevan.module.camera.R.id.tv_title_bar_left, android.widget.TextView::class.java) }

/**
 * TextView lookup with the same cast-then-find shape as its neighbours.
 */
inline val android.app.Activity.tv_title_bar_retry: android.widget.TextView
    get() = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this,
        com.drabevan.module.camera.R.id.tv_title_bar_retry, android.widget.TextView::class.java) }

/**
 * Right TextView. It shares its name stem with iv_title_bar_right but uses its own id.
 */
inline val android.app.Activity.tv_title_bar_right: android.widget.TextView
    get() = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this,
        com.drabevan.module.camera.R.id.tv_title_bar_right, android.widget.TextView::class.java) }

/**
 * Second-right TextView, reached through the cast receiver.
 */
inline val android.app.Activity.tv_title_bar_second_right: android.widget.TextView
    get() = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this,
        com.drabevan.module.camera.R.id.tv_title_bar_second_right, android.widget.TextView::class.java) }

/**
 * State TextView, matching the private entry's id and type.
 */
inline val android.app.Activity.tv_title_bar_state: android.widget.TextView
    get() = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this,
        com.drabevan.module.camera.R.id.tv_title_bar_state, android.widget.TextView::class.java) }

/**
 * ImageView, as in the private block. It differs from view_shadow_line_ only by the underscore.
 */
inline val android.app.Activity.view_shadow_line: android.widget.ImageView
    get() = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this,
        com.drabevan.module.camera.R.id.view_shadow_line, android.widget.ImageView::class.java) }

/**
 * The last Activity entry. It returns a plain View, matching the private view_shadow_line_.
 */
inline val android.app.Activity.view_shadow_line_: android.view.View
    get() = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this,
        com.drabevan.module.camera.R.id.view_shadow_line_, android.view.View::class.java) }

/**
 * These use the same cast as the Activity set, so a Fragment that does not implement
 * com.cytavel.kace.ViewOwner throws ClassCastException on first read. The private, Activity and Fragment
 * blocks list the same ids with the same types. A view added to the layout needs an entry in each
 * block to be reachable from every receiver. Changing a type in only one block makes the same id
 * resolve to different classes depending on the receiver.
 */
inline val androidx.fragment.app.Fragment.fl_title_bar_panel_layout: android.widget.FrameLayout
    get() = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this,
        com.drabevan.module.camera.R.id.fl_title_bar_panel_layout, android.widget.FrameLayout::class.java) }

/**
 * The receiver is androidx.fragment.app.Fragment, so the older android.app.Fragment does not get
 * these properties.
 */
inline val androidx.fragment.app.Fragment.iv_title_bar_left: android.widget.ImageView
    get() = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this,
        com.drabevan.module.camera.R.id.iv_title_bar_left, android.widget.ImageView::class.java) }

/**
 * Resolved by static type. A value typed as Activity or as Fragment decides which twin runs.
 */
inline val androidx.fragment.app.Fragment.iv_title_bar_right: android.widget.ImageView
    get() = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this,
        com.drabevan.module.camera.R.id.iv_title_bar_right, android.widget.ImageView::class.java) }

/**
 * Same id and ImageView type as the Activity entry, so code moved between an Activity and a
 * Fragment keeps working if both receivers implement ViewOwner.
 */
inline val androidx.fragment.app.Fragment.iv_title_bar_second_right: android.widget.ImageView
    get() = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this,
        com.drabevan.module.camera.R.id.iv_title_bar_second_right, android.widget.ImageView::class.java) }

/**
 * ImageView lookup through the cast Fragment.
 */
inline val androidx.fragment.app.Fragment.iv_title_bar_state: android.widget.ImageView
    get() = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this,
        com.drabevan.module.camera.R.id.iv_title_bar_state, android.widget.ImageView::class.java) }

/**
 * LinearLayout. This must stay in step with the private and Activity declarations of this id.
 */
inline val androidx.fragment.app.Fragment.layout_title_bar_area: android.widget.LinearLayout
    get() = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this,
        com.drabevan.module.camera.R.id.layout_title_bar_area, android.widget.LinearLayout::class.java) }

/**
 * Plain View again, so Fragment callers cast just as Activity callers do.
 */
inline val androidx.fragment.app.Fragment.layout_title_bar_center_tab: android.view.View
    get() = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this,
        com.drabevan.module.camera.R.id.layout_title_bar_center_tab, android.view.View::class.java) }

/**
 * RelativeLayout under the container id.
 */
inline val androidx.fragment.app.Fragment.layout_title_bar_container: android.widget.RelativeLayout
    get() = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this,
        com.drabevan.module.camera.R.id.layout_title_bar_container, android.widget.RelativeLayout::class.java) }

/**
 * ConstraintLayout under the content id.
 */
inline val androidx.fragment.app.Fragment.layout_title_bar_content: androidx.constraintlayout.widget.ConstraintLayout
    get() = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this,
        com.drabevan.module.camera.R.id.layout_title_bar_content, androidx.constraintlayout.widget.ConstraintLayout::class.java) }

/**
 * LinearLayout for the state row.
 */
inline val androidx.fragment.app.Fragment.layout_title_bar_state: android.widget.LinearLayout
    get() = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this,
        com.drabevan.module.camera.R.id.layout_title_bar_state, android.widget.LinearLayout::class.java) }

/**
 * SpinView lookup. A wrong declared class here would surface only when this property is read.
 */
inline val androidx.fragment.app.Fragment.sv_loading: com.drabevan.commonui.loading.SpinView
    get() = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this,
        com.drabevan.module.camera.R.id.sv_loading, com.drabevan.commonui.loading.SpinView::class.java) }

/**
 * Right-side SpinView, separate from sv_loading.
 */
inline val androidx.fragment.app.Fragment.sv_title_bar_right_loading: com.drabevan.commonui.loading.SpinView
    get() = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this,
        com.drabevan.module.camera.R.id.sv_title_bar_right_loading, com.drabevan.commonui.loading.SpinView::class.java) }

/**
 * TextView, with the id name written exactly as in the other two blocks.
 */
inline val androidx.fragment.app.Fragment.tv_device_offline_decs: android.widget.TextView
    get() = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this,
        com.drabevan.module.camera.R.id.tv_device_offline_decs, android.widget.TextView::class.java) }

/**
 * Centre TextView for Fragment receivers.
 */
inline val androidx.fragment.app.Fragment.tv_title_bar_center: android.widget.TextView
    get() = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this,
        com.drabevan.module.camera.R.id.tv_title_bar_center, android.widget.TextView::class.java) }

/**
 * The bottom centre TextView. It is read separately from tv_title_bar_center.
 */
inline val androidx.fragment.app.Fragment.tv_title_bar_center_bottom: android.widget.TextView
    get() = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this,
        com.drabevan.module.camera.R.id.tv_title_bar_center_bottom, android.widget.TextView::class.java) }

/**
 * Left TextView through the cast receiver.
 */
inline val androidx.fragment.app.Fragment.tv_title_bar_left: android.widget.TextView
    get() = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this,
        com.drabevan.module.camera.R.id.tv_title_bar_left, android.widget.TextView::class.java) }

/**
 * Retry TextView, same id and type as the other blocks.
 */
inline val androidx.fragment.app.Fragment.tv_title_bar_retry: android.widget.TextView
    get() = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this,
        com.drabevan.module.camera.R.id.tv_title_bar_retry, android.widget.TextView::class.java) }

/**
 * Right TextView for Fragment receivers.
 */
inline val androidx.fragment.app.Fragment.tv_title_bar_right: android.widget.TextView
    get() = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this,
        com.drabevan.module.camera.R.id.tv_title_bar_right, android.widget.TextView::class.java) }

/**
 * Second-right TextView, separate from tv_title_bar_right.
 */
inline val androidx.fragment.app.Fragment.tv_title_bar_second_right: android.widget.TextView
    get() = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this,
        com.drabevan.module.camera.R.id.tv_title_bar_second_right, android.widget.TextView::class.java) }

/**
 * State TextView, matching the Activity and private entries.
 */
inline val androidx.fragment.app.Fragment.tv_title_bar_state: android.widget.TextView
    get() = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this,
        com.drabevan.module.camera.R.id.tv_title_bar_state, android.widget.TextView::class.java) }

/**
 * ImageView, unlike its underscore twin below, which is a plain View.
 */
inline val androidx.fragment.app.Fragment.view_shadow_line: android.widget.ImageView
    get() = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this,
        com.drabevan.module.camera.R.id.view_shadow_line, android.widget.ImageView::class.java) }

/**
 * The last entry in the file. The underscore-suffixed id returns a plain View for Fragment
 * receivers, as in both other blocks.
 */
inline val androidx.fragment.app.Fragment.view_shadow_line_: android.view.View
    get() = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this,
        com.drabevan.module.camera.R.id.view_shadow_line_, android.view.View::class.java) }
