/*
 * Looks up fl_circle and tv_step below any View through ViewFinder.find, which receives the view,
 * the id and the class the result should have.
 */
package kotlinx.android.synthetic.main.common_circle_step_view.view

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

val View.fl_circle: FrameLayout
    get() = ViewFinder.find(this, R.id.fl_circle, FrameLayout::class.java)

val View.tv_step: TextView
    get() = ViewFinder.find(this, R.id.tv_step, TextView::class.java)
