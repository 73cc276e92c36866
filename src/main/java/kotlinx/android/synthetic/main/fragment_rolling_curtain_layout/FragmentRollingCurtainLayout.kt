/*
 * Exposes the ten views of the rolling curtain layout as nullable extension properties, and each
 * read calls findViewByIdCached with the view's R id and widget class. The types range from
 * platform widgets to the androidx ConstraintLayout and the app's UpDownCurtainView. In each
 * getter, the declared type names the same class that the getter passes. An Activity or Fragment
 * that is not a ViewOwner makes every read of its form throw ClassCastException rather than return
 * null. No view reference is held in this file.
 */
package kotlinx.android.synthetic.main.fragment_rolling_curtain_layout

import android.app.Activity
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner

/**
 * This uses the same three-accessor pattern as the ringtone status layout: a private a form, plus
 * internal Activity and Fragment forms that cast to a. All ids come from com.evririo.melnovik.R.
 */
private val ViewOwner.cl_ctrl_layout: androidx.constraintlayout.widget.ConstraintLayout?
  get() = findViewByIdCached(this, com.evririo.melnovik.R.id.cl_ctrl_layout, androidx.constraintlayout.widget.ConstraintLayout::class.java)

/**
 * The receiver Activity plays two roles: it is the ViewOwner the call is made on, after the cast,
 * and it is also the first argument to findViewByIdCached.
 */
internal val Activity.cl_ctrl_layout: androidx.constraintlayout.widget.ConstraintLayout?
  get() = (this as ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.cl_ctrl_layout, androidx.constraintlayout.widget.ConstraintLayout::class.java)

internal val Fragment.cl_ctrl_layout: androidx.constraintlayout.widget.ConstraintLayout?
  get() = (this as ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.cl_ctrl_layout, androidx.constraintlayout.widget.ConstraintLayout::class.java)

/**
 * curtain_view is typed as UpDownCurtainView, so callers can use that class's own members with no
 * further cast. Both the class literal and the declared type use its full name.
 */
private val ViewOwner.curtain_view: com.evririo.melnovik.device.devicepage.subdevice.curtain.view.UpDownCurtainView?
  get() = findViewByIdCached(this, com.evririo.melnovik.R.id.curtain_view, com.evririo.melnovik.device.devicepage.subdevice.curtain.view.UpDownCurtainView::class.java)

internal val Activity.curtain_view: com.evririo.melnovik.device.devicepage.subdevice.curtain.view.UpDownCurtainView?
  get() = (this as ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.curtain_view, com.evririo.melnovik.device.devicepage.subdevice.curtain.view.UpDownCurtainView::class.java)

internal val Fragment.curtain_view: com.evririo.melnovik.device.devicepage.subdevice.curtain.view.UpDownCurtainView?
  get() = (this as ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.curtain_view, com.evririo.melnovik.device.devicepage.subdevice.curtain.view.UpDownCurtainView::class.java)

/**
 * iv_down_light and iv_up_light are separate ImageView ids, and each pairs by name with a TextView
 * getter further down, tv_down_light and tv_up_light. All four are looked up on their own, one id
 * per call.
 */
private val ViewOwner.iv_down_light: android.widget.ImageView?
  get() = findViewByIdCached(this, com.evririo.melnovik.R.id.iv_down_light, android.widget.ImageView::class.java)

internal val Activity.iv_down_light: android.widget.ImageView?
  get() = (this as ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.iv_down_light, android.widget.ImageView::class.java)

internal val Fragment.iv_down_light: android.widget.ImageView?
  get() = (this as ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.iv_down_light, android.widget.ImageView::class.java)

private val ViewOwner.iv_icon: android.widget.ImageView?
  get() = findViewByIdCached(this, com.evririo.melnovik.R.id.iv_icon, android.widget.ImageView::class.java)

/**
 * iv_icon has no up or down counterpart. Like the others, it comes in private, Activity and
 * Fragment forms that each repeat the same id and ImageView class, so an edit to one form must be
 * copied to all three.
 */
internal val Activity.iv_icon: android.widget.ImageView?
  get() = (this as ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.iv_icon, android.widget.ImageView::class.java)

internal val Fragment.iv_icon: android.widget.ImageView?
  get() = (this as ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.iv_icon, android.widget.ImageView::class.java)

private val ViewOwner.iv_up_light: android.widget.ImageView?
  get() = findViewByIdCached(this, com.evririo.melnovik.R.id.iv_up_light, android.widget.ImageView::class.java)

internal val Activity.iv_up_light: android.widget.ImageView?
  get() = (this as ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.iv_up_light, android.widget.ImageView::class.java)

internal val Fragment.iv_up_light: android.widget.ImageView?
  get() = (this as ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.iv_up_light, android.widget.ImageView::class.java)

/**
 * rl_no_range_setting is the only RelativeLayout here. Since the declared type allows null,
 * callers must handle a missing view, for example with a safe call such as
 * rl_no_range_setting?.visibility.
 */
private val ViewOwner.rl_no_range_setting: android.widget.RelativeLayout?
  get() = findViewByIdCached(this, com.evririo.melnovik.R.id.rl_no_range_setting, android.widget.RelativeLayout::class.java)

internal val Activity.rl_no_range_setting: android.widget.RelativeLayout?
  get() = (this as ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.rl_no_range_setting, android.widget.RelativeLayout::class.java)

internal val Fragment.rl_no_range_setting: android.widget.RelativeLayout?
  get() = (this as ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.rl_no_range_setting, android.widget.RelativeLayout::class.java)

private val ViewOwner.tv_curtain_progress: android.widget.TextView?
  get() = findViewByIdCached(this, com.evririo.melnovik.R.id.tv_curtain_progress, android.widget.TextView::class.java)

internal val Activity.tv_curtain_progress: android.widget.TextView?
  get() = (this as ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.tv_curtain_progress, android.widget.TextView::class.java)

internal val Fragment.tv_curtain_progress: android.widget.TextView?
  get() = (this as ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.tv_curtain_progress, android.widget.TextView::class.java)

private val ViewOwner.tv_down_light: android.widget.TextView?
  get() = findViewByIdCached(this, com.evririo.melnovik.R.id.tv_down_light, android.widget.TextView::class.java)

internal val Activity.tv_down_light: android.widget.TextView?
  get() = (this as ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.tv_down_light, android.widget.TextView::class.java)

internal val Fragment.tv_down_light: android.widget.TextView?
  get() = (this as ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.tv_down_light, android.widget.TextView::class.java)

private val ViewOwner.tv_range_btn: android.widget.TextView?
  get() = findViewByIdCached(this, com.evririo.melnovik.R.id.tv_range_btn, android.widget.TextView::class.java)

internal val Activity.tv_range_btn: android.widget.TextView?
  get() = (this as ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.tv_range_btn, android.widget.TextView::class.java)

internal val Fragment.tv_range_btn: android.widget.TextView?
  get() = (this as ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.tv_range_btn, android.widget.TextView::class.java)

private val ViewOwner.tv_up_light: android.widget.TextView?
  get() = findViewByIdCached(this, com.evririo.melnovik.R.id.tv_up_light, android.widget.TextView::class.java)

internal val Activity.tv_up_light: android.widget.TextView?
  get() = (this as ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.tv_up_light, android.widget.TextView::class.java)

/**
 * The Fragment form passes the Fragment itself as the owner. What a read returns before or after
 * the Fragment has views depends on findViewByIdCached, not on anything in this getter.
 */
internal val Fragment.tv_up_light: android.widget.TextView?
  get() = (this as ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.tv_up_light, android.widget.TextView::class.java)
