/*
 * Gives any View typed properties for the same ten children of access_ys_choose_wifi_fragment that
 * the Activity and Fragment forms expose, but looks them up with ViewFinder.find instead of
 * findViewByIdCached. Each getter passes the receiver, the R.id value and the widget class, and
 * returns the result. No field sits in between, so every read searches again.
 */
package kotlinx.android.synthetic.main.access_ys_choose_wifi_fragment.view

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R

/**
 * View accessors for the access_ys_choose_wifi_fragment layout.
 */

val View.btn_next: Button
    get() = ViewFinder.find(this, R.id.btn_next,
            android.widget.Button::class.java)

val View.et_pwd: EditText
    get() = ViewFinder.find(this, R.id.et_pwd,
            android.widget.EditText::class.java)

val View.iv_eye: ImageView
    get() = ViewFinder.find(this, R.id.iv_eye,
            android.widget.ImageView::class.java)

val View.iv_wifi: ImageView
    get() = ViewFinder.find(this, R.id.iv_wifi,
            android.widget.ImageView::class.java)

val View.layout_wifi_pwd: LinearLayout
    get() = ViewFinder.find(this, R.id.layout_wifi_pwd,
            android.widget.LinearLayout::class.java)

val View.ll_center: LinearLayout
    get() = ViewFinder.find(this, R.id.ll_center,
            android.widget.LinearLayout::class.java)

val View.ll_top: LinearLayout
    get() = ViewFinder.find(this, R.id.ll_top,
            android.widget.LinearLayout::class.java)

val View.tv_wifi: TextView
    get() = ViewFinder.find(this, R.id.tv_wifi,
            android.widget.TextView::class.java)

val View.tv_wifi_tips: TextView
    get() = ViewFinder.find(this, R.id.tv_wifi_tips,
            android.widget.TextView::class.java)

/**
 * wifi_edit and et_pwd share the EditText type, so only the id passed to ViewFinder.find separates
 * them.
 */
val View.wifi_edit: EditText
    get() = ViewFinder.find(this, R.id.wifi_edit,
            android.widget.EditText::class.java)
