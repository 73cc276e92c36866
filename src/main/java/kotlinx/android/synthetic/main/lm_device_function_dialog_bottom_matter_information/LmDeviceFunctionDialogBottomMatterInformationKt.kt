/*
 * Exposes six views of a bottom dialog layout from the device-function module as typed properties
 * on Activity and Fragment. Each public property casts its receiver to ViewOwner and calls a
 * private inline getter. That getter passes the R.id and widget class to findViewByIdCached. These
 * getters have no backing field, so every read repeats that call.
 */
@file:JvmName("LmDeviceFunctionDialogBottomMatterInformationKt")

package kotlinx.android.synthetic.main.lm_device_function_dialog_bottom_matter_information

import android.app.Activity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.sdk.device.function.R

/**
 * Being private keeps these ViewOwner receivers out of callers' reach, and inline copies each body
 * into the Activity and Fragment getters below.
 */
private inline val ViewOwner.tv_title: TextView
  get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

private inline val ViewOwner.iv_matter_tech: ImageView
  get() = findViewByIdCached(this, R.id.iv_matter_tech, ImageView::class.java)

private inline val ViewOwner.tv_subtitle: TextView
  get() = findViewByIdCached(this, R.id.tv_subtitle, TextView::class.java)

private inline val ViewOwner.tv_desc: TextView
  get() = findViewByIdCached(this, R.id.tv_desc, TextView::class.java)

private inline val ViewOwner.btn_connect: Button
  get() = findViewByIdCached(this, R.id.btn_connect, Button::class.java)

private inline val ViewOwner.lay_close: FrameLayout
  get() = findViewByIdCached(this, R.id.lay_close, FrameLayout::class.java)

/**
 * Throws ClassCastException before any lookup when the Activity does not implement ViewOwner.
 */
public val Activity.tv_title: TextView
  get() = (this as ViewOwner).tv_title

public val Activity.iv_matter_tech: ImageView
  get() = (this as ViewOwner).iv_matter_tech

public val Activity.tv_subtitle: TextView
  get() = (this as ViewOwner).tv_subtitle

public val Activity.tv_desc: TextView
  get() = (this as ViewOwner).tv_desc

public val Activity.btn_connect: Button
  get() = (this as ViewOwner).btn_connect

public val Activity.lay_close: FrameLayout
  get() = (this as ViewOwner).lay_close

/**
 * Fragment receivers go through the same cast and the same private getters, so an Activity and a
 * Fragment reading btn_connect pass identical id and class arguments.
 */
public val Fragment.tv_title: TextView
  get() = (this as ViewOwner).tv_title

public val Fragment.iv_matter_tech: ImageView
  get() = (this as ViewOwner).iv_matter_tech

public val Fragment.tv_subtitle: TextView
  get() = (this as ViewOwner).tv_subtitle

public val Fragment.tv_desc: TextView
  get() = (this as ViewOwner).tv_desc

public val Fragment.btn_connect: Button
  get() = (this as ViewOwner).btn_connect

public val Fragment.lay_close: FrameLayout
  get() = (this as ViewOwner).lay_close
