/*
 * Gives Activity and Fragment code typed properties for two views of a camera layout. Each
 * property looks its view up by an id from the camera module's R class through a ViewOwner.
 */
@file:JvmName("LmCameraWidgetNeedPayKt")

package kotlinx.android.synthetic.main.lm_camera_widget_need_pay

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

private inline val ViewOwner.iv_warning: ImageView
  get() = findViewByIdCached(this, R.id.iv_warning, ImageView::class.java)

private inline val ViewOwner.tv_tips: TextView
  get() = findViewByIdCached(this, R.id.tv_tips, TextView::class.java)

/**
 * The cast throws ClassCastException when the Activity does not implement ViewOwner. The lookup
 * itself is the private getter above, inlined here.
 */
public val Activity.iv_warning: ImageView
  get() = (this as ViewOwner).iv_warning

public val Activity.tv_tips: TextView
  get() = (this as ViewOwner).tv_tips

public val Fragment.iv_warning: ImageView
  get() = (this as ViewOwner).iv_warning

public val Fragment.tv_tips: TextView
  get() = (this as ViewOwner).tv_tips
