/*
 * Lets any inflated face item View reach its iv_edit and iv_icon ImageViews through
 * ViewFinder.find, with no ViewOwner cast needed.
 */
package kotlinx.android.synthetic.main.lm_camera_album_face_item.view

import android.view.View
import android.widget.ImageView

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

public val View.iv_edit: ImageView
    get() = ViewFinder.find(this, R.id.iv_edit,
            android.widget.ImageView::class.`java`)

public val View.iv_icon: ImageView
    get() = ViewFinder.find(this, R.id.iv_icon,
            android.widget.ImageView::class.`java`)
