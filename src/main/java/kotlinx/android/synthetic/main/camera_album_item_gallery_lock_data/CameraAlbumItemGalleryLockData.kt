package kotlinx.android.synthetic.main.camera_album_item_gallery_lock_data

import android.app.Activity
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.RoundImageView
import com.drabevan.module.camera.ui.RoundProgressBar

/**
 * Allows to access views from layout 'camera_album_item_gallery_lock_data.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_album_item_gallery_lock_data.* in your activity/fragment/etc.
 */
private inline val ViewOwner.checkbox: CheckBox
    get() = findViewByIdCached(this, R.id.checkbox, CheckBox::class.java)

/**
 * Allows to access views from layout 'camera_album_item_gallery_lock_data.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_album_item_gallery_lock_data.* in your activity/fragment/etc.
 */
private inline val ViewOwner.iv_icon: RoundImageView
    get() = findViewByIdCached(this, R.id.iv_icon, RoundImageView::class.java)

/**
 * Allows to access views from layout 'camera_album_item_gallery_lock_data.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_album_item_gallery_lock_data.* in your activity/fragment/etc.
 */
private inline val ViewOwner.iv_typ_icon: ImageView
    get() = findViewByIdCached(this, R.id.iv_typ_icon, ImageView::class.java)

/**
 * Allows to access views from layout 'camera_album_item_gallery_lock_data.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_album_item_gallery_lock_data.* in your activity/fragment/etc.
 */
private inline val ViewOwner.progress_bar: RoundProgressBar
    get() = findViewByIdCached(this, R.id.progress_bar, RoundProgressBar::class.java)

/**
 * Allows to access views from layout 'camera_album_item_gallery_lock_data.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_album_item_gallery_lock_data.* in your activity/fragment/etc.
 */
private inline val ViewOwner.tv_title: TextView
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * Allows to access views from layout 'camera_album_item_gallery_lock_data.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_album_item_gallery_lock_data.* in your activity/fragment/etc.
 */
public val Activity.checkbox: CheckBox
    get() = (this as ViewOwner).checkbox

/**
 * Allows to access views from layout 'camera_album_item_gallery_lock_data.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_album_item_gallery_lock_data.* in your activity/fragment/etc.
 */
public val Activity.iv_icon: RoundImageView
    get() = (this as ViewOwner).iv_icon

/**
 * Allows to access views from layout 'camera_album_item_gallery_lock_data.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_album_item_gallery_lock_data.* in your activity/fragment/etc.
 */
public val Activity.iv_typ_icon: ImageView
    get() = (this as ViewOwner).iv_typ_icon

/**
 * Allows to access views from layout 'camera_album_item_gallery_lock_data.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_album_item_gallery_lock_data.* in your activity/fragment/etc.
 */
public val Activity.progress_bar: RoundProgressBar
    get() = (this as ViewOwner).progress_bar

/**
 * Allows to access views from layout 'camera_album_item_gallery_lock_data.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_album_item_gallery_lock_data.* in your activity/fragment/etc.
 */
public val Activity.tv_title: TextView
    get() = (this as ViewOwner).tv_title

/**
 * Allows to access views from layout 'camera_album_item_gallery_lock_data.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_album_item_gallery_lock_data.* in your activity/fragment/etc.
 */
public val Fragment.checkbox: CheckBox
    get() = (this as ViewOwner).checkbox

/**
 * Allows to access views from layout 'camera_album_item_gallery_lock_data.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_album_item_gallery_lock_data.* in your activity/fragment/etc.
 */
public val Fragment.iv_icon: RoundImageView
    get() = (this as ViewOwner).iv_icon

/**
 * Allows to access views from layout 'camera_album_item_gallery_lock_data.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_album_item_gallery_lock_data.* in your activity/fragment/etc.
 */
public val Fragment.iv_typ_icon: ImageView
    get() = (this as ViewOwner).iv_typ_icon

/**
 * Allows to access views from layout 'camera_album_item_gallery_lock_data.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_album_item_gallery_lock_data.* in your activity/fragment/etc.
 */
public val Fragment.progress_bar: RoundProgressBar
    get() = (this as ViewOwner).progress_bar

/**
 * Allows to access views from layout 'camera_album_item_gallery_lock_data.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_album_item_gallery_lock_data.* in your activity/fragment/etc.
 */
public val Fragment.tv_title: TextView
    get() = (this as ViewOwner).tv_title
