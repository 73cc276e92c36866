/*
 * Gives Activity and Fragment code typed access to the checkbox row views of a dialog layout by
 * resource id. Each public getter casts its receiver to ViewOwner and calls findViewByIdCached
 * with the receiver, the id and the expected class on every read.
 */
package kotlinx.android.synthetic.main.lm_camera_public_layout_dialog_checkbox

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * The private variants take a ViewOwner receiver directly, so they need no cast, and they use the
 * same ids and types as the public Activity and Fragment getters.
 */
private val ViewOwner.cb_dialog: AppCompatCheckBox
  get() = findViewByIdCached(this, R.id.cb_dialog, AppCompatCheckBox::class.java)

private val ViewOwner.ll_checkbox: LinearLayout
  get() = findViewByIdCached(this, R.id.ll_checkbox, LinearLayout::class.java)

private val ViewOwner.tv_cb_content: TextView
  get() = findViewByIdCached(this, R.id.tv_cb_content, TextView::class.java)

/**
 * The cast throws ClassCastException when the Activity does not implement ViewOwner, so only
 * Activities that do can use these getters.
 */
public val Activity.cb_dialog: AppCompatCheckBox
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.cb_dialog, AppCompatCheckBox::class.java)

public val Activity.ll_checkbox: LinearLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.ll_checkbox, LinearLayout::class.java)

public val Activity.tv_cb_content: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_cb_content, TextView::class.java)

public val Fragment.cb_dialog: AppCompatCheckBox
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.cb_dialog, AppCompatCheckBox::class.java)

public val Fragment.ll_checkbox: LinearLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.ll_checkbox, LinearLayout::class.java)

public val Fragment.tv_cb_content: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_cb_content, TextView::class.java)
