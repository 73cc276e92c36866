/*
 * Exposes ten widgets of a guide welcome layout as extension properties on View. Each getter
 * passes the receiver, an id and the expected Class to ViewFinder.find, and returns the result
 * under that declared type. There is no cast of the receiver and no stored state, so any View can
 * be the receiver.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_guide_welcome.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewFinder

/**
 * Each read runs the lookup again, because the getter has no backing field. The id comes from
 * com.drabevan.module.camera.R, not from the app's own R.
 */
public val View.tv_guide_jump_All: TextView get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_guide_jump_All, TextView::class.java)

public val View.public_appbar: AppBarLayout get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.public_appbar, AppBarLayout::class.java)

/**
 * This Toolbar is the androidx.appcompat one, so the Class passed is that class, not
 * android.widget.Toolbar.
 */
public val View.public_toolbar: Toolbar get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.public_toolbar, Toolbar::class.java)

public val View.ivWelcomLager: ImageView get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.ivWelcomLager, ImageView::class.java)

public val View.ivGuard: TextView get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.ivGuard, TextView::class.java)

public val View.tvUseDevice: TextView get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.tvUseDevice, TextView::class.java)

public val View.tvUseDescribe: TextView get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.tvUseDescribe, TextView::class.java)

public val View.btnStartInstallDevice: Button get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.btnStartInstallDevice, Button::class.java)

public val View.btnFinishInstallDevice: Button get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.btnFinishInstallDevice, Button::class.java)

/**
 * Typed as plain View, so only View members are reachable without a cast.
 */
public val View.viewHead: View get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.viewHead, View::class.java)
