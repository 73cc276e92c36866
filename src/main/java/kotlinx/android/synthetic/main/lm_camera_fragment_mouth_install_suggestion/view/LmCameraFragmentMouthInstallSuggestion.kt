/*
 * Gives any View typed, nullable properties for the same fifteen ids, each resolved by calling
 * ViewFinder.find with the receiver, the id and the expected class. These suit code that holds a
 * View rather than an Activity or Fragment. The names match the Activity and Fragment properties,
 * but the receiver type differs, so a file can import both packages.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_mouth_install_suggestion.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.imageview.ShapeableImageView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R
import com.drabevan.module.camera.VideoCardView

/**
 * The receiver View is passed straight to ViewFinder.find. Unlike the Activity and Fragment accessors, there
 * is no cast, so any View can be the receiver without a ClassCastException path. The result is
 * nullable.
 */
val View.btnNext: Button?
    get() = ViewFinder.find(this, R.id.btnNext, Button::class.java)

/**
 * None of these getters has a backing field, so each read calls ViewFinder.find again. Code that
 * touches one view many times can keep the result in a local variable.
 */
val View.card_view: VideoCardView?
    get() = ViewFinder.find(this, R.id.card_view, VideoCardView::class.java)

val View.fl_container: FrameLayout?
    get() = ViewFinder.find(this, R.id.fl_container, FrameLayout::class.java)

val View.framelayout: FrameLayout?
    get() = ViewFinder.find(this, R.id.framelayout, FrameLayout::class.java)

val View.imageView: ShapeableImageView?
    get() = ViewFinder.find(this, R.id.imageView, ShapeableImageView::class.java)

val View.ivDirectionSwitch: ShapeableImageView?
    get() = ViewFinder.find(this, R.id.ivDirectionSwitch, ShapeableImageView::class.java)

/**
 * The public_ toolbar views use the same R.id constants as the Activity and Fragment file, so both
 * paths address the same layout elements.
 */
val View.public_appbar: AppBarLayout?
    get() = ViewFinder.find(this, R.id.public_appbar, AppBarLayout::class.java)

val View.public_nav: ImageView?
    get() = ViewFinder.find(this, R.id.public_nav, ImageView::class.java)

val View.public_toolbar: Toolbar?
    get() = ViewFinder.find(this, R.id.public_toolbar, Toolbar::class.java)

val View.public_toolbar_back: FrameLayout?
    get() = ViewFinder.find(this, R.id.public_toolbar_back, FrameLayout::class.java)

val View.public_toolbar_right: TextView?
    get() = ViewFinder.find(this, R.id.public_toolbar_right, TextView::class.java)

val View.public_toolbar_title: TextView?
    get() = ViewFinder.find(this, R.id.public_toolbar_title, TextView::class.java)

val View.scroll: ScrollView?
    get() = ViewFinder.find(this, R.id.scroll, ScrollView::class.java)

val View.tvNotice: TextView?
    get() = ViewFinder.find(this, R.id.tvNotice, TextView::class.java)

val View.tvTitle1: TextView?
    get() = ViewFinder.find(this, R.id.tvTitle1, TextView::class.java)
