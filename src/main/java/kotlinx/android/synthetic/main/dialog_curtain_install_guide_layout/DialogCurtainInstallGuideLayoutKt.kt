/*
 * Maps nine widgets of a guide dialog layout to typed properties on Activity and Fragment. These
 * include two app views, ScheduleStepGuideView and SelfAdaptionButtons. Every getter calls
 * ViewOwner.findViewByIdCached with the receiver, an R.id value and the class matching its
 * declared type. The public getters cast the receiver to ViewOwner first, so a non-implementing
 * instance fails at runtime, not at compile time.
 */
package kotlinx.android.synthetic.main.dialog_curtain_install_guide_layout

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.ScheduleStepGuideView
import com.evririo.melnovik.common.ui.selfadaptionbutton.SelfAdaptionButtons

/**
 * The private ViewOwner-receiver getters call findViewByIdCached directly on this, with no cast,
 * and are visible only inside this file.
 */
private val ViewOwner.iv_sample: ImageView
  get() = findViewByIdCached(this, R.id.iv_sample, android.widget.ImageView::class.java)

/**
 * For the app's own view types, the fully qualified class is passed, and it matches the imported
 * type that the property returns.
 */
private val ViewOwner.view_step_guide: ScheduleStepGuideView
  get() = findViewByIdCached(this, R.id.view_step_guide,
      com.evririo.melnovik.common.ui.ScheduleStepGuideView::class.java)

private val ViewOwner.iv_close: ImageView
  get() = findViewByIdCached(this, R.id.iv_close, android.widget.ImageView::class.java)

private val ViewOwner.tv_title: TextView
  get() = findViewByIdCached(this, R.id.tv_title, android.widget.TextView::class.java)

private val ViewOwner.tv_guide_tip: TextView
  get() = findViewByIdCached(this, R.id.tv_guide_tip, android.widget.TextView::class.java)

/**
 * btn_single and layout_btns are separate ids with different types, Button and
 * SelfAdaptionButtons, so each is fetched through its own property.
 */
private val ViewOwner.btn_single: Button
  get() = findViewByIdCached(this, R.id.btn_single, android.widget.Button::class.java)

private val ViewOwner.layout_btns: SelfAdaptionButtons
  get() = findViewByIdCached(this, R.id.layout_btns,
      com.evririo.melnovik.common.ui.selfadaptionbutton.SelfAdaptionButtons::class.java)

private val ViewOwner.tv_step_desc: TextView
  get() = findViewByIdCached(this, R.id.tv_step_desc, android.widget.TextView::class.java)

private val ViewOwner.tv_step_detail_desc: TextView
  get() = findViewByIdCached(this, R.id.tv_step_detail_desc, android.widget.TextView::class.java)

/**
 * With no backing field, each access repeats the cast and the findViewByIdCached call. Any reuse
 * of earlier results depends on ViewOwner, not on this property.
 */
public val Activity.iv_sample: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_sample, android.widget.ImageView::class.java)

public val Activity.view_step_guide: ScheduleStepGuideView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_step_guide,
      com.evririo.melnovik.common.ui.ScheduleStepGuideView::class.java)

/**
 * The switch key bind package declares iv_close and tv_title on View, so an Activity receiver
 * resolves to this version only when this package is imported.
 */
public val Activity.iv_close: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_close, android.widget.ImageView::class.java)

public val Activity.tv_title: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, android.widget.TextView::class.java)

public val Activity.tv_guide_tip: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_guide_tip, android.widget.TextView::class.java)

public val Activity.btn_single: Button
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_single, android.widget.Button::class.java)

public val Activity.layout_btns: SelfAdaptionButtons
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_btns,
      com.evririo.melnovik.common.ui.selfadaptionbutton.SelfAdaptionButtons::class.java)

public val Activity.tv_step_desc: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_step_desc, android.widget.TextView::class.java)

public val Activity.tv_step_detail_desc: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_step_detail_desc, android.widget.TextView::class.java)

/**
 * If an id is renamed in the layout, all three blocks of this file need the same edit.
 */
public val Fragment.iv_sample: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_sample, android.widget.ImageView::class.java)

public val Fragment.view_step_guide: ScheduleStepGuideView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_step_guide,
      com.evririo.melnovik.common.ui.ScheduleStepGuideView::class.java)

public val Fragment.iv_close: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_close, android.widget.ImageView::class.java)

public val Fragment.tv_title: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, android.widget.TextView::class.java)

public val Fragment.tv_guide_tip: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_guide_tip, android.widget.TextView::class.java)

public val Fragment.btn_single: Button
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_single, android.widget.Button::class.java)

public val Fragment.layout_btns: SelfAdaptionButtons
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_btns,
      com.evririo.melnovik.common.ui.selfadaptionbutton.SelfAdaptionButtons::class.java)

/**
 * tv_step_desc and tv_step_detail_desc are both TextView lookups on distinct ids. Swapping the ids
 * would still compile and would only show at runtime as the wrong text.
 */
public val Fragment.tv_step_desc: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_step_desc, android.widget.TextView::class.java)

public val Fragment.tv_step_detail_desc: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_step_detail_desc, android.widget.TextView::class.java)
