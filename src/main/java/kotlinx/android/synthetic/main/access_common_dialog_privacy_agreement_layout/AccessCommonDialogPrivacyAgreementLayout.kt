/*
 * Exposes the five text views of the privacy agreement dialog layout as properties on Activity and
 * Fragment. Each public property casts its receiver to ViewOwner and forwards to a private
 * ViewOwner property of the same name, which looks the view up by id with findViewByIdCached. Both
 * receiver types therefore share one lookup per id.
 */
package kotlinx.android.synthetic.main.access_common_dialog_privacy_agreement_layout

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R

/**
 * Private, so callers reach these views through the Activity or Fragment properties below; the
 * class argument matches the declared TextView type.
 */
private val ViewOwner.btn_privacy_cancel: TextView
  get() = findViewByIdCached(this, R.id.btn_privacy_cancel, TextView::class.java)

private val ViewOwner.btn_privacy_confirm: TextView
  get() = findViewByIdCached(this, R.id.btn_privacy_confirm, TextView::class.java)

private val ViewOwner.privacy_content: TextView
  get() = findViewByIdCached(this, R.id.privacy_content, TextView::class.java)

private val ViewOwner.privacy_tips: TextView
  get() = findViewByIdCached(this, R.id.privacy_tips, TextView::class.java)

private val ViewOwner.privacy_title: TextView
  get() = findViewByIdCached(this, R.id.privacy_title, TextView::class.java)

/**
 * The cast throws ClassCastException when the Activity does not implement ViewOwner, so these
 * properties only work on receivers that do.
 */
public val Activity.btn_privacy_cancel: TextView
  get() = (this as ViewOwner).btn_privacy_cancel

public val Activity.btn_privacy_confirm: TextView
  get() = (this as ViewOwner).btn_privacy_confirm

public val Activity.privacy_content: TextView
  get() = (this as ViewOwner).privacy_content

public val Activity.privacy_tips: TextView
  get() = (this as ViewOwner).privacy_tips

public val Activity.privacy_title: TextView
  get() = (this as ViewOwner).privacy_title

/**
 * The Fragment properties follow the same cast rule: a Fragment that is not a ViewOwner fails on
 * the first read.
 */
public val Fragment.btn_privacy_cancel: TextView
  get() = (this as ViewOwner).btn_privacy_cancel

public val Fragment.btn_privacy_confirm: TextView
  get() = (this as ViewOwner).btn_privacy_confirm

public val Fragment.privacy_content: TextView
  get() = (this as ViewOwner).privacy_content

public val Fragment.privacy_tips: TextView
  get() = (this as ViewOwner).privacy_tips

public val Fragment.privacy_title: TextView
  get() = (this as ViewOwner).privacy_title
