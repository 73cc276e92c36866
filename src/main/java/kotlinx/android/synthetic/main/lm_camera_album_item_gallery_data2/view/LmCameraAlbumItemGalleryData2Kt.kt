package kotlinx.android.synthetic.main.lm_camera_album_item_gallery_data2.view

import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.RoundImageView
import com.drabevan.module.camera.ui.RoundProgressBar

/**
 * Each read calls ViewFinder.find with this View, the id and the expected class. No cast of the receiver
 * happens, so this compiles on any View, even one whose layout has no such id.
 */
val View.checkbox: CheckBox
    get() = ViewFinder.find(this, R.id.checkbox, CheckBox::class.java)

val View.fl_state: FrameLayout
    get() = ViewFinder.find(this, R.id.fl_state, FrameLayout::class.java)

val View.iv_icon: RoundImageView
    get() = ViewFinder.find(this, R.id.iv_icon, RoundImageView::class.java)

val View.iv_type_icon_portrait: ImageView
    get() = ViewFinder.find(this, R.id.iv_type_icon_portrait, ImageView::class.java)

val View.progress_bar: RoundProgressBar
    get() = ViewFinder.find(this, R.id.progress_bar, RoundProgressBar::class.java)

val View.tv_content: TextView
    get() = ViewFinder.find(this, R.id.tv_content, TextView::class.java)

val View.tv_time_tips: TextView
    get() = ViewFinder.find(this, R.id.tv_time_tips, TextView::class.java)
