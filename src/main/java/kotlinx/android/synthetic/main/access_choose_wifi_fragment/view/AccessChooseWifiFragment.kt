/*
 * Offers the same eight Wi-Fi layout names as the Activity and Fragment accessors, but on a View
 * receiver. Each passes the receiver, id and class to ViewFinder.find and returns a non-null type.
 * Importing this package instead of its parent selects these versions.
 */
package kotlinx.android.synthetic.main.access_choose_wifi_fragment.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.commonui.ClearableEditText
import com.drabevan.commonui.layout.RxEditText
import com.drabevan.commonui.layout.RxLinearLayout
import com.drabevan.moudle.access.R

/**
 * Nothing is stored here: each read of the property calls ViewFinder.find again on the receiver.
 */
val View.btn_next: Button get() = ViewFinder.find(this, R.id.btn_next, Button::class.java)

val View.et_pwd: ClearableEditText get() = ViewFinder.find(this, R.id.et_pwd, ClearableEditText::class.java)

val View.iv_eye: ImageView get() = ViewFinder.find(this, R.id.iv_eye, ImageView::class.java)

val View.iv_wifi: ImageView get() = ViewFinder.find(this, R.id.iv_wifi, ImageView::class.java)

val View.layout_wifi_pwd: RxLinearLayout get() = ViewFinder.find(this, R.id.layout_wifi_pwd, RxLinearLayout::class.java)

val View.tv_wifi: TextView get() = ViewFinder.find(this, R.id.tv_wifi, TextView::class.java)

val View.tv_wifi_tips: TextView get() = ViewFinder.find(this, R.id.tv_wifi_tips, TextView::class.java)

val View.wifi_edit: RxEditText get() = ViewFinder.find(this, R.id.wifi_edit, RxEditText::class.java)
