package kotlinx.android.synthetic.main.access_fail_fragment.view

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R

/**
 * No cast is made, since any View is accepted as receiver. Each getter hands its R.id and expected
 * class to ViewFinder.find.
 */
val View.btn_next: Button get() = ViewFinder.find(this, R.id.btn_next, Button::class.java)

val View.cb_desc: CheckBox get() = ViewFinder.find(this, R.id.cb_desc, CheckBox::class.java)

val View.iv_tips: ImageView get() = ViewFinder.find(this, R.id.iv_tips, ImageView::class.java)

val View.layout_checkBox: ConstraintLayout get() = ViewFinder.find(this, R.id.layout_checkBox, ConstraintLayout::class.java)

val View.tv_accessTips: TextView get() = ViewFinder.find(this, R.id.tv_accessTips, TextView::class.java)

val View.tv_lightTips: TextView get() = ViewFinder.find(this, R.id.tv_lightTips, TextView::class.java)
