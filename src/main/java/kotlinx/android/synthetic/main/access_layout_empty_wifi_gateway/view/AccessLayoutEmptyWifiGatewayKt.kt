/*
 * Reads the wifi-gateway layout's two RxTextViews from any View, handing the View, the id and the
 * expected class to ViewFinder.find on every access.
 */
@file:JvmName("AccessLayoutEmptyWifiGatewayKt")

package kotlinx.android.synthetic.main.access_layout_empty_wifi_gateway.view

import android.view.View
import com.cytavel.kace.ViewFinder
import com.drabevan.commonui.layout.RxTextView
import com.drabevan.moudle.access.R

val View.tv_bottom: RxTextView
    get() {
        return ViewFinder.find(this, R.id.tv_bottom, RxTextView::class.java)
    }


val View.tv_pre: RxTextView
    get() {
        return ViewFinder.find(this, R.id.tv_pre, RxTextView::class.java)
    }
