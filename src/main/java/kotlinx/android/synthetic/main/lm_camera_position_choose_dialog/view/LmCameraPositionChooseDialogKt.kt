/*
 * Exposes the children of the position-choosing dialog layout as typed properties on any View.
 * Each read passes that view, a resource id from the camera module's R and the expected widget
 * class to ViewFinder.find.
 */
package kotlinx.android.synthetic.main.lm_camera_position_choose_dialog.view

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * Being inline, the getter is copied into every caller, so each access runs the lookup again.
 */
public inline val View.dialog_container: FrameLayout
    get() = ViewFinder.find(this, R.id.dialog_container, FrameLayout::class.java)

public inline val View.rv_list: RecyclerView
    get() = ViewFinder.find(this, R.id.rv_list, RecyclerView::class.java)

public inline val View.tv_cancel: TextView
    get() = ViewFinder.find(this, R.id.tv_cancel, TextView::class.java)

public inline val View.tv_confirm: TextView
    get() = ViewFinder.find(this, R.id.tv_confirm, TextView::class.java)

public inline val View.tv_title: TextView
    get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
