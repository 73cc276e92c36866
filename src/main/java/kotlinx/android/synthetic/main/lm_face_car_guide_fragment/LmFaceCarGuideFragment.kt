/*
 * Exposes the six toolbar widgets of the face-car guide layout (app bar, nav icon, shadow line,
 * toolbar, back container, title) as typed properties on ViewOwner, Activity and Fragment. Each
 * getter passes its resource id and expected widget class to findViewByIdCached. The getters keep
 * no state of their own. The Activity and Fragment versions cast the receiver to ViewOwner first,
 * so they only work on hosts that implement that interface.
 */
package kotlinx.android.synthetic.main.lm_face_car_guide_fragment

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewOwner
import com.drabevan.module.facemanager.R

/**
 * The owner is both the call target and the first argument, so findViewByIdCached searches the
 * views of the same owner it is called on.
 */
private val ViewOwner.public_appbar: com.google.android.material.appbar.AppBarLayout
  get() = findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

private val ViewOwner.public_nav: android.widget.ImageView
  get() = findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

private val ViewOwner.public_title_shadow_line: android.view.View
  get() = findViewByIdCached(this, R.id.public_title_shadow_line, View::class.java)

/**
 * The class argument must match the widget's real type in the layout; if the layout changes that
 * widget's type, this class and the declared return type must change with it.
 */
private val ViewOwner.public_toolbar: androidx.appcompat.widget.Toolbar
  get() = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

private val ViewOwner.public_toolbar_back: android.widget.FrameLayout
  get() = findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

private val ViewOwner.public_toolbar_title: android.widget.TextView
  get() = findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

/**
 * Casting to ViewOwner compiles for any Activity but throws ClassCastException when the property
 * is read on an Activity that does not implement ViewOwner; every Activity and Fragment property
 * below has the same rule.
 */
public val Activity.public_appbar: com.google.android.material.appbar.AppBarLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

public val Activity.public_nav: android.widget.ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

public val Activity.public_title_shadow_line: android.view.View
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_title_shadow_line, View::class.java)

public val Activity.public_toolbar: androidx.appcompat.widget.Toolbar
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

public val Activity.public_toolbar_back: android.widget.FrameLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

public val Activity.public_toolbar_title: android.widget.TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

/**
 * These mirror the Activity versions: the Fragment itself is the owner given to
 * findViewByIdCached, so lookups take the same id-and-class path.
 */
public val Fragment.public_appbar: com.google.android.material.appbar.AppBarLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

public val Fragment.public_nav: android.widget.ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

public val Fragment.public_title_shadow_line: android.view.View
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_title_shadow_line, View::class.java)

public val Fragment.public_toolbar: androidx.appcompat.widget.Toolbar
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

public val Fragment.public_toolbar_back: android.widget.FrameLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

public val Fragment.public_toolbar_title: android.widget.TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)
