package kotlinx.android.synthetic.main.lm_camera_dialog_select_color.view

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.d_2
import com.drabevan.module.camera.R

/**
 * Each read calls d_2.a again; nothing is kept on the property between reads.
 */
val View.rv_bottom_dalog: RecyclerView
	get() = d_2.a(this, R.id.rv_bottom_dalog, RecyclerView::class.java)

val View.tv_color: TextView
	get() = d_2.a(this, R.id.tv_color, TextView::class.java)
