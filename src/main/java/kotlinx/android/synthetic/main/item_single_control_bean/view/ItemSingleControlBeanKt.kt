package kotlinx.android.synthetic.main.item_single_control_bean.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.loading.SpinView

/**
 * Each getter has no backing field, so every read calls ViewFinder.find again with this view, the id and the
 * expected class.
 */
val View.iv_service_icon: ImageView
    get() = ViewFinder.find(this, R.id.iv_service_icon, ImageView::class.java)

val View.iv_single_switch: ImageView
    get() = ViewFinder.find(this, R.id.iv_single_switch, ImageView::class.java)

val View.sv_loading: SpinView
    get() = ViewFinder.find(this, R.id.sv_loading, SpinView::class.java)

val View.tv_channel_hint: TextView
    get() = ViewFinder.find(this, R.id.tv_channel_hint, TextView::class.java)

val View.tv_channel_service_name: TextView
    get() = ViewFinder.find(this, R.id.tv_channel_service_name, TextView::class.java)
