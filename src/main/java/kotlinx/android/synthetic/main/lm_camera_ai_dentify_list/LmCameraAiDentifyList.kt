/*
 * Exposes the views of one layout as typed properties on Activity and Fragment. Each public
 * property casts its receiver to ViewOwner and delegates to a private inline ViewOwner getter.
 * That getter passes the owner, an R.id constant and the expected class to findViewByIdCached.
 * Nothing is stored here, so every read yields whatever that lookup returns.
 */
package kotlinx.android.synthetic.main.lm_camera_ai_dentify_list

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * Being private and inline, this getter is reachable only through the two public wrappers below
 * and is expanded into them. The Activity and Fragment versions therefore share one place where
 * the id and class are set.
 */
private inline val ViewOwner.clLocaIdentify: ConstraintLayout
  get() = findViewByIdCached(this, R.id.clLocaIdentify, ConstraintLayout::class.java)

/**
 * The cast is not checked at compile time, so an Activity that does not implement ViewOwner fails
 * with ClassCastException on the first read.
 */
val Activity.clLocaIdentify: ConstraintLayout get() = (this as ViewOwner).clLocaIdentify

/**
 * The same precondition applies to Fragment: the receiver must also implement ViewOwner, or the
 * cast throws.
 */
val Fragment.clLocaIdentify: ConstraintLayout get() = (this as ViewOwner).clLocaIdentify

private inline val ViewOwner.clNotice: ConstraintLayout
  get() = findViewByIdCached(this, R.id.clNotice, ConstraintLayout::class.java)

val Activity.clNotice: ConstraintLayout get() = (this as ViewOwner).clNotice

val Fragment.clNotice: ConstraintLayout get() = (this as ViewOwner).clNotice

private inline val ViewOwner.icLock: ImageView
  get() = findViewByIdCached(this, R.id.icLock, ImageView::class.java)

val Activity.icLock: ImageView get() = (this as ViewOwner).icLock

val Fragment.icLock: ImageView get() = (this as ViewOwner).icLock

private inline val ViewOwner.switchAI: Switch
  get() = findViewByIdCached(this, R.id.switchAI, Switch::class.java)

val Activity.switchAI: Switch get() = (this as ViewOwner).switchAI

val Fragment.switchAI: Switch get() = (this as ViewOwner).switchAI

private inline val ViewOwner.tvLab: TextView
  get() = findViewByIdCached(this, R.id.tvLab, TextView::class.java)

val Activity.tvLab: TextView get() = (this as ViewOwner).tvLab

val Fragment.tvLab: TextView get() = (this as ViewOwner).tvLab

private inline val ViewOwner.tvLabNotice: TextView
  get() = findViewByIdCached(this, R.id.tvLabNotice, TextView::class.java)

val Activity.tvLabNotice: TextView get() = (this as ViewOwner).tvLabNotice

val Fragment.tvLabNotice: TextView get() = (this as ViewOwner).tvLabNotice

private inline val ViewOwner.tvTitle: TextView
  get() = findViewByIdCached(this, R.id.tvTitle, TextView::class.java)

val Activity.tvTitle: TextView get() = (this as ViewOwner).tvTitle

val Fragment.tvTitle: TextView get() = (this as ViewOwner).tvTitle

private inline val ViewOwner.view: View
  get() = findViewByIdCached(this, R.id.view, View::class.java)

val Activity.view: View get() = (this as ViewOwner).view

val Fragment.view: View get() = (this as ViewOwner).view
