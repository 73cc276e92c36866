package kotlinx.android.synthetic.main.lm_camera_fullscreen_list_dialog.view

import android.view.View

import com.cytavel.kace.d_2

/**
 * This is `findViewById` Kotlin synthetic

 * It provides:

 *  * Short and concise view access syntax
 */

internal val View.rl_list: androidx.recyclerview.widget.RecyclerView get() = d_2.a(this, com.drabevan.module.camera.R.id.rl_list, androidx.recyclerview.widget.RecyclerView::class.java)

/**
 * This shares R.id.tv_title with the Activity and Fragment accessors. Importing this package
 * selects the View-receiver form.
 */
internal val View.tv_title: android.widget.TextView get() = d_2.a(this, com.drabevan.module.camera.R.id.tv_title, android.widget.TextView::class.java)
