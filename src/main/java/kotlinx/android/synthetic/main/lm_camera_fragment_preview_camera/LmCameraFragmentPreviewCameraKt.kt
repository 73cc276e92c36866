/*
 * Exposes the camera preview layout's widgets as typed properties on Activity and Fragment
 * receivers, along with file-private copies on ViewOwner. Each public getter first casts its
 * receiver to ViewOwner, then calls findViewByIdCached on it. The call passes the owner again, an
 * id from the camera module's R class, and the class the caller expects back. The Activity and
 * Fragment sets cover the same ids, so code in either an activity or a fragment can reach the card
 * view, the container and the toolbar parts. The receiver must implement ViewOwner for any of them
 * to work.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_preview_camera

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.MelnovikCameraCardView
import com.drabevan.module.camera.R

/**
 * These getters are private to this file, so only code here can reach them. Each passes its
 * receiver as both the call target and the owner argument.
 */
private inline val ViewOwner.card_view: MelnovikCameraCardView
  get() = findViewByIdCached(this, R.id.card_view, MelnovikCameraCardView::class.java)

private inline val ViewOwner.fl_container: FrameLayout
  get() = findViewByIdCached(this, R.id.fl_container, FrameLayout::class.java)

private inline val ViewOwner.public_appbar: AppBarLayout
  get() = findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

private inline val ViewOwner.public_nav: ImageView
  get() = findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

private inline val ViewOwner.public_toolbar: Toolbar
  get() = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

private inline val ViewOwner.public_toolbar_back: FrameLayout
  get() = findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

private inline val ViewOwner.public_toolbar_title: TextView
  get() = findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

private inline val ViewOwner.public_toolbar_right: TextView
  get() = findViewByIdCached(this, R.id.public_toolbar_right, TextView::class.java)

public inline val Activity.public_appbar: AppBarLayout
  get() {
    // The as cast throws ClassCastException when the Activity does not implement ViewOwner, so
    // only activities that do may read these properties.
    val viewOwner = this as ViewOwner
    // The owner is both the receiver and the first argument of the lookup, which matches the shape
    // of the private ViewOwner getters above.
    return viewOwner.findViewByIdCached(viewOwner, R.id.public_appbar, AppBarLayout::class.java)
  }

public inline val Activity.public_nav: ImageView
  get() {
    val viewOwner = this as ViewOwner
    return viewOwner.findViewByIdCached(viewOwner, R.id.public_nav, ImageView::class.java)
  }

public inline val Activity.public_toolbar: Toolbar
  get() {
    val viewOwner = this as ViewOwner
    return viewOwner.findViewByIdCached(viewOwner, R.id.public_toolbar, Toolbar::class.java)
  }

public inline val Activity.public_toolbar_back: FrameLayout
  get() {
    val viewOwner = this as ViewOwner
    return viewOwner.findViewByIdCached(viewOwner, R.id.public_toolbar_back, FrameLayout::class.java)
  }

public inline val Activity.public_toolbar_title: TextView
  get() {
    val viewOwner = this as ViewOwner
    return viewOwner.findViewByIdCached(viewOwner, R.id.public_toolbar_title, TextView::class.java)
  }

public inline val Activity.public_toolbar_right: TextView
  get() {
    val viewOwner = this as ViewOwner
    return viewOwner.findViewByIdCached(viewOwner, R.id.public_toolbar_right, TextView::class.java)
  }

public inline val Fragment.public_appbar: AppBarLayout
  get() {
    // The same cast rule applies as for Activity: a Fragment that is not a ViewOwner fails here
    // with ClassCastException instead of producing a value.
    val viewOwner = this as ViewOwner
    return viewOwner.findViewByIdCached(viewOwner, R.id.public_appbar, AppBarLayout::class.java)
  }

public inline val Fragment.public_nav: ImageView
  get() {
    val viewOwner = this as ViewOwner
    return viewOwner.findViewByIdCached(viewOwner, R.id.public_nav, ImageView::class.java)
  }

public inline val Fragment.public_toolbar: Toolbar
  get() {
    val viewOwner = this as ViewOwner
    return viewOwner.findViewByIdCached(viewOwner, R.id.public_toolbar, Toolbar::class.java)
  }

public inline val Fragment.public_toolbar_back: FrameLayout
  get() {
    val viewOwner = this as ViewOwner
    return viewOwner.findViewByIdCached(viewOwner, R.id.public_toolbar_back, FrameLayout::class.java)
  }

public inline val Fragment.public_toolbar_title: TextView
  get() {
    val viewOwner = this as ViewOwner
    return viewOwner.findViewByIdCached(viewOwner, R.id.public_toolbar_title, TextView::class.java)
  }

public inline val Fragment.public_toolbar_right: TextView
  get() {
    val viewOwner = this as ViewOwner
    return viewOwner.findViewByIdCached(viewOwner, R.id.public_toolbar_right, TextView::class.java)
  }

/**
 * The card_view and fl_container getters for Activity and Fragment mirror the toolbar ones. Keep
 * both receiver sets in step whenever an id is added to or removed from the layout.
 */
public inline val Activity.card_view: MelnovikCameraCardView
  get() {
    val viewOwner = this as ViewOwner
    return viewOwner.findViewByIdCached(viewOwner, R.id.card_view, MelnovikCameraCardView::class.java)
  }

public inline val Activity.fl_container: FrameLayout
  get() {
    val viewOwner = this as ViewOwner
    return viewOwner.findViewByIdCached(viewOwner, R.id.fl_container, FrameLayout::class.java)
  }

public inline val Fragment.card_view: MelnovikCameraCardView
  get() {
    val viewOwner = this as ViewOwner
    return viewOwner.findViewByIdCached(viewOwner, R.id.card_view, MelnovikCameraCardView::class.java)
  }

public inline val Fragment.fl_container: FrameLayout
  get() {
    val viewOwner = this as ViewOwner
    return viewOwner.findViewByIdCached(viewOwner, R.id.fl_container, FrameLayout::class.java)
  }
