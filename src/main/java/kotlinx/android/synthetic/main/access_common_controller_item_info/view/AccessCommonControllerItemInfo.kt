/*
 * Extension properties on View that look up four child views of the controller item layout by
 * resource id through ViewFinder, each typed by the class passed in. Every read calls
 * ViewFinder.find again, and nothing is stored in these properties.
 */
package kotlinx.android.synthetic.main.access_common_controller_item_info.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R

public val View.item_container: ConstraintLayout
  get() = ViewFinder.find(this, R.id.item_container, ConstraintLayout::class.java)

public val View.iv_check_box: ImageView
  get() = ViewFinder.find(this, R.id.iv_check_box, ImageView::class.java)

public val View.iv_device: ImageView
  get() = ViewFinder.find(this, R.id.iv_device, ImageView::class.java)

public val View.tv_content: TextView
  get() = ViewFinder.find(this, R.id.tv_content, TextView::class.java)
