package kotlinx.android.synthetic.main.access_matter_code_guide_fragment.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.d_2
import com.drabevan.moudle.access.R

/**
 * These are the View-receiver versions of the same ids, and they need no `a` owner. Nothing is
 * stored, so every read calls d_2.a again.
 */
val View.btn_no: Button
    get() = d_2.a(this, R.id.btn_no, Button::class.java)

val View.btn_yes: Button
    get() = d_2.a(this, R.id.btn_yes, Button::class.java)

val View.cb_remind: androidx.appcompat.widget.AppCompatCheckBox
    get() = d_2.a(this, R.id.cb_remind, androidx.appcompat.widget.AppCompatCheckBox::class.java)

val View.guideline: androidx.constraintlayout.widget.Guideline
    get() = d_2.a(this, R.id.guideline, androidx.constraintlayout.widget.Guideline::class.java)

val View.iv_nav: ImageView
    get() = d_2.a(this, R.id.iv_nav, ImageView::class.java)

val View.tv_hint: TextView
    get() = d_2.a(this, R.id.tv_hint, TextView::class.java)

val View.tv_title: TextView
    get() = d_2.a(this, R.id.tv_title, TextView::class.java)
