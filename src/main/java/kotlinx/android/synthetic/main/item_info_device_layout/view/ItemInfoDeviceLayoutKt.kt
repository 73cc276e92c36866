/*
 * Looks up the iv_icon ImageView beneath a View via ViewFinder.find on each read.
 */
package kotlinx.android.synthetic.main.item_info_device_layout.view

import android.view.View
import android.widget.ImageView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

val View.iv_icon: ImageView get() = ViewFinder.find(this, R.id.iv_icon, ImageView::class.java)
