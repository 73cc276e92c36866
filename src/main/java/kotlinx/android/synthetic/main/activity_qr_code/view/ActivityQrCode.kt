/*
 * Adds typed getters to any View; each read passes the receiver, an id and the expected class to
 * ViewFinder.find.
 */
package kotlinx.android.synthetic.main.activity_qr_code.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.scanQr.R

val View.container:FrameLayout
    get() = ViewFinder.find(this, R.id.container, FrameLayout::class.java)

val View.iv_back:ImageView
    get() = ViewFinder.find(this, R.id.iv_back, ImageView::class.java)
