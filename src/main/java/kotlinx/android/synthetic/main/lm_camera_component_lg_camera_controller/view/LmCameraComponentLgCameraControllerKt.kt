/*
 * Lets code that holds any View reach the same six ImageButtons of the camera controller layout.
 * Each getter passes the receiver, a resource id and the ImageButton class to ViewFinder.find. No
 * ViewOwner cast is made, so each call searches from whichever View it is invoked on.
 */
@file:JvmName("LmCameraComponentLgCameraControllerKt")

package kotlinx.android.synthetic.main.lm_camera_component_lg_camera_controller.view

import android.view.View
import android.widget.ImageButton
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

public inline val View.position_btn: ImageButton get() = ViewFinder.find(this, R.id.position_btn, ImageButton::class.java)

public inline val View.mode_btn: ImageButton get() = ViewFinder.find(this, R.id.mode_btn, ImageButton::class.java)

public inline val View.top_btn: ImageButton get() = ViewFinder.find(this, R.id.top_btn, ImageButton::class.java)

public inline val View.left_btn: ImageButton get() = ViewFinder.find(this, R.id.left_btn, ImageButton::class.java)

public inline val View.right_btn: ImageButton get() = ViewFinder.find(this, R.id.right_btn, ImageButton::class.java)

public inline val View.bottom_btn: ImageButton get() =
        ViewFinder.find(this, R.id.bottom_btn, ImageButton::class.java)
