package kotlinx.android.synthetic.main.lm_face_item_car_content.view

import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.d_2
import com.drabevan.module.facemanager.R

/**
 * Unlike the Activity and Fragment getters, these need no interface on the owner; they look up the
 * id under whichever View they are called on.
 */
val View.checkbox: CheckBox
    get() = d_2.a(this, R.id.checkbox, CheckBox::class.java)

val View.fl_icon: FrameLayout
    get() = d_2.a(this, R.id.fl_icon, FrameLayout::class.java)

val View.iv_icon: ImageView
    get() = d_2.a(this, R.id.iv_icon, ImageView::class.java)

val View.iv_status: ImageView
    get() = d_2.a(this, R.id.iv_status, ImageView::class.java)

val View.tv_count: TextView
    get() = d_2.a(this, R.id.tv_count, TextView::class.java)

val View.tv_title: TextView
    get() = d_2.a(this, R.id.tv_title, TextView::class.java)
