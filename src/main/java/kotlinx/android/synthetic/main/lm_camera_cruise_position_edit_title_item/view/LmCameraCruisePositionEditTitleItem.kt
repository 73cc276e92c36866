/*
 * Non-null getters for the same three ids as the Activity and Fragment accessors, resolved from
 * any View receiver through ViewFinder.find.
 */
package kotlinx.android.synthetic.main.lm_camera_cruise_position_edit_title_item.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

public val View.tv_position_edit_title: TextView
    get() = ViewFinder.find(this, R.id.tv_position_edit_title, TextView::class.java)

public val View.view_line: View
    get() = ViewFinder.find(this, R.id.view_line, View::class.java)

public val View.view_space: View
    get() = ViewFinder.find(this, R.id.view_space, View::class.java)
