package kotlinx.android.synthetic.main.access_matter_choose_wifi_fragment.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.d_2
import com.drabevan.commonui.ClearableEditText
import com.drabevan.commonui.layout.RxEditText
import com.drabevan.commonui.layout.RxLinearLayout
import com.drabevan.moudle.access.R

/**
 * These getters keep no value, so d_2.a runs on every read. The class passed in must match the
 * widget declared under that id in the layout.
 */
val View.btn_next: Button
    get() = d_2.a(this, R.id.btn_next, Button::class.java)

val View.et_pwd: ClearableEditText
    get() = d_2.a(this, R.id.et_pwd, ClearableEditText::class.java)

val View.iv_eye: ImageView
    get() = d_2.a(this, R.id.iv_eye, ImageView::class.java)

val View.iv_wifi: ImageView
    get() = d_2.a(this, R.id.iv_wifi, ImageView::class.java)

val View.layout_back: FrameLayout
    get() = d_2.a(this, R.id.layout_back, FrameLayout::class.java)

val View.layout_wifi_pwd: RxLinearLayout
    get() = d_2.a(this, R.id.layout_wifi_pwd, RxLinearLayout::class.java)

val View.public_nav: ImageView
    get() = d_2.a(this, R.id.public_nav, ImageView::class.java)

val View.public_tv_title: TextView
    get() = d_2.a(this, R.id.public_tv_title, TextView::class.java)

val View.tv_wifi: TextView
    get() = d_2.a(this, R.id.tv_wifi, TextView::class.java)

val View.tv_wifi_tips: TextView
    get() = d_2.a(this, R.id.tv_wifi_tips, TextView::class.java)

/**
 * This field is typed RxEditText, while et_pwd is typed ClearableEditText. Each property states
 * its own widget class, and changing one changes what callers receive.
 */
val View.wifi_edit: RxEditText
    get() = d_2.a(this, R.id.wifi_edit, RxEditText::class.java)
