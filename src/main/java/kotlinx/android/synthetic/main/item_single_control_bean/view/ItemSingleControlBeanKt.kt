package kotlinx.android.synthetic.main.item_single_control_bean.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.d_2
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.loading.SpinView

/**
 * Each getter has no backing field, so every read calls d_2.a again with this view, the id and the
 * expected class.
 */
val View.iv_service_icon: ImageView
    get() = d_2.a(this, R.id.iv_service_icon, ImageView::class.java)

val View.iv_single_switch: ImageView
    get() = d_2.a(this, R.id.iv_single_switch, ImageView::class.java)

val View.sv_loading: SpinView
    get() = d_2.a(this, R.id.sv_loading, SpinView::class.java)

val View.tv_channel_hint: TextView
    get() = d_2.a(this, R.id.tv_channel_hint, TextView::class.java)

val View.tv_channel_service_name: TextView
    get() = d_2.a(this, R.id.tv_channel_service_name, TextView::class.java)
