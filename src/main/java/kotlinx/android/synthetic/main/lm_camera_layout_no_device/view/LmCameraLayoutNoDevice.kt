package kotlinx.android.synthetic.main.lm_camera_layout_no_device.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.d_2
import com.drabevan.module.camera.R.id as ViewIds

/**
 * file: LmCameraLayoutNoDevice
 * path: kotlinx.android.synthetic.main.lm_camera_layout_no_device.view.
 */
public inline val View.btn_no_device: Button
    get() =
        d_2.a(
            this, ViewIds.btn_no_device, Button::class.java
        )

/**
 * Inlined into each caller, so a change to this call takes effect only after those callers are
 * recompiled.
 */
public inline val View.iv_no_device: ImageView
    get() =
        d_2.a(
            this, ViewIds.iv_no_device, ImageView::class.java
        )

public inline val View.tv_no_device_h5: TextView
    get() =
        d_2.a(
            this, ViewIds.tv_no_device_h5, TextView::class.java
        )

public inline val View.tv_no_device_tips: TextView
    get() =
        d_2.a(
            this, ViewIds.tv_no_device_tips, TextView::class.java
        )
