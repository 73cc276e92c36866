/*
 * Maps two view ids to typed Activity and Fragment properties. Each public getter casts the
 * receiver to ViewOwner and defers to a private ViewOwner getter that calls findViewByIdCached.
 */
package kotlinx.android.synthetic.main.lm_camera_activity_setting_page_local

import android.app.Activity
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

private val ViewOwner.fl_container: FrameLayout
    get() = findViewByIdCached(this, R.id.fl_container, FrameLayout::class.java)

private val ViewOwner.main: ConstraintLayout
    get() = findViewByIdCached(this, R.id.main, ConstraintLayout::class.java)

val Activity.fl_container: FrameLayout
    get() = (this as ViewOwner).fl_container

val Activity.main: ConstraintLayout
    get() = (this as ViewOwner).main

/**
 * A Fragment that does not implement ViewOwner makes this cast throw ClassCastException.
 */
val Fragment.fl_container: FrameLayout
    get() = (this as ViewOwner).fl_container

val Fragment.main: ConstraintLayout
    get() = (this as ViewOwner).main
