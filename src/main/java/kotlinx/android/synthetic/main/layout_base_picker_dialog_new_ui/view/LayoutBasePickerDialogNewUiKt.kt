package kotlinx.android.synthetic.main.layout_base_picker_dialog_new_ui.view

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.cytavel.kace.d_2
import com.evririo.melnovik.R.id as ViewIds

/**
 * Each getter pairs one id with one class. If a widget's type changes, change the class argument
 * and the return type together.
 */
fun View.getFl_custom_layout(): FrameLayout = d_2.a(this, ViewIds.fl_custom_layout, FrameLayout::class.java);

fun View.getTv_dialog_title(): TextView = d_2.a(this, ViewIds.tv_dialog_title, TextView::class.java);

fun View.getTv_dialog_right(): TextView = d_2.a(this, ViewIds.tv_dialog_right, TextView::class.java);

fun View.getTv_dialog_left(): TextView = d_2.a(this, ViewIds.tv_dialog_left, TextView::class.java);

fun View.getLayout_center_view(): FrameLayout = d_2.a(this, ViewIds.layout_center_view, FrameLayout::class.java);

fun View.getBottom_line(): View = d_2.a(this, ViewIds.bottom_line, View::class.java);
