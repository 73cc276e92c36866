/*
 * Finds the FrameLayout with id R.id.fragment_container under a given View through
 * ViewFinder.find, with no ViewOwner cast.
 */
package kotlinx.android.synthetic.main.lm_camera_activity_cruise_list.view

import android.view.View
import android.widget.FrameLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

public inline val View.fragment_container: FrameLayout
  get(): FrameLayout = ViewFinder.find(this, R.id.fragment_container, FrameLayout::class.java)
