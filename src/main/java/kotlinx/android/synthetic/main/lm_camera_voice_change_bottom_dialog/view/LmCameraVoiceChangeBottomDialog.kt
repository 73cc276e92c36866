package kotlinx.android.synthetic.main.lm_camera_voice_change_bottom_dialog.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * Works on any View receiver, and each read calls ViewFinder.find again.
 */
val View.tv_title: TextView get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)

val View.rv_list: RecyclerView get() = ViewFinder.find(this, R.id.rv_list, RecyclerView::class.java)
