/*
 * View extensions for the four ids of this layout, each a direct ViewFinder.find call on the
 * receiver with its id and class. item_container, iv_checked and tv_title share names with the eco
 * layout's properties.
 */
package kotlinx.android.synthetic.main.access_item_matter_device_type_info.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R

public val View.item_container: ConstraintLayout
  get() = ViewFinder.find(this, R.id.item_container, ConstraintLayout::class.java)

public val View.iv_checked: ImageView
  get() = ViewFinder.find(this, R.id.iv_checked, ImageView::class.java)

public val View.tv_content: TextView
  get() = ViewFinder.find(this, R.id.tv_content, TextView::class.java)

public val View.tv_title: TextView
  get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
