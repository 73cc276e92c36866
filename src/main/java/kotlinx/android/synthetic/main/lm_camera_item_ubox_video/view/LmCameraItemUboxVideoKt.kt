/*
 * Exposes five typed view properties on any View, one per layout id; each getter passes the
 * receiver, the id and the expected widget class to ViewFinder.find and returns its result,
 * running the lookup again on every access.
 */
package kotlinx.android.synthetic.main.lm_camera_item_ubox_video.view

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

public val View.checkbox: CheckBox
    get() = ViewFinder.find(this, R.id.checkbox, CheckBox::class.java)


public val View.iv_display: ImageView
    get() = ViewFinder.find(this, R.id.iv_display, ImageView::class.java)


public val View.iv_icon: ImageView
    get() = ViewFinder.find(this, R.id.iv_icon, ImageView::class.java)


public val View.tv_desc: TextView
    get() = ViewFinder.find(this, R.id.tv_desc, TextView::class.java)


public val View.tv_time: TextView
    get() = ViewFinder.find(this, R.id.tv_time, TextView::class.java)
