/*
 * Exposes the wifi-gateway empty layout's two RxTextViews as properties on Activity and Fragment.
 * Each public getter casts its receiver to ViewOwner and asks it for the view by resource id and
 * class, passing the owner as both receiver and argument.
 */
@file:JvmName("AccessLayoutEmptyWifiGatewayKt")

package kotlinx.android.synthetic.main.access_layout_empty_wifi_gateway

import android.app.Activity
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.layout.RxTextView
import com.drabevan.moudle.access.R

private val ViewOwner.tv_bottom: RxTextView
    get() {
        return findViewByIdCached(this, R.id.tv_bottom, RxTextView::class.java)
    }

private val ViewOwner.tv_pre: RxTextView
    get() {
        return findViewByIdCached(this, R.id.tv_pre, RxTextView::class.java)
    }

val Activity.tv_bottom: RxTextView
    get() {
        // The cast throws ClassCastException when the Activity does not implement ViewOwner, and
        // there is no fallback lookup.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_bottom, RxTextView::class.java)
    }

val Activity.tv_pre: RxTextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_pre, RxTextView::class.java)
    }

val Fragment.tv_bottom: RxTextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_bottom, RxTextView::class.java)
    }

val Fragment.tv_pre: RxTextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_pre, RxTextView::class.java)
    }
