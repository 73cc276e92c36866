/*
 * Gives Activities and Fragments typed access to six views of the guide dialog: a Button, two
 * FrameLayouts, an ImageView, a LottieAnimationView and a TextView. Each public property casts its
 * receiver to ViewOwner and reads the matching private ViewOwner property. That property passes
 * the owner, the R id and the expected class to findViewByIdCached. The cast throws
 * ClassCastException for any receiver that does not implement ViewOwner.
 */
package kotlinx.android.synthetic.main.lm_camera_guide_dialog

import android.app.Activity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

private val ViewOwner.btn_bottom: Button
    get() = findViewByIdCached<Button>(this, R.id.btn_bottom, Button::class.java)

private val ViewOwner.dialog_container: FrameLayout
    get() = findViewByIdCached<FrameLayout>(this, R.id.dialog_container, FrameLayout::class.java)

private val ViewOwner.fl_guide: FrameLayout
    get() = findViewByIdCached<FrameLayout>(this, R.id.fl_guide, FrameLayout::class.java)

private val ViewOwner.iv_guide: ImageView
    get() = findViewByIdCached<ImageView>(this, R.id.iv_guide, ImageView::class.java)

private val ViewOwner.lottie_guide: LottieAnimationView
    get() = findViewByIdCached<LottieAnimationView>(this, R.id.lottie_guide, LottieAnimationView::class.java)

private val ViewOwner.tv_guide: TextView
    get() = findViewByIdCached<TextView>(this, R.id.tv_guide, TextView::class.java)

public val Activity.btn_bottom: Button
    get() = (this as ViewOwner).btn_bottom

public val Activity.dialog_container: FrameLayout
    get() = (this as ViewOwner).dialog_container

public val Activity.fl_guide: FrameLayout
    get() = (this as ViewOwner).fl_guide

/**
 * iv_guide and tv_guide have the same names and receivers as the gesture guide packages'
 * properties, so importing more than one of these packages in the same place makes the names
 * ambiguous.
 */
public val Activity.iv_guide: ImageView
    get() = (this as ViewOwner).iv_guide

public val Activity.lottie_guide: LottieAnimationView
    get() = (this as ViewOwner).lottie_guide

public val Activity.tv_guide: TextView
    get() = (this as ViewOwner).tv_guide

/**
 * The Fragment versions reuse the same private getters, so an Activity and a Fragment look up
 * views in the same way.
 */
public val Fragment.btn_bottom: Button
    get() = (this as ViewOwner).btn_bottom

public val Fragment.dialog_container: FrameLayout
    get() = (this as ViewOwner).dialog_container

public val Fragment.fl_guide: FrameLayout
    get() = (this as ViewOwner).fl_guide

public val Fragment.iv_guide: ImageView
    get() = (this as ViewOwner).iv_guide

public val Fragment.lottie_guide: LottieAnimationView
    get() = (this as ViewOwner).lottie_guide

public val Fragment.tv_guide: TextView
    get() = (this as ViewOwner).tv_guide
