package kotlinx.android.synthetic.main.lm_face_device_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.d_2
import com.drabevan.module.facemanager.R

/**
 * These work on any View receiver and need no cast, unlike the Fragment and Activity getters.
 */
val View.item_name: TextView
  get() = d_2.a(this, R.id.item_name, TextView::class.java)

val View.check_state: ImageView
  get() = d_2.a(this, R.id.check_state, ImageView::class.java)

val View.off_line: TextView
  get() = d_2.a(this, R.id.off_line, TextView::class.java)
