/*
 * Exposes six views of a bottom text-content dialog layout from the device-function module on
 * Activity and Fragment receivers. Each public getter casts to ViewOwner and delegates to a
 * private inline getter, which calls findViewByIdCached with the id and widget class. No result is
 * kept between reads.
 */
@file:JvmName("LmDeviceFunctionDialogBottomTextContentKt")

package kotlinx.android.synthetic.main.lm_device_function_dialog_bottom_text_content

import android.app.Activity
import android.widget.Space
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.sdk.device.function.R

/**
 * tv_title and tv_desc use the same R class and field names as the matter-information accessors,
 * so both packages pass the same ids. The imported package decides which declaration a call binds
 * to.
 */
private inline val ViewOwner.tv_title: TextView
  get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

private inline val ViewOwner.tv_content: TextView
  get() = findViewByIdCached(this, R.id.tv_content, TextView::class.java)

private inline val ViewOwner.tv_desc: TextView
  get() = findViewByIdCached(this, R.id.tv_desc, TextView::class.java)

/**
 * Typed as android.widget.Space rather than a generic View, so callers get a Space without
 * casting.
 */
private inline val ViewOwner.space_between_btn: Space
  get() = findViewByIdCached(this, R.id.space_between_btn, Space::class.java)

private inline val ViewOwner.tv_cancel: TextView
  get() = findViewByIdCached(this, R.id.tv_cancel, TextView::class.java)

private inline val ViewOwner.tv_confirm: TextView
  get() = findViewByIdCached(this, R.id.tv_confirm, TextView::class.java)

/**
 * Throws ClassCastException for an Activity that does not implement ViewOwner.
 */
public val Activity.tv_title: TextView
  get() = (this as ViewOwner).tv_title

public val Activity.tv_content: TextView
  get() = (this as ViewOwner).tv_content

public val Activity.tv_desc: TextView
  get() = (this as ViewOwner).tv_desc

public val Activity.space_between_btn: Space
  get() = (this as ViewOwner).space_between_btn

public val Activity.tv_cancel: TextView
  get() = (this as ViewOwner).tv_cancel

public val Activity.tv_confirm: TextView
  get() = (this as ViewOwner).tv_confirm

/**
 * The Fragment getters repeat the Activity ones with the same cast and the same arguments.
 */
public val Fragment.tv_title: TextView
  get() = (this as ViewOwner).tv_title

public val Fragment.tv_content: TextView
  get() = (this as ViewOwner).tv_content

public val Fragment.tv_desc: TextView
  get() = (this as ViewOwner).tv_desc

public val Fragment.space_between_btn: Space
  get() = (this as ViewOwner).space_between_btn

public val Fragment.tv_cancel: TextView
  get() = (this as ViewOwner).tv_cancel

public val Fragment.tv_confirm: TextView
  get() = (this as ViewOwner).tv_confirm
