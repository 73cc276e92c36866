/*
 * View extensions that find the header's title and content TextViews under the receiver through
 * ViewFinder.find, repeating the lookup on every read.
 */
package kotlinx.android.synthetic.main.lm_camera_list_header.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

internal val View.tv_title: TextView get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)

internal val View.tv_content: TextView get() = ViewFinder.find(this, R.id.tv_content, TextView::class.java)
