/*
 * Declares read-only extension properties on View, one per child view id of the playback bottom
 * fragment layout, all resolved through the camera module's R class. Each getter passes its
 * receiver, an R.id and a class literal naming its declared return type to ViewFinder.find, and
 * returns that result. Nothing is stored between reads, so the file keeps no state and needs no
 * call order. The JvmName annotation fixes the Java facade name, so Java code calls
 * LmCameraP2pPlaybackBottomFragmentKt.getTv_tips(view) and similar.
 */
@file:JvmName("LmCameraP2pPlaybackBottomFragmentKt")

package kotlinx.android.synthetic.main.lm_camera_p2p_playback_bottom_fragment.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.hjq.shape.view.ShapeView
import com.drabevan.module.camera.R
import com.drabevan.module.camera.widget.scheduletimeruler.ScheduleTimeRulerView

/**
 * Each property here is a getter with no backing field, so every read calls ViewFinder.find again with the
 * receiver, the id and the expected class. Keep the result in a local when it is used several
 * times in a row.
 */
val View.cl_root_layout: ConstraintLayout
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.cl_root_layout, androidx.constraintlayout.widget.ConstraintLayout::class.java)

/**
 * In every property here the class literal and the declared return type name the same class, so a
 * change of view type in the layout means editing both together.
 */
val View.event_info_layout: ConstraintLayout
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.event_info_layout, androidx.constraintlayout.widget.ConstraintLayout::class.java)

/**
 * loading_layout and progressBar are also declared in the top fragment package with the same R.id
 * and type, so star-importing both packages into one file makes these names ambiguous.
 */
val View.loading_layout: LinearLayout
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.loading_layout, android.widget.LinearLayout::class.java)

val View.next_btn: ImageView
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.next_btn, android.widget.ImageView::class.java)

val View.pre_btn: ImageView
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.pre_btn, android.widget.ImageView::class.java)

val View.progressBar: ProgressBar
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.progressBar, android.widget.ProgressBar::class.java)

val View.show_info_layout: LinearLayout
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.show_info_layout, android.widget.LinearLayout::class.java)

/**
 * switch_event_btn is typed as a LinearLayout, not a Button, so only View and LinearLayout members
 * are available on it.
 */
val View.switch_event_btn: LinearLayout
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.switch_event_btn, android.widget.LinearLayout::class.java)

/**
 * timeRuler returns the camera module's own ScheduleTimeRulerView, so its members come from that
 * class, not from a platform widget.
 */
val View.timeRuler: ScheduleTimeRulerView
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.timeRuler, com.drabevan.module.camera.widget.scheduletimeruler.ScheduleTimeRulerView::class.java)

val View.tv_event: TextView
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.tv_event, android.widget.TextView::class.java)

val View.tv_position_device: TextView
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.tv_position_device, android.widget.TextView::class.java)

val View.tv_sdcard_tips: TextView
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.tv_sdcard_tips, android.widget.TextView::class.java)

val View.tv_tips: TextView
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.tv_tips, android.widget.TextView::class.java)

val View.tv_video_info: TextView
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.tv_video_info, android.widget.TextView::class.java)

val View.video_info_layout: ConstraintLayout
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.video_info_layout, androidx.constraintlayout.widget.ConstraintLayout::class.java)

/**
 * video_view_bg and view_bg are both ShapeView from the com.hjq.shape library but have separate
 * ids, so each is looked up on its own.
 */
val View.video_view_bg: ShapeView
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.video_view_bg, com.hjq.shape.view.ShapeView::class.java)

val View.view_bg: ShapeView
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.view_bg, com.hjq.shape.view.ShapeView::class.java)
