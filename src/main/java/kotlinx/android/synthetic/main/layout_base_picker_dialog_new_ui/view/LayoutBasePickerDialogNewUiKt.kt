/*
 * Offers the same six picker dialog getters on any View receiver, each passing the view, an id and
 * the expected class to ViewFinder.find with no ViewOwner cast. The names match those in the
 * parent package, so the import decides which set applies.
 */
package kotlinx.android.synthetic.main.layout_base_picker_dialog_new_ui.view

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R.id as ViewIds

fun View.getFl_custom_layout(): FrameLayout = ViewFinder.find(this, ViewIds.fl_custom_layout, FrameLayout::class.java);

fun View.getTv_dialog_title(): TextView = ViewFinder.find(this, ViewIds.tv_dialog_title, TextView::class.java);

fun View.getTv_dialog_right(): TextView = ViewFinder.find(this, ViewIds.tv_dialog_right, TextView::class.java);

fun View.getTv_dialog_left(): TextView = ViewFinder.find(this, ViewIds.tv_dialog_left, TextView::class.java);

fun View.getLayout_center_view(): FrameLayout = ViewFinder.find(this, ViewIds.layout_center_view, FrameLayout::class.java);

fun View.getBottom_line(): View = ViewFinder.find(this, ViewIds.bottom_line, View::class.java);
