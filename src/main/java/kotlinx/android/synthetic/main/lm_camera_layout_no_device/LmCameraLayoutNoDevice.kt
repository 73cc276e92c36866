/*
 * Exposes the four views of the no-device layout, one Button, one ImageView and two TextViews, as
 * typed properties on Activity and Fragment. Every public getter casts its receiver to ViewOwner
 * and calls findViewByIdCached with that owner, the matching camera-module ID and the expected
 * class. Nothing is stored here, so each read goes back to the owner.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_no_device

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R.id as ViewIds

/**
 * file: LmCameraLayoutNoDevice
 * path: kotlinx.android.synthetic.main.lm_camera_layout_no_device.
 */
private inline val ViewOwner.btn_no_device: Button
    get() =
        findViewByIdCached(
            this, ViewIds.btn_no_device, Button::class.java
        )

/**
 * The private ViewOwner variants call findViewByIdCached with an implicit receiver. Because they
 * are private, they are visible only within this file.
 */
private inline val ViewOwner.iv_no_device: ImageView
    get() =
        findViewByIdCached(
            this, ViewIds.iv_no_device, ImageView::class.java
        )

private inline val ViewOwner.tv_no_device_h5: TextView
    get() =
        findViewByIdCached(
            this, ViewIds.tv_no_device_h5, TextView::class.java
        )

private inline val ViewOwner.tv_no_device_tips: TextView
    get() =
        findViewByIdCached(
            this, ViewIds.tv_no_device_tips, TextView::class.java
        )

/**
 * Casting to ViewOwner is the precondition for this getter. An Activity that lacks that interface
 * fails with ClassCastException at the first read, not at compile time.
 */
public inline val Activity.btn_no_device: Button
    get() =
        (this as ViewOwner).let { owner ->
            owner.findViewByIdCached(owner, ViewIds.btn_no_device, Button::class.java)
        }

public inline val Activity.iv_no_device: ImageView
    get() =
        (this as ViewOwner).let { owner ->
            owner.findViewByIdCached(owner, ViewIds.iv_no_device, ImageView::class.java)
        }

public inline val Activity.tv_no_device_h5: TextView
    get() =
        (this as ViewOwner).let { owner ->
            owner.findViewByIdCached(owner, ViewIds.tv_no_device_h5, TextView::class.java)
        }

public inline val Activity.tv_no_device_tips: TextView
    get() =
        (this as ViewOwner).let { owner ->
            owner.findViewByIdCached(owner, ViewIds.tv_no_device_tips, TextView::class.java)
        }

/**
 * The Fragment forms mirror the Activity ones line for line and have the same cast requirement, so
 * renaming a layout ID affects both sets.
 */
public inline val Fragment.btn_no_device: Button
    get() =
        (this as ViewOwner).let { owner ->
            owner.findViewByIdCached(owner, ViewIds.btn_no_device, Button::class.java)
        }

public inline val Fragment.iv_no_device: ImageView
    get() =
        (this as ViewOwner).let { owner ->
            owner.findViewByIdCached(owner, ViewIds.iv_no_device, ImageView::class.java)
        }

public inline val Fragment.tv_no_device_h5: TextView
    get() =
        (this as ViewOwner).let { owner ->
            owner.findViewByIdCached(owner, ViewIds.tv_no_device_h5, TextView::class.java)
        }

public inline val Fragment.tv_no_device_tips: TextView
    get() =
        (this as ViewOwner).let { owner ->
            owner.findViewByIdCached(owner, ViewIds.tv_no_device_tips, TextView::class.java)
        }
