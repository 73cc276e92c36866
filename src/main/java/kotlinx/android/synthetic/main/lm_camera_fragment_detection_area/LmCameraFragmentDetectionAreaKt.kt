/*
 * Exposes views of one layout as typed, read-only properties on Activity and on Fragment, and
 * looks each one up by resource id every time the property is read. Both receiver kinds route
 * through one set of private ViewOwner getters. An Activity property and its Fragment twin of the
 * same name therefore run the same lookup with the same id and class. The receiver is cast to
 * ViewOwner before any lookup, so each Activity or Fragment that reads these properties must
 * implement that interface.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_detection_area

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment

import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.MelnovikCameraCardView
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.LmCameraDetectionAreaSelectionView

/**
 * Extension properties have no backing field, so this getter runs on every read. The cast throws
 * ClassCastException when the Activity does not implement ViewOwner, and it does so before any
 * lookup is attempted.
 */
val Activity.card_view: MelnovikCameraCardView get() = (this as ViewOwner).getCard_view()

/**
 * Private getter shared by the Activity property above and the Fragment property below. It hands
 * the owner, the id and the expected view class to findViewByIdCached and returns the result as
 * the declared type, so changing the id here changes both receivers at once.
 */
private fun ViewOwner.getCard_view(): MelnovikCameraCardView {
    return findViewByIdCached(this, R.id.card_view, MelnovikCameraCardView::class.java)
}

val Activity.gesture_area_container: RelativeLayout get() = (this as ViewOwner).getGesture_area_container()

private fun ViewOwner.getGesture_area_container(): RelativeLayout {
    return findViewByIdCached(this, R.id.gesture_area_container, RelativeLayout::class.java)
}

/**
 * Typed as the module's own selection view rather than a platform widget, so callers reach its API
 * without a cast. The class passed to the lookup has to stay in step with the declared return
 * type.
 */
val Activity.gesture_area_view: LmCameraDetectionAreaSelectionView get() = (this as ViewOwner).getGesture_area_view()

private fun ViewOwner.getGesture_area_view(): LmCameraDetectionAreaSelectionView {
    return findViewByIdCached(this, R.id.gesture_area_view, LmCameraDetectionAreaSelectionView::class.java)
}

val Activity.ll_note: LinearLayout get() = (this as ViewOwner).getLl_note()

private fun ViewOwner.getLl_note(): LinearLayout {
    return findViewByIdCached(this, R.id.ll_note, LinearLayout::class.java)
}

val Activity.ll_privacy_area_calculate: LinearLayout get() = (this as ViewOwner).getLl_privacy_area_calculate()

private fun ViewOwner.getLl_privacy_area_calculate(): LinearLayout {
    return findViewByIdCached(this, R.id.ll_privacy_area_calculate, LinearLayout::class.java)
}

val Activity.public_appbar: AppBarLayout get() = (this as ViewOwner).getPublic_appbar()

private fun ViewOwner.getPublic_appbar(): AppBarLayout {
    return findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)
}

val Activity.public_nav: ImageView get() = (this as ViewOwner).getPublic_nav()

private fun ViewOwner.getPublic_nav(): ImageView {
    return findViewByIdCached(this, R.id.public_nav, ImageView::class.java)
}

/**
 * The androidx.appcompat Toolbar import decides which Toolbar class is passed to the lookup, not
 * android.widget.Toolbar.
 */
val Activity.public_toolbar: Toolbar get() = (this as ViewOwner).getPublic_toolbar()

private fun ViewOwner.getPublic_toolbar(): Toolbar {
    return findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)
}

val Activity.public_toolbar_back: FrameLayout get() = (this as ViewOwner).getPublic_toolbar_back()

private fun ViewOwner.getPublic_toolbar_back(): FrameLayout {
    return findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)
}

val Activity.public_toolbar_right: TextView get() = (this as ViewOwner).getPublic_toolbar_right()

private fun ViewOwner.getPublic_toolbar_right(): TextView {
    return findViewByIdCached(this, R.id.public_toolbar_right, TextView::class.java)
}

val Activity.public_toolbar_title: TextView get() = (this as ViewOwner).getPublic_toolbar_title()

private fun ViewOwner.getPublic_toolbar_title(): TextView {
    return findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)
}

val Activity.select_grid_color_view: CardView get() = (this as ViewOwner).getSelect_grid_color_view()

private fun ViewOwner.getSelect_grid_color_view(): CardView {
    return findViewByIdCached(this, R.id.select_grid_color_view, CardView::class.java)
}

val Activity.tv_note: TextView get() = (this as ViewOwner).getTv_note()

private fun ViewOwner.getTv_note(): TextView {
    return findViewByIdCached(this, R.id.tv_note, TextView::class.java)
}

val Activity.tv_privacy_area_instructions: TextView get() = (this as ViewOwner).getTv_privacy_area_instructions()

private fun ViewOwner.getTv_privacy_area_instructions(): TextView {
    return findViewByIdCached(this, R.id.tv_privacy_area_instructions, TextView::class.java)
}

val Activity.tv_tip: TextView get() = (this as ViewOwner).getTv_tip()

private fun ViewOwner.getTv_tip(): TextView {
    return findViewByIdCached(this, R.id.tv_tip, TextView::class.java)
}

/**
 * Fragment twins of the Activity properties above, each reusing the matching private getter. The
 * cast is applied to the Fragment itself, so the Fragment must implement ViewOwner; its host
 * Activity is not consulted.
 */
val Fragment.card_view: MelnovikCameraCardView get() = (this as ViewOwner).getCard_view()

val Fragment.gesture_area_container: RelativeLayout get() = (this as ViewOwner).getGesture_area_container()

val Fragment.gesture_area_view: LmCameraDetectionAreaSelectionView get() = (this as ViewOwner).getGesture_area_view()

val Fragment.ll_note: LinearLayout get() = (this as ViewOwner).getLl_note()

val Fragment.ll_privacy_area_calculate: LinearLayout get() = (this as ViewOwner).getLl_privacy_area_calculate()

val Fragment.public_appbar: AppBarLayout get() = (this as ViewOwner).getPublic_appbar()

val Fragment.public_nav: ImageView get() = (this as ViewOwner).getPublic_nav()

val Fragment.public_toolbar: Toolbar get() = (this as ViewOwner).getPublic_toolbar()

val Fragment.public_toolbar_back: FrameLayout get() = (this as ViewOwner).getPublic_toolbar_back()

val Fragment.public_toolbar_right: TextView get() = (this as ViewOwner).getPublic_toolbar_right()

val Fragment.public_toolbar_title: TextView get() = (this as ViewOwner).getPublic_toolbar_title()

val Fragment.select_grid_color_view: CardView get() = (this as ViewOwner).getSelect_grid_color_view()

val Fragment.tv_note: TextView get() = (this as ViewOwner).getTv_note()

val Fragment.tv_privacy_area_instructions: TextView get() = (this as ViewOwner).getTv_privacy_area_instructions()

/**
 * Last Fragment property. A new view in this layout needs an Activity property, a private getter
 * and a Fragment property here, plus a View property in the view package, all using the same id
 * and class.
 */
val Fragment.tv_tip: TextView get() = (this as ViewOwner).getTv_tip()
