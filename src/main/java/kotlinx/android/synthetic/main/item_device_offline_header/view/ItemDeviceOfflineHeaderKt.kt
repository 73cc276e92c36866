@file:JvmName("ItemDeviceOfflineHeaderKt")

package kotlinx.android.synthetic.main.item_device_offline_header.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.d_2
import com.evririo.melnovik.R

/**
 * Each property asks for its own widget type; the nullable result must be checked before use.
 */
val View.iv_icon: ImageView?
    get() = d_2.a(this, R.id.iv_icon, ImageView::class.java)

val View.tv_what_is_replace_device: TextView?
    get() = d_2.a(this, R.id.tv_what_is_replace_device, TextView::class.java)
