/*
 * View extension properties for the item_name, check_state and off_line ids, each resolved through
 * ViewFinder.find on every read with the receiver view as the search root.
 */
package kotlinx.android.synthetic.main.lm_face_device_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.module.facemanager.R

val View.item_name: TextView
  get() = ViewFinder.find(this, R.id.item_name, TextView::class.java)

val View.check_state: ImageView
  get() = ViewFinder.find(this, R.id.check_state, ImageView::class.java)

val View.off_line: TextView
  get() = ViewFinder.find(this, R.id.off_line, TextView::class.java)
