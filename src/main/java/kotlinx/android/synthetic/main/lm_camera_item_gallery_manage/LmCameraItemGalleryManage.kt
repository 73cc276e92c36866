/*
 * Looks up the icon, progress bar and title of the lm_camera_item_gallery_manage layout from an
 * Activity or Fragment. Each property casts its receiver to ViewOwner and calls findViewByIdCached
 * with an R.id and the class to return.
 */
package kotlinx.android.synthetic.main.lm_camera_item_gallery_manage

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.RoundImageView
import com.drabevan.module.camera.ui.RoundProgressBar

/**
 * The lookup asks for RoundImageView rather than ImageView, so callers get the camera module's own
 * view type and need no further cast.
 */
val Activity.iv_icon: RoundImageView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_icon, RoundImageView::class.java)

val Activity.progress_bar: RoundProgressBar
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.progress_bar, RoundProgressBar::class.java)

val Activity.tv_title: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, TextView::class.java)

val Fragment.iv_icon: RoundImageView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_icon, RoundImageView::class.java)

val Fragment.progress_bar: RoundProgressBar
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.progress_bar, RoundProgressBar::class.java)

val Fragment.tv_title: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * These are private to this file and take the ViewOwner receiver without a cast.
 */
private val ViewOwner.iv_icon: RoundImageView
	get() = findViewByIdCached(this, R.id.iv_icon, RoundImageView::class.java)

private val ViewOwner.progress_bar: RoundProgressBar
	get() = findViewByIdCached(this, R.id.progress_bar, RoundProgressBar::class.java)

private val ViewOwner.tv_title: TextView
	get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)
