/*
 * Gives typed access to the four camera card views and the two guidelines of the four-view list
 * item layout, from an Activity, a Fragment or a ViewOwner. Every getter forwards the owner, the
 * layout id and the expected class to ViewOwner.findViewByIdCached and returns its result. The
 * Activity and Fragment getters first cast the receiver to ViewOwner, so they work only on owners
 * that implement it. The four card getters differ only in the id they pass.
 */
package kotlinx.android.synthetic.main.lm_camera_list_four_view_rv_item

import android.app.Activity

import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.MelnovikCameraCardView
import com.drabevan.module.camera.R

/**
 * Private to this file. The call goes through the implicit ViewOwner receiver, which is also the
 * owner argument, and MelnovikCameraCardView is the expected class.
 */
private val ViewOwner.card_view_1: MelnovikCameraCardView
    get() = findViewByIdCached(this, R.id.card_view_1, MelnovikCameraCardView::class.java)

private val ViewOwner.card_view_2: MelnovikCameraCardView
    get() = findViewByIdCached(this, R.id.card_view_2, MelnovikCameraCardView::class.java)

private val ViewOwner.card_view_3: MelnovikCameraCardView
    get() = findViewByIdCached(this, R.id.card_view_3, MelnovikCameraCardView::class.java)

private val ViewOwner.card_view_4: MelnovikCameraCardView
    get() = findViewByIdCached(this, R.id.card_view_4, MelnovikCameraCardView::class.java)

/**
 * Guideline is a ConstraintLayout helper that positions other widgets and draws nothing. The h and
 * v getters pass separate ids but the same Guideline class.
 */
private val ViewOwner.lm_camera_guideline_h: Guideline
    get() = findViewByIdCached(this, R.id.lm_camera_guideline_h, Guideline::class.java)

private val ViewOwner.lm_camera_guideline_v: Guideline
    get() = findViewByIdCached(this, R.id.lm_camera_guideline_v, Guideline::class.java)

/**
 * The cast throws ClassCastException on access when the Activity is not a ViewOwner. Otherwise the
 * Activity is passed as the owner with card_view_1's id.
 */
public val Activity.card_view_1: MelnovikCameraCardView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.card_view_1, MelnovikCameraCardView::class.java)

public val Activity.card_view_2: MelnovikCameraCardView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.card_view_2, MelnovikCameraCardView::class.java)

public val Activity.card_view_3: MelnovikCameraCardView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.card_view_3, MelnovikCameraCardView::class.java)

public val Activity.card_view_4: MelnovikCameraCardView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.card_view_4, MelnovikCameraCardView::class.java)

public val Activity.lm_camera_guideline_h: Guideline
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.lm_camera_guideline_h, Guideline::class.java)

public val Activity.lm_camera_guideline_v: Guideline
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.lm_camera_guideline_v, Guideline::class.java)

/**
 * Follows the same path as the Activity getters. The cast to ViewOwner throws if the Fragment does
 * not implement it.
 */
public val Fragment.card_view_1: MelnovikCameraCardView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.card_view_1, MelnovikCameraCardView::class.java)

public val Fragment.card_view_2: MelnovikCameraCardView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.card_view_2, MelnovikCameraCardView::class.java)

public val Fragment.card_view_3: MelnovikCameraCardView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.card_view_3, MelnovikCameraCardView::class.java)

public val Fragment.card_view_4: MelnovikCameraCardView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.card_view_4, MelnovikCameraCardView::class.java)

public val Fragment.lm_camera_guideline_h: Guideline
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.lm_camera_guideline_h, Guideline::class.java)

public val Fragment.lm_camera_guideline_v: Guideline
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.lm_camera_guideline_v, Guideline::class.java)
