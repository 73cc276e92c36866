package kotlinx.android.synthetic.main.lm_camera_album_playback_timeline_fragment2.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R
import com.drabevan.module.camera.widget.eventruler.EventRulerView

/**
 * These accept any View receiver and pass it through unchanged, so unlike the Activity and
 * Fragment set there is no cast that can fail. The getters have no backing field, so every read
 * calls ViewFinder.find again with the id and the expected class.
 */
val View.public_tips_layout: ConstraintLayout
    get() = ViewFinder.find(this, R.id.public_tips_layout, ConstraintLayout::class.java)

val View.tv_tips: TextView
    get() = ViewFinder.find(this, R.id.tv_tips, TextView::class.java)

val View.tv_btn: TextView
    get() = ViewFinder.find(this, R.id.tv_btn, TextView::class.java)

val View.swipe_refresh_layout: SwipeRefreshLayout
    get() = ViewFinder.find(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

val View.tv_position_device: TextView
    get() = ViewFinder.find(this, R.id.tv_position_device, TextView::class.java)

val View.event_ruler_view: EventRulerView
    get() = ViewFinder.find(this, R.id.event_ruler_view, EventRulerView::class.java)

val View.tv_event: TextView
    get() = ViewFinder.find(this, R.id.tv_event, TextView::class.java)

val View.iv_all_cameras: ImageView
    get() = ViewFinder.find(this, R.id.iv_all_cameras, ImageView::class.java)

val View.switch_event_btn: LinearLayout
    get() = ViewFinder.find(this, R.id.switch_event_btn, LinearLayout::class.java)

val View.ll_event_info: ShapeLinearLayout
    get() = ViewFinder.find(this, R.id.ll_event_info, ShapeLinearLayout::class.java)

val View.pre_btn: ImageView
    get() = ViewFinder.find(this, R.id.pre_btn, ImageView::class.java)

val View.next_btn: ImageView
    get() = ViewFinder.find(this, R.id.next_btn, ImageView::class.java)

val View.mask_view: ShapeView
    get() = ViewFinder.find(this, R.id.mask_view, ShapeView::class.java)
