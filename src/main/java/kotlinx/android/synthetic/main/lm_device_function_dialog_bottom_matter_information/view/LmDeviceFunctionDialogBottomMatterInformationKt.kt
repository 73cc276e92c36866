/*
 * Offers the same six lookups on any View receiver. Each read passes the view, the id from the
 * device-function R class and the widget class to ViewFinder.find.
 */
@file:JvmName("LmDeviceFunctionDialogBottomMatterInformationKt")

package kotlinx.android.synthetic.main.lm_device_function_dialog_bottom_matter_information.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.sdk.device.function.R

/**
 * No cast is needed here because the receiver is already a View, so these work without a
 * ViewOwner.
 */
public val View.tv_title: TextView
  get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)

public val View.iv_matter_tech: ImageView
  get() = ViewFinder.find(this, R.id.iv_matter_tech, ImageView::class.java)

public val View.tv_subtitle: TextView
  get() = ViewFinder.find(this, R.id.tv_subtitle, TextView::class.java)

public val View.tv_desc: TextView
  get() = ViewFinder.find(this, R.id.tv_desc, TextView::class.java)

public val View.btn_connect: Button
  get() = ViewFinder.find(this, R.id.btn_connect, Button::class.java)

public val View.lay_close: FrameLayout
  get() = ViewFinder.find(this, R.id.lay_close, FrameLayout::class.java)
