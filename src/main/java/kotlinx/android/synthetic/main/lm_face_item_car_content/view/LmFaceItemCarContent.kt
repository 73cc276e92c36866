/*
 * Gives any View six typed getters for children of the car content layout, using that View itself,
 * such as an inflated row, as the search root. Each read calls ViewFinder.find again with the id
 * and the class, and nothing is kept between reads.
 */
package kotlinx.android.synthetic.main.lm_face_item_car_content.view

import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.facemanager.R

val View.checkbox: CheckBox
    get() = ViewFinder.find(this, R.id.checkbox, CheckBox::class.java)

val View.fl_icon: FrameLayout
    get() = ViewFinder.find(this, R.id.fl_icon, FrameLayout::class.java)

val View.iv_icon: ImageView
    get() = ViewFinder.find(this, R.id.iv_icon, ImageView::class.java)

val View.iv_status: ImageView
    get() = ViewFinder.find(this, R.id.iv_status, ImageView::class.java)

val View.tv_count: TextView
    get() = ViewFinder.find(this, R.id.tv_count, TextView::class.java)

val View.tv_title: TextView
    get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
