/*
 * Extension properties that give typed access to the four views of the eco-info item layout from
 * any parent View, each looked up by its resource id and the class it is declared as.
 */
package kotlinx.android.synthetic.main.access_item_matter_eco_info.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R

/**
 * Each read calls ViewFinder.find again; the class argument matches the declared ConstraintLayout
 * type.
 */
val View.item_container: ConstraintLayout
    get() = ViewFinder.find(this, R.id.item_container, ConstraintLayout::class.java)

val View.iv_checked: ImageView
    get() = ViewFinder.find(this, R.id.iv_checked, android.widget.ImageView::class.java)

val View.iv_eco: ImageView
    get() = ViewFinder.find(this, R.id.iv_eco, android.widget.ImageView::class.java)

val View.tv_title: TextView
    get() = ViewFinder.find(this, R.id.tv_title, android.widget.TextView::class.java)
