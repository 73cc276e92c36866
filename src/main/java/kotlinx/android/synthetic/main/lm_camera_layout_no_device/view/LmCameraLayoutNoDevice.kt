/*
 * View-receiver lookups for the no-device layout. Each property hands its receiver, an ID and the
 * wanted class to ViewFinder.find and returns a typed widget, and this file caches nothing.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_no_device.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R.id as ViewIds

/**
 * file: LmCameraLayoutNoDevice
 * path: kotlinx.android.synthetic.main.lm_camera_layout_no_device.view.
 */
public inline val View.btn_no_device: Button
    get() =
        ViewFinder.find(
            this, ViewIds.btn_no_device, Button::class.java
        )

/**
 * Read this once per binding pass, because the getter has no backing field and every access
 * repeats the ViewFinder call.
 */
public inline val View.iv_no_device: ImageView
    get() =
        ViewFinder.find(
            this, ViewIds.iv_no_device, ImageView::class.java
        )

public inline val View.tv_no_device_h5: TextView
    get() =
        ViewFinder.find(
            this, ViewIds.tv_no_device_h5, TextView::class.java
        )

public inline val View.tv_no_device_tips: TextView
    get() =
        ViewFinder.find(
            this, ViewIds.tv_no_device_tips, TextView::class.java
        )
