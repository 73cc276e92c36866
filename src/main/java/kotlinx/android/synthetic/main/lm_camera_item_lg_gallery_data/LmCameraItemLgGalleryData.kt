/*
 * Gives Activity and Fragment receivers typed access to four views by id. Each public property
 * casts the receiver to ViewOwner and reads a private ViewOwner property that calls
 * findViewByIdCached. The Activity and Fragment sets share those private getters, so a change to
 * an id or type is made in one place. A receiver that does not implement ViewOwner fails the cast
 * with ClassCastException.
 */
package kotlinx.android.synthetic.main.lm_camera_item_lg_gallery_data

import android.app.Activity
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.RoundImageView
import com.drabevan.module.camera.ui.RoundProgressBar

private val ViewOwner.iv_check: ImageView
    get() = findViewByIdCached(this, R.id.iv_check, ImageView::class.java)

/**
 * RoundImageView and RoundProgressBar come from the camera module's own ui package, not from the
 * platform.
 */
private val ViewOwner.iv_icon: RoundImageView
    get() = findViewByIdCached(this, R.id.iv_icon, RoundImageView::class.java)

private val ViewOwner.iv_typ_icon: ImageView
    get() = findViewByIdCached(this, R.id.iv_typ_icon, ImageView::class.java)

private val ViewOwner.progress_bar: RoundProgressBar
    get() = findViewByIdCached(this, R.id.progress_bar, RoundProgressBar::class.java)

val Activity.iv_check: ImageView
    get() = (this as ViewOwner).iv_check

val Activity.iv_icon: RoundImageView
    get() = (this as ViewOwner).iv_icon

val Activity.iv_typ_icon: ImageView
    get() = (this as ViewOwner).iv_typ_icon

val Activity.progress_bar: RoundProgressBar
    get() = (this as ViewOwner).progress_bar

val Fragment.iv_check: ImageView
    get() = (this as ViewOwner).iv_check

val Fragment.iv_icon: RoundImageView
    get() = (this as ViewOwner).iv_icon

val Fragment.iv_typ_icon: ImageView
    get() = (this as ViewOwner).iv_typ_icon

val Fragment.progress_bar: RoundProgressBar
    get() = (this as ViewOwner).progress_bar
