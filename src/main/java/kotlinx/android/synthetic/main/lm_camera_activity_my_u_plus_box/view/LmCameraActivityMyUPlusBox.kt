/*
 * Finds the container FrameLayout from any View by passing its id and class to ViewFinder.find.
 */
package kotlinx.android.synthetic.main.lm_camera_activity_my_u_plus_box.view

import android.view.View
import android.widget.FrameLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

val View.container: FrameLayout
    inline get() = ViewFinder.find(this, R.id.container, FrameLayout::class.java)
