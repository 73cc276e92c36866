package kotlinx.android.synthetic.main.access_ys_choose_wifi_fragment.view

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.cytavel.kace.d_2
import com.drabevan.moudle.access.R

/**
 * View accessors for the access_ys_choose_wifi_fragment layout.
 */

val View.btn_next: Button
    get() = d_2.a(this, R.id.btn_next,
            android.widget.Button::class.java)

/**
 * Each read repeats the lookup on the receiver. Keep a local reference when the same view is used
 * several times in a row.
 */
val View.et_pwd: EditText
    get() = d_2.a(this, R.id.et_pwd,
            android.widget.EditText::class.java)

val View.iv_eye: ImageView
    get() = d_2.a(this, R.id.iv_eye,
            android.widget.ImageView::class.java)

val View.iv_wifi: ImageView
    get() = d_2.a(this, R.id.iv_wifi,
            android.widget.ImageView::class.java)

/**
 * The id and the class literal must name the same view as the declared type. Update both when the
 * layout changes.
 */
val View.layout_wifi_pwd: LinearLayout
    get() = d_2.a(this, R.id.layout_wifi_pwd,
            android.widget.LinearLayout::class.java)

val View.ll_center: LinearLayout
    get() = d_2.a(this, R.id.ll_center,
            android.widget.LinearLayout::class.java)

val View.ll_top: LinearLayout
    get() = d_2.a(this, R.id.ll_top,
            android.widget.LinearLayout::class.java)

val View.tv_wifi: TextView
    get() = d_2.a(this, R.id.tv_wifi,
            android.widget.TextView::class.java)

val View.tv_wifi_tips: TextView
    get() = d_2.a(this, R.id.tv_wifi_tips,
            android.widget.TextView::class.java)

val View.wifi_edit: EditText
    get() = d_2.a(this, R.id.wifi_edit,
            android.widget.EditText::class.java)
