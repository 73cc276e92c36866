/*
 * Maps nine views of one layout to read-only extension properties on Activity and Fragment; these
 * include a VideoCardView, a DraggableLineView, image buttons and container layouts. Each public
 * getter casts its receiver to ViewOwner and delegates to a private ViewOwner property. That
 * property calls findViewByIdCached with the owner, a fixed R.id and the class the result is typed
 * as. Reading any getter requires the receiver to implement ViewOwner and to hold this layout. The
 * JvmName annotations fix the Java-visible facade class and getter names.
 */
@file:JvmName("LmCameraActivityCameraFenceKt")

package kotlinx.android.synthetic.main.lm_camera_activity_camera_fence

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
 * The cast selects the private ViewOwner getter. Without it this name would resolve to this same
 * Activity property and recurse without end. An Activity that is not a ViewOwner throws
 * ClassCastException here.
 */
public val Activity.card_view: VideoCardView
    @JvmName(name = "getCard_view")
    get() {
        return (this as ViewOwner).card_view
    }

public val Activity.draggable_line_view: DraggableLineView
    @JvmName(name = "getDraggable_line_view")
    get() {
        return (this as ViewOwner).draggable_line_view
    }

public val Activity.framelayout: FrameLayout
    @JvmName(name = "getFramelayout")
    get() {
        return (this as ViewOwner).framelayout
    }

public val Activity.fullscreen_content_controls: ConstraintLayout
    @JvmName(name = "getFullscreen_content_controls")
    get() {
        return (this as ViewOwner).fullscreen_content_controls
    }

public val Activity.ivExit: ImageView
    @JvmName(name = "getIvExit")
    get() {
        return (this as ViewOwner).ivExit
    }

/**
 * The property, the Java getter and the R.id all use the spelling ivRefesh. Renaming one side
 * alone changes the Java name or breaks the id reference at compile time.
 */
public val Activity.ivRefesh: ImageView
    @JvmName(name = "getIvRefesh")
    get() {
        return (this as ViewOwner).ivRefesh
    }

public val Activity.ivSubmit: ImageView
    @JvmName(name = "getIvSubmit")
    get() {
        return (this as ViewOwner).ivSubmit
    }

public val Activity.iv_gesture_guide_view: ImageView
    @JvmName(name = "getIv_gesture_guide_view")
    get() {
        return (this as ViewOwner).iv_gesture_guide_view
    }

public val Activity.ll_guide_gesture: ConstraintLayout
    @JvmName(name = "getLl_guide_gesture")
    get() {
        return (this as ViewOwner).ll_guide_gesture
    }

/**
 * Fragment getters repeat the Activity ones with identical ids and types. The Fragment object
 * itself must implement ViewOwner; its host Activity doing so is not enough.
 */
public val Fragment.card_view: VideoCardView
    @JvmName(name = "getCard_view")
    get() {
        return (this as ViewOwner).card_view
    }

public val Fragment.draggable_line_view: DraggableLineView
    @JvmName(name = "getDraggable_line_view")
    get() {
        return (this as ViewOwner).draggable_line_view
    }

public val Fragment.framelayout: FrameLayout
    @JvmName(name = "getFramelayout")
    get() {
        return (this as ViewOwner).framelayout
    }

public val Fragment.fullscreen_content_controls: ConstraintLayout
    @JvmName(name = "getFullscreen_content_controls")
    get() {
        return (this as ViewOwner).fullscreen_content_controls
    }

public val Fragment.ivExit: ImageView
    @JvmName(name = "getIvExit")
    get() {
        return (this as ViewOwner).ivExit
    }

public val Fragment.ivRefesh: ImageView
    @JvmName(name = "getIvRefesh")
    get() {
        return (this as ViewOwner).ivRefesh
    }

public val Fragment.ivSubmit: ImageView
    @JvmName(name = "getIvSubmit")
    get() {
        return (this as ViewOwner).ivSubmit
    }

public val Fragment.iv_gesture_guide_view: ImageView
    @JvmName(name = "getIv_gesture_guide_view")
    get() {
        return (this as ViewOwner).iv_gesture_guide_view
    }

public val Fragment.ll_guide_gesture: ConstraintLayout
    @JvmName(name = "getLl_guide_gesture")
    get() {
        return (this as ViewOwner).ll_guide_gesture
    }

/**
 * Both receiver kinds share these private lookups, so each id and class is written once. The class
 * argument fixes the static type callers get, here VideoCardView.
 */
private val ViewOwner.card_view: VideoCardView
    get() {
        return findViewByIdCached(this, R.id.card_view, VideoCardView::class.java)
    }

private val ViewOwner.draggable_line_view: DraggableLineView
    get() {
        return findViewByIdCached(this, R.id.draggable_line_view, DraggableLineView::class.java)
    }

private val ViewOwner.framelayout: FrameLayout
    get() {
        return findViewByIdCached(this, R.id.framelayout, FrameLayout::class.java)
    }

private val ViewOwner.fullscreen_content_controls: ConstraintLayout
    get() {
        return findViewByIdCached(this, R.id.fullscreen_content_controls, ConstraintLayout::class.java)
    }

private val ViewOwner.ivExit: ImageView
    get() {
        return findViewByIdCached(this, R.id.ivExit, ImageView::class.java)
    }

private val ViewOwner.ivRefesh: ImageView
    get() {
        return findViewByIdCached(this, R.id.ivRefesh, ImageView::class.java)
    }

private val ViewOwner.ivSubmit: ImageView
    get() {
        return findViewByIdCached(this, R.id.ivSubmit, ImageView::class.java)
    }

private val ViewOwner.iv_gesture_guide_view: ImageView
    get() {
        return findViewByIdCached(this, R.id.iv_gesture_guide_view, ImageView::class.java)
    }

private val ViewOwner.ll_guide_gesture: ConstraintLayout
    get() {
        // Like every lookup above, this passes the owner, the id and the class to
        // findViewByIdCached. Adding a view means one private getter here plus an Activity and a
        // Fragment property of the same name.
        return findViewByIdCached(this, R.id.ll_guide_gesture, ConstraintLayout::class.java)
    }
