/*
 * Adds properties on any View that look up iv_icon and tv_what_is_replace_device through
 * ViewFinder.find, passing the View itself on every read.
 */
@file:JvmName("ItemDeviceOfflineHeaderKt")

package kotlinx.android.synthetic.main.item_device_offline_header.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

val View.iv_icon: ImageView?
    get() = ViewFinder.find(this, R.id.iv_icon, ImageView::class.java)

val View.tv_what_is_replace_device: TextView?
    get() = ViewFinder.find(this, R.id.tv_what_is_replace_device, TextView::class.java)
