package kotlinx.android.synthetic.main.lm_device_function_matter_fragment_association_list.view

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hjq.bar.TitleBar
import com.cytavel.kace.ViewFinder
import com.drabevan.sdk.device.function.R
import com.drabevan.sdk.device.function.common.widgets.views.DeviceFunctionErrorStateView

/**
 * Each getter calls ViewFinder.find on every read, passing the layout id and the expected class. The class
 * must match the widget declared under that id.
 */
val View.error_state: DeviceFunctionErrorStateView
    get() = ViewFinder.find(this, R.id.error_state, DeviceFunctionErrorStateView::class.java)

val View.rv_items: RecyclerView
    get() = ViewFinder.find(this, R.id.rv_items, RecyclerView::class.java)

val View.title_bar: TitleBar
    get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)

val View.tv_remove_all_brand: TextView
    get() = ViewFinder.find(this, R.id.tv_remove_all_brand, TextView::class.java)

val View.tv_tips: TextView
    get() = ViewFinder.find(this, R.id.tv_tips, TextView::class.java)
