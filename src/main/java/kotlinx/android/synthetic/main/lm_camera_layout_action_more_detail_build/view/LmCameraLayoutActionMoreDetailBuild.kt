/*
 * Exposes ll_container on any View, found by id through ViewFinder.find as a LinearLayout.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_action_more_detail_build.view

import android.view.View
import android.widget.LinearLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

val View.ll_container: LinearLayout get() = ViewFinder.find(this, R.id.ll_container, LinearLayout::class.java)
