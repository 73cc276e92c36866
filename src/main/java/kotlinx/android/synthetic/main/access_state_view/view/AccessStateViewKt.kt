/*
 * Finds the iv_state ImageView under any View by passing that View, the id and ImageView's class
 * to ViewFinder.find.
 */
package kotlinx.android.synthetic.main.access_state_view.view

import android.view.View
import android.widget.ImageView

import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R

val View.iv_state: ImageView
    get() = ViewFinder.find(this, R.id.iv_state, ImageView::class.java)
