/*
 * Offers the flip-preview layout's views as View extension properties, for code that holds the
 * inflated view rather than an Activity or Fragment. Each inline getter passes the receiver, an id
 * from the camera module's R and the expected class to ViewFinder.find. Every read is therefore a
 * fresh lookup, and no owner cache is involved.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_flip_preview_camera.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.google.android.material.appbar.AppBarLayout
import com.drabevan.module.camera.MelnovikCameraCardView

public inline val View.card_view: MelnovikCameraCardView
/**
 * Here card_view is MelnovikCameraCardView, while the fence-area layout types the same id as
 * VideoCardView. Keep that package's import out of files that use this one.
 */
@JvmName(name = "getCard_view")
get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.card_view,
            com.drabevan.module.camera.MelnovikCameraCardView::class.java)

/**
 * iv_switch is the only id here that the fence-area view package does not also declare.
 */
public inline val View.iv_switch: ImageView
@JvmName(name = "getIv_switch")
get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.iv_switch, android.widget.ImageView::class.java)

/**
 * The toolbar group from here down matches, id for id and type for type, the Activity and Fragment
 * package's set for this layout.
 */
public inline val View.public_appbar: AppBarLayout
@JvmName(name = "getPublic_appbar")
get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.public_appbar,
            com.google.android.material.appbar.AppBarLayout::class.java)

public inline val View.public_nav: ImageView
@JvmName(name = "getPublic_nav")
get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.public_nav, android.widget.ImageView::class.java)

public inline val View.public_toolbar: Toolbar
@JvmName(name = "getPublic_toolbar")
get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.public_toolbar,
            androidx.appcompat.widget.Toolbar::class.java)

public inline val View.public_toolbar_back: FrameLayout
@JvmName(name = "getPublic_toolbar_back")
get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.public_toolbar_back,
            android.widget.FrameLayout::class.java)

public inline val View.public_toolbar_right: TextView
@JvmName(name = "getPublic_toolbar_right")
get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.public_toolbar_right,
            android.widget.TextView::class.java)

public inline val View.public_toolbar_title: TextView
@JvmName(name = "getPublic_toolbar_title")
get() = com.cytavel.kace.ViewFinder.find(this, com.drabevan.module.camera.R.id.public_toolbar_title,
            android.widget.TextView::class.java)
