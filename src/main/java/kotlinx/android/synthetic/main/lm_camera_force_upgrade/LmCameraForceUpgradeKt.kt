/*
 * Lets an Activity or Fragment reach five widgets by id. Each public getter casts its receiver to
 * ViewOwner and calls findViewByIdCached with the receiver, an R.id constant and the widget class,
 * and returns the result as that class. The compiler does not check the cast, so reading any of
 * these on a receiver that does not implement ViewOwner throws ClassCastException at run time. The
 * Activity and Fragment sets differ only in receiver type. The private ViewOwner set calls the
 * same method without a cast.
 */
@file:JvmName("LmCameraForceUpgradeKt")

package kotlinx.android.synthetic.main.lm_camera_force_upgrade

import android.app.Activity
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * Barrier is a ConstraintLayout helper rather than a drawn widget, but it is fetched the same way
 * as the views below.
 */
val Activity.barrier: androidx.constraintlayout.widget.Barrier get()  =
      (this as ViewOwner).findViewByIdCached(this, R.id.barrier, androidx.constraintlayout.widget.Barrier::class.java)

val Activity.tv_title: android.widget.TextView get()  =
      (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, android.widget.TextView::class.java)

val Activity.tv_subtitle: android.widget.TextView get()  =
      (this as ViewOwner).findViewByIdCached(this, R.id.tv_subtitle, android.widget.TextView::class.java)

val Activity.cancel: android.widget.Button get()  =
      (this as ViewOwner).findViewByIdCached(this, R.id.cancel, android.widget.Button::class.java)

val Activity.confirm: android.widget.Button get()  =
      (this as ViewOwner).findViewByIdCached(this, R.id.confirm, android.widget.Button::class.java)

val Fragment.barrier: androidx.constraintlayout.widget.Barrier get()  =
      (this as ViewOwner).findViewByIdCached(this, R.id.barrier, androidx.constraintlayout.widget.Barrier::class.java)

val Fragment.tv_title: android.widget.TextView get()  =
      (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, android.widget.TextView::class.java)

val Fragment.tv_subtitle: android.widget.TextView get()  =
      (this as ViewOwner).findViewByIdCached(this, R.id.tv_subtitle, android.widget.TextView::class.java)

val Fragment.cancel: android.widget.Button get()  =
      (this as ViewOwner).findViewByIdCached(this, R.id.cancel, android.widget.Button::class.java)

val Fragment.confirm: android.widget.Button get()  =
      (this as ViewOwner).findViewByIdCached(this, R.id.confirm, android.widget.Button::class.java)

/**
 * These are private and keyed on ViewOwner itself, so they need no cast. They apply only to
 * receivers whose static type is ViewOwner, and only inside this file.
 */
private val ViewOwner.barrier: androidx.constraintlayout.widget.Barrier get()  =
      findViewByIdCached(this, R.id.barrier, androidx.constraintlayout.widget.Barrier::class.java)

private val ViewOwner.tv_title: android.widget.TextView get()  =
      findViewByIdCached(this, R.id.tv_title, android.widget.TextView::class.java)

private val ViewOwner.tv_subtitle: android.widget.TextView get()  =
      findViewByIdCached(this, R.id.tv_subtitle, android.widget.TextView::class.java)

private val ViewOwner.cancel: android.widget.Button get()  =
      findViewByIdCached(this, R.id.cancel, android.widget.Button::class.java)

private val ViewOwner.confirm: android.widget.Button get()  =
      findViewByIdCached(this, R.id.confirm, android.widget.Button::class.java)
