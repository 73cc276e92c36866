/*
 * Gives any View typed access to the hint layout's five child views by calling ViewFinder.find on
 * every read, with the receiver as search root. Their receiver type differs from the Activity and
 * Fragment getters of the same names, so both packages can be imported together.
 */
package kotlinx.android.synthetic.main.access_matter_add_controller_hint_fragment.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R

val View.btn_no: Button
    get() = ViewFinder.find(this, R.id.btn_no, Button::class.java)

val View.btn_yes: Button
    get() = ViewFinder.find(this, R.id.btn_yes, Button::class.java)

val View.iv_hint: ImageView
    get() = ViewFinder.find(this, R.id.iv_hint, ImageView::class.java)

val View.layout_title: View
    get() = ViewFinder.find(this, R.id.layout_title, View::class.java)

val View.tv_hint: TextView
    get() = ViewFinder.find(this, R.id.tv_hint, TextView::class.java)
