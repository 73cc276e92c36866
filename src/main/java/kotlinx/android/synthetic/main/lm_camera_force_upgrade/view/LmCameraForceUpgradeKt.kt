/*
 * Offers the same five widget ids as View extensions that search from the receiver through
 * ViewFinder.find. The JvmName matches the sibling file, but the different package gives a
 * distinct JVM class, so both compile side by side.
 */
@file:JvmName("LmCameraForceUpgradeKt")

package kotlinx.android.synthetic.main.lm_camera_force_upgrade.view

import android.view.View
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

val View.barrier: androidx.constraintlayout.widget.Barrier get()  =
      ViewFinder.find(this, R.id.barrier, androidx.constraintlayout.widget.Barrier::class.java)

val View.tv_title: android.widget.TextView get()  =
      ViewFinder.find(this, R.id.tv_title, android.widget.TextView::class.java)

val View.tv_subtitle: android.widget.TextView get()  =
      ViewFinder.find(this, R.id.tv_subtitle, android.widget.TextView::class.java)

val View.cancel: android.widget.Button get()  =
      ViewFinder.find(this, R.id.cancel, android.widget.Button::class.java)

val View.confirm: android.widget.Button get()  =
      ViewFinder.find(this, R.id.confirm, android.widget.Button::class.java)
