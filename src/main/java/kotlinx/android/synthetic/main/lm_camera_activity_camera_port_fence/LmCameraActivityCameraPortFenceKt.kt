/*
 * Exposes the same nine layout views as properties on both Activity and Fragment, using one
 * private inline helper per id that both receivers go through. Each public getter casts its
 * receiver to ViewOwner and calls the helper for its id. That helper is inlined into the getter
 * and calls findViewByIdCached on the owner, passing the owner again, an R.id constant and the
 * expected class. If the receiver does not implement ViewOwner, the cast throws ClassCastException
 * when the property is read, so host activities and fragments must implement it.
 */
package kotlinx.android.synthetic.main.lm_camera_activity_camera_port_fence

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R
import com.drabevan.module.camera.VideoCardView
import com.drabevan.module.camera.setting.fence.DraggableLineView

/**
 * Being private and inline, this helper only gives the Activity and Fragment getters one shared
 * call body. The owner is passed both as the receiver and as the first argument.
 */
private inline fun ViewOwner.getCard_view(): VideoCardView {
		return this.findViewByIdCached(this, R.id.card_view, com.drabevan.module.camera.VideoCardView::class.java)
}

private inline fun ViewOwner.getDraggable_line_view(): DraggableLineView {
		return this.findViewByIdCached(this, R.id.draggable_line_view, com.drabevan.module.camera.setting.fence.DraggableLineView::class.java)
}

private inline fun ViewOwner.getFramelayout(): FrameLayout {
		return this.findViewByIdCached(this, R.id.framelayout, android.widget.FrameLayout::class.java)
}

private inline fun ViewOwner.getFullscreen_content_controls(): ConstraintLayout {
		return this.findViewByIdCached(this, R.id.fullscreen_content_controls, androidx.constraintlayout.widget.ConstraintLayout::class.java)
}

private inline fun ViewOwner.getIvExit(): ImageView {
		return this.findViewByIdCached(this, R.id.ivExit, android.widget.ImageView::class.java)
}

private inline fun ViewOwner.getIvRefesh(): ImageView {
		return this.findViewByIdCached(this, R.id.ivRefesh, android.widget.ImageView::class.java)
}

private inline fun ViewOwner.getIvSubmit(): ImageView {
		return this.findViewByIdCached(this, R.id.ivSubmit, android.widget.ImageView::class.java)
}

private inline fun ViewOwner.getIv_gesture_guide_view(): ImageView {
		return this.findViewByIdCached(this, R.id.iv_gesture_guide_view, android.widget.ImageView::class.java)
}

private inline fun ViewOwner.getLl_guide_gesture(): ConstraintLayout {
		return this.findViewByIdCached(this, R.id.ll_guide_gesture, androidx.constraintlayout.widget.ConstraintLayout::class.java)
}

/**
 * The compiler cannot prove this cast, so an Activity that is not a ViewOwner still compiles here
 * but fails the moment this property is read.
 */
public val Activity.card_view: VideoCardView
		get() = (this as ViewOwner).getCard_view()

/**
 * The Fragment and Activity variants of each name differ only in receiver type and resolve to the
 * same helper. A change to the id or class therefore belongs in the helper, not in these getters.
 */
public val Fragment.card_view: VideoCardView
		get() = (this as ViewOwner).getCard_view()

public val Activity.draggable_line_view: DraggableLineView
		get() = (this as ViewOwner).getDraggable_line_view()

public val Fragment.draggable_line_view: DraggableLineView
		get() = (this as ViewOwner).getDraggable_line_view()

public val Activity.framelayout: FrameLayout
		get() = (this as ViewOwner).getFramelayout()

public val Fragment.framelayout: FrameLayout
		get() = (this as ViewOwner).getFramelayout()

public val Activity.fullscreen_content_controls: ConstraintLayout
		get() = (this as ViewOwner).getFullscreen_content_controls()

public val Fragment.fullscreen_content_controls: ConstraintLayout
		get() = (this as ViewOwner).getFullscreen_content_controls()

public val Activity.ivExit: ImageView
		get() = (this as ViewOwner).getIvExit()

public val Fragment.ivExit: ImageView
		get() = (this as ViewOwner).getIvExit()

public val Activity.ivRefesh: ImageView
		get() = (this as ViewOwner).getIvRefesh()

public val Fragment.ivRefesh: ImageView
		get() = (this as ViewOwner).getIvRefesh()

public val Activity.ivSubmit: ImageView
		get() = (this as ViewOwner).getIvSubmit()

public val Fragment.ivSubmit: ImageView
		get() = (this as ViewOwner).getIvSubmit()

public val Activity.iv_gesture_guide_view: ImageView
		get() = (this as ViewOwner).getIv_gesture_guide_view()

public val Fragment.iv_gesture_guide_view: ImageView
		get() = (this as ViewOwner).getIv_gesture_guide_view()

/**
 * Like every pair here, the Activity and Fragment getters for ll_guide_gesture differ only in
 * receiver, and both inline the same findViewByIdCached call.
 */
public val Activity.ll_guide_gesture: ConstraintLayout
		get() = (this as ViewOwner).getLl_guide_gesture()

public val Fragment.ll_guide_gesture: ConstraintLayout
		get() = (this as ViewOwner).getLl_guide_gesture()
