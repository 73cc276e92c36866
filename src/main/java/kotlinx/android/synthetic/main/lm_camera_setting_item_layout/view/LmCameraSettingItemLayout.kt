/*
 * Gives any View nullable, typed access to the item layout's children by id. Each getter forwards
 * its receiver, id and class to ViewFinder.find on every read and keeps no result between reads.
 */
package kotlinx.android.synthetic.main.lm_camera_setting_item_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

public val View.divider_line: View?
    get() = ViewFinder.find(this, R.id.divider_line, android.view.View::class.java)

public val View.portrait_bottom_layout_controller: ConstraintLayout?
    get() = ViewFinder.find(this, R.id.portrait_bottom_layout_controller, androidx.constraintlayout.widget.ConstraintLayout::class.java)

public val View.right_arrow: ImageView?
    get() = ViewFinder.find(this, R.id.right_arrow, android.widget.ImageView::class.java)

public val View.tv_title: TextView?
    get() = ViewFinder.find(this, R.id.tv_title, android.widget.TextView::class.java)
