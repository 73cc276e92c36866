/*
 * Typed View extensions for the two ids of this layout, where each read calls ViewFinder.find on
 * the receiver and stores nothing.
 */
package kotlinx.android.synthetic.main.access_item_matter_base_info.view

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R

public val View.item_container: ConstraintLayout
  get() = ViewFinder.find(this, R.id.item_container, ConstraintLayout::class.java)

public val View.tv_hint: TextView
  get() = ViewFinder.find(this, R.id.tv_hint, TextView::class.java)
