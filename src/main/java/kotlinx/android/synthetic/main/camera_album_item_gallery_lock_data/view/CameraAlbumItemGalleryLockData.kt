package kotlinx.android.synthetic.main.camera_album_item_gallery_lock_data.view

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.RoundImageView
import com.drabevan.module.camera.ui.RoundProgressBar

/**
 * Allows to access views from layout 'camera_album_item_gallery_lock_data.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_album_item_gallery_lock_data.view.* in your activity/fragment/etc.
 */
public val View.checkbox: CheckBox
    get() = ViewFinder.find(this, R.id.checkbox, CheckBox::class.java)

/**
 * Allows to access views from layout 'camera_album_item_gallery_lock_data.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_album_item_gallery_lock_data.view.* in your activity/fragment/etc.
 */
public val View.iv_icon: RoundImageView
    get() = ViewFinder.find(this, R.id.iv_icon, RoundImageView::class.java)

/**
 * Allows to access views from layout 'camera_album_item_gallery_lock_data.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_album_item_gallery_lock_data.view.* in your activity/fragment/etc.
 */
public val View.iv_typ_icon: ImageView
    get() = ViewFinder.find(this, R.id.iv_typ_icon, ImageView::class.java)

/**
 * Allows to access views from layout 'camera_album_item_gallery_lock_data.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_album_item_gallery_lock_data.view.* in your activity/fragment/etc.
 */
public val View.progress_bar: RoundProgressBar
    get() = ViewFinder.find(this, R.id.progress_bar, RoundProgressBar::class.java)

/**
 * Allows to access views from layout 'camera_album_item_gallery_lock_data.xml'.
 * Usage: call import kotlinx.android.synthetic.main.camera_album_item_gallery_lock_data.view.* in your activity/fragment/etc.
 */
public val View.tv_title: TextView
    get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
