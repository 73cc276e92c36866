/*
 * Reaches the quick reply dialog's RecyclerView, its empty-state TextView and its title TextView
 * from any inflated View root. Each one goes through ViewFinder.find with its id and expected
 * class.
 */
package kotlinx.android.synthetic.main.lm_camera_quick_reply_bottom_dialog.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

public val View.rv_list: RecyclerView
  get() = ViewFinder.find(this, R.id.rv_list, RecyclerView::class.java)

public val View.tv_empty: TextView
  get() = ViewFinder.find(this, R.id.tv_empty, TextView::class.java)

public val View.tv_title: TextView
  get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
