/*
 * Lets any View look up its tv_storage_duration_reminder descendant as a nullable TextView through
 * ViewFinder.find, with that View as the search root.
 */
package kotlinx.android.synthetic.main.lm_camera_storage_duration_reminder.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

public val View.tv_storage_duration_reminder: TextView?
  get() = ViewFinder.find(this, R.id.tv_storage_duration_reminder, TextView::class.java)
