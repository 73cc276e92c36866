package kotlinx.android.synthetic.main.layout_single_picker.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.dialog.wheel.WheelView

/**
 * Every read goes through ViewFinder.find, and the result is not kept here.
 */
val View.tv_choice_tip: TextView
    get() = ViewFinder.find(this, R.id.tv_choice_tip, TextView::class.java)

val View.wheel_view_single: WheelView
    get() = ViewFinder.find(this, R.id.wheel_view_single, WheelView::class.java)
