/*
 * Resolves the cruise list's two buttons and its RecyclerView under a given View root through
 * ViewFinder.find, searching again on every read.
 */
package kotlinx.android.synthetic.main.lm_camera_cruise_list.view

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

val View.btn_bottom: Button
    get() = ViewFinder.find(this, R.id.btn_bottom, Button::class.java)

val View.btn_edit: Button
    get() = ViewFinder.find(this, R.id.btn_edit, Button::class.java)

val View.recycler_view: RecyclerView
    get() = ViewFinder.find(this, R.id.recycler_view, RecyclerView::class.java)
