package kotlinx.android.synthetic.main.access_fragment_matter_code.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.commonui.ClearableEditText
import com.drabevan.commonui.layout.RxTextView
import com.drabevan.moudle.access.R

/**
 * Each getter passes the receiver View, an id from this module's R and the expected class to
 * ViewFinder.find. The getter keeps no result of its own, so every read repeats the call.
 */
val View.edit_code: ClearableEditText
    get() = ViewFinder.find(this, R.id.edit_code, ClearableEditText::class.java)

val View.iv_nav: ImageView
    get() = ViewFinder.find(this, R.id.iv_nav, ImageView::class.java)

/**
 * The code layout's view package and the guide layout's view package both declare View.tv_bottom
 * and View.tv_title. Star-importing both packages makes unqualified uses of these names ambiguous.
 */
val View.tv_bottom: RxTextView
    get() = ViewFinder.find(this, R.id.tv_bottom, RxTextView::class.java)

val View.tv_error: TextView
    get() = ViewFinder.find(this, R.id.tv_error, TextView::class.java)

val View.tv_sub_title: TextView
    get() = ViewFinder.find(this, R.id.tv_sub_title, TextView::class.java)

val View.tv_title: TextView
    get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
