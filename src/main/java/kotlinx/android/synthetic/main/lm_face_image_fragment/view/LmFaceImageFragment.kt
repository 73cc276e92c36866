package kotlinx.android.synthetic.main.lm_face_image_fragment.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.module.carmanager.zoomlayout.ZoomImageView
import com.drabevan.module.facemanager.R

/**
 * Extension properties keep no backing field, so every read of these getters calls ViewFinder.find again
 * with the id and expected class from this module's R.
 */
val View.iv_car_image: ZoomImageView
    get() = ViewFinder.find(this, R.id.iv_car_image, ZoomImageView::class.java)

val View.public_appbar: AppBarLayout
    get() = ViewFinder.find(this, R.id.public_appbar, AppBarLayout::class.java)

val View.public_nav: ImageView
    get() = ViewFinder.find(this, R.id.public_nav, ImageView::class.java)

val View.public_toolbar: Toolbar
    get() = ViewFinder.find(this, R.id.public_toolbar, Toolbar::class.java)

val View.public_toolbar_back: FrameLayout
    get() = ViewFinder.find(this, R.id.public_toolbar_back, FrameLayout::class.java)

val View.public_toolbar_title: TextView
    get() = ViewFinder.find(this, R.id.public_toolbar_title, TextView::class.java)
