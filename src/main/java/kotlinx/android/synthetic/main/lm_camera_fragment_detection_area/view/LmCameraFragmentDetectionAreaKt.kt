/*
 * Gives any View typed, read-only properties for the same ids as the Activity and Fragment
 * properties, for reaching views inside an inflated layout or one of its sub-trees. Each getter
 * calls ViewFinder.find with the receiver, the id and the expected class on every read. There is
 * no ViewOwner cast, so any View can be the receiver.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_detection_area.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView

import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.MelnovikCameraCardView
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.LmCameraDetectionAreaSelectionView

/**
 * The receiver is the view searched from, not an owner. The result depends only on what
 * ViewFinder.find returns for this view and id, and nothing is kept between reads.
 */
val View.card_view: MelnovikCameraCardView
    get() = ViewFinder.find(this, R.id.card_view, MelnovikCameraCardView::class.java)

val View.gesture_area_container: RelativeLayout
    get() = ViewFinder.find(this, R.id.gesture_area_container, RelativeLayout::class.java)

/**
 * Requests the module's selection view class, matching the type declared for the Activity and
 * Fragment properties of the same name.
 */
val View.gesture_area_view: LmCameraDetectionAreaSelectionView
    get() = ViewFinder.find(this, R.id.gesture_area_view, LmCameraDetectionAreaSelectionView::class.java)

val View.ll_note: LinearLayout
    get() = ViewFinder.find(this, R.id.ll_note, LinearLayout::class.java)

val View.ll_privacy_area_calculate: LinearLayout
    get() = ViewFinder.find(this, R.id.ll_privacy_area_calculate, LinearLayout::class.java)

val View.public_appbar: AppBarLayout
    get() = ViewFinder.find(this, R.id.public_appbar, AppBarLayout::class.java)

val View.public_nav: ImageView
    get() = ViewFinder.find(this, R.id.public_nav, ImageView::class.java)

val View.public_toolbar: Toolbar
    get() = ViewFinder.find(this, R.id.public_toolbar, Toolbar::class.java)

val View.public_toolbar_back: FrameLayout
    get() = ViewFinder.find(this, R.id.public_toolbar_back, FrameLayout::class.java)

val View.public_toolbar_right: TextView
    get() = ViewFinder.find(this, R.id.public_toolbar_right, TextView::class.java)

val View.public_toolbar_title: TextView
    get() = ViewFinder.find(this, R.id.public_toolbar_title, TextView::class.java)

val View.select_grid_color_view: CardView
    get() = ViewFinder.find(this, R.id.select_grid_color_view, CardView::class.java)

val View.tv_note: TextView
    get() = ViewFinder.find(this, R.id.tv_note, TextView::class.java)

val View.tv_privacy_area_instructions: TextView
    get() = ViewFinder.find(this, R.id.tv_privacy_area_instructions, TextView::class.java)

/**
 * Last View property. Its id and class must match the Activity and Fragment tv_tip so both access
 * paths see the same widget type.
 */
val View.tv_tip: TextView
    get() = ViewFinder.find(this, R.id.tv_tip, TextView::class.java)
