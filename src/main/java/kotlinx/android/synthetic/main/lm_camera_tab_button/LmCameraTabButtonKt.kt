/*
 * Gives ViewOwner, Activity and Fragment receivers three nullable properties each: btn_tab,
 * iv_tab_icon and lm_camera_tab_guideline. Each getter calls findViewByIdCached with the receiver
 * as owner, the R.id constant and the expected widget class. The Activity and Fragment variants
 * first cast themselves to ViewOwner. Callers must handle a null result whenever the view is
 * absent.
 */
package kotlinx.android.synthetic.main.lm_camera_tab_button

import android.app.Activity
import android.widget.Button
import android.widget.ImageView

import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * Here the ViewOwner receiver is both the object the call runs on and the owner argument.
 */
private val ViewOwner.btn_tab: Button?
  get() = findViewByIdCached(this, R.id.btn_tab, Button::class.java)

private val ViewOwner.iv_tab_icon: ImageView?
  get() = findViewByIdCached(this, R.id.iv_tab_icon, ImageView::class.java)

private val ViewOwner.lm_camera_tab_guideline: Guideline?
  get() = findViewByIdCached(this, R.id.lm_camera_tab_guideline, Guideline::class.java)

/**
 * These Activity getters work only when the Activity also implements ViewOwner; otherwise the cast
 * fails at runtime with ClassCastException.
 */
public val Activity.btn_tab: Button?
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_tab, Button::class.java)

public val Activity.iv_tab_icon: ImageView?
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_tab_icon, ImageView::class.java)

public val Activity.lm_camera_tab_guideline: Guideline?
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.lm_camera_tab_guideline, Guideline::class.java)

/**
 * The Fragment itself, not its host Activity, is cast and passed as the owner.
 */
public val Fragment.btn_tab: Button?
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_tab, Button::class.java)

public val Fragment.iv_tab_icon: ImageView?
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_tab_icon, ImageView::class.java)

public val Fragment.lm_camera_tab_guideline: Guideline?
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.lm_camera_tab_guideline, Guideline::class.java)
