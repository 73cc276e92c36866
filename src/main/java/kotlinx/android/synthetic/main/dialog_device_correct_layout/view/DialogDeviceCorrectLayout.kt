package kotlinx.android.synthetic.main.dialog_device_correct_layout.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R.id as ViewIds
import com.evririo.melnovik.common.ui.loading.SpinView

/**
 * These take a plain View receiver, so unlike the Activity and Fragment versions there is no cast
 * that can throw. Each read repeats the ViewFinder.find call, and the class argument must match the declared
 * type.
 */
val View.btn_cancel: Button
    get() = ViewFinder.find(this, ViewIds.btn_cancel, Button::class.java)

val View.btn_i_know: Button
    get() = ViewFinder.find(this, ViewIds.btn_i_know, Button::class.java)

val View.btn_retry: Button
    get() = ViewFinder.find(this, ViewIds.btn_retry, Button::class.java)

val View.group_btns: Group
    get() = ViewFinder.find(this, ViewIds.group_btns, Group::class.java)

val View.iv_icon: ImageView
    get() = ViewFinder.find(this, ViewIds.iv_icon, ImageView::class.java)

val View.space_btns: Space
    get() = ViewFinder.find(this, ViewIds.space_btns, Space::class.java)

val View.spin_view_i_know: SpinView
    get() = ViewFinder.find(this, ViewIds.spin_view_i_know, SpinView::class.java)

val View.spin_view_retry: SpinView
    get() = ViewFinder.find(this, ViewIds.spin_view_retry, SpinView::class.java)

val View.tv_desc: TextView
    get() = ViewFinder.find(this, ViewIds.tv_desc, TextView::class.java)

val View.tv_hint: TextView
    get() = ViewFinder.find(this, ViewIds.tv_hint, TextView::class.java)

val View.tv_title: TextView
    get() = ViewFinder.find(this, ViewIds.tv_title, TextView::class.java)
