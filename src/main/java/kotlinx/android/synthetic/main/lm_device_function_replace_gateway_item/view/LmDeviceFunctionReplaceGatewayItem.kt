package kotlinx.android.synthetic.main.lm_device_function_replace_gateway_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.sdk.device.function.R

/**
 * Each getter passes this View, the device-function module's R.id and the expected class to ViewFinder.find,
 * and returns that type.
 */
val View.iv_device_icon: ImageView
    get() = ViewFinder.find(this, R.id.iv_device_icon, android.widget.ImageView::class.java)

val View.iv_select: ImageView
    get() = ViewFinder.find(this, R.id.iv_select, android.widget.ImageView::class.java)

val View.tv_device_name: TextView
    get() = ViewFinder.find(this, R.id.tv_device_name, android.widget.TextView::class.java)

val View.tv_device_position_name: TextView
    get() = ViewFinder.find(this, R.id.tv_device_position_name, android.widget.TextView::class.java)
