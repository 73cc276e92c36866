/*
 * Uses the same three ids as this layout's Activity and Fragment getters, but on any View
 * receiver. Each is resolved through ViewFinder.find with the receiver, the id and the expected
 * class.
 */
package kotlinx.android.synthetic.main.layout_function_explain_item_view.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

public val View.fragment_root_layout: ConstraintLayout get() = ViewFinder.find(this, R.id.fragment_root_layout, ConstraintLayout::class.java)

public val View.iv_pic: ImageView get() = ViewFinder.find(this, R.id.iv_pic, ImageView::class.java)

public val View.tv_tip: TextView get() = ViewFinder.find(this, R.id.tv_tip, TextView::class.java)
