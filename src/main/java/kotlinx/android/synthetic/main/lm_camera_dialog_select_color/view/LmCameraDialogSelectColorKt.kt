package kotlinx.android.synthetic.main.lm_camera_dialog_select_color.view

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * Each read calls ViewFinder.find again; nothing is kept on the property between reads.
 */
val View.rv_bottom_dalog: RecyclerView
	get() = ViewFinder.find(this, R.id.rv_bottom_dalog, RecyclerView::class.java)

val View.tv_color: TextView
	get() = ViewFinder.find(this, R.id.tv_color, TextView::class.java)
