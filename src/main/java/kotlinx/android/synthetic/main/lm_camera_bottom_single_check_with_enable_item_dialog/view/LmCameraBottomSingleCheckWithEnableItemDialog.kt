/*
 * Exposes the single-check dialog's list and title on any View, each read passing the view's R.id
 * and expected class to ViewFinder.find.
 */
package kotlinx.android.synthetic.main.lm_camera_bottom_single_check_with_enable_item_dialog.view

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

public val View.list: RecyclerView
    get() = ViewFinder.find(this, R.id.list, RecyclerView::class.java)

public val View.tv_title: TextView
    get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
