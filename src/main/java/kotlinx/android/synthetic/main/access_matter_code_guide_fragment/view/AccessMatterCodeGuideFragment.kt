package kotlinx.android.synthetic.main.access_matter_code_guide_fragment.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R

/**
 * These are the View-receiver versions of the same ids, and they need no `a` owner. Nothing is
 * stored, so every read calls ViewFinder.find again.
 */
val View.btn_no: Button
    get() = ViewFinder.find(this, R.id.btn_no, Button::class.java)

val View.btn_yes: Button
    get() = ViewFinder.find(this, R.id.btn_yes, Button::class.java)

val View.cb_remind: androidx.appcompat.widget.AppCompatCheckBox
    get() = ViewFinder.find(this, R.id.cb_remind, androidx.appcompat.widget.AppCompatCheckBox::class.java)

val View.guideline: androidx.constraintlayout.widget.Guideline
    get() = ViewFinder.find(this, R.id.guideline, androidx.constraintlayout.widget.Guideline::class.java)

val View.iv_nav: ImageView
    get() = ViewFinder.find(this, R.id.iv_nav, ImageView::class.java)

val View.tv_hint: TextView
    get() = ViewFinder.find(this, R.id.tv_hint, TextView::class.java)

val View.tv_title: TextView
    get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
