/*
 * Looks up the container FrameLayout under any View by id, calling ViewFinder.find on every read.
 */
package kotlinx.android.synthetic.main.lm_camera_activity.view

import android.view.View
import android.widget.FrameLayout

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

public val View.fl_container: FrameLayout
    get() = ViewFinder.find(this, R.id.fl_container, FrameLayout::class.java)
