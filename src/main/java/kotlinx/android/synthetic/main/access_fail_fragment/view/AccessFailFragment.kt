package kotlinx.android.synthetic.main.access_fail_fragment.view

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytavel.kace.d_2
import com.drabevan.moudle.access.R

/**
 * No cast is made, since any View is accepted as receiver. Each getter hands its R.id and expected
 * class to d_2.a.
 */
val View.btn_next: Button get() = d_2.a(this, R.id.btn_next, Button::class.java)

val View.cb_desc: CheckBox get() = d_2.a(this, R.id.cb_desc, CheckBox::class.java)

val View.iv_tips: ImageView get() = d_2.a(this, R.id.iv_tips, ImageView::class.java)

val View.layout_checkBox: ConstraintLayout get() = d_2.a(this, R.id.layout_checkBox, ConstraintLayout::class.java)

val View.tv_accessTips: TextView get() = d_2.a(this, R.id.tv_accessTips, TextView::class.java)

val View.tv_lightTips: TextView get() = d_2.a(this, R.id.tv_lightTips, TextView::class.java)
