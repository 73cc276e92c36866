/*
 * View extensions that look up the icon, tips text, button and SpinView under the receiver view
 * through ViewFinder.find, with no caching between reads.
 */
package kotlinx.android.synthetic.main.lm_camera_list_no_net_page.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.commonui.loading.SpinView
import com.drabevan.module.camera.R

internal val View.iv_icon: ImageView get() = ViewFinder.find(this, R.id.iv_icon, ImageView::class.java)

internal val View.tv_tips: TextView get() = ViewFinder.find(this, R.id.tv_tips, TextView::class.java)

internal val View.btn_click: Button get() = ViewFinder.find(this, R.id.btn_click, Button::class.java)

/**
 * The SpinView class literal must match the declared type for callers to receive it without a
 * cast.
 */
internal val View.loading: SpinView get() = ViewFinder.find(this, R.id.loading, SpinView::class.java)
