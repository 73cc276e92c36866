/*
 * Offers the camera preview widget ids as typed properties on any View. Each is resolved through
 * ViewFinder.find with the receiver, an id from the camera module's R class, and the expected
 * class. This lets code that holds an inflated layout root, rather than its Activity or Fragment,
 * reach the card view, the container and the toolbar parts.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_preview_camera.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.MelnovikCameraCardView
import com.drabevan.module.camera.R

/**
 * These View extensions share names such as public_toolbar with the View properties in the other
 * view package. Importing both packages' properties into one file makes calls to those names
 * ambiguous.
 */
public inline val View.card_view: MelnovikCameraCardView
  public get() = ViewFinder.find(this, R.id.card_view, MelnovikCameraCardView::class.java)

public inline val View.fl_container: FrameLayout
  public get() = ViewFinder.find(this, R.id.fl_container, FrameLayout::class.java)

public inline val View.public_appbar: AppBarLayout
  public get() = ViewFinder.find(this, R.id.public_appbar, AppBarLayout::class.java)

public inline val View.public_toolbar: Toolbar
  public get() = ViewFinder.find(this, R.id.public_toolbar, Toolbar::class.java)

public inline val View.public_toolbar_back: FrameLayout
  public get() = ViewFinder.find(this, R.id.public_toolbar_back, FrameLayout::class.java)

public inline val View.public_toolbar_title: TextView
  public get() = ViewFinder.find(this, R.id.public_toolbar_title, TextView::class.java)

public inline val View.public_nav: ImageView
  public get() = ViewFinder.find(this, R.id.public_nav, ImageView::class.java)

public inline val View.public_toolbar_right: TextView
  public get() = ViewFinder.find(this, R.id.public_toolbar_right, TextView::class.java)
