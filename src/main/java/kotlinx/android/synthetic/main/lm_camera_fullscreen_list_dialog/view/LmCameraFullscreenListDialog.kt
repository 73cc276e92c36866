package kotlinx.android.synthetic.main.lm_camera_fullscreen_list_dialog.view

import android.view.View

import com.cytavel.kace.ViewFinder

/**
 * This is `findViewById` Kotlin synthetic

 * It provides:

 *  * Short and concise view access syntax
 */

internal val View.rl_list: androidx.recyclerview.widget.RecyclerView get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.rl_list, androidx.recyclerview.widget.RecyclerView::class.java)

/**
 * This shares R.id.tv_title with the Activity and Fragment accessors. Importing this package
 * selects the View-receiver form.
 */
internal val View.tv_title: android.widget.TextView get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.tv_title, android.widget.TextView::class.java)
