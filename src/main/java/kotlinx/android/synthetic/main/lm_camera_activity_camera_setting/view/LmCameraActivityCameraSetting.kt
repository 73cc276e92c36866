/*
 * Looks up the FrameLayout with id R.id.container under any View by passing that view, the id and
 * the class to ViewFinder.find.
 */
package kotlinx.android.synthetic.main.lm_camera_activity_camera_setting.view

import android.view.View
import android.widget.FrameLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

public inline val View.container: FrameLayout
  get(): FrameLayout = ViewFinder.find(this, R.id.container, FrameLayout::class.java)
