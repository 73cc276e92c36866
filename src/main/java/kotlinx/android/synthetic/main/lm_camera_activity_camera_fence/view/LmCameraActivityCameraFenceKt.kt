/*
 * Exposes views of a layout as read-only extension properties on View. Each getter hands the
 * receiver, one R.id constant and the expected class to ViewFinder.find, and returns that result
 * typed as the property. The same names and ids are also declared for View in the port_fence view
 * package, so the import decides which set a caller gets. Importing both makes unqualified uses
 * ambiguous.
 */
package kotlinx.android.synthetic.main.lm_camera_activity_camera_fence.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R
import com.drabevan.module.camera.VideoCardView
import com.drabevan.module.camera.setting.fence.DraggableLineView

/**
 * Each of these reads calls ViewFinder.find again on every access, because no value is stored here. Hold the
 * result in a local when it is needed repeatedly.
 */
val View.card_view: VideoCardView
		get() {
			return ViewFinder.find(this, R.id.card_view, com.drabevan.module.camera.VideoCardView::class.java)
		}

/**
 * The class literal passed to ViewFinder.find matches the property's declared type here and in
 * every getter below, so changing one without the other breaks that pairing.
 */
val View.draggable_line_view: DraggableLineView
		get() {
			return ViewFinder.find(this, R.id.draggable_line_view, com.drabevan.module.camera.setting.fence.DraggableLineView::class.java)
		}

val View.framelayout: FrameLayout
		get() {
			return ViewFinder.find(this, R.id.framelayout, android.widget.FrameLayout::class.java)
		}

val View.fullscreen_content_controls: ConstraintLayout
		get() {
			return ViewFinder.find(this, R.id.fullscreen_content_controls, androidx.constraintlayout.widget.ConstraintLayout::class.java)
		}

val View.ivExit: ImageView
		get() {
			return ViewFinder.find(this, R.id.ivExit, android.widget.ImageView::class.java)
		}

val View.ivRefesh: ImageView
		get() {
			return ViewFinder.find(this, R.id.ivRefesh, android.widget.ImageView::class.java)
		}

val View.ivSubmit: ImageView
		get() {
			return ViewFinder.find(this, R.id.ivSubmit, android.widget.ImageView::class.java)
		}

val View.iv_gesture_guide_view: ImageView
		get() {
			return ViewFinder.find(this, R.id.iv_gesture_guide_view, android.widget.ImageView::class.java)
		}

val View.ll_guide_gesture: ConstraintLayout
		get() {
			return ViewFinder.find(this, R.id.ll_guide_gesture, androidx.constraintlayout.widget.ConstraintLayout::class.java)
		}
