/*
 * Exposes the close ImageView on any Activity or Fragment. The receiver is cast to ViewOwner, so a
 * receiver that does not implement it throws ClassCastException.
 */
package kotlinx.android.synthetic.main.lm_camera_guide_close

import android.app.Activity
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

private val ViewOwner.iv_close: ImageView
    get() = findViewByIdCached<ImageView>(this, R.id.iv_close, ImageView::class.java)

public val Activity.iv_close: ImageView
    get() = (this as ViewOwner).iv_close

public val Fragment.iv_close: ImageView
    get() = (this as ViewOwner).iv_close
