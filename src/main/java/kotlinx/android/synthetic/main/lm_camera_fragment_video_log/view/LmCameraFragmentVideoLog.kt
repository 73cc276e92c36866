/*
 * Extension properties on View that return child views of the video log layout, each looked up by
 * an id from the camera module's R class and typed to the class passed alongside it. Every getter
 * calls ViewFinder.find with the receiver, the id and the class. Nothing is stored in the
 * properties, so each read runs a new find call. Reads should go through a local val when one view
 * is used several times. The properties are internal, so only code in the same module can see
 * them.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_video_log.view

import android.view.View

import com.cytavel.kace.ViewFinder

/**
 * This is `findViewById` Kotlin synthetic

 * It provides:

 *  * Short and concise view access syntax
 */

internal val View.fl_video_container: View get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.fl_video_container, View::class.java)

/**
 * Group is a ConstraintLayout helper that applies visibility and elevation to the views it
 * references, so one read of this property can show or hide the whole video info block.
 */
internal val View.group_video_info: androidx.constraintlayout.widget.Group get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.group_video_info, androidx.constraintlayout.widget.Group::class.java)

/**
 * Typed as TextView even though the name starts with iv_. The class argument given to find is
 * TextView, so callers get TextView methods, not ImageView ones.
 */
internal val View.iv_delete: android.widget.TextView get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.iv_delete, android.widget.TextView::class.java)

/**
 * Like iv_delete, this is requested as a TextView despite its prefix.
 */
internal val View.iv_download: android.widget.TextView get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.iv_download, android.widget.TextView::class.java)

/**
 * Requested as AppCompatImageView. That type is a subclass of ImageView, so ImageView methods work
 * on the result.
 */
internal val View.iv_family_tip_close: androidx.appcompat.widget.AppCompatImageView get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.iv_family_tip_close, androidx.appcompat.widget.AppCompatImageView::class.java)

internal val View.iv_fullscreen: android.widget.ImageView get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.iv_fullscreen, android.widget.ImageView::class.java)

internal val View.iv_play: android.widget.ImageView get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.iv_play, android.widget.ImageView::class.java)

/**
 * ShapeableImageView comes from the Material components library and adds shape appearance and
 * stroke to an ImageView.
 */
internal val View.iv_restore_scale: com.google.android.material.imageview.ShapeableImageView get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.iv_restore_scale, com.google.android.material.imageview.ShapeableImageView::class.java)

/**
 * Requested as a TextView, like the other action entries above.
 */
internal val View.iv_share: android.widget.TextView get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.iv_share, android.widget.TextView::class.java)

/**
 * Requested as a TextView.
 */
internal val View.iv_timeLine: android.widget.TextView get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.iv_timeLine, android.widget.TextView::class.java)

/**
 * Layer is a ConstraintLayout helper that applies rotation, scale and translation to the views it
 * references as a group.
 */
internal val View.layer: androidx.constraintlayout.helper.widget.Layer get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.layer, androidx.constraintlayout.helper.widget.Layer::class.java)

/**
 * Uses the same ConstraintLayout type as the two layouts that follow. The names keep the three
 * apart, since no check on the returned object would tell them apart.
 */
internal val View.layout_controller: androidx.constraintlayout.widget.ConstraintLayout get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.layout_controller, androidx.constraintlayout.widget.ConstraintLayout::class.java)

internal val View.layout_video_info: androidx.constraintlayout.widget.ConstraintLayout get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.layout_video_info, androidx.constraintlayout.widget.ConstraintLayout::class.java)

internal val View.layout_video_log: androidx.constraintlayout.widget.ConstraintLayout get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.layout_video_log, androidx.constraintlayout.widget.ConstraintLayout::class.java)

internal val View.ll_family_protect_plan_tip: android.widget.LinearLayout get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.ll_family_protect_plan_tip, android.widget.LinearLayout::class.java)

/**
 * Returns the RecyclerView itself. Its adapter and layout manager have to be set by the caller.
 */
internal val View.rv_tags: androidx.recyclerview.widget.RecyclerView get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.rv_tags, androidx.recyclerview.widget.RecyclerView::class.java)

/**
 * SeekBar progress is an int within the bar's min and max. Reading this property does not change
 * them.
 */
internal val View.seek_bar: android.widget.SeekBar get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.seek_bar, android.widget.SeekBar::class.java)

/**
 * Space draws nothing and only takes up layout room.
 */
internal val View.space_bottom: android.widget.Space get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.space_bottom, android.widget.Space::class.java)

/**
 * The SpinView type comes from the project's common UI package.
 */
internal val View.spinView: com.drabevan.commonui.loading.SpinView get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.spinView, com.drabevan.commonui.loading.SpinView::class.java)

internal val View.tv_detail: android.widget.TextView get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_detail, android.widget.TextView::class.java)

internal val View.tv_family_protect_plan_tip: android.widget.TextView get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_family_protect_plan_tip, android.widget.TextView::class.java)

internal val View.tv_feedback: android.widget.TextView get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_feedback, android.widget.TextView::class.java)

internal val View.tv_video_content: android.widget.TextView get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_video_content, android.widget.TextView::class.java)

internal val View.tv_video_name: android.widget.TextView get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_video_name, android.widget.TextView::class.java)

internal val View.tv_video_tags: android.widget.TextView get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_video_tags, android.widget.TextView::class.java)

/**
 * Requested as a plain View, so only View methods are available without a further cast.
 */
internal val View.v_click: android.view.View get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.v_click, android.view.View::class.java)
