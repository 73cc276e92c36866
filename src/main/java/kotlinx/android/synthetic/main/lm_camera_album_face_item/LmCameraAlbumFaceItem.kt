/*
 * Exposes the face item layout's two ImageViews, iv_edit and iv_icon, as properties on Activity
 * and Fragment, plus private ViewOwner versions. Every getter routes to
 * ViewOwner.findViewByIdCached, passing the owner twice (as receiver and as first argument), the R
 * id and the ImageView class.
 */
package kotlinx.android.synthetic.main.lm_camera_album_face_item

import android.app.Activity
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

private val ViewOwner.iv_edit: ImageView
    get() = this.findViewByIdCached<ImageView>(this, R.id.iv_edit,
            android.widget.ImageView::class.`java`)

private val ViewOwner.iv_icon: ImageView
    get() = this.findViewByIdCached<ImageView>(this, R.id.iv_icon,
            android.widget.ImageView::class.`java`)

/**
 * The cast throws ClassCastException if this Activity does not implement ViewOwner, so the lookup
 * is never reached in that case.
 */
public val Activity.iv_edit: ImageView
    get() {
        val receiver = this as ViewOwner
        return receiver.findViewByIdCached(receiver, R.id.iv_edit,
                android.widget.ImageView::class.`java`)
    }

public val Activity.iv_icon: ImageView
    get() {
        val receiver = this as ViewOwner
        return receiver.findViewByIdCached(receiver, R.id.iv_icon,
                android.widget.ImageView::class.`java`)
    }

/**
 * The same rule holds for Fragments: the Fragment itself, not its host Activity, must implement
 * ViewOwner.
 */
public val Fragment.iv_edit: ImageView
    get() {
        val receiver = this as ViewOwner
        return receiver.findViewByIdCached(receiver, R.id.iv_edit,
                android.widget.ImageView::class.`java`)
    }

public val Fragment.iv_icon: ImageView
    get() {
        val receiver = this as ViewOwner
        return receiver.findViewByIdCached(receiver, R.id.iv_icon,
                android.widget.ImageView::class.`java`)
    }
